/*
 * Opens the action menu by writing InfluencePopState.Coming into the shared state, which
 * recomposes everything that reads that state.
 */
package com.seltevo.youni.activities.img

import androidx.compose.runtime.MutableState

import com.seltevo.youni.activities.main.screen.InfluencePopState

class ImgViewScreenShowComing constructor(private val actionPopUpControl: MutableState<InfluencePopState>) : () -> Unit {
    override fun invoke() {
        actionPopUpControl.value = InfluencePopState.Coming
    }
}
