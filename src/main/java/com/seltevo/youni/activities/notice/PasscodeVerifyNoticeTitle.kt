/*
 * Draws the passcode-verify notice header: a 36dp label icon followed by the black 15sp title.
 */
package com.seltevo.youni.activities.notice

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seltevo.youni.R

/**
 * An object with an operator invoke, so callers write PasscodeVerifyNoticeTitle() as if it were a
 * composable function.
 */
internal object PasscodeVerifyNoticeTitle {
    @Composable
    operator fun invoke() {
        // The 8dp end padding sits inside the fixed 36dp width, so the icon draws in 28dp and
        // leaves a gap before the title. A null description marks it decorative.
        Image(painter = painterResource(id = R.mipmap.icon_label), contentDescription = null, modifier = Modifier
            .width(36.dp)
            .height(36.dp)
            .padding(end = 8.dp))
        // Both children are emitted with no container of their own, so the caller's layout decides
        // whether the icon and the title sit side by side.
        Text(stringResource(R.string.notice_title_passcode_verify), color = Color.Black, fontSize = 15.sp)
    }
}
