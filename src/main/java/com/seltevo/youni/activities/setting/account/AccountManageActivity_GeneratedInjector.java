/*
 * Declares the Dagger members-injection method that fills an AccountManageActivity's injected
 * fields.
 */
package com.seltevo.youni.activities.setting.account;

public interface AccountManageActivity_GeneratedInjector {
  void injectAccountManageActivity(AccountManageActivity accountManageActivity);
}
