/*
 * Activity notice kinds, mapping integer codes 0 to 2 in declaration order and any other code to
 * Unknown.
 */
package com.seltevo.youni.core.model.notice

enum class ActivityNoticeType {
    ActivityStartSoon,
    ActivityCancel,
    ActivityExpectedTimeChange,
    Unknown;

    fun getEnum(type: Int) = when(type) {
        0 -> ActivityStartSoon
        1 -> ActivityCancel
        2 -> ActivityExpectedTimeChange
        else -> Unknown
    }
}
