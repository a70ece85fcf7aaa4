/*
 * Declares the one method through which a PublishActivityActivity gets its injected members.
 */
package com.seltevo.youni.activities.publish;

public interface PublishActivityActivity_GeneratedInjector {
  void injectPublishActivityActivity(PublishActivityActivity publishActivityActivity);
}
