/*
 * Replaces the shared image URI list wholesale with each list it receives, rather than appending
 * to it.
 */
package com.seltevo.youni.activities.setting.report

import android.net.Uri

import androidx.compose.runtime.MutableState

private class ReportUriChangeHandler(private val reportUriList: MutableState<List<Uri>>) :
    (List<Uri>) -> Unit {

    override fun invoke(uriList: List<Uri>) {
        reportUriList.value = uriList
    }
}
