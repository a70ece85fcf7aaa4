/*
 * Declares one method that injects members into a given OrganizationActivity.
 */
package com.seltevo.youni.activities.main.screen.activity;

public interface OrganizationActivity_GeneratedInjector {
  void injectOrganizationActivity(OrganizationActivity organizationActivity);
}
