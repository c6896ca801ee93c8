/*
 * Adapts the fetch-bookmarks policy to LifecycleObserver through the module's Companion object.
 * get() resolves the policy provider and passes the result to
 * MainActivityModule.Companion.bindFetchBookmarksPolicy.
 */
package com.privoza.delta.main.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.profile.policy.FetchBookmarksPolicy;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivityModule_Companion_BindFetchBookmarksPolicyFactory implements Factory<LifecycleObserver> {
  private final Provider<FetchBookmarksPolicy> policyProvider;

  public MainActivityModule_Companion_BindFetchBookmarksPolicyFactory(
      Provider<FetchBookmarksPolicy> policyProvider) {
    this.policyProvider = policyProvider;
  }

  @Override
  public LifecycleObserver get() {
    return bindFetchBookmarksPolicy(policyProvider.get());
  }

  // Only wraps the provider, so no policy is fetched until get() is called.
  public static MainActivityModule_Companion_BindFetchBookmarksPolicyFactory create(
      Provider<FetchBookmarksPolicy> policyProvider) {
    return new MainActivityModule_Companion_BindFetchBookmarksPolicyFactory(policyProvider);
  }

  public static LifecycleObserver bindFetchBookmarksPolicy(FetchBookmarksPolicy policy) {
    // Goes through Companion rather than a static module method, and a null return is rejected
    // with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MainActivityModule.Companion.bindFetchBookmarksPolicy(policy));
  }
}
