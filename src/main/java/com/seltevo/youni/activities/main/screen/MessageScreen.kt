package com.seltevo.youni.activities.main.screen

import android.util.Log
import android.view.LayoutInflater
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.seltevo.youni.R
import com.seltevo.youni.activities.chat.ChatActivity
import com.seltevo.youni.activities.main.screen.activity.chat.ConversationListViewModel
import com.seltevo.youni.activities.notice.NoticeType
import com.seltevo.youni.activities.notice.createNoticeActivityIntent
import com.seltevo.youni.common.Nav
import com.seltevo.youni.common.base.HXUtilHelper
import com.seltevo.youni.common.compose.SepLine
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.account.HuanxinAccount
import com.seltevo.youni.databinding.EaseFragmentConversationsCustomBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 消息页面
 *
 * The notice entries with their unread counts, then the chat conversations. The counts and the
 * conversations are read again when the tab is shown and when noticeRead turns true, which a
 * return from a notice list sets through setNoticeRead.
 */
@Composable
fun MessageScreen(
    route: String,
    noticeRead: Boolean,
    setNoticeRead: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    messageViewModel: MessageScreenViewModel = viewModel(),
    conversationListViewModel: ConversationListViewModel = viewModel()
) {
    val context = LocalContext.current
    val unreadNotice by messageViewModel.unreadNotice.collectAsState()
    val conversations by messageViewModel.conversationList
    val hxUtilHelper = remember { HXUtilHelper() }
    // Raised once the partners' names and avatars are in, so that the list is drawn again.
    var namesLoaded by remember { mutableStateOf(0) }

    val noticeLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        setNoticeRead(true)
    }
    val chatLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        messageViewModel.loadConversations()
    }

    LaunchedEffect(route, noticeRead) {
        if (route == Nav.BottomNavScreen.MessageScreen.route || noticeRead) {
            messageViewModel.queryUnreadNotice()
            messageViewModel.loadConversations()
        }
    }
    LaunchedEffect(conversations) {
        if (conversations.isNotEmpty()) {
            withContext(Dispatchers.IO) {
                conversationListViewModel.syncQuery(conversations.map { it.conversationId() }, hxUtilHelper)
            }
            namesLoaded++
        }
    }

    // Off this route the screen stays composed at zero height, like the other tabs.
    Column(
        modifier = if (route == Nav.BottomNavScreen.MessageScreen.route) modifier.fillMaxSize() else Modifier.height(0.dp)
    ) {
        Spacer(
            modifier = Modifier
                .background(Color.White)
                .windowInsetsTopHeight(WindowInsets.statusBars)
                .fillMaxWidth()
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(45.dp)
                .background(Color.White),
            contentAlignment = Alignment.Center
        ) {
            Text(text = stringResource(R.string.bottom_message), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        }
        listOf(
            Triple(NoticeType.Activity, R.string.notice_title_activity, unreadNotice?.activityNoticeCount),
            Triple(NoticeType.LikeAndCollect, R.string.notice_title_like_and_collect, unreadNotice?.likeAndCollectNoticeCount),
            Triple(NoticeType.NewFocus, R.string.notice_title_new_focus, unreadNotice?.newFocusNoticeCount),
            Triple(NoticeType.CommentAt, R.string.notice_title_comment_at, unreadNotice?.commentAtNoticeCount),
        ).forEach { (noticeType, titleId, unreadCount) ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(Color.White)
                    .clickable { noticeLauncher.launch(createNoticeActivityIntent(context, noticeType)) }
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(titleId), fontSize = 15.sp, modifier = Modifier.weight(1f))
                if (unreadCount != null && unreadCount > 0) {
                    Text(
                        text = unreadCount.toString(),
                        color = Color.White,
                        fontSize = 11.sp,
                        modifier = Modifier
                            .background(Color.Red, CircleShape)
                            .padding(horizontal = 6.dp)
                    )
                }
            }
        }
        SepLine()
        AndroidView(
            factory = { ctx ->
                EaseFragmentConversationsCustomBinding.inflate(LayoutInflater.from(ctx)).apply {
                    srlRefresh.setOnRefreshListener {
                        messageViewModel.loadConversations()
                        srlRefresh.isRefreshing = false
                    }
                    listConversation.onConversationClick = { conversation ->
                        val username = conversation.conversationId()
                        chatLauncher.launch(
                            ChatActivity.getChatActivityLaunchIntent(
                                ctx,
                                HuanxinAccount("", username, "", ""),
                                hxUtilHelper.getTitle(username),
                                AccountUtil.getSelfAccountInfo().logoUrl,
                                hxUtilHelper.getAvatar(username)
                            )
                        )
                    }
                }.root
            },
            modifier = Modifier.fillMaxSize(),
            update = { root ->
                // namesLoaded is read here so that arriving names redraw the list.
                Log.d("MessageScreen", "conversations=${conversations.size}, namesLoaded=$namesLoaded")
                EaseFragmentConversationsCustomBinding.bind(root).listConversation
                    .setConversations(conversations, hxUtilHelper)
            }
        )
    }
}
