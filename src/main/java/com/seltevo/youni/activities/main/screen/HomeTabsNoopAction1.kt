package com.seltevo.youni.activities.main.screen

/**
 * Does nothing; fills a slot that requires a () -> Unit callback.
 */
data object HomeTabsNoopAction1 : () -> Unit {
    override fun invoke() {
    }
}
