/*
 * Declares the method a Dagger component uses to inject OpinionActivity's fields.
 */
package com.seltevo.youni.activities.setting.opinion;

public interface OpinionActivity_GeneratedInjector {
  void injectOpinionActivity(OpinionActivity opinionActivity);
}
