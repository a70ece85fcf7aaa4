/*
 * Holds eight on/off account flags in a parcelable data class. Its fields are mutable, so one
 * instance can be changed in place and still be passed between Android components. Callers change
 * one flag at a time through updateSetting, keyed by CommonSettingType.
 */
package com.seltevo.youni.core.model.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommonSetting(
    var isCommentRestricted: Boolean,
    var isAtRestricted: Boolean,
    var isCollectionSharing: Boolean,
    var isLikeAndCollectNoticeAvailable: Boolean,
    var isFocusNoticeAvailable: Boolean,
    var isCommentNoticeAvailable: Boolean,
    var isAtNoticeAvailable: Boolean,
    var isPrivateMessageNoticeAvailable: Boolean,
) : Parcelable {

    /**
     * Writes newSetting into the one field matched to settingType. AllNoticePolicy has no field of
     * its own, so it falls to the empty else branch and nothing changes.
     */
    fun updateSetting(settingType: CommonSettingType, newSetting: Boolean) {
        when (settingType) {
            CommonSettingType.CommentPolicy -> isCommentRestricted = newSetting
            CommonSettingType.AtPolicy -> isAtRestricted = newSetting
            CommonSettingType.ContentCollectedSharingPolicy -> isCollectionSharing = newSetting
            CommonSettingType.LikeAndCollectNoticePolicy -> isLikeAndCollectNoticeAvailable = newSetting
            CommonSettingType.FocusNoticePolicy -> isFocusNoticeAvailable = newSetting
            CommonSettingType.CommentNoticePolicy -> isCommentNoticeAvailable = newSetting
            CommonSettingType.AtNoticePolicy -> isAtNoticeAvailable = newSetting
            CommonSettingType.PrivateMessageNoticePolicy -> isPrivateMessageNoticeAvailable = newSetting
            else -> {}
        }
    }
}
