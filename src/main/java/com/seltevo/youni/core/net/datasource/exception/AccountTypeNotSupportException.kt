/*
 * Empty exception type whose class alone signals the failure, with no message.
 */
package com.seltevo.youni.core.net.datasource.exception

class AccountTypeNotSupportException: Exception()
