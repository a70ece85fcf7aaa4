/*
 * Replaces the shared navigation Lbs state with each Lbs value it receives.
 */
package com.seltevo.youni.activities.activityDetail

import androidx.compose.runtime.MutableState
import com.seltevo.youni.core.model.base.Lbs

class NavLbsUpdate(
    private val navLbsState: MutableState<Lbs>,
) : (Lbs) -> Unit {
    override fun invoke(p1: Lbs) {
        this.navLbsState.value = p1
    }
}
