/*
 * Declares the one method through which a PointsActivity gets its injected members.
 */
package com.seltevo.youni.activities.points;

public interface PointsActivity_GeneratedInjector {
  void injectPointsActivity(PointsActivity pointsActivity);
}
