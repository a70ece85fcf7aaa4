/*
 * Builds the whole content-detail screen. It stacks a status-bar spacer and ContentDetailScreen,
 * the content bottom menu, a comment input panel that rides above the keyboard, a delete-confirm
 * dialog and the own-comment menu. Every piece of state is a remembered MutableState held here.
 * ContentDetailScreen gets no state directly: it receives setter lambdas through which it
 * registers its content getter, button-status updater, submit handler and delete handler, and
 * until then these slots hold null-returning or no-op defaults. The screen opens the comment panel
 * through showCommentBoxUpdate, which raises a focus trigger that a LaunchedEffect turns into a
 * focus request. The panel closes on a scrim tap or when the keyboard, once seen open, hides
 * again.
 */
package com.seltevo.youni.activities.contentDetail

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.base.AvatarImageContainer
import com.seltevo.youni.common.baseCardFlowBackgroundColor
import com.seltevo.youni.common.compose.BottomMenuBox
import com.seltevo.youni.common.compose.BottomMenuButtonType
import com.seltevo.youni.common.compose.BottomMenuType
import com.seltevo.youni.common.compose.CommentBoxConfig
import com.seltevo.youni.common.compose.CustomOutlinedTextField
import com.seltevo.youni.common.compose.PopUpUnit
import com.seltevo.youni.common.compose.baseGreyColor
import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.util.CharacterUtil

@Composable
internal fun ContentDetailContent(
    activity: ContentDetailActivity
) {
    // Not wrapped in an effect, so the transparent bars with dark icons are applied again on every
    // recomposition of this function.
    val systemUiController = rememberSystemUiController()
    systemUiController.setSystemBarsColor(
        color = Color.Transparent, darkIcons = true
    )
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Pop state of the content bottom menu; both BottomMenuBox and the lambda passed to
    // showComingPopUp work on this same state object.
    val menuState = remember { mutableStateOf(InfluencePopState.Hidden) }
    // Keyed on the state object, which remember keeps stable, so one lambda instance lives across
    // recompositions and is handed down unchanged.
    val bottomMenuControl =
        remember(menuState) { { state: InfluencePopState -> menuState.value = state } }
    // The state holds a function rather than a Content, so ContentDetailScreen can swap in its own
    // getter through setGetContentFunc. Until it does, BottomMenuBox receives null.
    val getContentOriFunc: () -> Content? = { null }
    val contentDetailState = remember { mutableStateOf(getContentOriFunc) }
    // Default updater ignores both arguments, so button-status changes from the bottom menu do
    // nothing until the screen registers its own function.
    val buttonStatusUpdateOriFunc: (BottomMenuButtonType, Boolean) -> Unit = { _, _ -> }
    val buttonStatusState = remember { mutableStateOf(buttonStatusUpdateOriFunc) }
    val commentBoxTextState = remember { mutableStateOf("") }
    // Comment the panel and menus act on; it is read by the Send action, the delete dialog and the
    // menu height calculation at the end.
    val currentCommentState = remember { mutableStateOf<Comment?>(null) }
    val focusRequester = remember { FocusRequester() }
    // Gates the whole input panel below; setting it false removes the field from composition.
    val commentBoxShown = remember { mutableStateOf(false) }
    val selfCommentMenuState = remember { mutableStateOf(InfluencePopState.Hidden) }
    val selfCommentMenuControl =
        remember(selfCommentMenuState) { { state: InfluencePopState -> selfCommentMenuState.value = state } }
    // Supplies the avatar, title and placeholder shown in the panel; replaced when the panel is
    // opened or a reply is started.
    val commentBoxConfigState = remember { mutableStateOf(CommentBoxConfig()) }
    val commentBoxFocusTrigger = remember { mutableStateOf(false) }
    val commentBoxRefocusTrigger = remember { mutableStateOf(false) }
    // Keyed on the flag's value. Setting it true launches a run that requests focus and then
    // resets the flag. The reset relaunches the effect as a no-op, so the next true starts a fresh
    // request. Because effects run after composition, the field carrying focusRequester already
    // exists when the panel has just been shown.
    LaunchedEffect(commentBoxFocusTrigger.value) {
        if (commentBoxFocusTrigger.value) {
            focusRequester.requestFocus()
            commentBoxFocusTrigger.value = false
        }
    }

    // Same true-then-reset pattern as the focus trigger; the scrim tap clears this flag along with
    // closing the panel.
    LaunchedEffect(commentBoxRefocusTrigger.value) {
        if (commentBoxRefocusTrigger.value) {
            focusRequester.requestFocus()
            commentBoxRefocusTrigger.value = false
        }
    }

    // Raised when the box is dismissed; the field leaves composition with the box, which frees its
    // focus.
    val commentFreeFocus = remember { mutableStateOf(false) }
    // Opening the box on one's own comment (or on a comment of one's own content) shows the
    // own-comment menu instead; otherwise the box opens on the target with its config and focus.
    val showCommentBoxUpdate = remember(
        currentCommentState,
        commentBoxTextState,
        selfCommentMenuControl,
        commentBoxConfigState,
        commentBoxShown,
        commentBoxFocusTrigger
    ) {
        ShowCommentBoxUpdate(
            selfCommentMenuControl,
            currentCommentState,
            commentBoxTextState,
            commentBoxConfigState,
            commentBoxShown,
            commentBoxFocusTrigger,
            commentFreeFocus
        )
    }
    val submitCommentOriFunc: (Comment?, String) -> Unit = { _, _ -> }
    // Starts as a no-op, so pressing Send before ContentDetailScreen registers a handler has no
    // effect.
    val submitCommentTriggerState = remember { mutableStateOf(submitCommentOriFunc) }
    val setSubmitCommentTrigger =
        remember(submitCommentTriggerState) {
            { func: (Comment?, String) -> Unit -> submitCommentTriggerState.value = func }
        }
    val deleteCommentOriFunc: (Comment) -> Unit = {}
    // Default does nothing; ConfirmCommentDeleteDialog calls whatever handler is stored here when
    // it runs.
    val deleteCommentTriggerState = remember { mutableStateOf(deleteCommentOriFunc) }
    val setDeleteCommentTrigger =
        remember(deleteCommentTriggerState) {
            { func: (Comment) -> Unit -> deleteCommentTriggerState.value = func }
        }
    val deleteDialogShow = remember { mutableStateOf(false) }
    // The dialog exists only while the flag is true. CommentSelfOperateBoxContent raises the flag,
    // and a dismiss request such as back or an outside tap lowers it.
    if (deleteDialogShow.value) {
        val onCloseRequest = remember(deleteDialogShow) {
            { deleteDialogShow.value = false }
        }
        Dialog(onDismissRequest = onCloseRequest) {
            ConfirmCommentDeleteDialog(deleteDialogShow, currentCommentState, deleteCommentTriggerState)
        }
    }
    Column(
        modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // The bars are transparent, so this spacer of the top status-bar inset keeps the screen
        // from starting underneath them.
        Spacer(
            modifier = Modifier.height(
                WindowInsets.statusBars.only(WindowInsetsSides.Top)
                    .asPaddingValues().calculateTopPadding()
            )
        )
        // Whatever argument ContentDetailScreen passes is ignored; the activity is simply
        // finished.
        val onBack = remember(activity) {
            { _: Any? -> activity.finish() }
        }
        val jumpCommentBox = remember(menuState) { showComingPopUp(menuState) }
        // Lets the screen register its content getter; storing a new lambda recomposes
        // BottomMenuBox, which reads contentDetailState.value.
        val setGetContentFunc = remember(contentDetailState) {
            { func: () -> Content? -> contentDetailState.value = func }
        }
        val setButtonStatusFunc = remember(buttonStatusState) {
            { func: (BottomMenuButtonType, Boolean) -> Unit -> buttonStatusState.value = func }
        }
        // Arguments are positional, so their order must match ContentDetailScreen's parameter
        // list.
        ContentDetailScreen(
            onBack,
            jumpCommentBox,
            setGetContentFunc,
            setButtonStatusFunc,
            showCommentBoxUpdate,
            setSubmitCommentTrigger,
            setDeleteCommentTrigger,
            Modifier
        )
    }
    // Drawn after the Column so it layers above the screen. content calls the registered getter
    // during composition, so the menu sees a new Content only when this function recomposes or the
    // getter itself reads state.
    BottomMenuBox(bottomMenuType = BottomMenuType.Content,
        content = contentDetailState.value(),
        popUpControl = menuState.value,
        popUpControlUpdate = bottomMenuControl,
        buttonStatusUpdate = buttonStatusState.value)
    // Everything remembered in this block, currentKeyboardVisible included, is dropped when the
    // flag goes false, so each opening starts fresh.
    if (commentBoxShown.value) {
        val keyboardVisible = keyboardAsState()
        val currentKeyboardVisible = remember { mutableStateOf(false) }
        // Closes the panel only when the keyboard goes from visible to hidden. The panel can be
        // shown while the keyboard is still down, so a first hidden reading must not close it.
        // Trace: hidden does nothing, visible records it, then hidden clears the record and
        // closes.
        LaunchedEffect(keyboardVisible.value) {
            if (keyboardVisible.value) {
                currentKeyboardVisible.value = true
            } else if (currentKeyboardVisible.value) {
                currentKeyboardVisible.value = false
                commentBoxShown.value = false
            }
        }

        // height of the soft keyboard, used to lift the input box above it
        val rootWindowInsets =
            ViewCompat.getRootWindowInsets((context as Activity).window.decorView)
        // Converts the IME bottom inset from pixels to dp and trims 0.5dp; 840 px at density 3
        // gives 280dp, so 279.5dp. The insets are read during composition and follow the keyboard
        // as this block recomposes on keyboardVisible. The cast expects an Activity as the
        // context.
        val imeInset = with(LocalDensity.current) {
            rootWindowInsets!!.getInsets(WindowInsetsCompat.Type.ime()).bottom.toDp()
        } - 0.5.dp

        // Full-screen scrim at 20% alpha behind the panel; a tap on it closes the panel.
        val transparentModifier =
            Modifier
                .fillMaxSize()
                .background(baseCardFlowBackgroundColor.copy(alpha = 0.2f))
        // Also clears the refocus flag, so the refocus effect has nothing to act on once the field
        // is gone.
        val onClick = remember(commentBoxRefocusTrigger, commentBoxShown) {
            fun() {
                commentBoxRefocusTrigger.value = false
                commentBoxShown.value = false
            }
        }
        onClick.let {
            transparentModifier.clickable(onClick = it)
        }.let {
            Box(contentAlignment = Alignment.TopStart, modifier = it) {
                // Taps on the panel raise the focus trigger to bring focus back to the field. The
                // panel's own clickable takes the tap, so it never reaches the scrim's close
                // handler.
                val onCommentBoxClick = remember(commentBoxFocusTrigger) {
                    { commentBoxFocusTrigger.value = true }
                }
                // Pinned to the bottom of the full-screen Box and shifted up by imeInset so it
                // sits on the keyboard. With no IME inset the offset is +0.5dp, just below the
                // edge.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .offset(y = -imeInset)
                        .fillMaxWidth()
                        .background(Color.White)
                        .clickable(onClick = onCommentBoxClick)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(36.dp)
                            .padding(start = 14.dp)
                    ) {
                        AvatarImageContainer(
                            commentBoxConfigState.value.avatarUrl, size = 17.dp
                        )
                        Spacer(modifier = Modifier.width(5.dp))
                        Text(
                            text = commentBoxConfigState.value.title,
                            color = baseGreyColor,
                            fontSize = 13.sp
                        )
                    }
                    // Input is cut to a width of 600 as CharacterUtil counts it (CJK characters
                    // count 2), the same width the counter below shows as 300 characters.
                    val valueChange = remember(commentBoxTextState) {
                        CommentTextLimitAction(600, commentBoxTextState)
                    }
                    valueChange.let {
                        // Attached to focusRequester, which both focus triggers drive; the
                        // keyboard shows Send as its action.
                        CustomOutlinedTextField(value = commentBoxTextState.value,
                            onValueChange = it,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    start = 14.5.dp, end = 14.5.dp
                                )
                                .focusRequester(focusRequester = focusRequester),
                            textStyle = TextStyle(
                                color = Color.Black,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Normal,
                                lineHeight = 15.sp
                            ),
                            placeholder = {
                                Text(
                                    text = commentBoxConfigState.value.placeHolder,
                                    fontSize = 13.sp
                                )
                            },
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Text,
                                imeAction = ImeAction.Send
                            ),
                            keyboardActions = KeyboardActions(onSend = remember(
                                submitCommentTriggerState,
                                currentCommentState,
                                commentBoxTextState
                            ) {
                                {
                                    // Hands the current comment, which may be null, and the raw
                                    // text to the handler ContentDetailScreen registered. This
                                    // lambda itself neither clears the text nor closes the panel.
                                    submitCommentTriggerState.value(
                                        currentCommentState.value,
                                        commentBoxTextState.value
                                    )
                                }
                            }),
                            shape = RoundedCornerShape(6.dp),
                            colors = TextFieldDefaults.textFieldColors(
                                backgroundColor = baseCardFlowBackgroundColor,
                                focusedIndicatorColor = Color.Transparent,
                                placeholderColor = Color.Gray
                            ),
                            minHeight = 34.dp,
                            contentPaddingValues = PaddingValues(
                                horizontal = 11.dp, vertical = 7.dp
                            )
                        )
                    }
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(30.dp)
                            .background(if (commentBoxShown.value) Color.White else Color.Transparent)
                            .padding(start = 14.dp)
                    ) {
                        if (commentBoxShown.value) {
                            // Integer-divides CharacterUtil's count by 2, so a count of 7 shows as
                            // 3/300字 and the 600 cap shows as 300.
                            Text(
                                text = "${
                                    CharacterUtil.count(commentBoxTextState.value) / 2
                                }/300字",
                                color = baseGreyColor,
                                fontSize = 12.5.sp
                            )
                        }
                    }
                }
            }
        }
    }
    // Bottom side of the status-bar insets, added to the own-comment menu's height below.
    val navigationInset =
        WindowInsets.statusBars.only(WindowInsetsSides.Bottom)
            .asPaddingValues().calculateBottomPadding()
    // Number of lines CharacterUtil reports for the current comment at a width of 50; it is 1 when
    // no comment is current.
    val commentHeight = (currentCommentState.value?.let {
        CharacterUtil.countLineNumber(
            it.comment, 50
        )
    } ?: 1)
    // The height grows 15.5dp per comment line on a 252dp base; a 3-line comment with a zero inset
    // gives 252 + 46.5 = 298.5dp.
    val influenceBoxHeight = 252.dp + navigationInset + 15.5.dp * commentHeight
    // Own-comment menu: a 300ms animated unit of that height over a 30% scrim, opened and closed
    // through selfCommentMenuState. CommentSelfOperateBoxContent returns a composable that is
    // invoked at once inside it.
    PopUpUnit(popUpControl = selfCommentMenuState.value,
        popUpControlUpdate = selfCommentMenuControl,
        animationMillis = 300,
        unitTotalHeight = influenceBoxHeight,
        boxModifier = Modifier.background(baseCardFlowBackgroundColor.copy(alpha = 0.3f)),
        surfaceModifier = Modifier.background(Color.Transparent),
        surfaceShape = RoundedCornerShape(0.dp)) {
        // Reply reopens the box on the comment held in currentCommentState with its own config;
        // delete opens the confirm dialog, which deletes whichever comment is current then. Both
        // wait for the menu to leave first.
        CommentSelfOperateBoxContent(
            selfCommentMenuControl,
            currentCommentState,
            coroutineScope,
            contentDetailState,
            commentBoxConfigState,
            commentBoxFocusTrigger,
            commentBoxShown,
            deleteDialogShow
        )()
    }
}
