package com.seltevo.youni.activities.activityDetail

import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.activity.YouniActivityComment

/**
 * Represents the state of the [YouniActivity] and its comments for this screen.
 */
sealed class YouniActivityDetailState {

    /**
     * Null while no activity is held. Loading and Error carry earlier values through, so callers
     * can read data without checking which state this is.
     */
    abstract fun youniActivityData(): YouniActivity?

    abstract fun youniActivityCommentData(): List<YouniActivityComment>?

    /**
     * Returns `true` if this state has [YouniActivity] available.
     */
    abstract fun hasData(): Boolean

    /**
     * There is no [YouniActivity] yet and no request in flight.
     */
    object Uninitialized : YouniActivityDetailState() {
        override fun hasData() = false
        override fun youniActivityCommentData(): List<YouniActivityComment>? = null
        override fun youniActivityData(): YouniActivity? = null
    }

    /**
     * A request is in progress; previously loaded data may be kept.
     */
    data class Loading(
        val youniActivity: YouniActivity?,
        val youniActivityComment: List<YouniActivityComment>?,
    ) : YouniActivityDetailState() {
        /**
         * Only the activity counts here; comments alone never make this report data.
         */
        override fun hasData() = youniActivity != null
        override fun youniActivityData() = youniActivity
        override fun youniActivityCommentData() = youniActivityComment
    }

    /**
     * The [YouniActivity] and its comments have been successfully loaded.
     */
    data class Success(
        val youniActivity: YouniActivity?,
        val youniActivityComment: List<YouniActivityComment>?,
    ) : YouniActivityDetailState() {
        /**
         * Always true, even when youniActivity is null.
         */
        override fun hasData(): Boolean = true
        override fun youniActivityData() = youniActivity
        override fun youniActivityCommentData() = youniActivityComment
    }

    /**
     * An error has occurred when loading [YouniActivity].
     */
    data class Error(
        val youniActivity: YouniActivity?,
        val youniActivityComment: List<YouniActivityComment>?,
        val error: Throwable?,
    ) : YouniActivityDetailState() {

        /**
         * Same rule as Loading, so a failed refresh over a loaded activity still reports data.
         */
        override fun hasData() = youniActivity != null
        override fun youniActivityData() = youniActivity
        override fun youniActivityCommentData() = youniActivityComment
    }
}
