/*
 * Forwards each call unchanged to singleClickFunc, in the same way as
 * ImgViewScreenSingleClickDelegate.
 */
package com.seltevo.youni.activities.img

class ImgViewScreenSingleClickDelegateAlt constructor(
    private val singleClickFunc: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        singleClickFunc()
    }

}
