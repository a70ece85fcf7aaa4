/*
 * Declares two constants, Hottest and Latest, for picking a college recommendation type.
 */
package com.seltevo.youni.activities.main.screen

enum class CollegeRecommendType {
    Hottest,
    Latest,
}
