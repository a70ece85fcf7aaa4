/*
 * Builds the activity-detail screen as a composable function object that the host activity can
 * invoke directly as content. Content keeps screen-wide state in remembered MutableState holders:
 * pop-up states for the bottom menu, nav map and comment panel, the draft text, the comment being
 * replied to, and slots for callbacks that the inner screen installs through setter lambdas. The
 * overlays composed after the main Column read those slots, so the getters and handlers they use
 * are whatever the screen installed last. YouniActivityDetailColumnContent builds the submit and
 * delete closures, which run data-source calls on the IO dispatcher, write the result back into
 * the comment list state, and are handed up through the same setters.
 */
package com.seltevo.youni.activities.activityDetail

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.seltevo.youni.activities.contentDetail.keyboardAsState
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.base.AvatarImageContainer
import com.seltevo.youni.common.baseCardFlowBackgroundColor
import com.seltevo.youni.common.compose.BottomMenuBox
import com.seltevo.youni.common.compose.BottomMenuButtonType
import com.seltevo.youni.common.compose.BottomMenuType
import com.seltevo.youni.common.compose.CommentBoxConfig
import com.seltevo.youni.common.compose.CustomOutlinedTextField
import com.seltevo.youni.common.compose.NavMenuBox
import com.seltevo.youni.common.compose.PopUpUnit
import com.seltevo.youni.common.compose.baseGreyColor
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.base.Lbs
import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.util.CharacterUtil
import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.common.CommentListUtil
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the composable lambda type so an instance can be passed wherever composable content
 * is expected; the activity is used only to build the finish callback.
 */
internal class YouniActivityDetailContent(
    private val activity: YouniActivityDetailActivity,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ProvideWindowInsets {
            Content()
        }
    }

    @Composable
    private fun Content() {
        // remove status bar dark color
        val systemUiController = rememberSystemUiController()
        // These values are passed to setSystemBarsColor in the composition body, not in an effect,
        // so the call repeats on every recomposition of Content.
        val systemBarsColor = Color.Transparent
        val darkIcons = true
        systemUiController.setSystemBarsColor(
            color = systemBarsColor,
            darkIcons = darkIcons,
        )
        val coroutineScope = rememberCoroutineScope()
        // popState drives BottomMenuBox; because the holder is itself remembered, the key never
        // changes and menuPopUpDismiss is built once for the screen's lifetime.
        val popState = remember {
            mutableStateOf(InfluencePopState.Hidden)
        }
        val menuPopUpDismiss = remember(popState) { MenuPopUpControlUpdate(popState) }
        val ctx = LocalContext.current
        // lbsDismiss holds a getter function, not an activity; the screen swaps it through
        // setGetYouniActivityFunc, and writing a new function into the state makes BottomMenuBox
        // recompose and call it again.
        val oriFunc: () -> YouniActivity? = NullYouniActivityProvider
        val lbsDismiss = remember {
            mutableStateOf(oriFunc)
        }
        // Same pattern for the button-status updater: the screen installs its own function through
        // setButtonStatusUpdateFunc and BottomMenuBox receives the current one.
        val oriFunc1: (BottomMenuButtonType, Boolean) -> Unit = BottomMenuButtonStatusUpdate
        val buttonStatusDismiss = remember {
            mutableStateOf(oriFunc1)
        }
        // -- nav map
        val navPopState = remember {
            mutableStateOf(InfluencePopState.Hidden)
        }
        val openNavMap = remember(navPopState) { NavPopUpControlUpdate(navPopState) }
        // navLbs is the location shown by NavMenuBox; NavLbsUpdate gets the holder itself, so the
        // screen's updates land here without recreating the handler.
        val navLbs = remember {
            mutableStateOf(Lbs())
        }
        val navLbsDismiss = remember(navLbs) { NavLbsUpdate(navLbs) }
        // -- comment
        val selfCommentContent = remember {
            // Draft text of the comment box, bound to the text field below and read by the
            // send-key action when a comment is submitted.
            mutableStateOf("")
        }
        val reply = remember {
            // The comment being replied to or acted on, null when the draft is a top-level
            // comment; it is also the target of the delete dialog and sets the comment panel's
            // height.
            mutableStateOf<Comment?>(null)
        }
        val focusRequester = remember {
            FocusRequester()
        }
        val isFocused = remember {
            // Read in the composition body, so flipping it adds or removes the whole input overlay
            // and decides whether the effect below may release focus.
            mutableStateOf(false)
        }
        val commentPopUpState = remember {
            mutableStateOf(InfluencePopState.Hidden)
        }
        val commentPopUpControl = remember(commentPopUpState) { SelfCommentBoxPopUpControlUpdate(commentPopUpState) }

        // popUp open behavior
        val comBoxDismiss = remember {
            mutableStateOf(CommentBoxConfig())
        }
        val openEmptyComBox = remember { mutableStateOf(false) }
        val openComBox = remember { mutableStateOf(false) }
        // openEmptyComBox asks the box for focus; openComBox asks it to let focus go, which is
        // done only while the box is shown (a box that has gone took its focus along).
        LaunchedEffect(openEmptyComBox.value) { CommentBoxFocusEffect(focusRequester, openEmptyComBox)() }
        LaunchedEffect(openComBox.value) { if (isFocused.value) CommentFreeFocusEffect(focusRequester, openComBox)() }

        // isFocused is the flag that shows the comment box. This and the handlers below are
        // remembered, so the screen gets the same instances and skips when this recomposes.
        val showCommentBox = remember(commentPopUpControl) {
            ShowCommentBoxUpdate(
                commentPopUpControl,
                reply,
                selfCommentContent,
                comBoxDismiss,
                openEmptyComBox,
                isFocused,
                openComBox,
            )
        }
        // submit comment
        val submitCommentRemember = remember {
            // Starts with a logging placeholder until the screen installs the real submit closure;
            // SubmitCommentKeyAction receives the holder, not the function, so the send key always
            // uses the latest one.
            mutableStateOf<(Comment?, String) -> Unit>(SubmitCommentLogger)
        }
        val setCommentSubmitFunc = remember(submitCommentRemember) { SetCommentSubmitFunc(submitCommentRemember) }

        val deleteCommentOriFunc: (Comment) -> Unit = DeleteCommentLogger
        // Same indirection for deletion: ConfirmDeleteCommentDialog gets the holder and so calls
        // whatever delete closure the screen set last.
        val deleteCommentRemember = remember {
            mutableStateOf(deleteCommentOriFunc)
        }
        val setCommentDeleteFunc = remember(deleteCommentRemember) { SetCommentDeleteFunc(deleteCommentRemember) }

        val showCommentDeleteMenu = remember {
            mutableStateOf(false)
        }
        // The confirm dialog exists only while this flag is true; the dismiss handler receives the
        // same flag, and the dialog content gets reply as the comment to delete.
        if (showCommentDeleteMenu.value) {
            Dialog(
                onDismissRequest = DismissDeleteConfirmDialog(showCommentDeleteMenu)
            ) {
                ConfirmDeleteCommentDialog(
                    showCommentDeleteMenu,
                    reply,
                    deleteCommentRemember
                )()
            }
        }

        Column() {
            // The system bars are made transparent above, so this spacer takes the status bar's
            // top inset to keep the screen below it.
            Spacer(
                modifier = Modifier.height(
                    WindowInsets.statusBars.only(WindowInsetsSides.Top)
                        .asPaddingValues().calculateTopPadding()
                )
            )
            // Every set… and …Update argument is a channel from the screen back into the holders
            // above; the screen calls the setters to install its callbacks.
            YouniActivityDetailScreen(
                onFinish = remember(activity) { FinishActivityAction(activity) },
                showBottomMenuPopUp = remember(popState) { ComingSoonMenuHandler(popState) },
                setGetYouniActivityFunc = { lbsDismiss.value = it },
                setButtonStatusUpdateFunc = { buttonStatusDismiss.value = it },
                showCommentBoxUpdate = showCommentBox,
                setCommentSubmitFunc = setCommentSubmitFunc,
                setCommentDeleteFunc = setCommentDeleteFunc,
                navPopUpControlUpdate = openNavMap,
                navLbsUpdate = navLbsDismiss,
                modifier = Modifier,
            )
        }
        NavMenuBox(navPopState.value, popUpControlUpdate = openNavMap, lbs = navLbs.value)
        // lbsDismiss.value() is evaluated on each composition, and its type lets it return null
        // before the screen installs a real getter.
        BottomMenuBox(
            bottomMenuType = BottomMenuType.Activity,
            activity = lbsDismiss.value(),
            popUpControl = popState.value,
            popUpControlUpdate = menuPopUpDismiss,
            buttonStatusUpdate = buttonStatusDismiss.value,
        )
        // The input overlay is composed only while isFocused is true; leaving this branch drops
        // its keyboard listener and local state.
        if (isFocused.value) {
            // show comment text dialog
            val keyboardState = keyboardAsState()
            // The by delegate reads the keyboard state during composition, so each keyboard change
            // recomposes this block and re-reads the inset below.
            val keyboard by keyboardState
            // close keyboard listener
            val uncheckModalBottomSheetState = remember { mutableStateOf(false) }
            // Restarts on every keyboard change; FocusFetchOverEffect receives the keyboard state,
            // a local flag and isFocused, the flag that keeps this overlay composed.
            LaunchedEffect(key1 = keyboard) {
                FocusFetchOverEffect(
                    coroutineScope,
                    keyboardState,
                    uncheckModalBottomSheetState,
                    isFocused,
                )()
            }
            // keyboard height, used to lift the input box above it
            val imeBottomHeight = with(LocalDensity.current) {
                // Casting the context to Activity throws if the composable is hosted elsewhere,
                // and the !! throws if the decor view has no root insets yet. Example: a 840 px
                // keyboard at density 2.625 gives 320 dp, minus 0.5 dp, so the box is lifted 319.5
                // dp.
                ViewCompat.getRootWindowInsets((ctx as Activity).window.decorView)!!
                    .getInsets(WindowInsetsCompat.Type.ime()).bottom.toDp()
            } - (0.5).dp

            // Full-screen scrim; a tap anywhere outside the input column runs
            // CloseCommentBoxAction, and indication = null suppresses the ripple.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(baseCardFlowBackgroundColor.copy(alpha = 0.2f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = CloseCommentBoxAction(
                            ctx,
                            openComBox,
                            isFocused,
                        ),
                    )
            ) {
                // The column sits at the bottom and is lifted by the keyboard height; a tap on it
                // sets openEmptyComBox, which relaunches the focus effect above only if the value
                // was false.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .offset(y = -imeBottomHeight)
                        .fillMaxWidth()
                        .background(color = Color.White)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { openEmptyComBox.value = true },
                        )
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(36.dp)
                            .padding(start = 14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Avatar and title come from the CommentBoxConfig held in comBoxDismiss,
                        // which ShowCommentBoxUpdate and the comment panel also receive.
                        AvatarImageContainer(
                            imgUrl = comBoxDismiss.value.avatarUrl,
                            size = 17.dp,
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(
                            text = comBoxDismiss.value.title,
                            color = baseGreyColor,
                            fontSize = 13.sp,
                        )
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                    ) {
                        Box(
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            // focusRequester ties this field to the focus effects above, which is
                            // how opening the box raises the keyboard; onValueChange gets the
                            // draft holder and a limit of 600.
                            CustomOutlinedTextField(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 14.5.dp, end = 14.5.dp)
                                    .focusRequester(focusRequester),
                                value = selfCommentContent.value,
                                textStyle = TextStyle(
                                    color = Color.Black,
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Normal,
                                    lineHeight = 15.sp,
                                ),
                                shape = RoundedCornerShape(6.dp),
                                colors = TextFieldDefaults.textFieldColors(
                                    backgroundColor = baseCardFlowBackgroundColor,
                                    focusedIndicatorColor = Color.Transparent,
                                    placeholderColor = Color.Gray
                                ),
                                onValueChange = CommentInputChange(
                                    600,
                                    selfCommentContent
                                ),
                                placeholder = { CommentPlaceholder(comBoxDismiss)() },
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.Text,
                                    imeAction = ImeAction.Send,
                                ),
                                keyboardActions = KeyboardActions(
                                    onSend = SubmitCommentKeyAction(
                                        submitCommentRemember,
                                        reply,
                                        selfCommentContent
                                    )
                                ),
                                contentPaddingValues = PaddingValues(
                                    horizontal = 11.dp,
                                    vertical = 7.dp
                                ),
                                minHeight = 34.dp,
                            )
                        }
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(30.dp)
                            .background(
                                if (isFocused.value) {
                                    Color.White
                                } else {
                                    Color.Transparent
                                }
                            )
                            .padding(start = 14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (isFocused.value) {
                            // Integer division halves the count, so a draft that
                            // CharacterUtil.count measures as 11 shows 5/300, and a count of 600
                            // shows 300/300.
                            Text(
                                text = "${CharacterUtil.count(selfCommentContent.value) / 2}/300字",
                                color = baseGreyColor,
                                fontSize = 12.5.sp,
                            )
                        }
                    }
                }
            }
        }

        // Bottom-side inset added to the comment panel's height.
        val bottomPadding = WindowInsets.statusBars.only(WindowInsetsSides.Bottom)
            .asPaddingValues().calculateBottomPadding()
        // Panel height grows with the reply's line count from CharacterUtil.countLineNumber with
        // 50; with no reply one line is assumed. Example: 3 lines give 252 dp + inset + 46.5 dp.
        val commentLines = if (reply.value != null) {
            CharacterUtil.countLineNumber(reply.value!!.comment, 50)
        } else {
            1
        }
        // base height + bottom inset + per line height
        val contentHeight = 252.dp + bottomPadding + (15.5).dp * (commentLines)

        // The comment operation panel animates over 300 ms and is sized by contentHeight, so a
        // reply longer than the counted lines would need that height adjusted.
        PopUpUnit(
            popUpControl = commentPopUpState.value,
            popUpControlUpdate = commentPopUpControl,
            animationMillis = 300,
            unitTotalHeight = contentHeight,
            boxModifier = Modifier.background(baseCardFlowBackgroundColor.copy(alpha = 0.3f)),
            surfaceModifier = Modifier.background(Color.Transparent),
            surfaceShape = RoundedCornerShape(0.dp),
        ) {
            // The panel gets the same holders as the input box, which lets its actions open the
            // input box, change reply or show the delete dialog without new callbacks.
            CommentSelfOperateContent(
                commentPopUpControl,
                reply,
                coroutineScope,
                lbsDismiss,
                comBoxDismiss,
                openEmptyComBox,
                isFocused,
                showCommentDeleteMenu,
            ).Content()
        }
    }
}

/**
 * A scrolling column with the activity detail on top and its comments below. On every composition
 * it builds fresh submit and delete closures and passes them to the setters, so the outer holders
 * always point at closures that capture the current states.
 */
@Composable
fun YouniActivityDetailColumnContent(
    updateYouniActivity: (YouniActivity) -> Unit,
    buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit,
    navPopUpControlUpdate: (InfluencePopState) -> Unit,
    viewModel: YouniActivityDetailViewModel,
    setCommentSubmitFunc: ((Comment?, String) -> Unit) -> Unit,
    setCommentDeleteFunc: ((Comment) -> Unit) -> Unit,
    singleCommentUpdateFunc: (Int, Comment) -> Unit,
    showCommentBoxUpdate: (Boolean, Any?, Comment?) -> Unit,
    youniActivityState: MutableState<YouniActivity>,
    youniActivityCommentListState: MutableState<List<Comment>>,
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        YouniActivityDetail(
            youniActivityModel = youniActivityState.value,
            updateYouniActivity,
            buttonStatusUpdate,
            navPopUpControlUpdate,
            viewModel
        )

        // Builds a new comment with id 0 for the current activity and the signed-in account.
        // Example: replying to comment 42 whose parentCommentId is 7 gives reply id 42 and root 7;
        // replying to top-level 7 gives 7 and 7; no reply gives 0 and 0.
        val commentSubmitFunc: (Comment?, String) -> Unit = { replyComment: Comment?, newComment: String ->
            viewModel.viewModelScope.launch {
                // The data-source call and the state writes run on the IO dispatcher inside the
                // view model's scope, so the work is tied to the view model rather than to this
                // composition.
                withContext(Dispatchers.IO) {
                    var submitComment = Comment(
                        0,
                        youniActivityState.value.id,
                        AccountUtil.selfAccountInfo,
                        emptyList(),
                        replyComment?.id ?: 0,
                        // replies attach to the top-level comment of the thread
                        replyComment?.let {
                            if (it.parentCommentId == 0) it.id else it.parentCommentId
                        } ?: 0,
                        newComment,
                        false,
                        0,
                        emptyList(),
                        Date(),
                        "",
                        "",
                        0
                    )
                    // Only Failure and Success are handled; any other result type falls through
                    // with no state change and no log.
                    val commentResp = viewModel.activityDataSource.commentActivity(submitComment)

                    if (commentResp is Failure) {
                        Log.d(
                            "Submit Comment",
                            "req fail"
                        )
                    } else if (commentResp is Success) {
                        // The Success payload is taken as the server id of the new comment; a
                        // payload that is not a Number throws a ClassCastException inside the
                        // coroutine.
                        submitComment.id = (commentResp.data as Number).toInt()
                        // The list is replaced, not mutated, so the state write triggers
                        // recomposition of the comment section.
                        youniActivityCommentListState.value = CommentListUtil.replyComment(
                            youniActivityCommentListState.value,
                            submitComment
                        )
                        Log.d(
                            "YouniActivityDetail",
                            "submit comment success, submitComment=$submitComment commentList: ${youniActivityCommentListState.value}"
                        )
                        // The box is closed only on Success; on Failure just a log line is written
                        // and the box stays as it was.
                        showCommentBoxUpdate(false, youniActivityState.value, null)
                    }

                }
            }


        }

        setCommentSubmitFunc(commentSubmitFunc)

        // Deletes by the comment's id and, on Success, replaces the list with the one
        // CommentListUtil.deleteComment returns; on Failure the list stays unchanged.
        val commentDeleteFunc: (Comment) -> Unit = { deleteComment: Comment ->
            viewModel.viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    val deleteResp =
                        viewModel.activityDataSource.deleteActivityComment(
                            deleteComment.id
                        )
                    if (deleteResp is Failure) {
                        Log.d(
                            "Delete Comment",
                            "req fail"
                        )
                    } else if (deleteResp is Success) {
                        var updateCommentList = CommentListUtil.deleteComment(
                            youniActivityCommentListState.value,
                            deleteComment.id
                        )
                        youniActivityCommentListState.value = updateCommentList
                        Log.d(
                            "YouniActivityDetail",
                            "delete comment success, $deleteComment commentList: ${youniActivityCommentListState.value}"
                        )
                    }
                }
            }
        }

        setCommentDeleteFunc(commentDeleteFunc)

        // Reads both states in composition, so every list write from the closures above recomposes
        // the comment section.
        YouniActivityComment(
            activity = youniActivityState.value,
            commentList = youniActivityCommentListState.value,
            singleCommentUpdateFunc, showCommentBoxUpdate, viewModel
        )

        Spacer(modifier = Modifier.height(youniActivityDetailBottomHeight))

    }

}
