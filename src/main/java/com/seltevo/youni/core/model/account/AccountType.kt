/*
 * Lists the account kinds, and maps integer codes 0 to 2 to types and back.
 */
package com.seltevo.youni.core.model.account

enum class AccountType {
    NormalUser,    // 普通用户
    Organization,  // 校园组织
    Business,      // 企业用户
    Unknown;       // 未知用户

    /**
     * Any code other than 0, 1 or 2 gives Unknown.
     */
    fun getEnum(type: Int) : AccountType {
        return when (type) {
            0-> NormalUser
            1-> Organization
            2-> Business
            else -> Unknown
        }
    }

    /**
     * Unknown maps to -1, which getEnum turns back into Unknown.
     */
    fun getType(type: AccountType) : Int {
        return when (type) {
            NormalUser-> 0
            Organization-> 1
            Business-> 2
            else -> -1
        }
    }
}
