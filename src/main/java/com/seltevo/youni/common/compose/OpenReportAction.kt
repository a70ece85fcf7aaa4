/*
 * Opens the report screen for an account by calling launchReportActivity with EntityType.Person
 * and the account taken from the given AccountDetailInfo, leaving the other arguments null.
 */
package com.seltevo.youni.common.compose

import android.content.Context

import com.seltevo.youni.activities.setting.report.launchReportActivity
import com.seltevo.youni.core.model.account.AccountDetailInfo
import com.seltevo.youni.core.model.sys.EntityType

/** 打开举报对话框的操作 */
private class OpenReportAction(
    private val context: Context,
    private val accountDetailInfo: AccountDetailInfo,
) : () -> Unit {
    override operator fun invoke() {
        launchReportActivity(context, EntityType.Person, accountDetailInfo.account, null, null, null, null)
    }
}

/**
 * Entry point for other files, since OpenReportAction is private; it builds a fresh action and
 * runs it at once.
 */
internal fun reportAccount(context: Context, accountDetailInfo: AccountDetailInfo) =
    OpenReportAction(context, accountDetailInfo).invoke()
