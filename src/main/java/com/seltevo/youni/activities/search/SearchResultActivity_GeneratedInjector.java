/*
 * Declares the Dagger members-injection method that fills a SearchResultActivity's injected
 * fields.
 */
package com.seltevo.youni.activities.search;

public interface SearchResultActivity_GeneratedInjector {
  void injectSearchResultActivity(SearchResultActivity searchResultActivity);
}
