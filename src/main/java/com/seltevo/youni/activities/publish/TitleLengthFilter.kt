package com.seltevo.youni.activities.publish

import android.content.Context
import androidx.compose.runtime.MutableState
import com.seltevo.youni.util.CharacterUtil
import com.seltevo.youni.widget.toastCenter

internal class TitleLengthFilter(
    private val titleChLimit: Int,
    private val context: Context,
    private val contentTitle: MutableState<String>
) : (String) -> String {

    override fun invoke(it: String): String {
        // Over the limit: warn and keep the previous title instead of the new input
        return if ((CharacterUtil.count(it) > (titleChLimit * 2))) {
            toastCenter(context, "标题最多输入20个字符哟")
            contentTitle.value
        } else {
            it
        }
    }
}
