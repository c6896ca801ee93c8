/*
 * Builds HomeRedesignABTestManagerImpl from a feature flag reader and the Application. create()
 * and the constructor only keep the two providers. get() resolves the reader and then the
 * Application and passes both to newInstance, the one place here that calls the constructor.
 */
package com.privoza.delta.ui.cms;

import android.app.Application;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies HomeRedesignABTestManagerImpl, building a new one on every get() call.
 */
@DaggerGenerated
public final class HomeRedesignABTestManagerImpl_Factory implements Factory<HomeRedesignABTestManagerImpl> {
  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<Application> applicationProvider;

  public HomeRedesignABTestManagerImpl_Factory(Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<Application> applicationProvider) {
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public HomeRedesignABTestManagerImpl get() {
    // Both providers are resolved before the constructor runs, so if either provider fails, no
    // manager is built.
    return newInstance(featureFlagReaderProvider.get(), applicationProvider.get());
  }

  public static HomeRedesignABTestManagerImpl_Factory create(
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<Application> applicationProvider) {
    return new HomeRedesignABTestManagerImpl_Factory(featureFlagReaderProvider, applicationProvider);
  }

  /**
   * Lets a caller that already holds both values build the manager without going through
   * providers.
   */
  public static HomeRedesignABTestManagerImpl newInstance(FeatureFlagReader featureFlagReader,
      Application application) {
    return new HomeRedesignABTestManagerImpl(featureFlagReader, application);
  }
}
