/*
 * Builds a Compose image-picking grid that holds at most a fixed number of image URIs.
 * SingleImgSelector draws one square cell: a cropped image loaded with Coil, or an empty outlined
 * cell with a plus icon. MultipleImgSelector keeps the chosen URIs in remembered state and lays
 * them out three to a row, with a trailing add cell while there is room. The add cell opens either
 * the system photo picker or Matisse, chosen by device brand. Tapping an image opens the image
 * viewer, whose Delete result removes that entry, and every change is reported through
 * onUriListUpdated.
 */
package com.seltevo.youni.common.compose

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.seltevo.youni.R
import com.seltevo.youni.activities.img.ImgViewOperate
import com.seltevo.youni.activities.img.ImgViewResult
import com.seltevo.youni.activities.img.ImgViewSource
import com.seltevo.youni.activities.img.launchImgViewActivityFromLauncher
import com.seltevo.youni.core.local.SpUtilsMMKV
import com.seltevo.youni.widget.toastCenter
import github.leavesczy.matisse.Matisse
import github.leavesczy.matisse.MatisseContract
import github.leavesczy.matisse.MediaResource

/**
 * Padding in dp, used both between cells in a row and between rows.
 */
const val imgSelectorPadding = 15
/**
 * Cells per row; it is also the divisor in the width and row-count math below.
 */
private const val lineSelectorNum = 3
/**
 * Default cap on selected images when the caller passes no maxImgCount.
 */
private const val finalMaxCount = 9
val progressBarColor = Color(0xFFFF8B0E)
private val selectorGrey = Color(0x33808080)
/**
 * Corner radius shared by the empty cell's border and the image clip.
 */
private val selectorBorder = 6.5.dp
private val removeIconColor = Color(0xFFFF8B0E)
private val removeIconSize = 12.dp
private val removeIconOffset = 5.dp


/**
 * Splits the screen width into three square cells after four paddings. For example, a 360dp screen
 * gives (360 - 15*4)/3 = 100dp. Integer division drops any remainder, so a 361dp screen also gives
 * 100dp.
 */
@Composable
fun getImgSelectorBaseSize(): Dp {

    val configuration = LocalConfiguration.current
    val screenWidthDp = configuration.screenWidthDp
    // one padding before the row and one after each selector
    val baseSize = (screenWidthDp - imgSelectorPadding * (lineSelectorNum + 1)) / lineSelectorNum
    return baseSize.dp
}

/**
 * Square cell of the base size. A null uri draws an empty placeholder; a non-null uri draws that
 * image.
 */
@Composable
fun SingleImgSelector(
    uri: Uri? = null,
    onClick: () -> Unit = {},
) {

    val imgSelectorBaseSize = getImgSelectorBaseSize()

    val baseModifier = Modifier
        .height(imgSelectorBaseSize)
        .width(imgSelectorBaseSize)

    // Only the empty cell gets the grey outline; an image cell relies on the Surface shape
    // instead.
    val selectorModifier =
        if (uri == null) {
            baseModifier.border(
                1.dp,
                selectorGrey,
                RoundedCornerShape(selectorBorder)
            )
        } else {
            baseModifier
        }

    // Passing indication = null makes the whole cell clickable with no ripple or press highlight.
    val interactionSource = remember { MutableInteractionSource() }
    val buttonModifier = selectorModifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )

    Box(
        modifier = buttonModifier,
        contentAlignment = Alignment.TopStart
    ) {
        if (uri != null) {

            // The Surface shape clips the cropped image so its corners match the empty cell's
            // rounded border.
            Surface(
                shape = RoundedCornerShape(selectorBorder),
            ) {
                val context = LocalContext.current

                // Coil loads the URI asynchronously and crossfades the image in once it is
                // decoded.
                val painter =
                    rememberAsyncImagePainter(
                        ImageRequest.Builder(context)
                            .data(uri)
                            .crossfade(true)
                            .build()
                    )

                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.Center),
                    contentScale = ContentScale.Crop,
                )
            }
        } else {
            Icon(
                imageVector = Icons.Default.Add,
                contentDescription = null,
                modifier = Modifier
                    .size(imgSelectorBaseSize.times(0.3f))
                    .align(Alignment.Center),
                tint = selectorGrey
            )
        }
    }
}


/**
 * Grid of up to maxImgCount images plus an add cell, and it owns the selection state after the
 * first composition.
 */
@Composable
fun MultipleImgSelector(
    uriList: List<Uri> = emptyList(),
    maxImgCount: Int = finalMaxCount,
    onUriListUpdated: (List<Uri>) -> Unit = {},
    backgroundColor: Color = Color.White
) {
    val context = LocalContext.current

    // A longer initial list is cut to the cap: 12 URIs with a cap of 9 keep the first 9.
    val imgUriListInit =
        if (uriList.size > maxImgCount)
            uriList.subList(0, maxImgCount)
        else uriList

    // remember has no key, so the state is seeded from uriList once. Later uriList values passed
    // by the caller do not replace it; only the launch results below change it.
    val imgList = remember {
        mutableStateOf(imgUriListInit)
    }

    // Adds one slot for the add cell while below the cap. For example, 4 images with a cap of 9
    // give 5 cells, and 9 images give 9 cells with no add cell.
    val imgCount = if (imgList.value.size < maxImgCount) imgList.value.size + 1 else imgList.value.size

    // Ceiling division for the row count: 5 cells give (5+2)/3 = 2 rows, and 9 cells give 3 rows.
    val lineSelectorTotal = (imgCount + lineSelectorNum - 1) / lineSelectorNum


    // The system picker may return up to maxImgCount new items whatever is already chosen. So the
    // result is appended and then cut: 7 existing plus 5 picked gives 12, and the last 3 picked
    // are dropped. A cancelled pick appends nothing but still reports the list.
    val imagePickerLauncher =
        rememberLauncherForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(
                maxItems = maxImgCount,
            )
        ) { imgLists ->
            imgList.value += imgLists
            if (imgList.value.size > maxImgCount) {
                imgList.value = imgList.value.subList(0, maxImgCount)
            }
            onUriListUpdated(imgList.value)

        }

    // Receives the image viewer's result. Only RESULT_OK carrying an ImgViewResult with operate
    // Delete yields a new list; every other outcome leaves currentUri null and the state
    // untouched.
    val imgViewActivity =
        rememberLauncherForActivityResult(
            contract =
                ActivityResultContracts.StartActivityForResult(),
            onResult = { result: ActivityResult ->

                val resultCode = result.resultCode

                val currentUri: List<Uri>? =
                    if (resultCode == Activity.RESULT_OK) {
                        val intent = result.data
                        if (intent != null) {
                            val imgViewResult =
                                intent.getParcelableExtra<ImgViewResult>("KEY_IMG_VIEW_RESULT")
                            Log.d("BannerCustom", "imgViewResult: ${imgViewResult}")
                            imgViewResult?.let {
                                if (it.operate == ImgViewOperate.Delete) {
                                    // Removes the entry at it.index by joining the items before
                                    // and after it. With 5 items and index 2, the result is items
                                    // 0 and 1 plus items 3 and 4. The last index keeps only the
                                    // prefix.
                                    val newUriList = imgList.value.subList(0, it.index)
                                    val leftUriList =
                                        if (it.index != imgList.value.size - 1)
                                            newUriList + imgList.value.subList(it.index + 1, imgList.value.size)
                                        else
                                            newUriList

                                    leftUriList
                                } else {
                                    null
                                }
                            }
                        } else {
                            null
                        }
                    } else {
                        null
                    }

                currentUri?.let {
                    // The state is replaced and reported only when a deletion produced a list.
                    imgList.value = it
                    onUriListUpdated(imgList.value)
                }

            }
        )


    // Matisse results are mapped to their URIs and merged the same way as the system picker
    // results, with the same truncation to the cap.
    val matisse = rememberLauncherForActivityResult(
        contract = MatisseContract()
    ) { mediaResources: List<MediaResource> ->
        Log.d("ImgSelector", "imgLists: $mediaResources")
        val imgLists = mediaResources.map { it.uri }
        imgList.value += imgLists
        if (imgList.value.size > maxImgCount) {
            imgList.value = imgList.value.subList(0, maxImgCount)
        }

        onUriListUpdated(imgList.value)

    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = backgroundColor
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each row starts with a leading padding spacer and then holds up to three cells. Indexes
        // at or past imgCount are skipped, so the last row may be partial.
        repeat(lineSelectorTotal) { index ->

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                Spacer(
                    modifier = Modifier
                        .width(imgSelectorPadding.dp)
                )

                repeat(lineSelectorNum) { i ->
                    val currentIndex = index * lineSelectorNum + i

                    if (currentIndex < imgCount) {
                        // getOrNull returns null at index == size, which makes that slot the add
                        // cell.
                        val imgUri = imgList.value.getOrNull(currentIndex)

                        // An image cell opens the viewer with the whole list and its own index.
                        // The viewer's answer returns through imgViewActivity.
                        val onClick = if (imgUri != null) {
                            {
                                launchImgViewActivityFromLauncher(
                                    context = context,
                                    source = ImgViewSource.ImgSelector,
                                    startIndex = currentIndex,
                                    imgUrls = emptyList(),
                                    imgUris = imgList.value,
                                    launcher = imgViewActivity
                                )
                            }
                        } else {
                            addClick@{
                                // When the list is already full, this shows a toast naming the cap
                                // and returns without opening any picker.
                                if (imgList.value.size == maxImgCount) {
                                    toastCenter(
                                        context,
                                        context.getString(
                                            R.string.certification_submit_normal_user_material_limit_hint,
                                            maxImgCount
                                        )
                                    )
                                    return@addClick
                                }

                                //check device
                                val brandList = SpUtilsMMKV.getStringList("IMG_SELECTOR_DOWNGRADE_BRANDS")
                                // Brands come from a stored list under
                                // IMG_SELECTOR_DOWNGRADE_BRANDS and from a built-in list.
                                Log.d("MultipleImgSelector", "Phone brand: ${Build.BRAND}, brandList: $brandList")

                                // Matching is a substring test on the lowercased Build.BRAND, so
                                // any brand string containing an entry counts.
                                val phoneBrand = Build.BRAND.lowercase()

                                val brandListDefault = listOf("vivo", "oppo", "xiaomi", "oneplus", "honor")
                                // The == true comparison treats a missing stored list the same as
                                // no match.
                                val needUseContracts = brandListDefault.any { phoneBrand.contains(it) } || brandList?.any {
                                    phoneBrand.contains(it)
                                } == true

                                // Matching brands use the system image-only picker. Other brands
                                // use Matisse limited to the remaining room, so 4 chosen with a
                                // cap of 9 allows 5 more.
                                if (needUseContracts) {
                                    imagePickerLauncher.launch(
                                        PickVisualMediaRequest(
                                            ActivityResultContracts.PickVisualMedia.ImageOnly
                                        )
                                    )
                                } else {
                                    val matisseObj = Matisse(
                                        maxCount = maxImgCount - imgList.value.size,
                                    )
                                    matisse.launch(matisseObj)
                                }
                            }
                        }

                        // Every cell is followed by a padding spacer, which supplies the per-cell
                        // padding counted in getImgSelectorBaseSize.
                        SingleImgSelector(
                            uri = imgUri,
                            onClick = onClick,
                        )
                        Spacer(
                            modifier = Modifier
                                .width(imgSelectorPadding.dp)
                        )

                    }

                }
            }

            // Vertical gap after every row, including the last one.
            Spacer(
                modifier = Modifier
                    .height(imgSelectorPadding.dp)
            )

        }
    }

}
