/*
 * Turns a network passcode into the domain Passcode, copying value, data and image unchanged. Only
 * for DynamicYPass is the data string also decoded as JSON into point details; other types keep
 * just the raw string.
 */
@file:JvmName("NetworkPasscodeModelKt")

package com.seltevo.youni.core.net.resp.model.passcode

import com.google.gson.Gson
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.passcode.Passcode
import com.seltevo.youni.core.model.passcode.PasscodeType
import com.seltevo.youni.core.model.passcode.YPointData

internal fun convertToPasscode(n: NetworkPasscodeModel, passcodeType: PasscodeType): Passcode {
    val passcode = Passcode(
        passcodeValue = n.passcodeValue,
        passcodeData = n.passcodeData,
        passcodeImg = n.passcodeImg,
        passcodeType = passcodeType,
    )
    // 处理点码点状数据
    if (passcodeType == PasscodeType.DynamicYPass) {
        // Gson throws when passcodeData is not valid JSON, so a DynamicYPass passcode needs a JSON
        // payload.
        passcode.ypointData = convertToYPointData(Gson().fromJson(n.passcodeData, NetworkYPointDataModel::class.java))
    }
    return passcode
}

internal fun convertToYPointData(n: NetworkYPointDataModel): YPointData {
    // The event owner and the event trigger each become an Account built from an id, a type name
    // resolved through getEnum, and a related id.
    return YPointData(
        account = Account(n.accId, AccountType.Unknown.getEnum(n.accType), n.relatedId),
        eventType = n.eventType,
        eventData = n.eventData,
        eventPoints = n.eventPoints,
        eventTriggerAccount = Account(n.eventTriggerAccId, AccountType.Unknown.getEnum(n.eventTriggerAccType), n.eventTriggerRelatedId),
        totalPoints = n.totalPoints,
    )
}
