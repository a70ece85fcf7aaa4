/*
 * Declares the method a Dagger component uses to inject PrivacySettingActivity's fields.
 */
package com.seltevo.youni.activities.setting.privacySetting;

public interface PrivacySettingActivity_GeneratedInjector {
  void injectPrivacySettingActivity(PrivacySettingActivity privacySettingActivity);
}
