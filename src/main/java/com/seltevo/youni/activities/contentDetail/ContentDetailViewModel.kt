/*
 * Loads one content item and its comment list for an id read from saved state, and publishes
 * progress as a ContentDetailState through a StateFlow. Loading starts from init and can be rerun
 * through getContentAndCommentData for a refresh. The content is fetched first, and comments are
 * fetched only after it succeeds. A full success also pushes the data to two callback hooks, which
 * the UI must assign before results arrive.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.model.content.ContentComment
import com.seltevo.youni.core.model.content.convertToCommonComment
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.core.net.datasource.ContentDataSource
import com.seltevo.youni.core.net.datasource.FocusDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ContentDetailViewModel @Inject constructor(
    val contentDataSource: ContentDataSource,
    val focusDataSource: FocusDataSource,
    val blackDataSource: BlackDataSource,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /** 内容id */
    var contentId: Int? = savedStateHandle["KEY_CONTENT_ID"]

    /** 内容评论id */
    var contentCommentId: Int? = savedStateHandle["KEY_CONTENT_COMMENT_ID"]

    /**
     * Stays Uninitialized only until init starts the first load.
     */
    private val _state = MutableStateFlow<ContentDetailState>(ContentDetailState.Uninitialized)
    val state: StateFlow<ContentDetailState> get() = _state

    init {
        getContentAndCommentData()
    }

    /**
     * Returns the launched Job so a caller can await or cancel a refresh.
     */
    fun getContentAndCommentData(): Job = viewModelScope.launch {
        val currentState = _state.value
        // Previous data is carried into Loading and Error, so a refresh keeps showing old data
        // instead of clearing it.
        var contentData: Content? = currentState.contentData()
        var commentList: List<ContentComment> = currentState.contentCommentData()
        _state.value = ContentDetailState.Loading(contentData, commentList)

        // With no id, no request is made and the state stays in Loading with the old data.
        if (contentId == null) return@launch
        when (val result = contentDataSource.queryContentById(contentId!!)) {
            is Success -> {
                contentData = result.data
                when (val commentResult = contentDataSource.queryContentCommentList(contentId!!)) {
                    is Success -> {
                        commentList = commentResult.data
                        _state.value = ContentDetailState.Success(contentData, commentList)
                        contentComposeUpdateFunc(contentData)
                        contentCommentComposeUpdateFunc(commentList.map { convertToCommonComment(it) })
                    }
                    is Failure -> {
                        // Error here holds the newly fetched content with the previous comment
                        // list.
                        _state.value = ContentDetailState.Error(contentData, commentList, commentResult.error)
                    }
                }
            }
            is Failure -> {
                // Both values are still the previous ones here.
                _state.value = ContentDetailState.Error(contentData, commentList, result.error)
            }
        }
    }

    /**
     * The defaults are no-ops, so a success before these are assigned reaches only the state flow.
     */
    var contentComposeUpdateFunc: (Content) -> Unit = {}
    var contentCommentComposeUpdateFunc: (items: List<Comment>) -> Unit = {}
}
