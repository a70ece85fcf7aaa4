/*
 * Declares the method a Dagger component uses to inject BlackListActivity's fields.
 */
package com.seltevo.youni.activities.setting.privacySetting;

public interface BlackListActivity_GeneratedInjector {
  void injectBlackListActivity(BlackListActivity blackListActivity);
}
