package com.seltevo.youni.activities.setting.noticeSetting

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.runtime.key
import androidx.compose.ui.graphics.Color
import com.tencent.mmkv.MMKV
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint
import androidx.lifecycle.viewmodel.compose.viewModel

@AndroidEntryPoint
class NoticeSettingActivity : Hilt_NoticeSettingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(false, Color.White)
                    val mmkv: MMKV? = MMKV.defaultMMKV()
                    val accountDetail = mmkv?.decodeParcelable(
                        "ACCOUNT_DETAIL_INFO",
                        AccountDetailInfo::class.java
                    )
                    // Needs an AccountDetailInfo stored under ACCOUNT_DETAIL_INFO; if MMKV is null
                    // or the entry is absent, the !! throws. The back click finishes the activity.
                    // The screen is made anew from the stored account when the server refuses a change.
                    key(viewModel<NoticeSettingViewModel>().refusedUpdates.value) {
                        NoticeSettingScreen(accountDetailInfo = accountDetail!!,onFinish = {finish()})
                    }

            }
        }
    }
}
}
