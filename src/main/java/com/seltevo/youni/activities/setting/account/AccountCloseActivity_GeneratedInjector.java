/*
 * Declares the Dagger members-injection method that fills an AccountCloseActivity's injected
 * fields.
 */
package com.seltevo.youni.activities.setting.account;

public interface AccountCloseActivity_GeneratedInjector {
  void injectAccountCloseActivity(AccountCloseActivity accountCloseActivity);
}
