/*
 * Plain forwarder: each call runs singleClickFunc, with no added logic.
 */
package com.seltevo.youni.activities.img

class ImgViewScreenSingleClickDelegate constructor(
    private val singleClickFunc: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        singleClickFunc()
    }

}
