/*
 * Declared as a data object: one instance, and its toString gives its name.
 */
package com.seltevo.youni.activities.main.screen

/**
 * Does nothing; fills a slot that requires a () -> Unit callback.
 */
data object HomeFocusTabNoopAction : () -> Unit {
    override fun invoke() {
    }
}
