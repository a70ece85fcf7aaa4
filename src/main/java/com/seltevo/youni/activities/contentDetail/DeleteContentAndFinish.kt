/*
 * Builds a callback that returns a content id to the launching activity as an OK result and then
 * closes this activity.
 */
package com.seltevo.youni.activities.contentDetail

import android.app.Activity
import android.content.Intent

fun deleteContentAndFinish(activity: ContentDetailActivity): (Int) -> Unit = { contentId: Int ->
    val returnIntent: Intent = Intent().apply {
        putExtra("KEY_DELETED_CONTENT_ID", contentId)
    }

    activity.setResult(Activity.RESULT_OK, returnIntent)
    activity.finish()
}
