package com.seltevo.youni.activities.img

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.google.accompanist.insets.navigationBarsPadding
import com.google.accompanist.insets.statusBarsPadding
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.widget.StatsBarUtil

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CropImgActivity : Hilt_CropImgActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(false, Color.White)
                    // Keeps the crop screen clear of the status and navigation bars.
                    val modifier = Modifier
                        .statusBarsPadding()
                        .navigationBarsPadding()
                    // The caller receives the cropped image under "KEY_CROPPED_IMG_URI" with
                    // RESULT_OK; closing without cropping sets no result, so the caller sees
                    // RESULT_CANCELED.
                    CropScreen(
                        onCropEvent = { croppedImgUri ->
                            val resultIntent = Intent()
                            resultIntent.putExtra("KEY_CROPPED_IMG_URI", croppedImgUri)
                            setResult(Activity.RESULT_OK, resultIntent)
                            finish()
                        },
                        modifier = modifier
                    )
                }
            }
        }
    }
}
