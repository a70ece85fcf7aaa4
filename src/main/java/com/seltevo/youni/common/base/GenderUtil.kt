/*
 * Maps Gender to the localized male and female strings and back, using the same two string
 * resources both ways, so a round trip keeps Male and Female.
 */
package com.seltevo.youni.common.base

import android.content.Context
import com.seltevo.youni.R
import com.seltevo.youni.core.model.account.Gender

/**
 * 性别与显示文字互转
 */
object GenderUtil {
    /**
     * Unknown gives "".
     */
    fun getGenderStr(context: Context, gender: Gender): String {
        return when (gender) {
            Gender.Male -> context.getString(R.string.male)
            Gender.Female -> context.getString(R.string.female)
            else -> ""
        }
    }

    /**
     * Reverse of getGenderStr; any other text gives Unknown.
     */
    fun getGenderFromStr(context: Context, genderStr: String): Gender {
        // Matching is exact against the current locale's strings, so text saved in another
        // language comes back Unknown.
        return when (genderStr) {
            context.getString(R.string.male) -> Gender.Male
            context.getString(R.string.female) -> Gender.Female
            else -> Gender.Unknown
        }
    }
}
