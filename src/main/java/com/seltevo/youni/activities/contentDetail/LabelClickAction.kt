/*
 * Click action that opens the label detail screen, passing the stored context and the label's
 * labelName.
 */
package com.seltevo.youni.activities.contentDetail

import android.content.Context
import com.seltevo.youni.activities.labelDetail.launchLabelDetailActivity
import com.seltevo.youni.core.model.content.Label

/**
 * 标签点击事件，跳转到标签详情页
 */
class LabelClickAction(val context: Context, private val label: Label) :
    () -> Unit {
    override fun invoke() {
        launchLabelDetailActivity(context, label.labelName)
    }

}
