/*
 * Reads the signed-in user's data from MMKV. Claims and the Huanxin account are decoded as
 * Parcelables and the token as a string. Account, AccountInfo and the phone number are derived
 * from the claims, with zero or empty fallbacks. Nothing here writes, so the values must already
 * be saved under SpUtilsMMKVKey keys.
 */
package com.seltevo.youni.core.local

import com.tencent.mmkv.MMKV
import com.seltevo.youni.core.model.account.AccClaims
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.account.AccountInfo
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.account.HuanxinAccount

object AccountUtil {
    // Callers read these as properties as well as through the get functions.
    val selfAccount: Account
        /**
         * JvmName stops this getter clashing with getSelfAccount on the JVM, and the other three
         * properties need it for the same reason.
         */
        @JvmName("selfAccount") get() = getSelfAccount()
    val selfAccountInfo: AccountInfo
        @JvmName("selfAccountInfo") get() = getSelfAccountInfo()
    val selfPhoneNumber: String
        @JvmName("selfPhoneNumber") get() = getSelfPhoneNumber()
    val token: String
        @JvmName("token") get() = getToken()

    //获取自己的环信账号信息
    fun getSelfHuanxinAccount(): HuanxinAccount? {
        return SpUtilsMMKV.mmkv?.decodeParcelable(SpUtilsMMKVKey.HUANXIN_ACCOUNT, HuanxinAccount::class.java)
    }

    // 获取自己的用户信息
    fun getSelfAccClaims(): AccClaims? {
        return SpUtilsMMKV.mmkv?.decodeParcelable(
            SpUtilsMMKVKey.ACC_CLAIMS,
            AccClaims::class.java
        )
    }

    // 获取自己的 Account 信息
    fun getSelfAccount(): Account {
        // With no stored claims this gives Account(0, Unknown, 0), never null.
        return getSelfAccClaims()?.account ?: Account(
            0,
            AccountType.Unknown, 0
        )
    }

    // 获取自己的 AccountInfo 信息
    fun getSelfAccountInfo(): AccountInfo {
        // Uses the default MMKV instance directly rather than SpUtilsMMKV.mmkv.
        val accountDetailInfo = MMKV.defaultMMKV()?.decodeParcelable(
            SpUtilsMMKVKey.ACCOUNT_DETAIL_INFO,
            AccountDetailInfo::class.java
        )
        return AccountInfo(getSelfAccount()).apply {
            // Without stored detail info, the AccountInfo keeps its constructor defaults for every
            // field except the account.
            accountDetailInfo?.let { info: AccountDetailInfo ->
                name = info.name
                certification = info.certificationStatus
                logoUrl = info.avatarUrl
                college = info.college
                youniCode = info.yCode
            }
        }
    }

    // 获取手机号
    fun getSelfPhoneNumber(): String {
        return getSelfAccClaims()?.phone ?: ""
    }

    // 获取token
    fun getToken(): String {
        return SpUtilsMMKV.getString(SpUtilsMMKVKey.TOKEN) ?: ""
    }

    fun isSelf(account: Account): Boolean {
        val selfAccount = getSelfAccount()
        // All three fields must match, so an equal accId with another accType gives false. With no
        // claims stored, Account(0, Unknown, 0) counts as self.
        return account.accId == selfAccount.accId && account.accType ==
                selfAccount.accType && account.relatedId == selfAccount.relatedId
    }
}
