/*
 * Declares the one method through which a LabelSelectActivity gets its injected members.
 */
package com.seltevo.youni.activities.publish;

public interface LabelSelectActivity_GeneratedInjector {
  void injectLabelSelectActivity(LabelSelectActivity labelSelectActivity);
}
