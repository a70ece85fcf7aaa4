/*
 * Holds a certification form's entries as a Parcelable value, so it can be passed between Android
 * components. The account type and certification status are fixed at creation. Every other field
 * is mutable and starts blank, null, zero or empty until the form fills it.
 */
package com.seltevo.youni.activities.personInfoEditor

import android.net.Uri
import android.os.Parcelable
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import kotlinx.parcelize.Parcelize

@Parcelize
data class CertificationSubmitObj(
    val accountType: AccountType,
    val certificationStatus: CertificationStatus,

    var name: String = "",
    var college: College? = null,
    var grade: Int = 0,
    var department: String = "",
    var profession: String = "",
    var studentNumber: String = "",
    var materialUris: List<Uri> = emptyList(),

    var obName: String = "",
    var obPerson: String = "",
    var obPhone: String = "",
    var obIndustry: String = "",
    var obCity: City? = null
) : Parcelable {
    /**
     * True only with a non-whitespace name, a chosen college and at least one material Uri. For
     * example, a name of "  " gives false; grade and the ob fields are not checked.
     */
    fun submitAvailable(): Boolean {
        return name.isNotBlank() && college != null && materialUris.isNotEmpty()
    }
}
