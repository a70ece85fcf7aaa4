/*
 * Holds one content item as decoded from a JSON response with kotlinx.serialization. Each
 * snake_case key maps to a camelCase property through @SerialName, and mentions, label, account
 * and reference-config entries are decoded by their own serializable models. Only rawAts and
 * wxReferenceConfig have defaults, so they are the only keys that may be missing; with default
 * decoder settings, any other absent key makes decoding fail. The author fields, the four
 * counters, the reference fields and publishIpDescription are var and can be changed in place
 * after decoding, while every other property is fixed.
 */
package com.seltevo.youni.core.net.resp.model.content

import com.seltevo.youni.core.net.resp.model.NetworkAcc
import com.seltevo.youni.core.net.resp.model.NetworkAccInfo
import com.seltevo.youni.core.net.resp.model.NetworkAt
import com.seltevo.youni.core.net.resp.model.sys.NetworkWxReferenceConfig
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As a data class, equals, hashCode and copy cover every constructor property, including the
 * mutable ones, so updating likeCount or authorFocused changes how the object compares and hashes.
 * Flags such as collegeValid, positionValid, authorFocus and authorBlack are typed Int, while
 * isLike, isCollected and isCommentAvailable are Boolean, so by default a JSON true sent for an
 * Int field fails to decode. The ratio fields are Double, so an integer such as 1 in the JSON
 * decodes to 1.0.
 */
@Serializable
data class NetworkContentModel(
    val id: Int,
    @SerialName("acc_id")
    val accId: Int,
    @SerialName("acc_type")
    val accType: Int,
    @SerialName("related_id")
    val relatedId: Int,
    val title: String,
    val content: String,
    @SerialName("raw_ats")
    val rawAts: String = "",
    val ats: List<NetworkAt>,
    @SerialName("media_type")
    val mediaType: Int,
    @SerialName("video_cover")
    val videoCover: String,
    @SerialName("video_ratio")
    val videoRatio: Double,
    val video: String,
    val audios: List<String>,
    @SerialName("audios_mapping")
    val audiosMapping: List<Int>,
    @SerialName("raw_pictures")
    val rawPictures: String,
    @SerialName("first_img_meta")
    val firstImgMeta: NetworkContentFirstImgMetaModel,
    @SerialName("first_img_flow_url")
    val firstImgFlowUrl: String,
    @SerialName("first_img_thumbnail_url")
    val firstImgThumbnailUrl: String,
    val ratio: Double,
    @SerialName("display_ratio")
    val displayRatio: Double,
    @SerialName("original_ratio")
    val originalRatio: Double,
    val pictures: List<String>,
    @SerialName("college_valid")
    val collegeValid: Int,
    @SerialName("college_sharing")
    val collegeSharing: Int,
    @SerialName("college_code")
    val collegeCode: Int,
    @SerialName("college_name")
    val collegeName: String,
    @SerialName("position_valid")
    val positionValid: Int,
    @SerialName("position_detail")
    val positionDetail: String,
    @SerialName("position_description")
    val positionDescription: String,
    val longitude: Double,
    val latitude: Double,
    @SerialName("tag_status")
    val tagStatus: Int,
    @SerialName("created_at")
    val createdAt: String,
    @SerialName("updated_at")
    val updatedAt: String,
    @SerialName("author_youni_code")
    var authorYouniCode: String,
    @SerialName("author_name")
    var authorName: String,
    @SerialName("author_logo")
    var authorLogo: String,
    @SerialName("author_cert")
    var authorCert: Int,
    @SerialName("author_internal")
    var authorInternal: Int,
    @SerialName("author_focus")
    var authorFocus: Int,
    @SerialName("author_focused")
    var authorFocused: Int,
    @SerialName("author_black")
    var authorBlack: Int,
    @SerialName("author_blacked")
    var authorBlacked: Int,
    // 转发数量
    @SerialName("forward_count")
    var forwardCount: Int,
    // 点赞数量
    @SerialName("like_count")
    var likeCount: Int,
    // 收藏数量
    @SerialName("collect_count")
    var collectCount: Int,
    // 评论数量
    @SerialName("comment_count")
    var commentCount: Int,
    @SerialName("is_like")
    val isLike: Boolean,
    @SerialName("is_collected")
    val isCollected: Boolean,
    val labels: List<NetworkLabelModel>,
    @SerialName("collected_labels")
    val collectedLabels: List<NetworkLabelModel>,
    val likers: List<NetworkAcc>,
    @SerialName("liker_account_infos")
    val likerAccountInfos: List<NetworkAccInfo>,
    @SerialName("liker_logos")
    val likerLogos: List<String>,
    val collectors: List<NetworkAcc>,
    @SerialName("is_comment_available")
    val isCommentAvailable: Boolean,

    @SerialName("reference_link")
    var referenceLink: String, // 引用微信公众号链接
    @SerialName("reference_title")
    var referenceTitle: String, // 引用微信公众号标题
    @SerialName("reference_content")
    var referenceContent: String, // 引用微信公众号摘要
    @SerialName("reference_img_url")
    var referenceImgUrl: String, // 引用微信公众号图片

    @SerialName("wx_reference_config")
    val wxReferenceConfig: NetworkWxReferenceConfig = NetworkWxReferenceConfig(),

    @SerialName("publish_ip_description")
    var publishIpDescription: String,
)
