/*
 * Application class for the app; Hilt_CraneApplication builds its component and injects it during
 * onCreate.
 */
package com.seltevo.youni

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class CraneApplication : Hilt_CraneApplication()
