/*
 * Data record for one activity slide: its type, its college and city codes, its ranking values,
 * its cover, the ids it links to, and its update time.
 */
package com.seltevo.youni.core.model.activity

import java.util.Date

data class YouniActivitySlide(
    val id: Int,
    val slideType: YouniActivitySlideType,
    val collegeCode: Int,
    val cityId: Int,
    val recommendIndex: Int,
    val score: Int,
    val cover: String,
    val activityId: Int,
    val orgId: Int,
    val busId: Int,
    val externalLink: String,
    val updatedAt: Date
)
