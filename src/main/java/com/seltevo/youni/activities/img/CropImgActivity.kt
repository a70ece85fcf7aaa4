/*
 * Crops an image in a Compose screen that hosts a CanHub CropImageView and returns the saved
 * result to the caller. Callers build the launch Intent with createCropImgActivityIntent, or
 * launch it through launchCropImgActivity, carrying the source Uri and optional aspect ratio under
 * the KEY_ constants. CropImgViewModel reads these back from its SavedStateHandle. CropScreen
 * loads the image into one remembered CropImageView and sizes its box from the screen. Save crops
 * that same view, stores the bitmap through StorageManager and passes the new Uri to onFinish. The
 * back icon passes null instead.
 */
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
import android.Manifest
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.canhub.cropper.CropImageView
import com.seltevo.youni.R
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.AppBarHeight
import com.seltevo.youni.common.baseCardFlowBackgroundColor
import com.seltevo.youni.common.compose.SaveButton
import com.seltevo.youni.widget.PermissionManager
import com.seltevo.youni.widget.StorageManager

@AndroidEntryPoint
class CropImgActivity : Hilt_CropImgActivity() {
    /**
     * Wraps CropScreen in the app theme and turns its result into the activity result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            YouniTheme {
                Surface {
                    StatsBarUtil().StatsBarColor(false, Color.White)
                    val modifier = Modifier
                        .statusBarsPadding()
                        .navigationBarsPadding()
                    // The Uri goes under the literal "KEY_CROPPED_IMG_URI", which has the same
                    // value as KEY_CROPPED_IMG_URI. The back icon also ends here with RESULT_OK,
                    // but with a null Uri, so callers must check the extra and not only the result
                    // code.
                    CropScreen(
                        onFinish = { croppedImgUri ->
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

/**
 * CropImgViewModel reads these same strings from its SavedStateHandle, which is filled from the
 * launch Intent's extras. A renamed key must change in both places.
 */
const val KEY_IMG_URI = "KEY_IMG_URI"
const val KEY_CROPPED_IMG_URI = "KEY_CROPPED_IMG_URI"
const val KEY_SET_RATIO = "KEY_SET_RATIO"
const val KEY_RATIO_X = "KEY_RATIO_X"
const val KEY_RATIO_Y = "KEY_RATIO_Y"

/**
 * ratioX and ratioY matter only when setRatio is true. With the defaults of 1 and 1 the crop
 * window would be square.
 */
fun launchCropImgActivity(
    context: Context,
    uri: Uri,
    launcher: ActivityResultLauncher<Intent>,
    setRatio: Boolean = false,
    ratioX: Int = 1,
    ratioY: Int = 1
) {
    launcher.launch(
        createCropImgActivityIntent(context, uri, setRatio, ratioX, ratioY)
    )
}

/**
 * Builds an explicit Intent for CropImgActivity. Every extra is always present, which the non-null
 * assertions in CropImgViewModel depend on.
 */
fun createCropImgActivityIntent(
    context: Context,
    uri: Uri,
    setRatio: Boolean,
    ratioX: Int,
    ratioY: Int
): Intent {
    val intent = Intent(context, CropImgActivity::class.java).apply {
        putExtra(KEY_IMG_URI, uri)
        putExtra(KEY_SET_RATIO, setRatio)
        putExtra(KEY_RATIO_X, ratioX)
        putExtra(KEY_RATIO_Y, ratioY)
    }
    return intent
}

@Composable
fun CropScreen(
    onFinish: (Uri?) -> Unit,
    modifier: Modifier = Modifier,
    model: CropImgViewModel = viewModel(),
) {
    val context = LocalContext.current
    // The cast requires the composable to be hosted directly in an Activity; any other Context
    // throws ClassCastException.
    val activity = context as Activity
    // Remembered, so the Save handler crops the same view that the AndroidView shows.
    val cropView = remember { CropImageView(context) }
    // A constant key makes the permission check run once when CropScreen enters the composition,
    // not on every recomposition.
    LaunchedEffect(key1 = true) {
        val requestPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        PermissionManager.checkPermission(
            permission = requestPermissions.toList(),
            requestCode = 101,
            activity = activity
        )
    }

    Scaffold(
        modifier = modifier,
        scaffoldState = rememberScaffoldState(),
        topBar = {
            AppBar(
                title = "",
                leftIcon = Icons.Default.ArrowBackIos,
                actions = {
                    val interactionSource = remember {
                        MutableInteractionSource()
                    }
                    SaveButton(
                        modifier = Modifier.clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // croppedImage is null while no image is loaded in the view, and Save
                            // then does nothing.
                            val bitmap = cropView.croppedImage
                            bitmap?.let {
                                // When saving yields no Uri, onFinish is not called and the screen
                                // stays open.
                                val uri = StorageManager.saveMediaToStorage(
                                    context, bitmap
                                )
                                uri?.let {
                                    onFinish(it)
                                }
                            }
                        },
                        buttonTextId = R.string.save_button,
                        width = 65.dp
                    )
                },
                onLeftClick = {
                    onFinish(null)
                }
            )
        },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(baseCardFlowBackgroundColor), contentAlignment = Alignment.Center
            ) {
                // Read only the image dimensions, without decoding the pixels
                val options = BitmapFactory.Options()
                // With inJustDecodeBounds set, decodeStream allocates no bitmap and only fills
                // outWidth and outHeight.
                options.inJustDecodeBounds = true
                val inputStream = context.contentResolver.openInputStream(model.imgUri)
                BitmapFactory.decodeStream(inputStream, null, options)

                val imageHeight = options.outHeight
                val imageWidth = options.outWidth
                // Multiplying by 1.0f forces float division. For example, a 4000 by 3000 image
                // gives 1.333. If the bounds can't be read, both sizes are -1, and the ratio comes
                // out as 1.0.
                val imageHwRatio = imageHeight * 1.0f / imageWidth

                // The space left for the image is 90% of the screen height minus the app bar, the
                // top status-bar inset and a 24dp margin.
                val imgScreenHeight = (LocalConfiguration.current.screenHeightDp * 0.9f).dp -
                        AppBarHeight -
                        WindowInsets.statusBars
                            .only(WindowInsetsSides.Top)
                            .asPaddingValues()
                            .calculateTopPadding() -
                        24.dp
                // The width allowed for the image is 90% of the screen width minus 16dp.
                val imgScreenWidth =
                    (LocalConfiguration.current.screenWidthDp * 0.9f).dp - 16.dp
                // Dividing one Dp by another yields a plain Float ratio.
                val imgScreenHwRatio =
                    imgScreenHeight / imgScreenWidth
                val imgScaleModifier = if (imageHwRatio > imgScreenHwRatio) {
                    Modifier
                        .height(imgScreenHeight)
                        .width(imgScreenHeight / imgScreenHwRatio)
                } else {
                    Modifier
                        .width(imgScreenWidth)
                        .height(imgScreenWidth * imgScreenHwRatio)
                }
                Log.d(
                    "CropImgActivity",
                    "imageHwRatio=$imageHwRatio, imgScreenHwRatio=$imgScreenHwRatio, " +
                            "imageHeight=$imageHeight, imageWidth=$imageWidth, " +
                            "imgScreenHeight=${imgScreenHeight}, " +
                            "imgScreenWidth=${imgScreenWidth}"
                )
                Box(
                    modifier = imgScaleModifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    // The factory hands the remembered view to AndroidView, so the image load and
                    // ratio setup happen only when the view is first created.
                    AndroidView(
                        factory = {
                            cropView.apply {
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                                // Loads and decodes the image off the main thread. croppedImage
                                // stays null until the load completes.
                                setImageUriAsync(model.imgUri)
                                if (model.setRatio) {
                                    // Locks the crop window to ratioX:ratioY; otherwise the user
                                    // can crop freely.
                                    setAspectRatio(model.ratioX, model.ratioY)
                                }
                            }
                        }
                    )
                }
            }
        }
    )
}
