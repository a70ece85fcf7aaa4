package com.seltevo.youni.activities.codeScanner

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.core.view.WindowCompat
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustomCodeScannerActivity : Hilt_CustomCodeScannerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets content draw behind the system bars, so the screen handles its own insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(invertColor = true)
                    // The picker flag goes back to the caller under KEY_OPEN_IMG_PICKER with
                    // RESULT_OK. This activity then closes, leaving the caller to open the picker.
                    CustomCodeScannerScreen(onImagePickerRequested =  { openImagePicker ->
                        // 设置返回的结果
                        val resultIntent = Intent()
                        resultIntent.putExtra("KEY_OPEN_IMG_PICKER", openImagePicker)
                        setResult(RESULT_OK, resultIntent)
                        // 结束当前 Activity
                        finish()
                    })
                }
            }
        }
    }
}
