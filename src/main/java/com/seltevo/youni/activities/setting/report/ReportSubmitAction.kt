/*
 * Submits a report in two phases inside the view model's coroutine scope. First, each selected
 * image URI is uploaded in list order through OssManager under the current account, and the access
 * URLs are collected. Then the view model builds a report from the type, content and those URLs,
 * and sysDataSource sends it. The swipe-refresh state serves as the busy indicator and is cleared
 * on every exit path. A single failed upload aborts the whole submission.
 */
package com.seltevo.youni.activities.setting.report

import android.content.Context
import android.net.Uri
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope

import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.seltevo.youni.core.local.AccountUtil
import com.seltevo.youni.core.model.sys.ReportType
import com.seltevo.youni.core.net.base.Failure
import com.seltevo.youni.core.net.base.Success
import com.seltevo.youni.widget.OssManager
import com.seltevo.youni.widget.toastCenter

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ReportSubmitAction(
    private val viewModel: ReportViewModel,
    private val showProgressBar: SwipeRefreshState,
    private val context: Context,
    private val onFinish: () -> Unit,
    private val reportUriList: MutableState<List<Uri>>,
    private val reportType: MutableState<ReportType>,
    private val reportContent: MutableState<String>,
    private val reportSubmitSuccess: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            showProgressBar.isRefreshing = true
            // 先上传图片
            val reportUrlList = ArrayList<String>()
            // With no selected images the loop is skipped and the report goes out with an empty
            // URL list.
            for (i in 0 until reportUriList.value.size) {
                val result = OssManager.getInstance().putObjectFromUri(
                    context,
                    reportUriList.value[i],
                    AccountUtil.getSelfAccount()
                )
                if (result.success) {
                    reportUrlList.add(result.accessUrl)
                } else {
                    showProgressBar.isRefreshing = false
                    toastCenter(context, "提交失败")
                    // Returning from the launch block skips the submission step entirely, so
                    // uploads that already succeeded are not reported.
                    return@launch
                }
            }
            // 然后提交
            val result =
                viewModel.sysDataSource.submitReport(
                    viewModel.getReport(
                        reportType.value, reportContent.value, reportUrlList
                    )
                )
            when (result) {
                is Failure -> {
                    showProgressBar.isRefreshing = false
                    Log.d("Submit Report", "req fail")
                    toastCenter(context, "提交失败")
                }

                is Success -> {
                    // The success flag is set before the 1.5-second pause, and the progress
                    // indicator stays on until the pause ends. Then onFinish closes the screen.
                    reportSubmitSuccess.value = true
                    delay(1500)
                    toastCenter(context, "提交成功")
                    showProgressBar.isRefreshing = false
                    onFinish()
                }
            }
        }
    }
}
