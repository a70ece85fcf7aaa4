/*
 * Holds per-label usage counts and the collected state, passed between Android components as a
 * Parcelable, and turns back into a Label when needed.
 */
package com.seltevo.youni.core.model.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import java.util.Date

@Parcelize
data class LabelStatics(val id: Int,
                        val labelId: Int,
                        val labelName: String,
                        val contentCount: Int,
                        val authorCount: Int,
                        val commentCount: Int,
                        val contentLikeCount: Int,
                        val contentCollectCount: Int,
                        val collectCount: Int,
                        val queryCount: Int,
                        val accessCount: Int,
                        val score: Int,
                        val recentCollectLogos: List<String>,
                        var isCollect: Boolean) : Parcelable {

    // Builds a label from the statistics' own id and name, stamped with the current time
    fun getLabel(): Label {
        // Passes labelId, not id, and creates a new Date on each call, so repeated calls produce
        // labels with different timestamps.
        return Label(labelId, labelName, Date())
    }

}
