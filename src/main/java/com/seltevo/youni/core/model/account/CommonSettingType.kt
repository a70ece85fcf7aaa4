/*
 * Names each setting that CommonSetting.updateSetting accepts; AllNoticePolicy is the only entry
 * with no matching field.
 */
package com.seltevo.youni.core.model.account

enum class CommonSettingType {
    CommentPolicy,
    AtPolicy,
    ContentCollectedSharingPolicy,
    AllNoticePolicy,
    LikeAndCollectNoticePolicy,
    FocusNoticePolicy,
    CommentNoticePolicy,
    AtNoticePolicy,
    PrivateMessageNoticePolicy,
}
