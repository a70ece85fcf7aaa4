/*
 * Click handler that hides the influence popup by passing Hidden to the given callback.
 */
package com.seltevo.youni.activities.publish

import com.seltevo.youni.activities.main.screen.InfluencePopState

class HidePopClick(
    private val popUpControlUpdate: (InfluencePopState) -> Unit,
) : () -> Unit {
    override fun invoke() {
        popUpControlUpdate(InfluencePopState.Hidden)
    }
}
