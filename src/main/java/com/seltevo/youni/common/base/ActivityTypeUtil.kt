/*
 * Converts between YouniActivityType values and their localized labels in both directions. Both
 * functions use the same three string resources, so a label made by getActivityTypeStr maps back
 * to its type.
 */
package com.seltevo.youni.common.base

import android.content.Context
import com.seltevo.youni.R
import com.seltevo.youni.core.model.activity.YouniActivityType

/**
 *@title:  所有活动分类说明
 */
object ActivityTypeUtil {
    /**
     * Only Offline, Online and Discount have labels; any other value, such as Unknown, yields an
     * empty string.
     */
    fun getActivityTypeStr(context: Context, activityType: YouniActivityType) : String {
        return when (activityType) {
            YouniActivityType.Offline -> context.getString(R.string.activity_type_offline)
            YouniActivityType.Online -> context.getString(R.string.activity_type_online)
            YouniActivityType.Discount -> context.getString(R.string.activity_type_discount)
            else -> {
                ""
            }
        }
    }

    fun getActivityTypeFromStr(context: Context, typeStr: String): YouniActivityType {
        // Compares against strings resolved through the given context, so the text must come from
        // resources in the same locale. Text matching none of the three becomes Unknown.
        return when (typeStr) {
            context.getString(R.string.activity_type_offline) -> YouniActivityType.Offline
            context.getString(R.string.activity_type_online) -> YouniActivityType.Online
            context.getString(R.string.activity_type_discount) -> YouniActivityType.Discount
            else -> {
                YouniActivityType.Unknown
            }
        }
    }
}
