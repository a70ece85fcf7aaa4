package com.seltevo.youni.core.model.sys

/**
 * Not Parcelable, unlike Position. Author fields are plain Ints, while the entity and report kinds
 * are enums.
 */
data class Report(
    //被举报的entityId
    val entityId: Int,
    //被举报的entity的relatedId
    val entityRelatedId: Int,
    //被举报的entity的type
    val entityType: EntityType,
    //被举报作者的accountId
    val authorAccId: Int,
    //被举报作者的accountType
    val authorAccType: Int,
    //被举报作者的relatedId
    val authorRelatedId: Int,
    //举报类型
    val reportType: ReportType,
    //描述
    val description: String,
    //图片
    val images: List<String>
)
