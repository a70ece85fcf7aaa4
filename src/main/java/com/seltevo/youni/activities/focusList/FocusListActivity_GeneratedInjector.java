/*
 * Declares the single method through which a FocusListActivity gets its dependencies injected.
 */
package com.seltevo.youni.activities.focusList;

public interface FocusListActivity_GeneratedInjector {
  void injectFocusListActivity(FocusListActivity focusListActivity);
}
