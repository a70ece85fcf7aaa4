/*
 * Holds the login screen's state: it reads launch options from saved state, checks for a newer app
 * version once at creation, and stores the session and account data in MMKV after a login. The
 * version check runs in the background and does not depend on login. saveLoginResp must be called
 * from a coroutine. It saves the token fields first and then makes two account requests, one after
 * the other.
 */
package com.seltevo.youni.activities.login

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltevo.youni.activities.browsableEntrance.BrowsableEntranceIntentObj
import com.seltevo.youni.core.local.AppVersionUtil
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.login.LoginResp
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.AccDataSource
import com.seltevo.youni.core.net.datasource.LoginDataSource
import com.seltevo.youni.core.net.datasource.SysDataSource
import com.seltevo.youni.core.local.SpUtilsMMKV
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class LoginViewModel @Inject constructor(
    val accDataSource: AccDataSource,
    val loginDataSource: LoginDataSource,
    val sysDataSource: SysDataSource,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val bObj: BrowsableEntranceIntentObj? = savedStateHandle["BROWSABLE_ENTRANCE_OBJ"]
    val mode: String? = savedStateHandle["KEY_LOGIN_MODE"]
    /**
     * When the key is absent the landing screen defaults to shown, while bObj and mode stay null.
     */
    val showLandingScreen: Boolean = savedStateHandle["KEY_SHOW_LANDING_SCREEN"] ?: true

    init {
        // 查询最新版本，有更新时保存版本信息，否则清除
        viewModelScope.launch {
            // The network query and the storage writes run on the IO dispatcher, off the main
            // thread.
            withContext(Dispatchers.IO) {
                try {
                    when (val result = sysDataSource.queryAppVersion()) {
                        is Success -> {
                            // Only the first element of the result list is compared; an empty list
                            // throws, which the catch below logs, leaving any stored update entry
                            // as it was.
                            val newVersion = (result.data)[0]
                            if (newVersion.isVersionBigger(AppVersionUtil.currentVersion)) {
                                SpUtilsMMKV.put("APP_VERSION_UPDATE", newVersion)
                            } else {
                                SpUtilsMMKV.removeKey("APP_VERSION_UPDATE")
                            }
                        }
                        is Failure -> Log.e("LoginViewModel", "query app versions fail")
                    }
                } catch (e: Exception) {
                    Log.e("LoginViewModel", "query app versions exception: $e")
                }
            }
        }
    }

    /**
     * The three session values are written before any network call, so they stay saved even if a
     * later request throws.
     */
    suspend fun saveLoginResp(loginResp: LoginResp) {
        SpUtilsMMKV.put("TOKEN", loginResp.token)
        SpUtilsMMKV.put("ACC_CLAIMS", loginResp.accClaims)
        SpUtilsMMKV.put("HUANXIN_ACCOUNT", loginResp.huanxinAccount)
        Log.d("LoginViewModel", "loginResp saved")
        // 查询图片选择器需要降级处理的品牌
        when (val configResult = accDataSource.queryImgSelectorDowngradeBrands()) {
            is Success -> {
                SpUtilsMMKV.put("IMG_SELECTOR_DOWNGRADE_BRANDS", configResult.data)
                Log.d("LoginViewModel", "configResult=$configResult")
            }
            is Failure -> Log.e("LoginViewModel", "configResult=$configResult")
        }

        // 短暂延迟后再查询账户详情
        delay(150L)

        // The account id comes from the claims just saved.
        when (val detailResult = accDataSource.queryAccountDetailInfo(loginResp.accClaims.account)) {
            is Success -> {
                SpUtilsMMKV.put("ACCOUNT_DETAIL_INFO", detailResult.data)
                Log.d("LoginViewModel", "detailResult=$detailResult")
            }
            is Failure -> {
                // On failure a fallback holding only the account id is stored, so this key is set
                // whenever the method returns normally.
                SpUtilsMMKV.put("ACCOUNT_DETAIL_INFO", AccountDetailInfo(loginResp.accClaims.account))
                Log.d("LoginViewModel", "detailResult=$detailResult")
            }
        }
    }
}
