/*
 * Hilt_CraneApplication.onCreate casts the singleton component to this interface to inject the
 * application.
 */
package com.seltevo.youni;

/**
 * Hilt's singleton component implements this to inject fields into the CraneApplication.
 */
public interface CraneApplication_GeneratedInjector {
  void injectCraneApplication(CraneApplication craneApplication);
}
