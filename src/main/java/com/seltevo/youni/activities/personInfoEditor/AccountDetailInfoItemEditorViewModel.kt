/*
 * A Hilt view model backs an editor for one piece of account detail info, chosen by the
 * DetailInfoType read from saved state. At construction it reads the original value and flags from
 * the SavedStateHandle, then starts loading the lookup list that type needs: countries for
 * Position or College, activity categories for ActivityCategory. Each query runs its data-source
 * call on the IO dispatcher inside viewModelScope and, on Success, replaces the matching
 * StateFlow's value. The screen observes the read-only flows, and the cached AccountDetailInfo is
 * read and written through MMKV under one key.
 */
package com.seltevo.youni.activities.personInfoEditor

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.base.Country
import com.seltevo.youni.core.model.base.Region
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.AccDataSource
import com.seltevo.youni.core.net.datasource.InfoAndPolicyDataSource
import com.seltevo.youni.core.net.datasource.SysDataSource
import com.seltevo.youni.core.local.SpUtilsMMKV
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class AccountDetailInfoItemEditorViewModel @Inject constructor(
    val infoAndPolicyDataSource: InfoAndPolicyDataSource,
    val accDataSource: AccDataSource,
    val sysDataSource: SysDataSource,
    savedStateHandle: SavedStateHandle
) :
    ViewModel() {
    /**
     * Nullable, so a missing key is allowed; it is used only when the type is Certification.
     */
    private val oriObj: Parcelable? = savedStateHandle.get<Parcelable>("KEY_ORI_OBJ")
    /**
     * The !! makes construction throw if this key is absent, and the same holds for the two lines
     * after it.
     */
    val oriInfo = savedStateHandle.get<String>("KEY_ORI_INFO")!!
    val doUpdate = savedStateHandle.get<Boolean>("KEY_DO_UPDATE")!!
    val detailInfoType: DetailInfoType =
        savedStateHandle.get<DetailInfoType>("KEY_DETAIL_INFO_TYPE")!!

    /**
     * Each list starts empty, so observers see an empty list until a query succeeds, and a Failure
     * leaves the last list in place.
     */
    private val _countryList: MutableStateFlow<List<Country>> = MutableStateFlow(listOf())
    private val _regionList: MutableStateFlow<List<Region>> = MutableStateFlow(listOf())
    private val _cityList: MutableStateFlow<List<City>> = MutableStateFlow(listOf())
    private val _collegeList: MutableStateFlow<List<College>> = MutableStateFlow(listOf())
    private val _activityCategories: MutableStateFlow<List<String>> = MutableStateFlow(listOf())

    /**
     * Stays null unless the type is Certification and an original object was passed in.
     */
    var oriSubmitObj: CertificationSubmitObj? = null

    init {
        if (detailInfoType == DetailInfoType.Certification && oriObj != null) {
            // For Certification the caller must pass a CertificationSubmitObj, since any other
            // Parcelable makes this cast throw.
            oriSubmitObj = oriObj as CertificationSubmitObj
        }
        if (detailInfoType == DetailInfoType.Position || detailInfoType == DetailInfoType.College) {
            // Loads countries with an empty filter; regions, cities and colleges wait until the
            // screen calls their query methods.
            queryCountryList()
        }

        if (detailInfoType == DetailInfoType.ActivityCategory) {
            queryActivityCategories()
        }
    }

    /**
     * Returns null when mmkv is null or when nothing decodes under the key.
     */
    fun getSelfAccountDetailInfo(): AccountDetailInfo? {
        return SpUtilsMMKV.mmkv?.decodeParcelable("ACCOUNT_DETAIL_INFO", AccountDetailInfo::class.java)
    }

    /**
     * Uses the same key that getSelfAccountDetailInfo decodes.
     */
    fun saveAccountDetailInfo(accountDetailInfo: AccountDetailInfo) {
        SpUtilsMMKV.put("ACCOUNT_DETAIL_INFO", accountDetailInfo as Parcelable)
    }

    /**
     * Each getter exposes its private flow as read-only, so only this class can change the lists.
     */
    val countryList: StateFlow<List<Country>> get() = _countryList
    val regionList: StateFlow<List<Region>> get() = _regionList
    val cityList: StateFlow<List<City>> get() = _cityList
    val collegeList: StateFlow<List<College>> get() = _collegeList
    val activityCategories: StateFlow<List<String>> get() = _activityCategories

    private fun queryActivityCategories() = viewModelScope.launch {
        // The call runs on IO, and the result is handled back in viewModelScope's main-thread
        // context.
        val resp = withContext(Dispatchers.IO) {
            accDataSource.queryActivityCategories()
        }
        if (resp is Success) {
            _activityCategories.value = resp.data
        } else if (resp is Failure) {
            // TODO, 请求失败之后的操作
        }
    }

    /**
     * Calls are not cancelled by later ones, so when two overlap, whichever finishes last sets the
     * list.
     */
    fun queryCountryList(subStr: String = ""): Job {
        return viewModelScope.launch {
            val resp = withContext(Dispatchers.IO) {
                sysDataSource.queryCountry(subStr)
            }
            if (resp is Success) {
                _countryList.value = resp.data
            } else if (resp is Failure) {
                // TODO, 请求失败之后的操作
            }
        }
    }

    /**
     * Both filters go straight to the data source, and a null country is passed as it is.
     */
    fun queryRegionList(subStr: String = "", country: Country? = null): Job {
        return viewModelScope.launch {
            val resp = withContext(Dispatchers.IO) {
                sysDataSource.queryRegion(subStr, country)
            }
            if (resp is Success) {
                _regionList.value = resp.data
            } else if (resp is Failure) {
                // TODO, 请求失败之后的操作
            }
        }
    }

    /**
     * Takes country and region together, so a screen can narrow cities by the choices made
     * earlier.
     */
    fun queryCityList(
        subStr: String = "",
        country: Country? = null,
        region: Region? = null
    ): Job {
        return viewModelScope.launch {
            val resp = withContext(Dispatchers.IO) {
                sysDataSource.queryCity(subStr, country, region)
            }
            if (resp is Success) {
                _cityList.value = resp.data
            } else if (resp is Failure) {
                // TODO, 请求失败之后的操作
            }
        }
    }

    /**
     * Adds city as the last filter, so colleges can be narrowed by country, region and city at
     * once.
     */
    fun queryCollegeList(
        subStr: String = "",
        country: Country? = null,
        region: Region? = null,
        city: City? = null
    ): Job {
        return viewModelScope.launch {
            val resp = withContext(Dispatchers.IO) {
                sysDataSource.queryCollege(subStr, country, region, city)
            }
            if (resp is Success) {
                _collegeList.value = resp.data
            } else if (resp is Failure) {
                // TODO, 请求失败之后的操作
            }
        }
    }
}
