package com.seltevo.youni.activities.setting.account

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
class AccountManageActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme() {
                Surface {
                    StatsBarUtil().StatsBarColor(lightIcon = false, color = Color.White)
                    val mmkv = MMKV.defaultMMKV()
                    // The account details come from the default MMKV store under the
                    // ACCOUNT_DETAIL_INFO key.
                    val accountDetailInfo =
                        mmkv?.decodeParcelable("ACCOUNT_DETAIL_INFO", AccountDetailInfo::class.java)

                    // Account details must be saved before this activity starts. The !! throws if
                    // MMKV is unavailable or nothing is stored under that key.
                    AccountManageScreen(accountDetailInfo!!, onBack = { finish() })
                }
            }
        }
    }
}
