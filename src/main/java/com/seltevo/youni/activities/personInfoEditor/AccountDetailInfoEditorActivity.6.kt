package com.seltevo.youni.activities.personInfoEditor

import androidx.compose.runtime.MutableState
import com.seltevo.youni.core.model.account.Gender
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import java.util.Date

// Small state readers and writers used by the business, normal user and organization
// edit pages to read and update their text, city, gender, date, college and
// certification fields.

private fun getBusEditPage58(state: MutableState<String>): String = state.value

/**
 * May return null, since the state holds City?; callers must handle the case where no city is set.
 */
private fun getBusEditPage61(state: MutableState<City?>): City? = state.value

private fun getBusEditPage64(state: MutableState<String>): String = state.value

fun getBusEditPage67(state: MutableState<String>): String = state.value

fun getBusEditPage70(state: MutableState<String>): String = state.value

/**
 * Assigning state.value notifies Compose, so composables that read this state recompose with the
 * new text.
 */
private fun setNormalUserEditPage2(state: MutableState<String>, value: String) { state.value = value }

/**
 * Takes a non-null Gender although the state is nullable, so this setter can fill the field but
 * never clear it back to null.
 */
private fun setNormalUserEditPage5(state: MutableState<Gender?>, value: Gender) { state.value = value }

/**
 * The date, city, college and certification setters follow the same rule: they accept only
 * non-null values, so none of them can reset its field to null.
 */
fun setNormalUserEditPage8(state: MutableState<Date?>, value: Date) { state.value = value }

private fun setNormalUserEditPage11(state: MutableState<String>, value: String) { state.value = value }

private fun setNormalUserEditPage14(state: MutableState<City?>, value: City) { state.value = value }

private fun setNormalUserEditPage17(state: MutableState<College?>, value: College) { state.value = value }

private fun setNormalUserEditPage20(state: MutableState<String>, value: String) { state.value = value }

private fun setNormalUserEditPage23(state: MutableState<String>, value: String) { state.value = value }

fun setNormalUserEditPage26(state: MutableState<String>, value: String) { state.value = value }

fun setNormalUserEditPage29(state: MutableState<String>, value: String) { state.value = value }

private fun setNormalUserEditPage32(state: MutableState<CertificationStatus?>, value: CertificationStatus) { state.value = value }

private fun setOrgEditPage41(state: MutableState<String>, value: String) { state.value = value }

private fun setOrgEditPage46(state: MutableState<String>, value: String) { state.value = value }

fun setOrgEditPage49(state: MutableState<String>, value: String) { state.value = value }

fun setOrgEditPage52(state: MutableState<String>, value: String) { state.value = value }

private fun setBusEditPage59(state: MutableState<String>, value: String){ state.value = value }

private fun setBusEditPage62(state: MutableState<City?>, value: City){ state.value = value }

private fun setBusEditPage65(state: MutableState<String>, value: String){ state.value = value }

fun setBusEditPage68(state: MutableState<String>, value: String){ state.value = value }

fun setBusEditPage71(state: MutableState<String>, value: String){ state.value = value }
