/*
 * Submit callback that only logs the comment text at debug level and ignores the replied-to
 * comment.
 */
package com.seltevo.youni.activities.activityDetail

import android.util.Log
import com.seltevo.youni.core.model.common.Comment

object SubmitCommentLogger : (Comment?, String) -> Unit {
    override fun invoke(comment: Comment?, it: String) {
        Log.d("YouniActivityDetail", "comment send ${it}")
    }
}
