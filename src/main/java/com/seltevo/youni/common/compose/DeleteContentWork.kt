/*
 * Function object the bottom menu runs to delete one content item by id through the view model's
 * data source, closing the screen when the delete succeeds.
 */
package com.seltevo.youni.common.compose

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DeleteContentWork(
    private val viewModel: BottomMenuBoxViewModel,
    private val contentId: Int,
    private val context: Context) : () -> Unit {
    override fun invoke() {
        // Tied to viewModelScope, so clearing the view model cancels a pending delete.
        viewModel.viewModelScope.launch {
            // The data-source call runs on Dispatchers.IO, off the main thread.
            withContext(Dispatchers.IO) {
                when (val rawResult = viewModel.contentDataSource.deleteContent(contentId)) {
                    is Success -> {
                        // context must be an Activity or this cast throws; on success the caller
                        // receives the deleted id.
                        val activity = context as Activity
                        // RESULT_OK together with the id under KEY_DELETED_CONTENT_ID is what the
                        // screen that receives this result must read.
                        activity.setResult(Activity.RESULT_OK, Intent().apply { putExtra("KEY_DELETED_CONTENT_ID", contentId) })
                        activity.finish()
                    }
                    is Failure -> {

                    }
                }
            }
        }
    }
}
