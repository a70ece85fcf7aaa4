/*
 * Confirm click handler: it runs actionSubmit, then asks for InfluencePopState.Exiting. The exit
 * request is skipped if the action throws.
 */
package com.seltevo.youni.activities.img

import com.seltevo.youni.activities.main.screen.InfluencePopState

class ImgActionMenuBoxConfirmClick constructor(private val actionSubmit: () -> Unit, private val popUpControlUpdate: (InfluencePopState) -> Unit) : () -> Unit {
    override fun invoke() {
        actionSubmit()
        popUpControlUpdate(InfluencePopState.Exiting)
    }
}
