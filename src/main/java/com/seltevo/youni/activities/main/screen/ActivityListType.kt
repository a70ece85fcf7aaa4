/*
 * Activity-list kinds, indexed by position, with Unknown as the fallback.
 */
package com.seltevo.youni.activities.main.screen

enum class ActivityListType {
    Recommend,
    OwnerFocus,
    College,
    City,
    Unknown;

    /**
     * For example, 2 gives College, while 4 or -1 give Unknown.
     */
    fun getTypeByIndex(index: Int): ActivityListType {
        return when (index) {
            0 -> Recommend
            1 -> OwnerFocus
            2 -> College
            3 -> City
            else -> Unknown
        }
    }
}
