/*
 * Converts gender to and from integer codes, where code 0 and any unrecognised code mean Unknown.
 */
package com.seltevo.youni.core.model.account

enum class Gender {
    Male, Female, Unknown;

    /**
     * Both converters are instance methods, so a caller needs some Gender value to reach them. For
     * example, getEnum(5) returns Unknown.
     */
    fun getEnum(type: Int): Gender {
        return when (type) {
            1 -> {
                Male
            }
            2 -> {
                Female
            }
            else -> {
                Unknown
            }
        }
    }

    // 1=男 2=女 0=未知
    fun getType(gender: Gender): Int {
        return when (gender) {
            Male -> {
                1
            }
            Female -> {
                2
            }
            else -> {
                0
            }
        }
    }
}
