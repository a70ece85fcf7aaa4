/*
 * Declares one method that injects members into a given PopularityActivity.
 */
package com.seltevo.youni.activities.main.screen.activity;

public interface PopularityActivity_GeneratedInjector {
  void injectPopularityActivity(PopularityActivity popularityActivity);
}
