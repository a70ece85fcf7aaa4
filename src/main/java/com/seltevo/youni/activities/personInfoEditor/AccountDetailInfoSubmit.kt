/*
 * Sends one edited profile field to the server, chosen by viewModel.detailInfoType, and reports
 * the result through onFinish with the type, the edited text and, for college or city, the chosen
 * object. Most text fields call the matching infoAndPolicyDataSource update and invoke onFinish
 * only on Success, while a Failure is just logged. College and Position skip the request unless
 * viewModel.doUpdate is set and a selection exists. Certification first uploads every material
 * image through OssManager, then creates a business or organization account when needed and stores
 * the returned token and claims. After that it runs SubmitCertificationAction with the uploaded
 * URLs. The caller owns every MutableState passed in, and this code clears
 * currentSubmitShowProgressBar on the upload and account-creation failure paths.
 */
package com.seltevo.youni.activities.personInfoEditor

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import android.util.Log

import androidx.compose.runtime.MutableState

import com.seltevo.youni.R
import com.seltevo.youni.common.base.GenderUtil
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.widget.OssManager
import com.seltevo.youni.core.local.SpUtilsMMKV
import com.seltevo.youni.widget.toastCenter

// 提交账号信息
suspend fun submitAccountDetailInfo(
    viewModel: AccountDetailInfoItemEditorViewModel,
    onFinish: (DetailInfoType, String, Parcelable?) -> Unit,
    context: Context,
    selfAccountDetailInfo: AccountDetailInfo?,
    currentInfo: MutableState<String>,
    currentCollege: MutableState<College?>,
    currentCity: MutableState<City?>,
    currentSubmitObj: MutableState<CertificationSubmitObj?>,
    currentSubmitShowProgressBar: MutableState<Boolean>,
    selfAccountCertStatus: MutableState<CertificationStatus?>
) {
    // Each branch awaits its data-source call inside this suspend function; a type not listed
    // below falls into the empty else and gets no onFinish callback.
    when (viewModel.detailInfoType) {
        DetailInfoType.Name -> {
            val res = viewModel.infoAndPolicyDataSource.updateNickname(
                currentInfo.value
            )

            // On Failure the caller receives no callback, so whatever UI is waiting on onFinish
            // stays as it was.
            when (res) {
                is Failure -> {
                    // 失败
                    Log.d("Update Name", "req fail")
                }

                is Success -> {
                    onFinish(
                        viewModel.detailInfoType,
                        currentInfo.value,
                        null
                    )
                }
            }
        }

        DetailInfoType.Gender -> {
            // The displayed gender string is converted with the context's strings before sending,
            // but onFinish still receives the original text in currentInfo.value, not the
            // converted value.
            val gender = GenderUtil.getGenderFromStr(context,currentInfo.value)
            val res = viewModel.infoAndPolicyDataSource.updateGender(
                gender
            )
            when (res) {
                is Failure -> {
                    // 失败
                    Log.d("Update Gender", "req fail")
                }

                is Success -> {
                    onFinish(
                        viewModel.detailInfoType,
                        currentInfo.value,
                        null
                    )
                }
            }
        }

        DetailInfoType.YCode -> {
            val res = viewModel.infoAndPolicyDataSource.updateYCode(
                currentInfo.value
            )
            when (res) {
                is Failure -> {
                    // 失败
                    Log.d("Update YCode", "req fail")
                }

                is Success -> {
                    onFinish(
                        viewModel.detailInfoType,
                        currentInfo.value,
                        null
                    )
                }
            }
        }

        DetailInfoType.College -> {
            val college = currentCollege.value
            // When doUpdate is false or no college is selected, no request is made and the current
            // selection, possibly null, is handed straight back to onFinish.
            if (viewModel.doUpdate && college != null) {
                val res = viewModel.infoAndPolicyDataSource.updateCollege(
                    college
                )
                when (res) {
                    is Failure -> {
                        // 失败
                        Log.d("Update College", "req fail")
                    }

                    is Success -> {
                        // 如果为第一次选择则为二级界面对应的学校
                        if (SpUtilsMMKV.mmkv?.decodeParcelable(
                                "HOME_SCREEN_COLLEGE_SUB_SCREEN_SELECTED_COLLEGE",
                                College::class.java
                            ) == null
                        ) {
                            // This write happens only when the key has no stored College, so an
                            // existing choice on that screen is kept; if mmkv itself is null, the
                            // safe call yields null and the put still runs.
                            SpUtilsMMKV.put(
                                "HOME_SCREEN_COLLEGE_SUB_SCREEN_SELECTED_COLLEGE",
                                currentCollege.value
                            )
                        }
                        // 如果为第一次选择则初始化为账号选择的学校
                        if (SpUtilsMMKV.mmkv?.decodeParcelable(
                                "ACTIVITY_SCREEN_SELECTED_COLLEGE",
                                College::class.java
                            ) == null
                        ) {
                            // Same first-time rule for the activity screen: it starts from the
                            // account's college, and a later account change does not overwrite it.
                            SpUtilsMMKV.put(
                                "ACTIVITY_SCREEN_SELECTED_COLLEGE",
                                currentCollege.value
                            )
                        }
                        // The College is passed as the Parcelable third argument so the caller
                        // gets the object and not just its display text.
                        onFinish(
                            viewModel.detailInfoType,
                            currentInfo.value,
                            currentCollege.value
                        )
                    }
                }
            } else {
                onFinish(
                    viewModel.detailInfoType,
                    currentInfo.value,
                    currentCollege.value
                )
            }

        }

        DetailInfoType.Position -> {
            val city = currentCity.value
            // Same gate as College: without doUpdate or a selected city, the city is returned
            // without any request. No local cache is written on success.
            if (viewModel.doUpdate && city != null) {
                val res = viewModel.infoAndPolicyDataSource.updatePosition(
                    city
                )
                when (res) {
                    is Failure -> {
                        // 失败
                        Log.d("Update Position", "req fail")
                    }

                    is Success -> {
                        onFinish(
                            viewModel.detailInfoType,
                            currentInfo.value,
                            currentCity.value
                        )
                    }
                }
            } else {
                onFinish(
                    viewModel.detailInfoType,
                    currentInfo.value,
                    currentCity.value
                )
            }

        }

        DetailInfoType.Profession -> {
            val res = viewModel.infoAndPolicyDataSource.updateProfession(
                currentInfo.value
            )
            when (res) {
                is Failure -> {
                    // 失败
                    Log.d("Update Profession", "req fail")
                }

                is Success -> {
                    onFinish(
                        viewModel.detailInfoType,
                        currentInfo.value,
                        null
                    )
                }
            }
        }

        DetailInfoType.Signature -> {
            val res = viewModel.infoAndPolicyDataSource.updateSignature(
                currentInfo.value
            )
            when (res) {
                is Failure -> {
                    // 失败
                    Log.d("Update Signature", "req fail")
                }

                is Success -> {
                    onFinish(
                        viewModel.detailInfoType,
                        currentInfo.value,
                        null
                    )
                }
            }
        }

        DetailInfoType.Certification -> {
            // 上传认证材料图片
            val certMaterialImgUrls = ArrayList<String>()
            // This branch requires currentSubmitObj.value to be set and each materialUris element
            // to be a Uri. Uploads run one by one in index order, so certMaterialImgUrls lines up
            // with materialUris.
            for (i in 0 until (currentSubmitObj.value!!.materialUris.size)) {
                val ossPutUri = OssManager.getInstance().putObjectFromUri(
                    context,
                    currentSubmitObj.value!!.materialUris[i] as Uri,
                    AccountUtil.getSelfAccount()
                )

                // For example, with three Uris where the second upload fails, the first URL is
                // collected, the loop stops, and nothing is submitted.
                if (ossPutUri.success) {
                    certMaterialImgUrls.add(ossPutUri.accessUrl)
                } else {
                    // An upload failure hides the progress bar, shows a centered toast and returns
                    // from the whole function, so no account is created and onFinish is not
                    // called.
                    currentSubmitShowProgressBar.value = false
                    toastCenter(
                        context,
                        context.getString(R.string.certification_material_upload_fail_hint)
                    )
                    return
                }
            }

            // Building and invoking SubmitCertificationAction is wrapped in a lambda so it can run
            // either at once or only after a successful account creation below.
            val cert = {
                SubmitCertificationAction(
                    viewModel,
                    selfAccountDetailInfo,
                    certMaterialImgUrls,
                    onFinish,
                    currentSubmitObj,
                    currentSubmitShowProgressBar,
                    selfAccountCertStatus
                )()
            }

            // This branch also requires selfAccountDetailInfo to be non-null.
            val account = selfAccountDetailInfo!!.account
            // 如果不需要创建账号则直接认证
            if (account.isNormalUser || account.relatedId != 0) {
                // A normal user, or an account whose relatedId is already non-zero, needs no new
                // business or organization record, so certification runs directly.
                cert()
            } else {

                if (account.isBus) {
                    // 创建商家
                    val res = viewModel.accDataSource.createBus(
                        currentSubmitObj.value!!.obName,
                        "",
                        currentSubmitObj.value!!.obCity!!.cityName,
                        currentSubmitObj.value!!.obCity!!.cityId,
                        ""
                    )
                    // createBus uses the object name plus the city name and id from obCity, which
                    // must be non-null; the other arguments are empty strings.
                    when (res) {
                        is Failure -> {
                            // On failure the progress bar is cleared and certification is not
                            // attempted.
                            currentSubmitShowProgressBar.value = false
                            Log.d("Create Bus", "req fail")
                        }

                        is Success -> {
                            // 更新 Token 和 AccClaims
                            SpUtilsMMKV.put(
                                "TOKEN",
                                res.data.token
                            )
                            // The new token and claims are stored before cert() runs, so anything
                            // reading these keys during certification sees the updated values.
                            SpUtilsMMKV.put(
                                "ACC_CLAIMS",
                                res.data.accClaims
                            )
                            // The claims are logged in full on success.
                            Log.d(
                                "Create Bus",
                                "req success, accClaims=${res.data.accClaims}"
                            )

                            cert()
                        }
                    }
                } else if (account.isOrg) {
                    // 创建机构
                    val res = viewModel.accDataSource.createOrg(
                        currentSubmitObj.value!!.obName,
                        currentSubmitObj.value!!.college!!.collegeName,
                        "",
                        currentSubmitObj.value!!.college!!.collegeCode,
                        "",
                        ""
                    )
                    // createOrg takes the object name and the college name and code, so
                    // currentSubmitObj.value.college must be non-null.
                    when (res) {
                        is Failure -> {
                            // As for the business case, failure clears the progress bar and skips
                            // certification.
                            currentSubmitShowProgressBar.value = false
                            Log.d("Create Org", "req fail")
                        }

                        is Success -> {
                            // 更新 Token 和 AccClaims
                            SpUtilsMMKV.put(
                                "TOKEN",
                                res.data.token
                            )
                            SpUtilsMMKV.put(
                                "ACC_CLAIMS",
                                res.data.accClaims
                            )
                            Log.d(
                                "Create Org",
                                "req success, accClaims=${res.data.accClaims}"
                            )

                            // Certification runs only after the organization exists and its token
                            // and claims are saved.
                            cert()
                        }

                    }
                }
            }

        }

        // These types are local selections with no server request; the text is returned with no
        // Parcelable.
        DetailInfoType.ActivityType, DetailInfoType.ActivityCategory, DetailInfoType.ActivityLocationDetail -> {
            // 不请求，返回即可
            onFinish(
                viewModel.detailInfoType,
                currentInfo.value,
                null
            )
        }

        else -> {}
    }
}
