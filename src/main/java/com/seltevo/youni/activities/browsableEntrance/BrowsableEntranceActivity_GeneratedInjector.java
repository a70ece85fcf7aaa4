package com.seltevo.youni.activities.browsableEntrance;

/**
 * Dagger's component implements this to set the activity's injected members.
 */
public interface BrowsableEntranceActivity_GeneratedInjector {
  /**
   * Injects members into the given instance of {@link BrowsableEntranceActivity}. 
   */
  void injectBrowsableEntranceActivity(BrowsableEntranceActivity browsableEntranceActivity);
}
