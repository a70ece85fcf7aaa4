/*
 * Maps status codes 0 to 3 onto certification states; any other code gives Unknown.
 */
package com.seltevo.youni.core.model.base

enum class CertificationStatus {
    Uncertified,
    Certified,
    CertificationNotPassed,
    CertificationInProcess,
    Unknown;

    /**
     * The receiver constant plays no part in the result.
     */
    fun getEnum(type: Int): CertificationStatus {
        return when (type) {
            0 -> Uncertified
            1 -> Certified
            2 -> CertificationNotPassed
            3 -> CertificationInProcess
            else -> Unknown
        }
    }
}
