/*
 * Declares the one method through which a PublishContentActivity gets its injected members.
 */
package com.seltevo.youni.activities.publish;

public interface PublishContentActivity_GeneratedInjector {
  void injectPublishContentActivity(PublishContentActivity publishContentActivity);
}
