/*
 * Declares the method through which Hilt injects dependencies into PassConsumeInfoActivity.
 */
package com.seltevo.youni.activities.passConsumeInfo;

public interface PassConsumeInfoActivity_GeneratedInjector {
  void injectPassConsumeInfoActivity(PassConsumeInfoActivity passConsumeInfoActivity);
}
