/*
 * Holds a picture URI list state and, on each call, overwrites that state's value with the list it
 * is given.
 */
package com.seltevo.youni.activities.publish

import android.net.Uri
import androidx.compose.runtime.MutableState

internal class PictureUriListUpdater(
    private val contentPictureUriList: MutableState<List<Uri>>
) : Function1<List<Uri>, Unit> {
    override fun invoke(uriList: List<Uri>) {
        contentPictureUriList.value = uriList
    }
}
