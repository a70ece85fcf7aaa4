/*
 * Shows a ConfirmDialogBox asking whether to jump to the mall. Confirming routes to an external
 * app chosen by the discount data's shopType, and both buttons then set the shared state to false.
 */
package com.seltevo.youni.activities.activityDetail

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.seltevo.youni.common.base.ExternalAppUtil
import com.seltevo.youni.common.compose.ConfirmDialogBox
import com.seltevo.youni.core.model.activity.YouniDiscountActivityExtraData

@Composable
fun YouniActivityDetailMallConfirmDialog(
    openMallConfirmDialogState: MutableState<Boolean>,
    discountExtraData: YouniDiscountActivityExtraData,
    context: Context
) {
    ConfirmDialogBox(
        dialogHint = "是否跳转到商城",
        secondDialogHint = "", closeButtonText = "取消", confirmButtonText = "是的",
        closeClicked = {
            setOpenMallConfirmDialog(openMallConfirmDialogState, false)
        },
        confirmClicked = {
            when (discountExtraData.shopType) {
                "taobao" -> {
                    // The "taobao" branch passes only androidSchema.
                    ExternalAppUtil.toTaoBao(
                        context = context,
                        androidSchema = discountExtraData.androidSchema
                    )
                }
                "wxmini" -> {
                    // For "wxmini", the username and path from the extra data go to toWxMini. Any
                    // shopType not matched by a branch opens nothing but still sets the state to
                    // false.
                    ExternalAppUtil.toWxMini(
                        context = context,
                        username = discountExtraData.username,
                        path = discountExtraData.path
                    )
                }
                "jd" -> {

                }
            }
            setOpenMallConfirmDialog(openMallConfirmDialogState, false)
        })
}
