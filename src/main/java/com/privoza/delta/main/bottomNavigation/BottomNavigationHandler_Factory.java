/*
 * Builds BottomNavigationHandler objects for dependency injection. Each get() call takes a
 * feature-flag reader and a front-door plugin from the stored providers and passes them to the
 * constructor through newInstance. create() only stores the two providers, so nothing is resolved
 * until get() runs.
 */
package com.privoza.delta.main.bottomNavigation;

import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BottomNavigationHandler_Factory implements Factory<BottomNavigationHandler> {
  // Queried on every get() call, because this class keeps no instance of its own.
  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  public BottomNavigationHandler_Factory(Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    this.featureFlagReaderProvider = featureFlagReaderProvider;
    this.frontDoorPluginProvider = frontDoorPluginProvider;
  }

  @Override
  public BottomNavigationHandler get() {
    // Java evaluates arguments left to right, so the feature-flag reader is fetched before the
    // plugin, and the constructor runs again on each call.
    return newInstance(featureFlagReaderProvider.get(), frontDoorPluginProvider.get());
  }

  public static BottomNavigationHandler_Factory create(
      Provider<FeatureFlagReader> featureFlagReaderProvider,
      Provider<FrontDoorPlugin> frontDoorPluginProvider) {
    return new BottomNavigationHandler_Factory(featureFlagReaderProvider, frontDoorPluginProvider);
  }

  public static BottomNavigationHandler newInstance(FeatureFlagReader featureFlagReader,
      FrontDoorPlugin frontDoorPlugin) {
    return new BottomNavigationHandler(featureFlagReader, frontDoorPlugin);
  }
}
