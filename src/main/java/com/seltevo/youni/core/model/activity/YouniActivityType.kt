/*
 * Converts between integer activity codes 0 to 3 and activity kinds, with Unknown catching every
 * other code.
 */
package com.seltevo.youni.core.model.activity

enum class YouniActivityType {
    Offline,
    Online,
    Discount,
    Subject,

    Unknown;

    /**
     * The receiver is unused here too; unlike in the slide mapping, code 0 is a real kind
     * (Offline).
     */
    fun getEnum(type: Int): YouniActivityType {
        return when (type) {
            0 -> YouniActivityType.Offline
            1 -> YouniActivityType.Online
            2 -> YouniActivityType.Discount
            3 -> YouniActivityType.Subject
            else -> YouniActivityType.Unknown
        }
    }

    /**
     * Unknown returns -1, so an unrecognised code such as 7 comes back as -1.
     */
    fun getType(type: YouniActivityType): Int {
        return when (type) {
            YouniActivityType.Offline -> 0
            YouniActivityType.Online -> 1
            YouniActivityType.Discount -> 2
            YouniActivityType.Subject -> 3
            else -> -1
        }
    }
}
