/*
 * Draws the publish screen's app bar: a back arrow that ends the screen with RESULT_CANCELED, then
 * a row holding a preview button and a publish button. Both buttons pass the caller's form state
 * objects to click handlers built here: PublishActivitySubmit for preview and
 * PublishActivitySubmitAction for publish. The publish handler also gets the view model, coroutine
 * scope, keyboard controller, refresh state and onFinish. saveButtonClickable decides which form
 * the publish button takes, so whatever code sets it to false removes the publish handler until it
 * is set back to true.
 */
package com.seltevo.youni.activities.publish

import android.app.Activity.RESULT_CANCELED
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.seltevo.youni.R
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.compose.SaveButton
import com.seltevo.youni.core.model.activity.YouniActivityType
import com.seltevo.youni.core.model.base.City
import com.seltevo.youni.core.model.sys.Position
import kotlinx.coroutines.CoroutineScope

/**
 * Every MutableState parameter belongs to the caller. This bar reads only saveButtonClickable and
 * passes the others on as the same objects, so the handlers work on the state the form shows.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
internal fun PublishActivityTopBar(
    onFinish: (result: Int) -> Unit,
    publishButtonWidth: Dp,
    activitySubmitCheck: () -> Boolean,
    context: Context,
    activityPictureUriList: MutableState<List<Uri>>,
    activityName: MutableState<String>,
    activityType: MutableState<YouniActivityType>,
    activityParticipantLimit: MutableState<Int>,
    activityExpectedStartTime: MutableState<String>,
    activityExpectedEndTime: MutableState<String>,
    activityCity: MutableState<City?>,
    activityPosition: MutableState<Position>,
    activityLocationDetail: MutableState<String>,
    activityCategory: MutableState<String>,
    activityDescription: MutableState<String>,
    activityCoverUri: MutableState<Uri?>,
    saveButtonClickable: MutableState<Boolean>,
    kc: SoftwareKeyboardController?,
    showProgressBar: SwipeRefreshState,
    scope: CoroutineScope,
    viewModel: PublishActivityViewModel,
    publishSuccess: MutableState<Boolean?>,
) {
    AppBar(
        title = "",
        leftIcon = Icons.Default.ArrowBackIos,
        onLeftClick = remember(onFinish) {
            {
                // Back reports RESULT_CANCELED whatever has been entered.
                onFinish(RESULT_CANCELED)
            }
        },
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Remembered so press interactions keep one source across recompositions. With
            // indication null the button shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }
            // The preview button is always enabled. A new PublishActivitySubmit is built on each
            // recomposition of this row; it gets the check and the form fields but not the view
            // model, scope or onFinish.
            SaveButton(
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = PublishActivitySubmit(
                        activitySubmitCheck,
                        context,
                        activityPictureUriList,
                        activityName,
                        activityType,
                        activityParticipantLimit,
                        activityExpectedStartTime,
                        activityExpectedEndTime,
                        activityCity,
                        activityPosition,
                        activityLocationDetail,
                        activityCategory,
                        activityDescription,
                        activityCoverUri
                    )
                ),
                enabled = true,
                buttonTextId = R.string.publish_preview,
                width = publishButtonWidth,
            )
            // Fixed 15 dp gap between preview and publish.
            Spacer(
                modifier = Modifier.width(15.dp)
            )
            // While a publish is in progress the button is shown without a click handler
            if (!saveButtonClickable.value) {
                // The disabled form shows the in-progress text and has no clickable modifier, so
                // taps do nothing until saveButtonClickable becomes true.
                SaveButton(
                    modifier = Modifier,
                    enabled = false,
                    buttonTextId = R.string.publish_button_ing,
                    width = publishButtonWidth
                )
            } else {
                // Remembered inside the else branch, so it is dropped when the disabled form
                // replaces this button and a new one is created when the button returns.
                val interactionSource2 = remember { MutableInteractionSource() }
                // Arguments are positional and their order differs from the preview handler's, so
                // any change must follow PublishActivitySubmitAction's own parameter order.
                // saveButtonClickable and publishSuccess are passed as state objects the handler
                // can change.
                SaveButton(
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource2,
                        indication = null,
                        onClick = PublishActivitySubmitAction(
                            activitySubmitCheck,
                            kc,
                            showProgressBar,
                            scope,
                            saveButtonClickable,
                            context,
                            viewModel,
                            onFinish,
                            activityPictureUriList,
                            publishSuccess,
                            activityCoverUri,
                            activityExpectedStartTime,
                            activityExpectedEndTime,
                            activityName,
                            activityType,
                            activityParticipantLimit,
                            activityCity,
                            activityPosition,
                            activityLocationDetail,
                            activityCategory,
                            activityDescription
                        )
                    ),
                    buttonTextId = R.string.publish_button,
                    width = publishButtonWidth,
                )
            }
        }
    }
}
