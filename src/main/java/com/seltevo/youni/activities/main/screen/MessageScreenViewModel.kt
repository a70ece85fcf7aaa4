/*
 * Compose state for the messages tab. queryUnreadNotice fetches counts from NoticeDataSource into
 * a StateFlow on viewModelScope. loadConversations copies the chat client's current conversations
 * into snapshot State. Each refresh stands alone and needs no call order; onMessageReceived just
 * calls the conversation refresh.
 */
package com.seltevo.youni.activities.main.screen

import android.util.Log
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMMessageListener
import com.seltevo.youni.core.model.notice.UnreadNotice
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.core.net.datasource.NoticeDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The messages tab: the unread notice counts and the chat conversations. As the chat's message
 * listener it reloads the conversations whenever messages arrive.
 */
@HiltViewModel
class MessageScreenViewModel @Inject constructor(
    val noticeDataSource: NoticeDataSource,
    savedStateHandle: SavedStateHandle
) : ViewModel(), EMMessageListener {

    /**
     * Null until the first successful query, and stays null if every query fails.
     */
    private val _unreadNotice = MutableStateFlow<UnreadNotice?>(null)
    val unreadNotice: StateFlow<UnreadNotice?> = _unreadNotice

    // Never equal to the last load, so the same conversations, now with other counts and last
    // messages, are drawn again.
    private val _conversationList = mutableStateOf<List<EMConversation>>(emptyList(), neverEqualPolicy())
    /**
     * Read-only view of the state above; only loadConversations writes it.
     */
    val conversationList: State<List<EMConversation>> = _conversationList

    /**
     * On failure the counts shown before stay.
     */
    fun queryUnreadNotice() = viewModelScope.launch {
        // Runs in viewModelScope, so the query is cancelled when the view model is cleared; the
        // caller gets the Job back.
        when (val result = noticeDataSource.queryUnreadNotice()) {
            is Success -> _unreadNotice.value = result.data
            is Failure -> Log.d("MessageScreenViewModel", "query unread notice fail: ${result.error}")
        }
    }

    fun loadConversations() {
        // Builds a new list from the values of the client's conversation map, so its membership
        // stays fixed until the next call; the order follows the map's iteration order.
        _conversationList.value = EMClient.getInstance().chatManager().allConversations.values.toList()
    }

    override fun onMessageReceived(messages: List<EMMessage>) {
        // Reloads every conversation, no matter which messages arrived or how many.
        loadConversations()
    }
}
