package com.seltevo.youni.activities.setting

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.ui.graphics.Color
import com.tencent.mmkv.MMKV
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingActivity : Hilt_SettingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(
                        false, Color.White
                    )
                    // Runs inside the composition, so it decodes again on every recomposition; the
                    // !! throws if MMKV is unavailable or the key holds nothing.
                    val accountDetailInfo = MMKV.defaultMMKV()?.decodeParcelable(
                        "ACCOUNT_DETAIL_INFO",
                        AccountDetailInfo::class.java
                    )!!
                    // The lambda lets SettingScreen close this activity.
                    SettingScreen(accountDetailInfo, { finish() })
                }
            }
        }
    }
}
