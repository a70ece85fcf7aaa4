/*
 * Declares one entry point that injects dependencies into a LabelDetailActivity instance.
 */
package com.seltevo.youni.activities.labelDetail;

public interface LabelDetailActivity_GeneratedInjector {

  void injectLabelDetailActivity(
      LabelDetailActivity unsafeCastedTestInstance);
}
