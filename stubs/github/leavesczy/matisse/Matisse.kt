// Stand-in for the matisse image picker (io.github.leavesczy:matisse, not served here): the contract hands on to
// Android's own content picker for images (ACTION_GET_CONTENT, several allowed) and returns the picked items. That
// picker has no count limit; the caller cuts the list to maxCount.
package github.leavesczy.matisse

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

class Matisse(val maxCount: Int)

data class MediaResource(val uri: Uri)

class MatisseContract : ActivityResultContract<Matisse, List<MediaResource>>() {
    private val contents = ActivityResultContracts.GetMultipleContents()

    override fun createIntent(context: Context, input: Matisse): Intent = contents.createIntent(context, "image/*")

    override fun parseResult(resultCode: Int, intent: Intent?): List<MediaResource> =
        contents.parseResult(resultCode, intent).map { MediaResource(it) }
}
