/*
 * Holds one passcode: its value, data, optional image, type and point data.
 */
package com.seltevo.youni.core.model.passcode

data class Passcode(
    val passcodeValue: String,
    val passcodeData: String,
    val passcodeImg: String = "",
    val passcodeType: PasscodeType,
    var ypointData: YPointData = YPointData()
)
