/*
 * Declares one method that injects members into a given EnterpriseActivity.
 */
package com.seltevo.youni.activities.main.screen.activity;

public interface EnterpriseActivity_GeneratedInjector {
  void injectEnterpriseActivity(EnterpriseActivity enterpriseActivity);
}
