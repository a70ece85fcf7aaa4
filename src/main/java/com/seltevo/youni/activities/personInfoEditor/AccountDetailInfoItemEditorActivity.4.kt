package com.seltevo.youni.activities.personInfoEditor

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.base.Country
import com.seltevo.youni.core.model.base.Region

// Small state readers and writers used by the account detail info item editor screen,
// one for each state holder it reads or updates.
internal fun AccountDetailInfoItemEditorScreenLambda1(state: MutableState<String>): String =
    state.value

/**
 * Returns the held object itself. Changing its contents is not a write to this state, so only
 * replacing the whole value notifies readers.
 */
internal fun AccountDetailInfoItemEditorScreenLambda4(state: MutableState<CertificationSubmitObj>): CertificationSubmitObj =
    state.value

internal fun AccountDetailInfoItemEditorScreenLambda6(state: MutableState<String>): String =
    state.value

internal fun AccountDetailInfoItemEditorScreenLambda9(state: MutableState<College>): College =
    state.value

/**
 * A read of value during composition subscribes that composition to this state. It then recomposes
 * after the next assignment made through the matching writer.
 */
internal fun AccountDetailInfoItemEditorScreenLambda12(state: MutableState<List<Uri>>): List<Uri> =
    state.value

internal fun AccountDetailInfoItemEditorScreenLambda15(state: MutableState<String>): String =
    state.value

internal fun AccountDetailInfoItemEditorScreenLambda18(state: MutableState<String>): String =
    state.value

internal fun AccountDetailInfoItemEditorScreenLambda21(state: MutableState<String>): String =
    state.value

internal fun AccountDetailInfoItemEditorScreenLambda24(state: MutableState<String>): String =
    state.value

internal fun AccountDetailInfoItemEditorScreenLambda27(state: MutableState<City>): City =
    state.value

private fun AccountDetailInfoItemEditorScreenLambda30(state: MutableState<Boolean>): Boolean =
    state.value

/**
 * Setting value records a snapshot state write, so every composition that read this flag through
 * its reader is invalidated and recomposes.
 */
internal fun AccountDetailInfoItemEditorScreenLambda31(state: MutableState<Boolean>, newValue: Boolean) {
    state.value = newValue
}

internal fun AccountDetailInfoItemEditorScreenLambda33(state: MutableState<String>): String =
    state.value

internal fun AccountDetailInfoItemEditorScreenLambda36(state: MutableState<Country>): Country =
    state.value

internal fun AccountDetailInfoItemEditorScreenLambda39(state: MutableState<String>): String =
    state.value

internal fun AccountDetailInfoItemEditorScreenLambda42(state: MutableState<Region>): Region =
    state.value

internal fun AccountDetailInfoItemEditorScreenLambda45(state: MutableState<String>): String =
    state.value

internal fun AccountDetailInfoItemEditorScreenLambda48(state: MutableState<City>): City =
    state.value

internal fun AccountDetailInfoItemEditorScreenLambda51(state: MutableState<String>): String =
    state.value

internal fun AccountDetailInfoItemEditorScreenLambda54(state: MutableState<College>): College =
    state.value

private fun AccountDetailInfoItemEditorScreenLambda57(state: MutableState<CertificationStatus>): CertificationStatus =
    state.value

internal fun AccountDetailInfoItemEditorScreenLambda2(state: MutableState<String>, newValue: String) {
    state.value = newValue
}

internal fun AccountDetailInfoItemEditorScreenLambda7(state: MutableState<String>, newValue: String) {
    state.value = newValue
}

internal fun AccountDetailInfoItemEditorScreenLambda10(state: MutableState<College>, newValue: College) {
    state.value = newValue
}

/**
 * Only this assignment counts as a write to the state. Adding to or removing from the list
 * returned by the reader above does not notify anything that read it.
 */
internal fun AccountDetailInfoItemEditorScreenLambda13(state: MutableState<List<Uri>>, newValue: List<Uri>) {
    state.value = newValue
}

internal fun AccountDetailInfoItemEditorScreenLambda16(state: MutableState<String>, newValue: String) {
    state.value = newValue
}

internal fun AccountDetailInfoItemEditorScreenLambda19(state: MutableState<String>, newValue: String) {
    state.value = newValue
}

internal fun AccountDetailInfoItemEditorScreenLambda22(state: MutableState<String>, newValue: String) {
    state.value = newValue
}

internal fun AccountDetailInfoItemEditorScreenLambda25(state: MutableState<String>, newValue: String) {
    state.value = newValue
}

internal fun AccountDetailInfoItemEditorScreenLambda28(state: MutableState<City>, newValue: City) {
    state.value = newValue
}

internal fun AccountDetailInfoItemEditorScreenLambda34(state: MutableState<String>, newValue: String) {
    state.value = newValue
}

internal fun AccountDetailInfoItemEditorScreenLambda37(state: MutableState<Country>, newValue: Country) {
    state.value = newValue
}

internal fun AccountDetailInfoItemEditorScreenLambda40(state: MutableState<String>, newValue: String) {
    state.value = newValue
}

internal fun AccountDetailInfoItemEditorScreenLambda43(state: MutableState<Region>, newValue: Region) {
    state.value = newValue
}

internal fun AccountDetailInfoItemEditorScreenLambda46(state: MutableState<String>, newValue: String) {
    state.value = newValue
}

internal fun AccountDetailInfoItemEditorScreenLambda49(state: MutableState<City>, newValue: City) {
    state.value = newValue
}

internal fun AccountDetailInfoItemEditorScreenLambda52(state: MutableState<String>, newValue: String) {
    state.value = newValue
}

internal fun AccountDetailInfoItemEditorScreenLambda55(state: MutableState<College>, newValue: College) {
    state.value = newValue
}

/**
 * Each writer replaces the whole value of its own state holder. The caller must pass the same
 * holder its paired reader uses, or the screen keeps showing the old value.
 */
internal fun AccountDetailInfoItemEditorScreenLambda58(state: MutableState<CertificationStatus>, newValue: CertificationStatus) {
    state.value = newValue
}
