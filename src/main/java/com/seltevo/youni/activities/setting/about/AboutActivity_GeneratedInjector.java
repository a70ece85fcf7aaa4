/*
 * Declares the Dagger members-injection method that fills an AboutActivity's injected fields.
 */
package com.seltevo.youni.activities.setting.about;

public interface AboutActivity_GeneratedInjector {
  void injectAboutActivity(AboutActivity aboutActivity);
}
