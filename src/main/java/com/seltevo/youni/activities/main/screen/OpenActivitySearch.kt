/*
 * Launches the search screen in activity mode, passing an empty string, and is wrapped as a
 * no-argument function that can serve as a callback.
 */
package com.seltevo.youni.activities.main.screen

import android.content.Context
import com.seltevo.youni.activities.search.SearchListType
import com.seltevo.youni.activities.search.launchSearchActivity

class OpenActivitySearch(private val context: Context) : () -> Unit {
    override fun invoke() {
        launchSearchActivity(
            context,
            "",
            SearchListType.Activity
        )
    }
}
