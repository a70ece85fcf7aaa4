/*
 * Declares one entry point that injects dependencies into a LoginActivity instance.
 */
package com.seltevo.youni.activities.login;

public interface LoginActivity_GeneratedInjector {

  void injectLoginActivity(LoginActivity unsafeCastedTestInstance);
}
