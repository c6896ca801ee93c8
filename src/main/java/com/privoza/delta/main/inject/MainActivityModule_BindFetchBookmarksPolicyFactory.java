/*
 * Exposes the fetch-bookmarks policy under the LifecycleObserver type by handing the provided
 * policy to MainActivityModule.bindFetchBookmarksPolicy on each get() call.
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
public final class MainActivityModule_BindFetchBookmarksPolicyFactory implements Factory<LifecycleObserver> {
  private final Provider<FetchBookmarksPolicy> policyProvider;

  public MainActivityModule_BindFetchBookmarksPolicyFactory(
      Provider<FetchBookmarksPolicy> policyProvider) {
    this.policyProvider = policyProvider;
  }

  @Override
  public LifecycleObserver get() {
    // The policy is requested from its provider on every call, so any caching depends on that
    // provider.
    return bindFetchBookmarksPolicy(policyProvider.get());
  }

  public static MainActivityModule_BindFetchBookmarksPolicyFactory create(
      Provider<FetchBookmarksPolicy> policyProvider) {
    return new MainActivityModule_BindFetchBookmarksPolicyFactory(policyProvider);
  }

  public static LifecycleObserver bindFetchBookmarksPolicy(FetchBookmarksPolicy policy) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null observer.
    return Preconditions.checkNotNullFromProvides(MainActivityModule.bindFetchBookmarksPolicy(policy));
  }
}
