/*
 * Declares the Dagger members-injection method that fills a SelfPasscodeActivity's injected
 * fields.
 */
package com.seltevo.youni.activities.selfPasscode;

public interface SelfPasscodeActivity_GeneratedInjector {
  void injectSelfPasscodeActivity(SelfPasscodeActivity selfPasscodeActivity);
}
