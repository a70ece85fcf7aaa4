/*
 * Wraps an image-picker launcher in a click callback. Because remember is keyed on the launcher,
 * the same callback object comes back on every recomposition until a different launcher is passed.
 */
package com.seltevo.youni.activities.publish

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember

@Composable
internal fun rememberCoverPickerClickEvent(
    coverPicker: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>
): () -> Unit = remember(coverPicker) {
    CoverPickerClick(coverPicker = coverPicker)
}

@Stable
private class CoverPickerClick(
    private val coverPicker: ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>
) : () -> Unit {
    /**
     * Each click opens a picker limited to images. The chosen Uri, or null if nothing is picked,
     * goes to the launcher's own result callback.
     */
    override fun invoke() {
        coverPicker.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }
}
