/*
 * Supplies the paged notice lists for one notice screen, whose category is read from saved state
 * when the view model is built. Each list field starts as a pager over EmptyPagingSource, so the
 * UI can collect any of them, and init swaps in a real pager only for the matching category. Init
 * also launches a call that marks that category read. Passcode verification notices are paged
 * separately, with one cached flow per date range, and each list has a LazyListState that keeps
 * its scroll position.
 */
package com.seltevo.youni.activities.notice

import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.seltevo.youni.core.model.notice.ActivityNotice
import com.seltevo.youni.core.model.notice.CommentAtNotice
import com.seltevo.youni.core.model.notice.LikeAndCollectNotice
import com.seltevo.youni.core.model.notice.NewFocusNotice
import com.seltevo.youni.core.model.passcode.OpenYPassVerifyPageData
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.core.net.datasource.CommonPagingSource
import com.seltevo.youni.core.net.datasource.EmptyPagingSource
import com.seltevo.youni.core.net.datasource.FocusDataSource
import com.seltevo.youni.core.net.datasource.NoticeDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class NoticeViewModel @Inject constructor(
    private val noticeDataSource: NoticeDataSource,
    val focusDataSource: FocusDataSource,
    val blackDataSource: BlackDataSource,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The double-bang throws if the navigation arguments did not put a NoticeType under this key,
     * so the screen must always be opened with it.
     */
    val noticeType: NoticeType = savedStateHandle.get<NoticeType>("KEY_NOTICE_TYPE")!!

    val activityNoticeIndexState = LazyListState()
    /**
     * This is a var so init can replace it. The public getter reads the field each time, so
     * callers that read it after construction get the real pager.
     */
    private var _activityNoticeListData =
        Pager<Int, ActivityNotice>(PagingConfig(pageSize = 15)) { EmptyPagingSource() }
            .flow.cachedIn(viewModelScope)
    val activityNoticeListData get() = _activityNoticeListData

    val likeAndCollectNoticeIndexState = LazyListState()
    private var _likeAndCollectNoticeListData =
        Pager<Int, LikeAndCollectNotice>(PagingConfig(pageSize = 15)) { EmptyPagingSource() }
            .flow.cachedIn(viewModelScope)
    val likeAndCollectNoticeListData get() = _likeAndCollectNoticeListData

    val newFocusNoticeIndexState = LazyListState()
    private var _newFocusNoticeListData =
        Pager<Int, NewFocusNotice>(PagingConfig(pageSize = 15)) { EmptyPagingSource() }
            .flow.cachedIn(viewModelScope)
    val newFocusNoticeListData get() = _newFocusNoticeListData

    val commentAtNoticeIndexState = LazyListState()
    private var _commentAtNoticeListData =
        Pager<Int, CommentAtNotice>(PagingConfig(pageSize = 15)) { EmptyPagingSource() }
            .flow.cachedIn(viewModelScope)
    val commentAtNoticeListData get() = _commentAtNoticeListData

    val passcodeVerifyNoticeIndexState = LazyListState()
    private var _passcodeVerifyNoticeListData =
        Pager<Int, OpenYPassVerifyPageData>(PagingConfig(pageSize = 15)) { EmptyPagingSource() }
            .flow.cachedIn(viewModelScope)
    val passcodeVerifyNoticeListData get() = _passcodeVerifyNoticeListData

    /**
     * Maps a "start_end" key to a flow already cached in viewModelScope. Entries are never
     * removed, so they live as long as the view model.
     */
    private var passcodeVerifyNoticeMap = mutableMapOf<String, Flow<PagingData<OpenYPassVerifyPageData>>>()

    init {
        // Only the branch for the current type builds a real pager. Every other list keeps its
        // empty source, and the else branch leaves all of them empty.
        when (noticeType) {
            NoticeType.Activity -> {
                _activityNoticeListData = Pager(PagingConfig(pageSize = 15)) {
                    // The lambda gets the value CommonPagingSource passes in and hands it straight
                    // to the query.
                    CommonPagingSource { noticeDataSource.queryActivityNotice(it) }
                }.flow.cachedIn(viewModelScope)
                //清除活动通知的角标
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        // The read-marking codes go 0 for activity, 1 for like and collect, 2 for
                        // new focus and 3 for comment and @. The call runs on the IO dispatcher
                        // inside viewModelScope, so it is cancelled if the view model is cleared
                        // first.
                        noticeDataSource.setNoticeRead(0)
                    }
                }
            }
            NoticeType.LikeAndCollect -> {
                _likeAndCollectNoticeListData = Pager(PagingConfig(pageSize = 15)) {
                    CommonPagingSource { noticeDataSource.queryLikeAndCollectNotice(it) }
                }.flow.cachedIn(viewModelScope)
                //清除点赞收藏通知的角标
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        noticeDataSource.setNoticeRead(1)
                    }
                }
            }
            NoticeType.NewFocus -> {
                _newFocusNoticeListData = Pager(PagingConfig(pageSize = 15)) {
                    CommonPagingSource { noticeDataSource.queryNewFocusNotice(it) }
                }.flow.cachedIn(viewModelScope)
                //清除新关注通知的角标
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        noticeDataSource.setNoticeRead(2)
                    }
                }
            }
            NoticeType.CommentAt -> {
                _commentAtNoticeListData = Pager(PagingConfig(pageSize = 15)) {
                    CommonPagingSource { noticeDataSource.queryCommentAtNotice(it) }
                }.flow.cachedIn(viewModelScope)
                //清除评论与@通知的角标
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        noticeDataSource.setNoticeRead(3)
                    }
                }
            }
            else -> {
            }
        }
    }

    fun getPasscodeVerifyNoticeFlow(startDate:String="",endDate:String="",):Flow<PagingData<OpenYPassVerifyPageData>>{
        // For example, startDate "a" and endDate "b" give the key "a_b", and the default arguments
        // give "_".
        val key = startDate+"_"+endDate
        // Returning the stored flow means repeated calls, such as from recomposition, share one
        // cachedIn stream instead of restarting paging.
        if(passcodeVerifyNoticeMap.containsKey(key)){
            return passcodeVerifyNoticeMap.get(key)!!
        }else{
            val flow = Pager(PagingConfig(pageSize = 15)) {
                // The page size of 15 passed to the query matches the PagingConfig page size.
                CommonPagingSource { noticeDataSource.queryPasscodeVerifyNotice(it, 15,startDate,endDate) }
            }.flow.cachedIn(viewModelScope)
            passcodeVerifyNoticeMap.put(key, flow)
            return flow
        }
    }
}
