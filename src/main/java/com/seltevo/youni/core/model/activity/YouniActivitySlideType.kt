/*
 * Maps integer slide codes 1 to 5 to slide kinds and back; any other code becomes Unknown, which
 * converts back to 0.
 */
package com.seltevo.youni.core.model.activity

enum class YouniActivitySlideType {
    OrgActivity,
    BusActivity,
    Org,
    Bus,
    WebLink,
    Unknown;

    /**
     * The receiver is ignored, so any constant can make the call; for example, Unknown.getEnum(3)
     * returns Org, while 0 or 6 return Unknown.
     */
    fun getEnum(type: Int): YouniActivitySlideType {
        return when (type) {
            1 -> YouniActivitySlideType.OrgActivity
            2 -> YouniActivitySlideType.BusActivity
            3 -> YouniActivitySlideType.Org
            4 -> YouniActivitySlideType.Bus
            5 -> YouniActivitySlideType.WebLink
            else -> YouniActivitySlideType.Unknown
        }
    }

    /**
     * Unknown falls to the else branch and yields 0, so an unrecognised code such as 9 comes back
     * as 0, not 9.
     */
    fun getType(type: YouniActivitySlideType): Int {
        return when (type) {
            YouniActivitySlideType.OrgActivity -> 1
            YouniActivitySlideType.BusActivity -> 2
            YouniActivitySlideType.Org -> 3
            YouniActivitySlideType.Bus -> 4
            YouniActivitySlideType.WebLink -> 5
            else -> 0
        }
    }
}
