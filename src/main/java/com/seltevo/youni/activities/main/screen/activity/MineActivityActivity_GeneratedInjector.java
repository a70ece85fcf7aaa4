/*
 * Declares one method that injects members into a given MineActivityActivity.
 */
package com.seltevo.youni.activities.main.screen.activity;

public interface MineActivityActivity_GeneratedInjector {
  void injectMineActivityActivity(MineActivityActivity mineActivityActivity);
}
