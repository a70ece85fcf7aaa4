/*
 * Throwable carrying a mutable code and message; Throwable's own message stays unset.
 */
package com.seltevo.youni.core.net.resp

class ResponseServerError(
    var code: Int,
    var msg: String
) : Throwable()
