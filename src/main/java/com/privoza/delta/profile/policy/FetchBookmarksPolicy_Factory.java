/*
 * Supplies FetchBookmarksPolicy objects to Dagger by resolving a single FoxKitBookmarkManager
 * provider on each get() call and passing the result to the constructor through newInstance.
 */
package com.privoza.delta.profile.policy;

import com.privoza.delta.profile.FoxKitBookmarkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FetchBookmarksPolicy_Factory implements Factory<FetchBookmarksPolicy> {
  private final Provider<FoxKitBookmarkManager> foxKitBookmarkManagerProvider;

  public FetchBookmarksPolicy_Factory(
      Provider<FoxKitBookmarkManager> foxKitBookmarkManagerProvider) {
    this.foxKitBookmarkManagerProvider = foxKitBookmarkManagerProvider;
  }

  @Override
  public FetchBookmarksPolicy get() {
    // Each call creates a new policy, and the provider is consulted again every time.
    return newInstance(foxKitBookmarkManagerProvider.get());
  }

  public static FetchBookmarksPolicy_Factory create(
      Provider<FoxKitBookmarkManager> foxKitBookmarkManagerProvider) {
    return new FetchBookmarksPolicy_Factory(foxKitBookmarkManagerProvider);
  }

  public static FetchBookmarksPolicy newInstance(FoxKitBookmarkManager foxKitBookmarkManager) {
    return new FetchBookmarksPolicy(foxKitBookmarkManager);
  }
}
