/*
 * Wraps the system-level `SysApi` calls (storage token, country/region/city/college lookup,
 * certification submissions, close requests, reports, feedback and app version checks) and turns
 * every outcome into a `Result`. Each method runs the network call inside
 * `withContext(Dispatchers.IO)`, logs the response, maps code 200 to success with converted data,
 * and maps any other code to `ResponseServerError`. Anything thrown becomes `Result.failure`.
 * Lookup and version methods get a response object directly, while submission methods get a call
 * object, run it with `execute()`, and read its `body()`.
 */
package com.seltevo.youni.core.net.datasource

import android.util.Log

import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.activity.YouniActivityType
import com.seltevo.youni.core.model.base.AppVersion
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.base.Country
import com.seltevo.youni.core.model.base.Region
import com.seltevo.youni.core.model.sys.EntityType
import com.seltevo.youni.core.model.sys.OssStsToken
import com.seltevo.youni.core.model.sys.Report
import com.seltevo.youni.core.model.sys.ReportType
import com.seltevo.youni.core.net.api.SysApi
import com.seltevo.youni.core.net.base.Result
import com.seltevo.youni.core.net.datasource.exception.AccountTypeNotSupportException
import com.seltevo.youni.core.net.resp.ResponseServerError
import com.seltevo.youni.core.net.resp.model.sys.convertToAppVersion
import com.seltevo.youni.core.net.resp.model.sys.convertToCity
import com.seltevo.youni.core.net.resp.model.sys.convertToCollege
import com.seltevo.youni.core.net.resp.model.sys.convertToCountry
import com.seltevo.youni.core.net.resp.model.sys.convertToOssStsToken
import com.seltevo.youni.core.net.resp.model.sys.convertToRegion

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Keeps no state besides the injected `api`, so its methods can be called in any order. Only
 * `submitActivityCertification` reads outside state, through `AccountUtil`.
 */
class SysDataSourceImpl @Inject constructor(private val api: SysApi) : SysDataSource {

    /**
     * On a non-200 code, the error message comes from `statusCode.toString()` rather than from a
     * `msg` field as in the other methods.
     */
    override suspend fun getOssToken(): Result<OssStsToken> {
        return try {
            // The call runs on the IO dispatcher, so callers on the main dispatcher are not
            // blocked. The result is then handled back on the caller's context.
            val resp = withContext(Dispatchers.IO) {
                api.getOssToken()
            }
            // The token response carries credentials, so only the code is logged
            Log.d("Api", "Resp OK: code=${resp.code}")
            // Only code 200 counts as success. For example, code 401 returns
            // `ResponseServerError(401, statusCode text)` instead of a token.
            if (resp.code == 200) {
                Result.success(convertToOssStsToken(resp))
            } else {
                Result.failure(ResponseServerError(resp.code, resp.statusCode.toString()))
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * The search text `subStr` is sent unchanged. An empty data list from the server yields a
     * successful empty list, not a failure.
     */
    override suspend fun queryCountry(subStr: String): Result<List<Country>> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                api.queryCountry(subStr)
            }
            // Unlike `getOssToken`, this logs the whole response object.
            Log.d("Api", "Resp OK: $resp")
            if (resp.code == 200) {
                // Each item is converted by `convertToCountry` in server order, so the list keeps
                // the server's ordering.
                Result.success(resp.data.map { convertToCountry(it) })
            } else {
                Result.failure(ResponseServerError(resp.code, resp.msg))
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * When a country is given, its id and name narrow the region search. Otherwise only `subStr`
     * is sent.
     */
    override suspend fun queryRegion(subStr: String, country: Country?): Result<List<Region>> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                if (country != null) {
                    api.queryRegion(subStr, countryId = country.countryId, countryName = country.countryName)
                } else {
                    api.queryRegion(subStr)
                }
            }
            Log.d("Api", "Resp OK: $resp")
            if (resp.code == 200) {
                Result.success(resp.data.map { convertToRegion(it) })
            } else {
                Result.failure(ResponseServerError(resp.code, resp.msg))
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * Filters use the most specific place given: region beats country. For example, passing both a
     * country and a region sends only `regionId` and `regionName`, and the country is ignored.
     */
    override suspend fun queryCity(subStr: String, country: Country?, region: Region?): Result<List<City>> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                if (region != null) {
                    api.queryCity(subStr, regionId = region.regionId, regionName = region.regionName)
                } else if (country != null) {
                    api.queryCity(subStr, countryId = country.countryId, countryName = country.countryName)
                } else {
                    api.queryCity(subStr)
                }
            }
            Log.d("Api", "Resp OK: $resp")
            if (resp.code == 200) {
                Result.success(resp.data.map { convertToCity(it) })
            } else {
                Result.failure(ResponseServerError(resp.code, resp.msg))
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * Filter precedence is city, then region, then country, then none. For example, `city = null`
     * with a region and a country set sends only the region's id and name. With all three null,
     * only `subStr` is sent.
     */
    override suspend fun queryCollege(
        subStr: String,
        country: Country?,
        region: Region?,
        city: City?
    ): Result<List<College>> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                if (city != null) {
                    api.queryCollege(subStr, cityId = city.cityId, cityName = city.cityName)
                } else if (region != null) {
                    api.queryCollege(subStr, regionId = region.regionId, regionName = region.regionName)
                } else if (country != null) {
                    api.queryCollege(subStr, countryId = country.countryId, countryName = country.countryName)
                } else {
                    api.queryCollege(subStr)
                }
            }
            Log.d("Api", "Resp OK: $resp")
            if (resp.code == 200) {
                Result.success(resp.data.map { convertToCollege(it) })
            } else {
                Result.failure(ResponseServerError(resp.code, resp.msg))
            }
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * The call object is run synchronously with `execute()` on the IO thread. Arguments are
     * positional and their order differs from this method's parameters: `isUndergraduate` and
     * `collegeStatus` come before `certImages`. Any change must follow the `SysApi` signature
     * exactly.
     */
    override suspend fun submitUserCertification(
        realName: String,
        college: College,
        department: String,
        profession: String,
        grade: Int,
        certImages: List<String>,
        isUndergraduate: Int,
        collegeStatus: Int
    ): Result<String> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                api.submitUserCertification(
                    realName,
                    college.collegeName,
                    college.collegeCode,
                    department,
                    profession,
                    grade,
                    isUndergraduate,
                    collegeStatus,
                    certImages
                ).execute()
            }
            // A null body falls through to `ResponseServerError(-1, "error")`, so the caller sees
            // code -1 instead of the transport status.
            resp.body()?.let {
                Log.d("Api", "Resp OK: $it")
                if (it.code == 200) {
                    // The numeric `certificationId` is returned as a string, giving all submission
                    // methods the same `Result<String>` shape.
                    Result.success(it.data.certificationId.toString())
                } else {
                    Result.failure(ResponseServerError(it.code, it.msg))
                }
            } ?: Result.failure(ResponseServerError(-1, "error"))
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * Arguments are positional. Two positions are filled with empty strings, and the college's
     * code is passed before its name, the reverse of `submitUserCertification`.
     */
    override suspend fun submitOrgCertification(
        orgName: String,
        executorName: String,
        executorPhone: String,
        orgType: String,
        college: College,
        certImages: List<String>
    ): Result<String> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                api.submitOrgCertification(
                    orgName,
                    orgType,
                    "",
                    executorName,
                    executorPhone,
                    college.collegeCode,
                    college.collegeName,
                    "",
                    certImages
                ).execute()
            }
            resp.body()?.let {
                Log.d("Api", "Resp OK: $it")
                if (it.code == 200) {
                    Result.success(it.data.certificationId.toString())
                } else {
                    Result.failure(ResponseServerError(it.code, it.msg))
                }
            } ?: Result.failure(ResponseServerError(-1, "error"))
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * Same flow as the organization submission, but keyed to a city's id and name instead of a
     * college. One position is filled with an empty string.
     */
    override suspend fun submitBusCertification(
        busName: String,
        executorName: String,
        executorPhone: String,
        busType: String,
        city: City,
        certImages: List<String>
    ): Result<String> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                api.submitBusCertification(
                    busName,
                    busType,
                    "",
                    executorName,
                    executorPhone,
                    city.cityId,
                    city.cityName,
                    certImages
                ).execute()
            }
            resp.body()?.let {
                Log.d("Api", "Resp OK: $it")
                if (it.code == 200) {
                    Result.success(it.data.certificationId.toString())
                } else {
                    Result.failure(ResponseServerError(it.code, it.msg))
                }
            } ?: Result.failure(ResponseServerError(-1, "error"))
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * The endpoint depends on the current account type. The account is read inside the IO block,
     * so a failing account lookup is also caught and returned as a failure.
     */
    override suspend fun submitActivityCertification(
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
    ): Result<String> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                val selfAccount = AccountUtil.getSelfAccount()
                // A null city is sent as id 0 with an empty name, so the request always carries
                // both fields.
                val cityId = city?.cityId ?: 0
                val cityName = city?.cityName ?: ""
                // `isOrg` is checked first, so an account with both `isOrg` and `isBus` set goes
                // to the organization endpoint.
                if (selfAccount.isOrg) {
                    // The activity type is sent as the value `getType` returns for `activityType`,
                    // called on the `Unknown` entry. The two leading arguments are fixed at 0.
                    api.submitOrgActivityCertification(
                        0,
                        0,
                        activityName,
                        YouniActivityType.Unknown.getType(activityType),
                        participantLimit,
                        cover,
                        photos,
                        expectedStartTime,
                        expectedEndTime,
                        cityId,
                        cityName,
                        location,
                        locationDetail,
                        longitude,
                        latitude,
                        category,
                        description
                    ).execute()
                } else if (selfAccount.isBus) {
                    api.submitBusActivityCertification(
                        0,
                        0,
                        activityName,
                        YouniActivityType.Unknown.getType(activityType),
                        participantLimit,
                        cover,
                        photos,
                        expectedStartTime,
                        expectedEndTime,
                        cityId,
                        cityName,
                        location,
                        locationDetail,
                        longitude,
                        latitude,
                        category,
                        description
                    ).execute()
                } else {
                    // Accounts that are neither org nor bus throw here. Because the throw is
                    // inside the `try`, the caller receives
                    // `Result.failure(AccountTypeNotSupportException)` and no request is sent.
                    throw AccountTypeNotSupportException()
                }
            }
            resp.body()?.let {
                Log.d("Api", "Resp OK: $it")
                if (it.code == 200) {
                    Result.success(it.data.certificationId.toString())
                } else {
                    Result.failure(ResponseServerError(it.code, it.msg))
                }
            } ?: Result.failure(ResponseServerError(-1, "error"))
        } catch (e: Throwable) {
            // The log message names this method, unlike the generic "Resp Error" used elsewhere.
            Log.d("Api", "SubmitActivityCertification Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * On success the body's `data` is returned as is, with no conversion.
     */
    override suspend fun submitClose(reason: String): Result<String> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                api.submitClose(reason).execute()
            }
            resp.body()?.let {
                Log.d("Api", "Resp OK: $it")
                if (it.code == 200) {
                    Result.success(it.data)
                } else {
                    Result.failure(ResponseServerError(it.code, it.msg))
                }
            } ?: Result.failure(ResponseServerError(-1, "error"))
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * Entity type and report type are converted through `getType` on the `Person` and `Unknown`
     * entries. The other report fields are forwarded positionally in the order `SysApi` expects.
     */
    override suspend fun submitReport(report: Report): Result<String> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                api.submitReport(
                    report.entityId,
                    report.entityRelatedId,
                    EntityType.Person.getType(report.entityType),
                    report.authorAccId,
                    report.authorAccType,
                    report.authorRelatedId,
                    ReportType.Unknown.getType(report.reportType),
                    report.description,
                    report.images
                ).execute()
            }
            resp.body()?.let {
                Log.d("Api", "Resp OK: $it")
                if (it.code == 200) {
                    Result.success(it.data)
                } else {
                    Result.failure(ResponseServerError(it.code, it.msg))
                }
            } ?: Result.failure(ResponseServerError(-1, "error"))
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * Content, contact and image list are sent unchanged. Success returns the body's `data`
     * string.
     */
    override suspend fun submitOpinion(content: String, contact: String, images: List<String>): Result<String> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                api.submitOpinion(content, contact, images).execute()
            }
            resp.body()?.let {
                Log.d("Api", "Resp OK: $it")
                if (it.code == 200) {
                    Result.success(it.data)
                } else {
                    Result.failure(ResponseServerError(it.code, it.msg))
                }
            } ?: Result.failure(ResponseServerError(-1, "error"))
        } catch (e: Throwable) {
            Log.d("Api", "Resp Error", e)
            Result.failure(e)
        }
    }

    /**
     * Each returned version is converted by `convertToAppVersion` in server order. The log
     * messages carry a "QueryAppVersion" prefix to tell them apart from other calls.
     */
    override suspend fun queryAppVersion(): Result<List<AppVersion>> {
        return try {
            val resp = withContext(Dispatchers.IO) {
                api.queryAppVersion()
            }
            Log.d("Api", "QueryAppVersion Resp OK: $resp")
            if (resp.code == 200) {
                Result.success(resp.data.map { convertToAppVersion(it) })
            } else {
                Result.failure(ResponseServerError(resp.code, resp.msg))
            }
        } catch (e: Throwable) {
            Log.d("Api", "QueryAppVersion Resp Error", e)
            Result.failure(e)
        }
    }
}
