/*
 * Models the label detail screen as four states, each able to say whether it holds label
 * statistics and to return them. Loading and Error can carry earlier statics; Uninitialized never
 * does.
 */
package com.seltevo.youni.activities.labelDetail

import com.seltevo.youni.core.model.content.LabelStatics

/**
 * 人群标签详情具有的状态，即显示屏的几种状态。
 */
sealed class LabelDetailState {
    abstract fun hasData(): Boolean
    abstract fun staticsData(): LabelStatics?

    /**
     * 成功
     * @property labelStatics LabelStatics
     */
    data class Success(val labelStatics: LabelStatics?) : LabelDetailState() {
        // Returns true even when labelStatics is null, so callers still need to check
        // staticsData().
        override fun hasData(): Boolean = true

        override fun staticsData(): LabelStatics? {
            return labelStatics
        }
    }

    /**
     * 失败
     * @property labelStatics LabelStatics
     * @property error Throwable?
     */
    data class Error(val labelStatics: LabelStatics?, val error: Throwable?) :
        LabelDetailState() {
        /**
         * An error can keep earlier statics, so hasData may still return true.
         */
        override fun hasData(): Boolean = labelStatics != null

        override fun staticsData(): LabelStatics? {
            return labelStatics
        }
    }

    /**
     * 加载中
     * @property labelStatics LabelStatics
     */
    data class Loading(val labelStatics: LabelStatics?) : LabelDetailState() {
        override fun hasData(): Boolean = labelStatics != null

        override fun staticsData(): LabelStatics? {
            return labelStatics
        }
    }

    /**
     * 初始化状态
     */
    object Uninitialized : LabelDetailState() {
        override fun hasData(): Boolean = false

        override fun staticsData(): LabelStatics? {
            return null
        }
    }
}
