/*
 * Declares the method a Dagger component uses to inject NoticeSettingActivity's fields.
 */
package com.seltevo.youni.activities.setting.noticeSetting;

public interface NoticeSettingActivity_GeneratedInjector {
  void injectNoticeSettingActivity(NoticeSettingActivity noticeSettingActivity);
}
