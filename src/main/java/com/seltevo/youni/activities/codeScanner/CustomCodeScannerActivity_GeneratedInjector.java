/*
 * Declares the entry point that injects CustomCodeScannerActivity's members.
 */
package com.seltevo.youni.activities.codeScanner;

public interface CustomCodeScannerActivity_GeneratedInjector {
  void injectCustomCodeScannerActivity(CustomCodeScannerActivity customCodeScannerActivity);
}
