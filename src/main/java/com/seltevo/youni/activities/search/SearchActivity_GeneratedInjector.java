/*
 * Declares the Dagger members-injection method that fills a SearchActivity's injected fields.
 */
package com.seltevo.youni.activities.search;

public interface SearchActivity_GeneratedInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
