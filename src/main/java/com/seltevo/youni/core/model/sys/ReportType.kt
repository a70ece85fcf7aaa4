/*
 * Lists report categories and maps each to an integer code through getType. ReportOther is 1 and
 * the others run 2 to 11 in the order shown. Unknown falls through to the else branch and gets -1.
 * getType returns the code of its argument, not of the constant it is called on.
 */
package com.seltevo.youni.core.model.sys

enum class ReportType {
    ReportPornographic, ReportIllegalityAndSwindle, ReportTerribleAdv, ReportFake, ReportCopy, ReportAbuse,
    ReportUnsuitableForTeens, ReportDiscomfort, ReportGuideFollow, ReportInfringement, ReportOther, Unknown;


    fun getType(type: ReportType): Int {
        return when (type) {
            ReportOther -> 1
            ReportPornographic -> 2
            ReportIllegalityAndSwindle -> 3
            ReportTerribleAdv -> 4
            ReportFake -> 5
            ReportCopy -> 6
            ReportAbuse -> 7
            ReportUnsuitableForTeens -> 8
            ReportDiscomfort -> 9
            ReportGuideFollow -> 10
            ReportInfringement -> 11
            else -> -1
        }

    }
}
