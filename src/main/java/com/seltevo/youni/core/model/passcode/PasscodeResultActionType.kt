/*
 * Lists the pages a passcode consume result can open, and parses the action strings that select
 * them.
 */
package com.seltevo.youni.core.model.passcode

enum class PasscodeResultActionType {
    OpenPersonPage,
    OpenYPassVerifyPage,
    OpenPasscodeInvalidPage,
    OpenPasscodeVerifySuccessPage,
    OpenPasscodeWebPage,

    Unknown;

    /**
     * Matching is exact and case-sensitive, and the receiver is ignored, so
     * Unknown.getEnum("openPersonPage") gives OpenPersonPage. Any other string gives Unknown.
     */
    fun getEnum(type: String): PasscodeResultActionType {
        return when (type) {
            "openYPassVerifyPage" -> OpenYPassVerifyPage
            "openPasscodeInvalidPage" -> OpenPasscodeInvalidPage
            "openPersonPage" -> OpenPersonPage
            "openPasscodeVerifySuccessPage" -> OpenPasscodeVerifySuccessPage
            "openPasscodeWebPage" -> OpenPasscodeWebPage
            else -> Unknown
        }
    }
}
