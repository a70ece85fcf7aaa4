package com.seltevo.youni.activities.activityDetail

import android.content.Context
import com.seltevo.youni.R
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.activity.YouniActivityProcessStatus
import com.seltevo.youni.core.model.activity.YouniActivityType

// Label for the main action button: attend state first, then shop, finished and canceled override it.
fun getSaveButtonText(context: Context, youniActivity: YouniActivity): String {
    val discountExtraDataObj = youniActivity.discountExtraDataObj
    val subjectExtraDataObj = youniActivity.subjectExtraDataObj
    var attendBtnTxt = context.getString(R.string.activity_detail_attend_button)
    if (youniActivity.activityType == YouniActivityType.Subject) {
        // A blank custom text keeps the default label; the same rule holds for the attended and
        // finished texts.
        if (subjectExtraDataObj.buttonTextNotAttend.isNotBlank())
            attendBtnTxt = subjectExtraDataObj.buttonTextNotAttend
    }
    if (youniActivity.activityType == YouniActivityType.Discount) {
        attendBtnTxt =
            context.getString(R.string.activity_detail_discount_attend_button)
    }
    if (youniActivity.isAttend) {
        attendBtnTxt = context.getString(R.string.activity_detail_attended_button)
        if (youniActivity.activityType == YouniActivityType.Subject) {
            if (subjectExtraDataObj.buttonTextAttend.isNotBlank())
                attendBtnTxt = subjectExtraDataObj.buttonTextAttend
        }
        if (youniActivity.activityType == YouniActivityType.Discount) {
            attendBtnTxt =
                context.getString(R.string.activity_detail_discount_attended_button)
        }
    }
    // Checked after the attend block, so an external shop shows the shop label even when the user
    // has attended.
    if (youniActivity.activityType == YouniActivityType.Discount) {
        if (discountExtraDataObj.isExternalShop) {
            attendBtnTxt =
                context.getString(R.string.activity_detail_discount_shop_button)
        }
    }
    // Finished replaces the shop and attended labels; only a Subject may supply its own text here.
    if (youniActivity.processStatus == YouniActivityProcessStatus.Finished) {
        attendBtnTxt = context.getString(R.string.activity_detail_finished_button)
        if (youniActivity.activityType == YouniActivityType.Subject) {
            if (subjectExtraDataObj.buttonTextOver.isNotBlank())
                attendBtnTxt = subjectExtraDataObj.buttonTextOver
        }
    }
    // Last assignment, so Canceled wins over Finished and over any custom Subject text.
    if (youniActivity.processStatus == YouniActivityProcessStatus.Canceled) {
        attendBtnTxt = context.getString(R.string.activity_detail_canceled_button)
    }
    return attendBtnTxt
}
