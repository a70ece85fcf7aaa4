/*
 * Builds the Report sent for a flagged item from the entity objects passed into the screen's saved
 * state. The entity type decides which of the five optional entities is read. getEntityId and
 * getEntityAccount each switch on it, and getReport combines their results with a parent id and
 * the user's report type, text and image URLs. A missing entity never throws here: ids fall back
 * to 0 and accounts to a zero Unknown account.
 */
package com.seltevo.youni.activities.setting.report

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.seltevo.youni.core.model.account.Account
import com.seltevo.youni.core.model.account.AccountType
import com.seltevo.youni.core.model.activity.YouniActivity
import com.seltevo.youni.core.model.activity.YouniActivityComment
import com.seltevo.youni.core.model.content.Content
import com.seltevo.youni.core.model.content.ContentComment
import com.seltevo.youni.core.model.sys.EntityType
import com.seltevo.youni.core.model.sys.Report
import com.seltevo.youni.core.model.sys.ReportType
import com.seltevo.youni.core.net.datasource.SysDataSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ReportViewModel @Inject constructor(
    val sysDataSource: SysDataSource,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Required: the !! throws when the screen is opened without an entity type, so the ViewModel
     * cannot be created; every other entry below may be null.
     */
    val entityType = savedStateHandle.get<EntityType>("KEY_REPORT_ENTITY_TYPE")!!
    val account = savedStateHandle.get<Account>("KEY_REPORT_ENTITY_ACCOUNT")
    val content = savedStateHandle.get<Content>("KEY_REPORT_ENTITY_CONTENT")
    val activity = savedStateHandle.get<YouniActivity>("KEY_REPORT_ENTITY_ACTIVITY")
    val contentComment =
        savedStateHandle.get<ContentComment>("KEY_REPORT_ENTITY_CONTENT_COMMENT")
    val activityComment =
        savedStateHandle.get<YouniActivityComment>("KEY_REPORT_ENTITY_ACTIVITY_COMMENT")

    fun getReport(
        reportType: ReportType,
        reportContent: String,
        reportImgUrlList: List<String>,
    ): Report {
        val entityAccount = getEntityAccount()
        val entityId = getEntityId()
        // Parent id of a commented item: the content id for a content comment, the activity id for
        // an activity comment, otherwise 0; for example, a comment on activity 12 yields 12 here.
        val contentId = when {
            entityType == EntityType.ContentComment && contentComment != null -> contentComment.contentId
            entityType == EntityType.ActivityComment -> activityComment?.activityId ?: 0
            else -> 0
        }
        return Report(
            entityId,
            contentId,
            entityType,
            entityAccount.accId,
            AccountType.Unknown.getType(entityAccount.accType),
            entityAccount.relatedId,
            reportType,
            reportContent,
            reportImgUrlList,
        )
    }

    fun getEntityId(): Int = when (entityType) {
        // A report on a person carries no entity id; the person is identified only by the account
        // fields.
        EntityType.Person -> 0
        EntityType.Content -> content?.id ?: 0
        EntityType.ContentComment -> contentComment?.id ?: 0
        EntityType.Activity -> activity?.id ?: 0
        EntityType.ActivityComment -> activityComment?.id ?: 0
        else -> 0
    }

    fun getEntityAccount(): Account = when (entityType) {
        EntityType.Person -> account ?: Account(0, AccountType.Unknown, 0)
        EntityType.Content -> content?.author?.account ?: Account(0, AccountType.Unknown, 0)
        EntityType.ContentComment -> contentComment?.commentAuthor?.account
            ?: Account(0, AccountType.Unknown, 0)
        EntityType.Activity -> activity?.account ?: Account(0, AccountType.Unknown, 0)
        EntityType.ActivityComment -> activityComment?.commentAuthor?.account
            ?: Account(0, AccountType.Unknown, 0)
        else -> Account(0, AccountType.Unknown, 0)
    }
}
