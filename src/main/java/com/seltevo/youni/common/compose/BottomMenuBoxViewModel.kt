/*
 * A Hilt-injected view model that turns each bottom-menu request into an action object and invokes
 * it at once. Each change method wraps its Boolean flag in a new mutableStateOf, so the caller's
 * value is copied into state that only the action holds. Results come back only through the
 * callbacks. The merged callback passes the new value to the per-item updater first, then to
 * buttonStatusUpdate with the button type chosen by the action. focusChange and blackChange also
 * forward a pop-up state and its updater unchanged.
 */
package com.seltevo.youni.common.compose

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.seltevo.youni.activities.main.screen.InfluencePopState
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.net.datasource.AccDataSource
import com.seltevo.youni.core.net.datasource.ActivityDataSource
import com.seltevo.youni.core.net.datasource.BlackDataSource
import com.seltevo.youni.core.net.datasource.ContentDataSource
import com.seltevo.youni.core.net.datasource.FocusDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Exposes its data sources as public properties. Its menu actions hand the work to the action
 * classes beside it, which launch in its viewModelScope; each reports the new state to the menu
 * through the update callback and to the caller through buttonStatusUpdate.
 */
@HiltViewModel
class BottomMenuBoxViewModel @Inject constructor(
    val accDataSource: AccDataSource,
    val contentDataSource: ContentDataSource,
    val activityDataSource: ActivityDataSource,
    val focusDataSource: FocusDataSource,
    val blackDataSource: BlackDataSource,
    val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * No status callback is passed here, so this method gives the caller no report of the outcome.
     */
    fun deleteContent(contentId: Int, context: Context) =
        DeleteContentWork(this, contentId, context).invoke()

    /**
     * isLike sets the action's starting state, and the method returns whatever the action's invoke
     * returns.
     */
    fun likeChange(
        content: Content,
        context: Context,
        isLike: Boolean,
        buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit,
        likeUpdate: (Boolean) -> Unit,
    ) = LikeAction(content, this, context, mutableStateOf(isLike)) { type, newVal ->
        likeUpdate(newVal)
        // Here likeUpdate runs before buttonStatusUpdate, so the item's own state is set before
        // the menu's state.
        buttonStatusUpdate(type, newVal)
    }.invoke()

    fun collectChange(
        context: Context,
        content: Content,
        isCollect: Boolean,
        buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit,
        collectUpdate: (Boolean) -> Unit,
    ) = CollectContentAction(this, context, content, mutableStateOf(isCollect)) { type, newVal ->
        collectUpdate(newVal)
        // This is the same order as in likeChange: collectUpdate first, then buttonStatusUpdate.
        buttonStatusUpdate(type, newVal)
    }.invoke()

    fun activityCollectChange(
        context: Context,
        activity: YouniActivity,
        isCollect: Boolean,
        buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit,
        collectUpdate: (Boolean) -> Unit,
    ) = CollectActivityAction(this, context, activity, mutableStateOf(isCollect)) { type, newVal ->
        collectUpdate(newVal)
        // This works like collectChange, but CollectActivityAction is given a YouniActivity
        // instead of a Content.
        buttonStatusUpdate(type, newVal)
    }.invoke()

    /**
     * isFocus is the requested state; isForce also lifts a blacklist on the target.
     */
    fun focusChange(
        context: Context,
        popUpControl: InfluencePopState,
        popUpControlUpdate: (InfluencePopState) -> Unit,
        targetAccount: Account,
        isFocus: Boolean,
        isForce: Boolean,
        buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit,
        focusUpdate: (Boolean) -> Unit,
    ) = FocusConfirmAction(
        this, context, popUpControl, popUpControlUpdate, mutableStateOf(targetAccount),
        mutableStateOf(!isFocus), mutableStateOf(isForce), { type, newVal ->
            focusUpdate(newVal)
            // The action gets !isFocus, so a request of true starts it with false. Its last
            // argument is a new state that always starts false.
            buttonStatusUpdate(type, newVal)
        }, mutableStateOf(false)
    ).invoke()

    /**
     * isBlack is the requested state.
     */
    fun blackChange(
        context: Context,
        popUpControl: InfluencePopState,
        popUpControlUpdate: (InfluencePopState) -> Unit,
        targetAccount: Account,
        isBlack: Boolean,
        buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit,
        blackUpdate: (Boolean) -> Unit,
    ) = DialogInfoConfirmFunc(
        this, context, popUpControl, popUpControlUpdate, mutableStateOf(targetAccount),
        mutableStateOf(!isBlack), { type, newVal ->
            blackUpdate(newVal)
            // DialogInfoConfirmFunc gets the negated flag: a request of isBlack = true starts it
            // with isBlack false. Its isFocus state always starts false.
            buttonStatusUpdate(type, newVal)
        }, mutableStateOf(false)
    ).invoke()
}
