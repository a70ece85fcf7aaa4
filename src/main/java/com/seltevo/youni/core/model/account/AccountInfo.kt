package com.seltevo.youni.core.model.account

import android.os.Parcelable
import com.seltevo.youni.core.model.base.At
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.College
import kotlinx.parcelize.Parcelize

/**
 * Every field except account has a default, so an Account alone is enough to build one.
 */
@Parcelize
data class AccountInfo(
    val account: Account,
    var name: String = "",
    var certification: CertificationStatus = CertificationStatus.Unknown,
    var logoUrl: String = "",
    var college: College = College(0, ""),
    var youniCode: String = "",
    val status: Long = 0L,
    val huanxinAccount: HuanxinAccount = HuanxinAccount("", "", "")

    // relationship
    // true if this acc focus target account, false otherwise
    ,
    val isFocus: Boolean = false,

    // true if target account focus this acc,
    // (目标账户是否关注当前账户)
    val isFocused: Boolean = false,

    val focused: Int = 0
) : Parcelable {
    /**
     * Uses name as it is at call time. Later reassigning name leaves the returned At unchanged.
     */
    fun getAt() : At {
        return At(account, name)
    }
}
