package com.seltevo.youni.activities.activityDetail;

/**
 * Dagger's component implements this to set the activity's injected members.
 */
public interface YouniActivityDetailActivity_GeneratedInjector {
  /**
   * Injects members into the given instance of {@link YouniActivityDetailActivity}. 
   */
  void injectYouniActivityDetailActivity(YouniActivityDetailActivity youniActivityDetailActivity);
}
