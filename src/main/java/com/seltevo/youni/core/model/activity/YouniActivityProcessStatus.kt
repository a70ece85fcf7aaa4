/*
 * Lifecycle states of an activity, with conversions between each state and its integer code.
 */
package com.seltevo.youni.core.model.activity

enum class YouniActivityProcessStatus {
    //未开始，进行中，已完成，已取消，未知

    NotStart, InProcess, Finished, Canceled, Unknown;

    /**
     * Ignores the receiver, so it can be called on any constant; codes outside 0 to 3 give
     * Unknown.
     */
    fun getEnum(type : Int) : YouniActivityProcessStatus {
        return when (type) {
            0 -> NotStart
            1 -> InProcess
            2 -> Finished
            3 -> Canceled
            else -> Unknown
        }
    }

    /**
     * Unknown maps to -1, so a code such as 7 does not survive a round trip through getEnum.
     */
    fun getType(type : YouniActivityProcessStatus): Int {
        return when (type) {
            NotStart -> 0
            InProcess -> 1
            Finished -> 2
            Canceled -> 3
            else -> -1
        }
    }
}
