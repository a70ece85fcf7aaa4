/*
 * Names the kinds of target a browsable entry can open, with Unknown as the fallback for any
 * unrecognised string.
 */
package com.seltevo.youni.activities.browsableEntrance

enum class BrowsableEntranceIntentType {
    Content,
    Activity,
    Person,
    Unknown;

    /**
     * Matching is exact and case-sensitive: "content" gives Content, while "Content" gives
     * Unknown.
     */
    fun getTypeFromStr(type: String) : BrowsableEntranceIntentType {
        return when(type) {
            "content" -> {
                BrowsableEntranceIntentType.Content
            }
            "activity" -> {
                BrowsableEntranceIntentType.Activity
            }
            "person" -> {
                BrowsableEntranceIntentType.Person
            }
            else -> {
                BrowsableEntranceIntentType.Unknown
            }
        }
    }
}
