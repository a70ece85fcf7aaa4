/*
 * Stores edited report text into shared state after passing it through CharacterUtil.cut with
 * twice the configured limit, for example 400 for a limit of 200.
 */
package com.seltevo.youni.activities.setting.report

import androidx.compose.runtime.MutableState

import com.seltevo.youni.util.CharacterUtil

private class ReportContentChangeHandler(
    private val reportContentTextLimit: Int,
    private val reportContent: MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        reportContent.value = CharacterUtil.cut(text, reportContentTextLimit * 2)
    }
}
