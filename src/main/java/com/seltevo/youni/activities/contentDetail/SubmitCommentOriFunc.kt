/*
 * Logs only the operation string as a debug message under the ContentDetailActivity tag.
 */
package com.seltevo.youni.activities.contentDetail

import android.util.Log
import com.seltevo.youni.core.model.common.Comment

private fun submitComment(comment: Comment?, operation: String) {
    Log.d("ContentDetailActivity", "comment submit $operation")
}
