package com.seltevo.youni.activities.main.screen

/**
 * Private to this file, so no other file can read it.
 */
private const val recommendAccountCount = 10
