/*
 * Refresh action that asks the view model to reload the content and its comments.
 */
package com.seltevo.youni.activities.contentDetail

/**
 * 刷新，重新获取内容和评论数据
 */
class RefreshContentAction(private val viewModel: ContentDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.getContentAndCommentData()
        return
    }
}
