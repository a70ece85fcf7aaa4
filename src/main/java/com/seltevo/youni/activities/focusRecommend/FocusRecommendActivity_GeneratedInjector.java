/*
 * Declares the single method through which a FocusRecommendActivity gets its dependencies
 * injected.
 */
package com.seltevo.youni.activities.focusRecommend;

public interface FocusRecommendActivity_GeneratedInjector {
  void injectFocusRecommendActivity(FocusRecommendActivity focusRecommendActivity);
}
