/*
 * Builds ReleaseTogglesViewModel.Factory objects for Dagger by resolving a ReleaseToggleManager
 * from the stored provider and passing it to the nested Factory's constructor.
 */
package com.privoza.delta.debug.releasetoggle;

import com.privoza.delta.common.releasetoggle.ReleaseToggleManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReleaseTogglesViewModel_Factory_Factory implements Factory<ReleaseTogglesViewModel.Factory> {
  private final Provider<ReleaseToggleManager> releaseToggleManagerProvider;

  public ReleaseTogglesViewModel_Factory_Factory(
      Provider<ReleaseToggleManager> releaseToggleManagerProvider) {
    this.releaseToggleManagerProvider = releaseToggleManagerProvider;
  }

  // Every call fetches from the provider and constructs a new nested Factory; nothing is cached
  // here, so two calls return two distinct objects.
  @Override
  public ReleaseTogglesViewModel.Factory get() {
    return newInstance(releaseToggleManagerProvider.get());
  }

  public static ReleaseTogglesViewModel_Factory_Factory create(
      Provider<ReleaseToggleManager> releaseToggleManagerProvider) {
    return new ReleaseTogglesViewModel_Factory_Factory(releaseToggleManagerProvider);
  }

  // Skips providers entirely, so a caller that already holds a ReleaseToggleManager can build the
  // nested Factory directly.
  public static ReleaseTogglesViewModel.Factory newInstance(
      ReleaseToggleManager releaseToggleManager) {
    return new ReleaseTogglesViewModel.Factory(releaseToggleManager);
  }
}
