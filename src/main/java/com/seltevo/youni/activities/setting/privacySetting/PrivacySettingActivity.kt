package com.seltevo.youni.activities.setting.privacySetting

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.ui.graphics.Color
import com.tencent.mmkv.MMKV
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrivacySettingActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(isLight = false, mColor = Color.White)

                    // Throws if MMKV is unavailable or nothing is stored under
                    // ACCOUNT_DETAIL_INFO, so the screen needs a saved account first.
                    val accountInfo = MMKV.defaultMMKV()?.decodeParcelable("ACCOUNT_DETAIL_INFO", AccountDetailInfo::class.java)!!

                    // The second argument is the back action, which closes this activity.
                    PrivacySettingScreen(accountInfo, {
                        finish()
                    })
                }
            }
        }
    }
}
