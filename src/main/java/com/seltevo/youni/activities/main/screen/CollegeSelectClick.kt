/*
 * Wraps a launch callback as a click handler that runs it when invoked.
 */
package com.seltevo.youni.activities.main.screen

class CollegeSelectClick(
    private val launchCollegeSelectActivity: () -> Unit,
) : () -> Unit {
    override fun invoke() = launchCollegeSelectActivity()
}
