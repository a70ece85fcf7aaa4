/*
 * Tells static account passcodes from dynamic YPass ones and converts between each constant and
 * its string form.
 */
package com.seltevo.youni.core.model.passcode

enum class PasscodeType {
    StaticAccount,
    DynamicYPass,

    Unknown;

    /**
     * Uses exact matches; any other string, including empty, becomes Unknown.
     */
    fun getEnum(type: String): PasscodeType {
        return if (type == "staticAccount") StaticAccount
        else if (type == "dynamicYPass") DynamicYPass
        else Unknown
    }

    /**
     * Inverse of getEnum for the two known types; Unknown gives an empty string, which getEnum
     * maps back to Unknown.
     */
    fun getType(type: PasscodeType): String {
        return when (type) {
            StaticAccount -> "staticAccount"
            DynamicYPass -> "dynamicYPass"
            else -> ""
        }
    }
}
