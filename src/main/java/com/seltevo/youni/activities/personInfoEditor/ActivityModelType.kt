/*
 * Entries run Online, Offline, Both, so their ordinals are 0, 1 and 2.
 */
package com.seltevo.youni.activities.personInfoEditor

/**
 * The activity modes offered by the activity-type editor; desc is what the editor shows and
 * returns.
 */
enum class ActivityModelType(val desc: String) {
    Online("线上活动"),
    Offline("线下活动"),
    Both("线上线下活动")
}
