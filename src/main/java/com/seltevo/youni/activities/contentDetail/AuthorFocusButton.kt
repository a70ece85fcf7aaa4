/*
 * Composable that shows a follow button only when AccountUtil.isSelf says the content's author is
 * not the user's own account. When shown, the button is followed by a 12 dp spacer. The author's
 * account and the content's authorFocus and authorBlack flags come from the shared content state.
 * The view model's focus and black data sources are passed to FocusButton, and buttonStatusUpdate
 * is handed on unchanged.
 */
package com.seltevo.youni.activities.contentDetail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.seltevo.youni.common.compose.BottomMenuButtonType
import com.seltevo.youni.common.compose.FocusButton
import com.seltevo.youni.common.compose.FocusButtonType
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.content.Content

class AuthorFocusButton(
    private val model: ContentDetailViewModel,
    private val buttonStatusUpdate: (BottomMenuButtonType, Boolean) -> Unit,
    private val content: MutableState<Content>,
    ):@Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading content.value here means a change to the author or to either flag recomposes
        // this check and the button.
        if (!AccountUtil.isSelf(content.value.author.account) ) {
            // 当作者不是自己时，显示关注按钮
            FocusButton(
                isFocus = content.value.authorFocus,
                isBlack = content.value.authorBlack,
                onlyBlack = false,
                account = content.value.author.account,
                viewModel = model,
                focusDataSource = model.focusDataSource,
                blackDataSource = model.blackDataSource,
                type = FocusButtonType.Normal,
                buttonStatusUpdate = buttonStatusUpdate,
            )
            // The spacer is inside the if, so when the button is hidden no gap is left either.
            Spacer(modifier = Modifier.width(12.dp))
        }
    }
}
