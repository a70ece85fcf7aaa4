/*
 * Reacts to a content detail screen's result: an OK result carrying a non-zero deleted content id
 * flags the focus list for refresh and reloads the search paging items.
 */
package com.seltevo.youni.activities.search

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.paging.compose.LazyPagingItems
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.local.SpUtilsMMKV

internal class ContentDetailResultHandler(private val searchContentLazyItems: LazyPagingItems<Content>) :
    (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val deleteContentId = data.getIntExtra("KEY_DELETED_CONTENT_ID", 0)
                // A missing extra reads as 0, so nothing is refreshed then.
                if (deleteContentId != 0) {
                    SpUtilsMMKV.put("FOCUS_CONTENT_LIST_NEED_REFRESH", true)
                    searchContentLazyItems.refresh()
                }
            }
        }
    }
}
