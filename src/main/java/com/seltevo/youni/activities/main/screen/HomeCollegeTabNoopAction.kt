/*
 * As a data object it prints as its own name and equals only itself.
 */
package com.seltevo.youni.activities.main.screen

/**
 * Empty callback; invoking it has no effect on any state.
 */
data object HomeCollegeTabNoopAction : () -> Unit {
    override fun invoke() {
    }
}
