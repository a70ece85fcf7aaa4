/*
 * Shows an action sheet for one comment. A rounded card shows the comment text with an author
 * prefix, then rows for reply, copy and delete, and a second card below holds cancel. Reply,
 * delete and cancel only call the caller's lambdas. Copy does its own work first: it puts the text
 * on the clipboard, shows a toast, then calls onCancelClicked. Two full-width strips are stacked
 * behind the lower part of the sheet. bottomPadding is added both to their height and as a
 * trailing spacer, so the strips keep reaching the cards whatever value is passed.
 */
package com.seltevo.youni.common.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.seltevo.youni.common.baseCardFlowBackgroundColor
import com.seltevo.youni.core.model.common.Comment
import com.seltevo.youni.widget.ClipManager
import com.seltevo.youni.widget.toastCenter

@Composable
fun CommentSelfOperateBox(
    comment: Comment,
    bottomPadding: Dp,
    onReplyClicked: () -> Unit,
    onDeleteClicked: () -> Unit,
    onCancelClicked: () -> Unit
) {
    // Read here during composition because the click lambdas below are not composable and cannot
    // read LocalContext themselves. Only the copy handler uses it.
    val context = LocalContext.current
    // Both cards share this width: the screen width in dp minus 22dp. For a 360dp screen that
    // gives 338dp, which leaves 11dp on each side once the column is centered.
    val width = LocalConfiguration.current.screenWidthDp.dp - 22.dp
    // This box sizes to its largest child. Its later children draw on top of earlier ones, so the
    // two strips sit behind the column.
    Box(
        modifier = Modifier
            .background(Color.Transparent)
    ) {
        // Height 49 + bottomPadding + 22 covers the 49dp cancel row and the trailing spacer. The
        // extra 22dp covers the 10dp gap and 12dp behind the bottom of the first card, when the
        // column sets the box height. For bottomPadding 34dp the strip is 105dp tall.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(49.dp + bottomPadding + 22.dp)
                .background(Color.White)
                .align(Alignment.BottomCenter)
        )
        // Same size and alignment as the white strip and drawn after it. It tints the white with
        // the card-flow background colour at 20% alpha, so the two strips must keep equal heights.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(49.dp + bottomPadding + 22.dp)
                .background(baseCardFlowBackgroundColor.copy(alpha = 0.2f))
                .align(Alignment.BottomCenter)
        )
        // Centered in the outer box; its rows stack top-down in the order shown.
        Column(
            modifier = Modifier
                .width(width)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 12dp rounded shape gives the top and bottom rows of this card rounded corners.
            Surface(
                modifier = Modifier.width(width),
                shape = RoundedCornerShape(12.dp)
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 评论内容（点击无响应）
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) { },
                        contentAlignment = Alignment.Center
                    ) {
                        // Own comments get the fixed "你的评论：" prefix; any other comment uses the
                        // author's name followed by "的评论：". The comment text is appended in both
                        // cases.
                        val content = (if (comment.isSelfComment()) {
                            "你的评论："
                        } else {
                            comment.commentAuthor.name + "的评论："
                        }) + comment.comment
                        // The text wraps inside the card width, so a long comment makes this card
                        // taller. That in turn makes the column, and the outer box, taller.
                        Text(
                            text = content,
                            color = baseGreyColor,
                            fontSize = 13.sp,
                            lineHeight = 17.sp,
                            modifier = Modifier.padding(
                                horizontal = 14.dp,
                                vertical = 12.dp
                            )
                        )
                    }
                    SepLine(padding = 0.dp)
                    // 回复
                    Box(
                        modifier = Modifier
                            .height(49.dp)
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) { onReplyClicked() },
                        contentAlignment = Alignment.Center
                    ) {
                        // Each action row is a fixed 49dp high. The backdrop height above relies
                        // on the cancel row using this same value.
                        Text(
                            text = "回复",
                            color = dialogButtonTextColor,
                            fontSize = 18.5.sp
                        )
                    }
                    SepLine(padding = 0.dp)
                    // 复制
                    Box(
                        modifier = Modifier
                            .height(49.dp)
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) {
                                // Copies only the raw comment text, not the author prefix shown in
                                // the header.
                                ClipManager.setCopyText(comment.comment, context)
                                toastCenter(context, "复制成功")
                                // Called after the clipboard write and toast, so the sheet is
                                // dismissed only once the copy has run. Reply and delete do not
                                // dismiss it themselves; that is left to the caller.
                                onCancelClicked()
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "复制",
                            color = dialogButtonTextColor,
                            fontSize = 18.5.sp
                        )
                    }
                    SepLine(padding = 0.dp)
                    // 删除
                    Box(
                        modifier = Modifier
                            .height(49.dp)
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                            ) { onDeleteClicked() },
                        contentAlignment = Alignment.Center
                    ) {
                        // The delete label is red, while the other actions use
                        // dialogButtonTextColor.
                        Text(
                            text = "删除",
                            color = Color.Red,
                            fontSize = 18.5.sp
                        )
                    }
                }
            }
            // This 10dp gap between the cards is part of the 22dp the backdrop strips extend above
            // the cancel card.
            Spacer(modifier = Modifier.height(10.dp))
            // 取消
            Surface(
                modifier = Modifier.width(width),
                shape = RoundedCornerShape(12.dp)
            ) {
                // The cancel row repeats the 49dp height with no indication, matching the action
                // rows above.
                Box(
                    modifier = Modifier
                        .height(49.dp)
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) { onCancelClicked() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "取消",
                        color = dialogButtonTextColor,
                        fontSize = 18.5.sp
                    )
                }
            }
            // Lifts the cancel card by bottomPadding. The strips add the same amount to their
            // height, so they still reach behind both cards.
            Spacer(modifier = Modifier.height(bottomPadding))
        }
    }
}
