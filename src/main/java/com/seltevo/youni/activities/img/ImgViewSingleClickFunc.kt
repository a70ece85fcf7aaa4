/*
 * Callback object that, on a single tap, sends the given page back through onFinish as an
 * ImgViewResult with operate None.
 */
package com.seltevo.youni.activities.img

import android.net.Uri

/**
 * 单击回调方法
 */
class ImgViewSingleClickFunc(
    private val onFinish: (result: ImgViewResult) -> Unit,
    private val page: Int,
    private val useUri: Boolean,
    private val modelList: List<Any>
) : () -> Unit {
    override operator fun invoke() {
        onFinish.invoke(
            ImgViewResult(
                ImgViewOperate.None,
                page,
                if (useUri) {
                    null
                } else {
                    modelList[page] as String
                },
                if (useUri) {
                    modelList[page] as Uri
                } else {
                    null
                }
            )
        )
    }
}
