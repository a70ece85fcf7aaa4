/*
 * Maps the integer codes 1, 2 and 3 to degrees, and any other value to Unknown.
 */
package com.seltevo.youni.core.model.account

enum class CollegeStatus {
    Bachelor, Master, Doctor, Unknown;

    fun getEnum(type: Int): CollegeStatus = when(type) {
        1-> Bachelor
        2-> Master
        3-> Doctor
        else -> Unknown
    }
}
