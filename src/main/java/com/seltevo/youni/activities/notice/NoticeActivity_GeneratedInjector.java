/*
 * Hilt_NoticeActivity.inject casts its activity component to this type to inject the activity.
 */
package com.seltevo.youni.activities.notice;

/**
 * The component implements this to fill NoticeActivity's injected fields.
 */
public interface NoticeActivity_GeneratedInjector {
  void injectNoticeActivity(NoticeActivity noticeActivity);
}
