package com.seltevo.youni.activities.publish

import androidx.activity.ComponentActivity

/**
 * Base of the picker screens (label and position selection); they set Compose content and return
 * their choice with setResult.
 */
abstract class BaseActivity : ComponentActivity()
