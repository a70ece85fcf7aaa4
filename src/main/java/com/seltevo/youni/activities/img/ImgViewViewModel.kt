/*
 * Reads the image-viewer arguments from the saved state once, at construction, and exposes them
 * along with a pager state that opens on the requested image.
 */
package com.seltevo.youni.activities.img

import android.net.Uri
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.seltevo.youni.core.net.datasource.InfoAndPolicyDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * 显示大图 ViewModel
 */
@HiltViewModel
class ImgViewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    val infoAndPolicyDataSource: InfoAndPolicyDataSource,
) : ViewModel() {
    /**
     * Read as Number so any boxed numeric type is accepted. Every key in this class is required: a
     * missing one makes !! throw while the view model is being built.
     */
    private val imgCurrentIndex = savedStateHandle.get<Number>("KEY_IMG_CURRENT_INDEX")!!.toInt()
    val imgUrlList: List<String> = savedStateHandle.get<Array<String>>("KEY_IMG_DATA_URL")!!.asList()
    // A parcelled extra comes back as Parcelable[], not Uri[].
    val imgUriList: List<Uri> = savedStateHandle.get<Array<out Parcelable>>("KEY_IMG_DATA_URI")!!.map { it as Uri }
    val imgViewSource = savedStateHandle.get<ImgViewSource>("KEY_IMG_VIEW_SOURCE")!!
    val editType = savedStateHandle.get<ImgViewEditType>("KEY_IMG_EDIT_TYPE")!!

    /**
     * The pager's first page is the stored index; for example, 2 opens on the third image.
     */
    @OptIn(ExperimentalPagerApi::class)
    val imgPagerState = PagerState(imgCurrentIndex)
}
