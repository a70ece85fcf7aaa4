/*
 * Fetches the image-selector downgrade brand list from the view model's account data source and,
 * on success, stores it under a fixed MMKV key; a failure is only logged and leaves storage
 * untouched.
 */
package com.seltevo.youni.activities.login

import android.util.Log
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.local.SpUtilsMMKV

suspend fun loadDowngradeBrands(
    viewModel: LoginViewModel
) {
    val config = viewModel.accDataSource.queryImgSelectorDowngradeBrands()
    when (config) {
        is Success -> {
            SpUtilsMMKV.put(
                "IMG_SELECTOR_DOWNGRADE_BRANDS",
                config.data
            )
            Log.d("LoginViewModel", "configResult=" + config)
        }

        is Failure -> {
            Log.e("LoginViewModel", "configResult=" + config)
        }
    }
}
