/*
 * Declares the one method through which an AtSelectActivity gets its injected members.
 */
package com.seltevo.youni.activities.publish;

public interface AtSelectActivity_GeneratedInjector {
  void injectAtSelectActivity(AtSelectActivity atSelectActivity);
}
