/*
 * Wraps one activity as a supplier that returns that same instance on every call.
 */
package com.seltevo.youni.common.compose

import com.seltevo.youni.core.model.activity.YouniActivity

// Supplies the captured activity
class ActivitySourceTab4Lambda6(private val youniActivity: YouniActivity) : () -> YouniActivity {

    override fun invoke() =
        youniActivity

}
