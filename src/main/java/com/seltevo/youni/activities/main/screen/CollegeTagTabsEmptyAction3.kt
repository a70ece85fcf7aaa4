package com.seltevo.youni.activities.main.screen

/**
 * A single shared instance whose invoke does nothing.
 */
object CollegeTagTabsEmptyAction3 : () -> Unit {
    override fun invoke() {}
}
