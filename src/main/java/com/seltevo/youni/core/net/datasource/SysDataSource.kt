/*
 * Declares suspend calls for system services: submitting organisation, user, business and activity
 * certifications, feedback, close requests and reports; fetching an OSS STS token and app
 * versions; and looking up countries, regions, cities and colleges. Each call wraps its result in
 * Result, and the submissions return a String.
 */
package com.seltevo.youni.core.net.datasource

import com.seltevo.youni.core.model.activity.YouniActivityType
import com.seltevo.youni.core.model.base.AppVersion
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.base.Country
import com.seltevo.youni.core.model.base.Region
import com.seltevo.youni.core.model.sys.OssStsToken
import com.seltevo.youni.core.model.sys.Report
import com.seltevo.youni.core.net.base.Result

interface SysDataSource {
    suspend fun submitOrgCertification(
        orgName: String,
        executorName: String,
        executorPhone: String,
        orgType: String,
        college: College,
        certImages: List<String>
    ): Result<String>

    /**
     * isUndergraduate and collegeStatus are Ints that default to 0. Only this certification takes
     * a grade and department and profession strings.
     */
    suspend fun submitUserCertification(
        realName: String,
        college: College,
        department: String,
        profession: String,
        grade: Int,
        certImages: List<String>,
        isUndergraduate: Int = 0,
        collegeStatus: Int = 0
    ): Result<String>

    suspend fun submitBusCertification(
        busName: String,
        executorName: String,
        executorPhone: String,
        busType: String,
        city: City,
        certImages: List<String>,
    ): Result<String>

    /**
     * Activity certification carries the full activity draft: type, participant limit, cover and
     * photo strings, expected start and end as strings, an optional City, location text and
     * coordinates.
     */
    suspend fun submitActivityCertification(
        activityName: String,
        activityType: YouniActivityType,
        participantLimit: Int,
        cover: String,
        expectedStartTime: String,
        expectedEndTime: String,
        photos: List<String>,
        city: City?,
        location: String,
        locationDetail: String,
        longitude: Double,
        latitude: Double,
        category: String,
        description: String
    ): Result<String>

    suspend fun submitOpinion(content: String, contact: String, images: List<String>): Result<String>
    suspend fun submitClose(reason: String): Result<String>
    suspend fun submitReport(report: Report): Result<String>
    suspend fun getOssToken(): Result<OssStsToken>
    suspend fun queryAppVersion(): Result<List<AppVersion>>
    /**
     * The place lookups narrow step by step. Each takes a substring filter that defaults to empty
     * plus optional parents: a country for regions, a country and region for cities, and all three
     * for colleges.
     */
    suspend fun queryCountry(subStr: String = ""): Result<List<Country>>
    suspend fun queryRegion(subStr: String = "", country: Country? = null): Result<List<Region>>
    suspend fun queryCity(
        subStr: String = "", country: Country? = null, region: Region? = null
    ): Result<List<City>>

    suspend fun queryCollege(
        subStr: String = "",
        country: Country? = null,
        region: Region? = null,
        city: City? = null
    ): Result<List<College>>
}
