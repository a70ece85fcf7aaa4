/*
 * Click handler for the cancel row: it only reports InfluencePopState.Exiting to close the menu.
 */
package com.seltevo.youni.activities.img

import com.seltevo.youni.activities.main.screen.InfluencePopState

class ImgActionMenuBoxCancelClick constructor(private val popUpControlUpdate: (InfluencePopState) -> Unit) : () -> Unit {
    override fun invoke() {
        popUpControlUpdate(InfluencePopState.Exiting)
    }
}
