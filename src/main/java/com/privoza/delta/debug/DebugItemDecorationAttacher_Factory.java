/*
 * Builds DebugItemDecorationAttacher objects for Dagger: the factory keeps a Provider of
 * ReleaseToggleManager, and each get() asks that provider for a value and passes it to the static
 * newInstance, which calls the constructor. The static create() wraps a given provider in a new
 * factory, and newInstance can be called directly when a ReleaseToggleManager is already at hand.
 */
package com.privoza.delta.debug;

import com.privoza.delta.common.releasetoggle.ReleaseToggleManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class DebugItemDecorationAttacher_Factory implements Factory<DebugItemDecorationAttacher> {
  private final Provider<ReleaseToggleManager> releaseToggleManagerProvider;

  public DebugItemDecorationAttacher_Factory(
      Provider<ReleaseToggleManager> releaseToggleManagerProvider) {
    this.releaseToggleManagerProvider = releaseToggleManagerProvider;
  }

  @Override
  public DebugItemDecorationAttacher get() {
    return newInstance(releaseToggleManagerProvider.get());
  }

  public static DebugItemDecorationAttacher_Factory create(
      Provider<ReleaseToggleManager> releaseToggleManagerProvider) {
    return new DebugItemDecorationAttacher_Factory(releaseToggleManagerProvider);
  }

  public static DebugItemDecorationAttacher newInstance(ReleaseToggleManager releaseToggleManager) {
    return new DebugItemDecorationAttacher(releaseToggleManager);
  }
}
