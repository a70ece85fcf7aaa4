/*
 * Declares the Dagger members-injection method that fills a SettingActivity's injected fields.
 */
package com.seltevo.youni.activities.setting;

public interface SettingActivity_GeneratedInjector {
  void injectSettingActivity(SettingActivity settingActivity);
}
