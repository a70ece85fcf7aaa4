/*
 * Instance class that only forwards to AccountUtil.getSelfAccountInfo.
 */
package com.seltevo.youni.core.local

import com.seltevo.youni.core.model.account.AccountInfo

class AccountUtilHelper {

    fun getSelfAccountInfo(): AccountInfo {
        return AccountUtil.getSelfAccountInfo()
    }

}
