/*
 * Decodes an organisation account profile from a JSON response with kotlinx.serialization and
 * reshapes it into the domain OrgInfo. NetworkOrgInfoModel shares most of its fields with
 * NetworkBusInfoModel, but it has no city of its own. Instead it adds an organisation name, a
 * department, and a college with its code, name and home city. convertToOrgInfo reads the decoded
 * values and nests them into Account, College, City, AccountInfluenceInfo, CommonSetting,
 * AccountRelationStatus, HuanxinAccount, ExternalReference and IpInfo. Only wxReferenceConfig has
 * a default, so under the default decoder settings any other key that is missing or null makes
 * decoding fail.
 */
package com.seltevo.youni.core.net.resp.model.acc

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.account.CommonSetting
import com.seltevo.youni.core.model.account.HuanxinAccount
import com.seltevo.youni.core.model.account.OrgInfo
import com.seltevo.youni.core.model.base.AccountInfluenceInfo
import com.seltevo.youni.core.model.base.AccountRelationStatus
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.base.ExternalReference
import com.seltevo.youni.core.model.base.IpInfo
import com.seltevo.youni.core.net.resp.model.sys.NetworkWxReferenceConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 组织信息
 */
@Serializable
data class NetworkOrgInfoModel(
    val id: Int,
    @SerialName("owner_id")
    val ownerId: Int,
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("updated_at")
    val updatedAt: String,
    @SerialName("acc_id")
    val accId: Int,
    @SerialName("acc_type")
    val accType: Int,
    @SerialName("related_id")
    val relatedId: Int,
    /** 组织名称 */
    @SerialName("name")
    val orgName: String,
    /** 部门名称 */
    val department: String,
    /** 学校名称 */
    @SerialName("college_name")
    val collegeName: String,
    /** 学校代码 */
    @SerialName("college_code")
    val collegeCode: Int,
    /** 学校归属地 */
    @SerialName("college_city_id")
    val collegeCityId: Int,
    @SerialName("college_city_name")
    val collegeCityName: String,
    val description: String,
    /** 组织类型 */
    @SerialName("org_type")
    val orgType: String,
    /** 认证负责人姓名 */
    @SerialName("executor_name")
    val executorName: String,
    /** 认证负责人手机号 */
    @SerialName("executor_phone")
    val executorPhone: String,
    @SerialName("logo_url")
    val logoUrl: String,
    @SerialName("logo_url_thumbnail")
    val logoThumbnailUrl: String,
    @SerialName("back_url")
    val backUrl: String,
    val email: String,
    @SerialName("youni_code")
    val youniCode: String,
    val signature: String,
    /** 认证状态 */
    @SerialName("certification")
    val certificationStatus: Int,
    val status: Long,
    @SerialName("modify_status")
    val modifyStatus: Long,
    @SerialName("extra_data")
    val extraData: String,
    val focus: Int,
    val focused: Int,
    val influence: Int,
    @SerialName("forward_count")
    val forwardCount: Int,
    @SerialName("is_comment_restricted")
    val isCommentRestricted: Boolean,
    @SerialName("is_at_restricted")
    val isAtRestricted: Boolean,
    @SerialName("is_collection_sharing")
    val isCollectionSharing: Boolean,
    @SerialName("is_like_and_collect_notice_available")
    val isLikeAndCollectNoticeAvailable: Boolean,
    @SerialName("is_focus_notice_available")
    val isFocusNoticeAvailable: Boolean,
    @SerialName("is_comment_notice_available")
    val isCommentNoticeAvailable: Boolean,
    @SerialName("is_at_notice_available")
    val isAtNoticeAvailable: Boolean,
    @SerialName("is_private_message_notice_available")
    val isPrivateMessageNoticeAvailable: Boolean,
    @SerialName("is_focus")
    val isFocus: Int,
    @SerialName("is_focused")
    val isFocused: Int,
    @SerialName("is_blacked")
    val isBlacked: Int,
    @SerialName("is_banned")
    val isBanned: Boolean,
    @SerialName("is_canceled")
    val isCanceled: Boolean,
    @SerialName("huan_xin_uuid")
    val huanxinUuid: String,
    @SerialName("huan_xin_username")
    val huanxinUsername: String,
    @SerialName("huan_xin_password")
    val huanxinPassword: String,
    @SerialName("reference_link")
    val referenceLink: String,
    @SerialName("reference_title")
    val referenceTitle: String,
    @SerialName("reference_content")
    val referenceContent: String,
    @SerialName("reference_img_url")
    val referenceImgUrl: String,
    @SerialName("wx_reference_config")
    val wxReferenceConfig: NetworkWxReferenceConfig = NetworkWxReferenceConfig(),
    @SerialName("active_ip_location")
    val activeIpLocation: String,
)

/**
 * Builds the domain OrgInfo in one constructor call. accType and certificationStatus become enums
 * through getEnum, called on each enum's Unknown constant. The college fields are split into two
 * objects: College takes the code and name, and the college's city id and name become collegeCity,
 * which is the only City the organisation carries. A backUrl that is empty or only whitespace,
 * such as "" or "  ", falls back to a fixed default background image address. Any other string,
 * even one that is not a valid address, is kept as it is.
 */
fun NetworkOrgInfoModel.convertToOrgInfo(): OrgInfo {
    // isFocus, isFocused and isBlacked arrive as Int and become Boolean here by comparison with
    // zero, so 0 maps to false and 1, 2 or -1 map to true. isBanned and isCanceled are already
    // Boolean and pass straight through. The IpInfo receives an empty ip and the activeIpLocation
    // text as its description. The HuanxinAccount is built from the three huan_xin fields without
    // a jPushAppId argument. The remaining fields, from orgName to extraData and the counters and
    // settings, are copied one for one.
    return OrgInfo(
        account = Account(
            accId = accId,
            accType = AccountType.Unknown.getEnum(accType),
            relatedId = relatedId
        ),
        orgName = orgName,
        department = department,
        college = College(
            collegeCode = collegeCode,
            collegeName = collegeName,
        ),
        collegeCity = City(
            cityId = collegeCityId,
            cityName = collegeCityName,
        ),
        description = description,
        orgType = orgType,
        executorName = executorName,
        executorPhone = executorPhone,
        logoUrl = logoUrl,
        logoThumbnailUrl = logoThumbnailUrl,
        backUrl = backUrl.ifBlank { "https://static-resource.example/person_default_background.png" },
        email = email,
        youniCode = youniCode,
        signature = signature,
        certificationStatus = CertificationStatus.Unknown.getEnum(certificationStatus),
        status = status,
        modifyStatus = modifyStatus,
        extraData = extraData,
        accountInfluenceInfo = AccountInfluenceInfo(
            focus = focus,
            focused = focused,
            influence = influence,
            forwardCount = forwardCount
        ),
        commonSetting = CommonSetting(
            isCommentRestricted = isCommentRestricted,
            isAtRestricted = isAtRestricted,
            isCollectionSharing = isCollectionSharing,
            isLikeAndCollectNoticeAvailable = isLikeAndCollectNoticeAvailable,
            isFocusNoticeAvailable = isFocusNoticeAvailable,
            isCommentNoticeAvailable = isCommentNoticeAvailable,
            isAtNoticeAvailable = isAtNoticeAvailable,
            isPrivateMessageNoticeAvailable = isPrivateMessageNoticeAvailable
        ),
        accountRelationStatus = AccountRelationStatus(
            isFocus = isFocus != 0,
            isFocused = isFocused != 0,
            isBlacked = isBlacked != 0,
            isBanned = isBanned,
            isCanceled = isCanceled
        ),
        huanxinAccount = HuanxinAccount(
            huanxinUuid = huanxinUuid,
            huanxinUsername = huanxinUsername,
            huanxinPassword = huanxinPassword
        ),
        externalReference = ExternalReference(
            referenceLink = referenceLink,
            referenceTitle = referenceTitle,
            referenceContent = referenceContent,
            referenceImgUrl = referenceImgUrl
        ),
        ipInfo = IpInfo(ip = "", ipDescription = activeIpLocation)
    )
}
