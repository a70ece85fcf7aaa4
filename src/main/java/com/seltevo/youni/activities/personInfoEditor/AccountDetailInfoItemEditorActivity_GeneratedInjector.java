/*
 * Declares the method through which Hilt injects dependencies into an
 * AccountDetailInfoItemEditorActivity instance.
 */
package com.seltevo.youni.activities.personInfoEditor;

public interface AccountDetailInfoItemEditorActivity_GeneratedInjector {
  void injectAccountDetailInfoItemEditorActivity(
      AccountDetailInfoItemEditorActivity accountDetailInfoItemEditorActivity);
}
