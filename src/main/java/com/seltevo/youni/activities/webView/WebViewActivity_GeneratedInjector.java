/*
 * Declares the one method through which a WebViewActivity instance receives its injected
 * dependencies.
 */
package com.seltevo.youni.activities.webView;

public interface WebViewActivity_GeneratedInjector {
  void injectWebViewActivity(WebViewActivity webViewActivity);
}
