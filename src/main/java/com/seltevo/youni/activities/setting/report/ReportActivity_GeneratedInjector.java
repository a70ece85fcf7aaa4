/*
 * Declares the one method through which a ReportActivity instance receives its injected
 * dependencies.
 */
package com.seltevo.youni.activities.setting.report;

public interface ReportActivity_GeneratedInjector {
  void injectReportActivity(ReportActivity reportActivity);
}
