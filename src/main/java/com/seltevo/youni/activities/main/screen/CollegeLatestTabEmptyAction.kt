/*
 * Being an object, every reference to it is the same instance and compares equal.
 */
package com.seltevo.youni.activities.main.screen

/**
 * A single shared instance whose invoke does nothing.
 */
object CollegeLatestTabEmptyAction : () -> Unit {
    override fun invoke() {}
}
