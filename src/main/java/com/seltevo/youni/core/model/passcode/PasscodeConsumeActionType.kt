/*
 * Lists the consume actions, Query and Verify, plus Unknown, and maps each to its string name.
 */
package com.seltevo.youni.core.model.passcode

enum class PasscodeConsumeActionType {
    Query,
    Verify,
    Unknown;

    /**
     * Converts the argument, not the receiver; Unknown yields an empty string.
     */
    fun getType(type: PasscodeConsumeActionType): String {
        return when (type) {
            Query -> "consumeQuery"
            Verify -> "consumeVerify"
            else -> ""
        }
    }
}
