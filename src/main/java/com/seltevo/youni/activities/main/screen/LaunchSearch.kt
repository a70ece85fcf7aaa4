/*
 * Click action that opens the search screen using the Context it was built with.
 */
package com.seltevo.youni.activities.main.screen

import android.content.Context
import com.seltevo.youni.activities.search.launchSearchActivity

class LaunchSearch(
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        launchSearchActivity(context)
    }
}
