/*
 * Starts a collect action on a content item in the view model's scope by building a
 * CollectContentBlock from the same arguments and invoking it inside the launched coroutine.
 */
package com.seltevo.youni.common.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import com.seltevo.youni.core.model.content.Content
import kotlinx.coroutines.launch

class CollectContentAction(
    private val viewModel: BottomMenuBoxViewModel,
    private val context: Context,
    private val content: Content,
    private val isCollect: MutableState<Boolean>,
    private val buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Launching in viewModelScope means the work is cancelled when the view model is cleared;
        // the launched coroutine's own scope is the receiver passed to the block's invoke.
        viewModel.viewModelScope.launch {
            CollectContentBlock(
                viewModel = viewModel,
                context = context,
                content = content,
                isCollect = isCollect,
                buttonStatusUpdate = buttonStatusUpdate
            ).invoke(this)
        }
    }
}
