/*
 * Shows a full-screen QR scanner that returns to its caller only when the user asks for the image
 * picker. Callers use launchCustomCodeScannerActivity, which gets the camera permission first and
 * then starts the activity, usually through an ActivityResultLauncher. CustomCodeScannerScreen
 * builds a CodeScannerView and a back-camera CodeScanner inside an AndroidView, keeps the scanner
 * in composition state, passes the first decoded text to the view model and releases the camera on
 * dispose. Tapping the top-right label calls onFinish(true), which the activity turns into a
 * RESULT_OK intent carrying the picker flag.
 */
package com.seltevo.youni.activities.codeScanner

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewmodel.compose.viewModel
import com.budiyev.android.codescanner.AutoFocusMode
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.CodeScannerView
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import com.budiyev.android.codescanner.ScanMode
import com.google.zxing.BarcodeFormat
import com.seltevo.youni.common.item.YouniTheme
import com.seltevo.youni.widget.PermissionManager
import com.seltevo.youni.widget.StatsBarUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CustomCodeScannerActivity : Hilt_CustomCodeScannerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Decor fitting is switched off before super.onCreate so the preview draws behind the
        // system bars; the screen adds the status-bar inset itself where it places the label.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(lightIcon = true)
                    // The boolean reaches the caller as the KEY_OPEN_IMG_PICKER extra; in this
                    // screen the only call passes true, from the picker label.
                    CustomCodeScannerScreen(onFinish =  { openImagePicker ->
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

/**
 * Extra name for the returned picker flag; it equals the literal that onCreate writes, so callers
 * can read the result with this constant.
 */
const val KEY_OPEN_IMG_PICKER = "KEY_OPEN_IMG_PICKER"

/**
 * Starts the scanner with no permission check and no result callback.
 */
fun launchCustomCodeScannerActivity(context: Context) {
    context.startActivity(createCustomCodeScannerActivityIntent(context))
}

fun launchCustomCodeScannerActivity(
    context: Context,
    coroutineScope: CoroutineScope,
    launcher: ActivityResultLauncher<Intent>
) {
    // context must be an Activity, or this cast throws ClassCastException.
    val activity = context as Activity
    // checkSelfPermission returns only GRANTED or DENIED, so this is true exactly when the camera
    // is already granted.
    val havePermission =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED
    if (!havePermission) {
        PermissionManager.checkPermission(
            listOf(Manifest.permission.CAMERA),
            101,
            activity
        )
        // The coroutine does not wait for the dialog answer; if the permission is still denied 300
        // ms later, the scanner is not launched and the call ends with no result.
        coroutineScope.launch {
            delay(300) // re-check the permission after a short delay
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED) {
                launcher.launch(createCustomCodeScannerActivityIntent(context))
            }
        }
    } else {
        launcher.launch(createCustomCodeScannerActivityIntent(context))
    }
}

fun createCustomCodeScannerActivityIntent(context: Context): Intent {
    return Intent(context, CustomCodeScannerActivity::class.java).apply {
        // FLAG_ACTIVITY_NO_HISTORY keeps the scanner out of the history stack, so it finishes as
        // soon as the user navigates away from it.
        flags = flags or Intent.FLAG_ACTIVITY_NO_HISTORY
    }
}

@Composable
fun CustomCodeScannerScreen(
    onFinish: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    model: CustomCodeScannerViewModel = viewModel()
) {
    val context = LocalContext.current

    // Held as state so the DisposableEffect below can release the scanner that the AndroidView
    // factory creates later.
    var mCodeScanner: CodeScanner? by remember { mutableStateOf(null) }
    var gotCode by remember { mutableStateOf(false) }

    // Keyed on Unit, so it is set up once per entry into composition and frees the camera when the
    // screen leaves it.
    DisposableEffect(Unit) {
        onDispose {
            mCodeScanner?.releaseResources()
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {

        AndroidView(
            factory = { ctx ->
                CodeScannerView(ctx).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    isAutoFocusButtonVisible = false
                    isFlashButtonVisible = false

                    // Built with the composable's context, bound to this view and limited to QR
                    // codes on the back camera.
                    mCodeScanner = CodeScanner(context, this).also { codeScanner ->
                        codeScanner.camera = CodeScanner.CAMERA_BACK

                        // parameters
                        codeScanner.formats = listOf(BarcodeFormat.QR_CODE)

                        codeScanner.autoFocusMode = AutoFocusMode.SAFE
                        // CONTINUOUS keeps decoding after a hit, so the same code can arrive many
                        // times.
                        codeScanner.scanMode = ScanMode.CONTINUOUS
                        codeScanner.isAutoFocusEnabled = true
                        codeScanner.isFlashEnabled = false

                        // gotCode lets only the first decoded text reach consumeQrCode; later
                        // frames are ignored for as long as this state lives.
                        codeScanner.decodeCallback = DecodeCallback { res ->
                            if (!gotCode) {
                                Log.d("CustomCodeScannerActivity", "got text: ${res.text}")
                                gotCode = true

                                model.consumeQrCode(context, res.text)
                            }
                        }
                        codeScanner.errorCallback = ErrorCallback { thr ->
                            Log.d("CustomCodeScannerActivity", "got error: ${thr.message}")
                        }
                    }

                    // The preview starts as soon as the view is created, relying on the permission
                    // obtained before launch.
                    mCodeScanner?.startPreview()
                }
            },
        )

        val interactionSource = remember { MutableInteractionSource() }
        // Top padding adds the status-bar inset because the window no longer fits system windows.
        Text(
            text = "从相册选择",
            modifier = Modifier
                .align(alignment = Alignment.TopEnd)
                .padding(
                    top = 10.dp + WindowInsets.statusBars.only(WindowInsetsSides.Top)
                        .asPaddingValues().calculateTopPadding(),
                    end = 18.dp
                )
                .clickable(interactionSource = interactionSource, indication = null) {
                    Log.d("scanCodeImgPicker", "launch picker")
                    // Finishes the activity with the picker flag instead of opening a picker here.
                    onFinish(true)
                }
            ,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium,
            color = Color.White
        )
    }
}
