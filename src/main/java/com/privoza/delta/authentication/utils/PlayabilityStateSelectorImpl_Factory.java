/*
 * Supplies PlayabilityStateSelectorImpl to Dagger from three dependencies: a feature flag reader,
 * the auth manager and the preview pass facade. The factory holds their providers. Each get call
 * resolves them and builds a new selector through newInstance, which can also be called directly
 * when the values are already at hand.
 */
package com.privoza.delta.authentication.utils;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.authentication.previewpass.PreviewPassFacade;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PlayabilityStateSelectorImpl_Factory implements Factory<PlayabilityStateSelectorImpl> {
  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * The facade arrives through a provider, so it is only built, via whatever binding backs it,
   * when get runs.
   */
  private final Provider<PreviewPassFacade> previewPassFacadeProvider;

  public PlayabilityStateSelectorImpl_Factory(
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PreviewPassFacade> previewPassFacadeProvider) {
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.authManagerProvider = authManagerProvider;
    this.previewPassFacadeProvider = previewPassFacadeProvider;
  }

  @Override
  public PlayabilityStateSelectorImpl get() {
    // Each call returns a new selector. The three providers are queried in constructor order.
    return newInstance(featureFlagReaderProvider.get(), authManagerProvider.get(), previewPassFacadeProvider.get());
  }

  public static PlayabilityStateSelectorImpl_Factory create(
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PreviewPassFacade> previewPassFacadeProvider) {
    return new PlayabilityStateSelectorImpl_Factory(featureFlagReaderProvider, authManagerProvider, previewPassFacadeProvider);
  }

  public static PlayabilityStateSelectorImpl newInstance(FeatureFlagReader featureFlagReader,
      AuthManager authManager, PreviewPassFacade previewPassFacade) {
    // This is the only construction path used by get, so any constructor change must be mirrored
    // here.
    return new PlayabilityStateSelectorImpl(featureFlagReader, authManager, previewPassFacade);
  }
}
