/*
 * Declares the method through which Hilt injects dependencies into
 * AccountDetailInfoEditorActivity.
 */
package com.seltevo.youni.activities.personInfoEditor;

public interface AccountDetailInfoEditorActivity_GeneratedInjector {
  void injectAccountDetailInfoEditorActivity(
      AccountDetailInfoEditorActivity accountDetailInfoEditorActivity);
}
