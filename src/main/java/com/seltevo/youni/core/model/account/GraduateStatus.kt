/*
 * Converts an integer graduation status code into an enum value.
 */
package com.seltevo.youni.core.model.account

/*
    毕业状态
    1.	在校生-0
    2.	毕业生-1
    3.	其他-其余值
 */
enum class GraduateStatus {
    UnderGraduated, Graduated, Unknown;

    /**
     * Any code other than 0 or 1, negatives included, yields Unknown; no reverse mapping exists
     * here.
     */
    fun getEnum(type: Int): GraduateStatus {
        return when (type) {
            0 -> {
                UnderGraduated
            }
            1 -> {
                Graduated
            }
            else -> {
                Unknown
            }
        }
    }
}
