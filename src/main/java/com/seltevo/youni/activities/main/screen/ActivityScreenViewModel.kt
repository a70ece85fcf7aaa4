package com.seltevo.youni.activities.main.screen

/**
 * Private to this file, so only code in this file can read it.
 */
private const val activitySlidCount: Int = 4
