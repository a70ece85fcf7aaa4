/*
 * Declares one entry point that injects dependencies into a MainActivity instance.
 */
package com.seltevo.youni.activities.main;

public interface MainActivity_GeneratedInjector {

  void injectMainActivity(MainActivity unsafeCastedTestInstance);
}
