/*
 * Builds the composable lambda that draws the publish screen's top app bar. The back arrow calls
 * onFinish with 0, and onFinish is remembered so the click lambda is rebuilt only when it changes.
 * The actions slot reads saveButtonClickable on each recomposition to pick one of two save
 * buttons. The clickable one hands every form MutableState to PublishContentScreenSubmitClick.
 * That includes saveButtonClickable itself, so the flag that chooses the branch is the same holder
 * the submit handler receives.
 */
package com.seltevo.youni.activities.publish

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBackIos
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.seltevo.youni.R
import com.seltevo.youni.common.AppBar
import com.seltevo.youni.common.compose.SaveButton
import com.seltevo.youni.core.model.base.At
import com.seltevo.youni.core.model.content.Label
import com.seltevo.youni.core.model.sys.Position
import kotlinx.coroutines.CoroutineScope

/**
 * 顶部App Bar
 **/
internal fun PublishAppBarContent(
    onFinish: (Int) -> Unit,
    publishButtonWidth: Dp,
    saveButtonClickable: MutableState<Boolean>,
    context: Context,
    textLimit: Int,
    kc: SoftwareKeyboardController?,
    showProgressBar: SwipeRefreshState,
    scope: CoroutineScope,
    contentPictureUriList: MutableState<List<Uri>>,
    contentTitle: MutableState<String>,
    contentText: MutableState<String>,
    viewModel: PublishContentViewModel,
    publishSuccess: MutableState<Boolean?>,
    contentAtList: MutableState<List<At>>,
    contentCollegeSharing: MutableState<Boolean>,
    contentPositionValid: MutableState<Boolean>,
    contentPosition: MutableState<Position>,
    contentLabelList: MutableState<List<Label>>
): @Composable () -> Unit = {
    AppBar(
        title = "",
        leftIcon = Icons.Default.ArrowBackIos,
        onLeftClick = remember(onFinish) { { onFinish(0) } },
        actions = {
            if (!saveButtonClickable.value) {
                // When saveButtonClickable is false, a button with no click handler shows the
                // in-progress text. It keeps publishButtonWidth, so the bar layout does not shift
                // between the two states.
                SaveButton(
                    Modifier,
                    false,
                    buttonTextId = R.string.publish_button_ing,
                    width = publishButtonWidth,
                )
            } else {
                // indication = null removes the press feedback. The interaction source is
                // remembered so it stays the same across recompositions. A new
                // PublishContentScreenSubmitClick is built on every composition of this branch. It
                // gets the MutableState holders themselves rather than their current values, along
                // with the scope, keyboard controller and refresh state it may use.
                SaveButton(
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = PublishContentScreenSubmitClick(
                            context,
                            textLimit,
                            kc,
                            showProgressBar,
                            scope,
                            contentPictureUriList,
                            contentTitle,
                            contentText,
                            saveButtonClickable,
                            viewModel,
                            onFinish,
                            publishSuccess,
                            contentAtList,
                            contentCollegeSharing,
                            contentPositionValid,
                            contentPosition,
                            contentLabelList
                        )
                    ),
                    buttonTextId = R.string.publish_button,
                    width = publishButtonWidth,
                )
            }
        }
    )
}
