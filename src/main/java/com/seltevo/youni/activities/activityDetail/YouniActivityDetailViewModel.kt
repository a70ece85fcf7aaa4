/*
 * Loads one activity and its comment list for a detail screen and publishes the progress as a
 * state flow. Construction reads the activity id, comment id, preview flag and preview payload
 * from the saved state and immediately starts a load. Each load first publishes Loading with
 * whatever data the previous state held. It then either shows the preview payload with no
 * comments, or fetches the activity and then its comments, ending in Success or Error. Only
 * Success invokes the two callback properties; callbacks still at their no-op default when a load
 * finishes get nothing.
 */
package com.seltevo.youni.activities.activityDetail

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tencent.mmkv.MMKV
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.activity.YouniActivityComment
import com.seltevo.youni.core.model.activity.convertToCommonComment
import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.ActivityDataSource
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.core.net.datasource.FocusDataSource
import com.seltevo.youni.core.local.SpUtilsMMKV
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.IOException
import java.net.URL
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Hilt supplies the three data sources and the SavedStateHandle that carries the navigation
 * arguments.
 */
@HiltViewModel
class YouniActivityDetailViewModel @Inject constructor(
    val activityDataSource: ActivityDataSource,
    val focusDataSource: FocusDataSource,
    val blackDataSource: BlackDataSource,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * When this is null and no preview applies, a load publishes Loading and then stops, so the
     * state stays Loading.
     */
    var youniActivityId: Int? = null
    var youniActivityCommentId: Int? = null
    /**
     * Preview takes effect only together with non-null preview data; otherwise the load falls
     * through to the network path.
     */
    var isPreview = false
    var activityPreviewData: YouniActivity? = null

    private val _state =
        MutableStateFlow<YouniActivityDetailState>(YouniActivityDetailState.Uninitialized)
    val state: StateFlow<YouniActivityDetailState> = _state

    /**
     * Both callbacks are called from inside the IO context of the load, so they run off the main
     * thread.
     */
    var updateYouniActivityModelFunc: (YouniActivity) -> Unit = { }
    var updateYouniActivityCommentListFunc: (List<Comment>) -> Unit = { }

    /**
     * A missing MMKV instance, a missing cached account or a null flag all yield false.
     */
    fun getIsCert(): Boolean {
        val mmkv: MMKV? = SpUtilsMMKV.mmkv
        val account = mmkv?.decodeParcelable("ACCOUNT_DETAIL_INFO", AccountDetailInfo::class.java)
        return account?.isCertificated ?: false
    }

    init {
        youniActivityId = savedStateHandle.get<Int>("KEY_ACTIVITY_ID")
        youniActivityCommentId = savedStateHandle.get<Int>("KEY_ACTIVITY_COMMENT_ID")
        // The non-null assertion throws if the key is absent, so every navigation to this screen
        // must pass the preview flag.
        isPreview = savedStateHandle.get<Boolean>("KEY_IS_PREVIEW")!!
        activityPreviewData =
            savedStateHandle.get<YouniActivity?>("KEY_ACTIVITY_PREVIEW_DATA")
        getYouniActivityAndCommentData()
    }

    /**
     * Returns the Job so callers can wait on or cancel it; each call runs the full sequence again.
     */
    fun getYouniActivityAndCommentData(): Job = viewModelScope.launch {
        withContext(Dispatchers.IO) {
            // The old data is captured before Loading replaces the state, so a reload keeps the
            // previous content and an Error can carry it.
            val activityData = _state.value.youniActivityData()
            val commentData = _state.value.youniActivityCommentData()
            _state.value =
                YouniActivityDetailState.Loading(
                    youniActivity = activityData,
                    youniActivityComment = commentData
                )

            // In preview no request is made, and the comment callback receives an empty list.
            if (isPreview && activityPreviewData != null) {
                val activityData: YouniActivity = activityPreviewData!!
                val commentList: List<YouniActivityComment> = emptyList()

                _state.value =
                    YouniActivityDetailState.Success(
                        youniActivity = activityData,
                        youniActivityComment = commentList
                    )
                updateYouniActivityModelFunc(activityData)
                updateYouniActivityCommentListFunc(emptyList())
                return@withContext
            }

            youniActivityId?.let { activityId ->
                when (val activityRsp = activityDataSource.queryActivityById(activityId)) {
                    is Success -> {
                        val activityData: YouniActivity = activityRsp.data
                        // Comments are requested only after the activity request succeeds, one
                        // after the other.
                        when (val commentRsp =
                            activityDataSource.queryActivityCommentList(activityId)) {
                            is Success -> {
                                val commentList: List<YouniActivityComment> =
                                    commentRsp.data

                                // 计算ratio
                                if ((activityData.ratio == 0.0) && activityData.photos.isNotEmpty()) {
                                    try {
                                        val url: URL = URL(activityData.photos[0])
                                        val bitmap: Bitmap? = BitmapFactory.decodeStream(url.openConnection().getInputStream())
                                        // If decoding returns null, the ratio stays 0.0 and the
                                        // load still succeeds.
                                        if (bitmap != null) {
                                            // Height divided by width, so a 1200-high, 800-wide
                                            // image gives 1.5; this changes the loaded object in
                                            // place.
                                            activityData.ratio = bitmap.height.toDouble() * 1.0 / bitmap.width
                                        }
                                        Log.d("YouniActivityDetailViewModel", "currentYouniActivity get ratio, url=${activityData.photos[0]}, ratio=${activityData.ratio}")
                                    } catch (e: IOException) {
                                        Log.w("YouniActivityDetailViewModel", "currentYouniActivity ratio not loaded, url=${activityData.photos[0]}", e)
                                    }
                                }

                                _state.value =
                                    YouniActivityDetailState.Success(
                                        youniActivity = activityData,
                                        youniActivityComment = commentList
                                    )
                                updateYouniActivityModelFunc(activityData)
                                updateYouniActivityCommentListFunc(commentList.map { convertToCommonComment(it) })
                            }

                            is Failure -> {
                                // The Error pairs the newly loaded activity with the comments from
                                // before this load.
                                _state.value =
                                    YouniActivityDetailState.Error(
                                        youniActivity = activityData,
                                        youniActivityComment = commentData,
                                        error = commentRsp.error
                                    )
                            }
                        }
                    }

                    is Failure -> {
                        // The Error keeps both the activity and the comments from before this
                        // load.
                        _state.value =
                            YouniActivityDetailState.Error(
                                youniActivity = activityData,
                                youniActivityComment = commentData,
                                error = activityRsp.error
                            )
                    }
                }
            }
        }
    }
}
