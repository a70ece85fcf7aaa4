/*
 * Logs the given comment at debug level under the ContentDetailActivity tag and does nothing else.
 */
package com.seltevo.youni.activities.contentDetail

import android.util.Log
import com.seltevo.youni.core.model.common.Comment

private fun deleteComment(comment: Comment) {
    Log.d("ContentDetailActivity", "comment delete $comment")
}
