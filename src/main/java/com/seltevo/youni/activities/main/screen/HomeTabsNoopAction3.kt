package com.seltevo.youni.activities.main.screen

/**
 * Does nothing; usable wherever a () -> Unit callback is required.
 */
data object HomeTabsNoopAction3 : () -> Unit {
    override fun invoke() {
    }
}
