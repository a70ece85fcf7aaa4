/*
 * Delete callback that only writes the given comment to the debug log, tagged YouniActivityDetail.
 */
package com.seltevo.youni.activities.activityDetail

import android.util.Log
import com.seltevo.youni.core.model.common.Comment

object DeleteCommentLogger : (Comment) -> Unit {
    override fun invoke(it: Comment) {
        Log.d("YouniActivityDetail", "comment delete ${it}")
    }
}
