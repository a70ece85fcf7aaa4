/*
 * Declares the entry point that injects ContentDetailActivity's members.
 */
package com.seltevo.youni.activities.contentDetail;

public interface ContentDetailActivity_GeneratedInjector {
  void injectContentDetailActivity(ContentDetailActivity contentDetailActivity);
}
