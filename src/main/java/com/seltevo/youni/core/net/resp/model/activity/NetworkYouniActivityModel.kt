/*
 * Describes one activity record as the server sends it, and turns it into the app's YouniActivity
 * model. Incoming JSON is decoded by kotlinx.serialization into NetworkYouniActivityModel, where
 * each snake_case key is bound to a camelCase property through @SerialName. The decoded value is
 * then passed to convertToYouniActivity. The converter regroups flat fields into nested Account,
 * City, College, ExternalReference and IpInfo objects. It also resolves integer codes to enum
 * values, parses timestamp strings into dates, and converts each attender. No state is shared and
 * there is no required call order beyond decoding first and converting second.
 */
package com.seltevo.youni.core.net.resp.model.activity

import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.activity.YouniActivityProcessStatus
import com.seltevo.youni.core.model.activity.YouniActivityType
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.base.College
import com.seltevo.youni.core.model.base.ExternalReference
import com.seltevo.youni.core.model.base.IpInfo
import com.seltevo.youni.core.net.resp.model.convertToAccountInfo
import com.seltevo.youni.core.net.resp.model.util.DateUtil
import com.seltevo.youni.core.net.resp.model.NetworkAccInfo
import com.seltevo.youni.core.net.resp.model.sys.NetworkWxReferenceConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only ratio and wxReferenceConfig declare defaults, so only those two keys may be left out of the
 * JSON; a payload without "ratio" decodes with ratio = 0.0. Every other property is required and
 * non-nullable, so under kotlinx.serialization a missing key or a JSON null for any of them makes
 * decoding throw instead of producing a partial model. Time fields stay raw strings here and are
 * parsed only during conversion. The integer status and type codes also stay raw here and become
 * enums only during conversion.
 */
@Serializable
data class NetworkYouniActivityModel(
    val id: Int,

    @SerialName("acc_id")
    val accId: Int,

    @SerialName("acc_type")
    val accType: Int,

    @SerialName("related_id")
    val relatedId: Int,

    @SerialName("activity_name")
    val activityName: String,

    @SerialName("activity_type")
    val activityType: Int,

    /**活动人数上限*/
    @SerialName("participant_limit")
    val participantLimit: Int,

    /**封面*/
    val cover: String,

    @SerialName("cover_flow_url")
    val coverFlowUrl: String,

    @SerialName("cover_thumbnail_url")
    val coverThumbnailUrl: String,

    val photos: List<String>,

    @SerialName("expected_start_time")
    val expectedStartTime: String,

    @SerialName("expected_end_time")
    val expectedEndTime: String,

    @SerialName("city_id")
    val cityId: Int,

    @SerialName("city_name")
    val cityName: String,

    @SerialName("college_code")
    val collegeCode: Int,

    @SerialName("college_name")
    val collegeName: String,

    val location: String,

    @SerialName("location_detail")
    val locationDetail: String,

    val longitude: Double,

    val latitude: Double,

    val category: String,

    val description: String,

    val ratio: Double = 0.0,

    @SerialName("actual_participant")
    val actualParticipant: Int,

    @SerialName("actual_start_time")
    val actualStartTime: String,

    @SerialName("actual_end_time")
    val actualEndTime: String,

    @SerialName("actual_cancel_time")
    val actualCancelTime: String,

    @SerialName("process_status")
    /**活动的当前状态，1：待审核，2：审核未通过，3：待活动开始，4：活动中，5：活动结束，6：已取消 */
    val processStatus: Int,

    @SerialName("activity_status")
    val activityStatus: Long,

    @SerialName("extra_data")
    /**
    AmbassadorPickReturn：表示用户被大使选中为赠款人的时间

    AmbassadorPassReturn：表示用户被大使审核通过的时间

    CancelReturn：表示取消的时间

    处于非上述状态的时候，默认返回空
     */
    val extraData: String,

    @SerialName("created_at")
    val createdAt: String,

    @SerialName("updated_at")
    val updatedAt: String,

    @SerialName("owner_name")
    val ownerName: String,

    @SerialName("owner_logo")
    val ownerLogo: String,

    @SerialName("owner_focus")
    val ownerFocus: Int,

    @SerialName("owner_black")
    val ownerBlack: Int,

    @SerialName("owner_huanxin_username")
    val ownerHuanxinUsername: String,

    @SerialName("attend_count")
    val attendCount: Int,

    @SerialName("collect_count")
    val collectCount: Int,

    @SerialName("focus_count")
    val focusCount: Int,

    @SerialName("is_attend")
    val isAttend: Boolean,

    @SerialName("is_collected")
    val isCollected: Boolean,

    @SerialName("is_focus")
    val isFocus: Boolean,

    val attenders: List<NetworkAccInfo>,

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

    @SerialName("publish_ip_description")
    val publishIpDescription: String
)

/**
 * Builds the domain object field by field, in one expression with no side effects. Each integer
 * code is resolved by calling getEnum on its enum's Unknown constant, passing the raw code, for
 * example processStatus 4 becomes whatever YouniActivityProcessStatus maps 4 to. Every timestamp
 * string goes through DateUtil.convertStringToDate on its own. ownerFocus and ownerBlack become
 * true for any non-zero value, so 1 or 2 both give true and only 0 gives false. Attenders are
 * converted one by one in list order, and an empty list gives an empty list. publishIpDescription
 * lands in IpInfo.ipDescription.
 */
fun convertToYouniActivity(n: NetworkYouniActivityModel): YouniActivity =
    YouniActivity(
        id = n.id,
        account = Account(
            accId = n.accId,
            accType = AccountType.Unknown.getEnum(n.accType),
            relatedId = n.relatedId
        ),
        activityName = n.activityName,
        activityType = YouniActivityType.Unknown.getEnum(n.activityType),
        participantLimit = n.participantLimit,
        cover = n.cover,
        coverFlowUrl = n.coverFlowUrl,
        coverThumbnailUrl = n.coverThumbnailUrl,
        photos = n.photos,
        expectedStartTime = DateUtil.convertStringToDate(n.expectedStartTime),
        expectedEndTime = DateUtil.convertStringToDate(n.expectedEndTime),
        city = City(n.cityId, n.cityName),
        college = College(n.collegeCode, n.collegeName),
        location = n.location,
        locationDetail = n.locationDetail,
        longitude = n.longitude,
        latitude = n.latitude,
        category = n.category,
        description = n.description,
        ratio = n.ratio,
        actualParticipant = n.actualParticipant,
        actualStartTime = DateUtil.convertStringToDate(n.actualStartTime),
        actualEndTime = DateUtil.convertStringToDate(n.actualEndTime),
        actualCancelTime = DateUtil.convertStringToDate(n.actualCancelTime),
        processStatus = YouniActivityProcessStatus.Unknown.getEnum(n.processStatus),
        activityStatus = n.activityStatus,
        extraData = n.extraData,
        createdAt = DateUtil.convertStringToDate(n.createdAt),
        updatedAt = DateUtil.convertStringToDate(n.updatedAt),
        ownerName = n.ownerName,
        ownerLogo = n.ownerLogo,
        ownerFocus = n.ownerFocus != 0,
        ownerBlack = n.ownerBlack != 0,
        ownerHuanxinUsername = n.ownerHuanxinUsername,
        attendCount = n.attendCount,
        collectCount = n.collectCount,
        focusCount = n.focusCount,
        isAttend = n.isAttend,
        isCollected = n.isCollected,
        isFocus = n.isFocus,
        attenders = n.attenders.map { item -> convertToAccountInfo(item) },
        externalReference = ExternalReference(
            referenceLink = n.referenceLink,
            referenceTitle = n.referenceTitle,
            referenceContent = n.referenceContent,
            referenceImgUrl = n.referenceImgUrl
        ),
        ipInfo = IpInfo(
            ip = "",
            ipDescription = n.publishIpDescription
        )
    )
