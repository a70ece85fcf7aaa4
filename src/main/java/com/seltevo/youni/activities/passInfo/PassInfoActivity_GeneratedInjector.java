/*
 * Declares the method through which Hilt injects dependencies into PassInfoActivity.
 */
package com.seltevo.youni.activities.passInfo;

public interface PassInfoActivity_GeneratedInjector {
  void injectPassInfoActivity(PassInfoActivity passInfoActivity);
}
