/*
 * Declares the one method through which a PositionSelectActivity gets its injected members.
 */
package com.seltevo.youni.activities.publish;

public interface PositionSelectActivity_GeneratedInjector {
  void injectPositionSelectActivity(PositionSelectActivity positionSelectActivity);
}
