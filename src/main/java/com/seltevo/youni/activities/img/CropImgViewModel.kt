/*
 * Reads the source Uri and aspect-ratio settings that createCropImgActivityIntent puts into the
 * launch Intent. Each non-null assertion throws at construction if its key is missing from the
 * extras.
 */
package com.seltevo.youni.activities.img

import android.net.Uri

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class CropImgViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val imgUri: Uri = savedStateHandle.get<Uri>("KEY_IMG_URI")!!

    val setRatio: Boolean = savedStateHandle.get<Boolean>("KEY_SET_RATIO")!!

    val ratioX: Int = savedStateHandle.get<Int>("KEY_RATIO_X")!!

    val ratioY: Int = savedStateHandle.get<Int>("KEY_RATIO_Y")!!

}
