/*
 * Decodes a business account profile from a JSON response with kotlinx.serialization and reshapes
 * it into the domain BusInfo. NetworkBusInfoModel maps snake_case keys to properties through
 * SerialName. convertToBusInfo then groups the flat fields into nested objects: Account, City,
 * AccountInfluenceInfo, CommonSetting, AccountRelationStatus, HuanxinAccount, ExternalReference
 * and IpInfo. Decoding comes first, and the conversion reads only the decoded values, so no state
 * is kept beyond the immutable properties. A renamed server key needs only its SerialName edited,
 * while a new field needs both a property and a line in convertToBusInfo.
 */
package com.seltevo.youni.core.net.resp.model.acc

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.account.BusInfo
import com.seltevo.youni.core.model.account.CommonSetting
import com.seltevo.youni.core.model.account.HuanxinAccount
import com.seltevo.youni.core.model.base.AccountInfluenceInfo
import com.seltevo.youni.core.model.base.AccountRelationStatus
import com.seltevo.youni.core.model.base.CertificationStatus
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.ExternalReference
import com.seltevo.youni.core.model.base.IpInfo
import com.seltevo.youni.core.net.resp.model.sys.NetworkWxReferenceConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only wxReferenceConfig has a default value. Under the default decoder settings, a response that
 * lacks any other key, or carries null for one, fails to decode instead of yielding a partial
 * model. isFocus, isFocused and isBlacked arrive as Int, while isBanned and isCanceled arrive as
 * Boolean, and status and modifyStatus are Long. Each property type must match what the server
 * sends, since kotlinx.serialization rejects a JSON boolean for an Int field.
 */
@Serializable
data class NetworkBusInfoModel(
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
    @SerialName("name")
    val busName: String,
    val description: String,
    @SerialName("bus_type")
    val busType: String,
    @SerialName("executor_name")
    val executorName: String,
    @SerialName("executor_phone")
    val executorPhone: String,
    @SerialName("logo_url")
    val logoUrl: String,
    @SerialName("logo_url_thumbnail")
    val logoThumbnailUrl: String,
    @SerialName("back_url")
    val backUrl: String,
    val email: String,
    @SerialName("city_id")
    val cityId: Int,
    @SerialName("city_name")
    val cityName: String,
    @SerialName("youni_code")
    val youniCode: String,
    val signature: String,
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

    @SerialName("is_comment_restricted") // 是否禁止评论
    val isCommentRestricted: Boolean,
    @SerialName("is_at_restricted") // 是否禁止@
    val isAtRestricted: Boolean,
    @SerialName("is_collection_sharing")
    val isCollectionSharing: Boolean,

    @SerialName("is_like_and_collect_notice_available") // 是否接收点赞和收藏消息
    val isLikeAndCollectNoticeAvailable: Boolean,
    @SerialName("is_focus_notice_available") // 是否接收关注消息
    val isFocusNoticeAvailable: Boolean,
    @SerialName("is_comment_notice_available") // 是否接收评论消息
    val isCommentNoticeAvailable: Boolean,
    @SerialName("is_at_notice_available") // 是否接收@消息
    val isAtNoticeAvailable: Boolean,
    @SerialName("is_private_message_notice_available") // 是否接收私信消息
    val isPrivateMessageNoticeAvailable: Boolean,

    @SerialName("is_focus")
    val isFocus: Int,
    @SerialName("is_focused")
    val isFocused: Int,
    @SerialName("is_blacked")
    val isBlacked: Int,
    @SerialName("is_banned") // 是否被禁言
    val isBanned: Boolean,
    @SerialName("is_canceled") // 是否注销状态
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
 * Builds the domain BusInfo in one constructor call, deriving a few values on the way. accType and
 * certificationStatus are turned into enums by getEnum, called on the Unknown constant of each
 * enum. isFocus, isFocused and isBlacked become true for any non-zero number, so 0 gives false and
 * both 1 and 2 give true. A backUrl that is empty or only whitespace, such as "  ", is replaced
 * with a fixed default background image address, while any other value passes through untouched.
 */
fun NetworkBusInfoModel.convertToBusInfo(): BusInfo {
    // The IpInfo gets an empty ip and only the location text as its description. The
    // HuanxinAccount is built from the three huan_xin fields without a jPushAppId argument. Every
    // other domain field is copied one for one from the property of the same name.
    return BusInfo(
        account = Account(
            accId = accId,
            accType = AccountType.Unknown.getEnum(accType),
            relatedId = relatedId
        ),
        busName = busName,
        description = description,
        busType = busType,
        executorName = executorName,
        executorPhone = executorPhone,
        logoUrl = logoUrl,
        logoThumbnailUrl = logoThumbnailUrl,
        backUrl = backUrl.ifBlank { "https://static-resource.example/person_default_background.png" },
        city = City(cityId = cityId, cityName = cityName),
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
