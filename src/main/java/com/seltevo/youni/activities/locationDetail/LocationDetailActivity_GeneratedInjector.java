/*
 * Declares one entry point that injects dependencies into a LocationDetailActivity instance.
 */
package com.seltevo.youni.activities.locationDetail;

public interface LocationDetailActivity_GeneratedInjector {

  void injectLocationDetailActivity(
      LocationDetailActivity unsafeCastedTestInstance);
}
