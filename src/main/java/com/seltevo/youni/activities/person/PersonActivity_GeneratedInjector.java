/*
 * Declares the method through which Hilt injects dependencies into PersonActivity.
 */
package com.seltevo.youni.activities.person;

public interface PersonActivity_GeneratedInjector {
  void injectPersonActivity(PersonActivity personActivity);
}
