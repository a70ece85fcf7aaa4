/*
 * A data object, so toString gives its name and equality is by identity.
 */
package com.seltevo.youni.activities.main.screen

/**
 * Does nothing; usable wherever a () -> Unit callback is required.
 */
data object HomeFindTabNoopAction : () -> Unit {
    override fun invoke() {
    }
}
