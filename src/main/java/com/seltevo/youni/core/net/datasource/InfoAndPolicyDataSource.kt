/*
 * Declares one suspend update per profile field or setting, each reporting its outcome as a Result
 * wrapping a String.
 */
package com.seltevo.youni.core.net.datasource

import com.seltevo.youni.core.model.account.CommonSettingType
import com.seltevo.youni.core.model.account.Gender
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.net.base.Result
import java.util.Date

interface InfoAndPolicyDataSource {
    suspend fun updateLogo(logoUrl: String): Result<String>
    suspend fun updateBack(backUrl: String): Result<String>
    suspend fun updateYCode(yCode: String): Result<String>
    suspend fun updateNickname(nickname: String): Result<String>
    suspend fun updateSignature(signature: String): Result<String>
    suspend fun updateEmail(email: String): Result<String>
    suspend fun updateBirthday(birthday: Date): Result<String>
    suspend fun updateProfession(profession: String): Result<String>
    suspend fun updateGender(gender: Gender): Result<String>
    /**
     * College and city are passed as whole model objects, not as ids or names.
     */
    suspend fun updateCollege(college: College): Result<String>
    suspend fun updatePosition(city: City): Result<String>
    /**
     * Switches the setting named by policy on or off; it is the only method here that takes two
     * arguments.
     */
    suspend fun updatePolicy(policy: CommonSettingType, isOpen: Boolean): Result<String>
}
