/*
 * Replaces the whole stored picture URI list with the list it receives, so passing an empty list
 * leaves the state with no pictures.
 */
package com.seltevo.youni.activities.publish

import android.net.Uri
import androidx.compose.runtime.MutableState

class PublishActivityPictureUrisSetter(
    private val activityPictureUriList: MutableState<List<Uri>>
) : (List<Uri>) -> Unit {
    override fun invoke(it: List<Uri>) {
        activityPictureUriList.value = it
    }
}
