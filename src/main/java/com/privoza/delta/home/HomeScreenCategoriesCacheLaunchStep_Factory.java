/*
 * Dagger's factory for HomeScreenCategoriesCacheLaunchStep holds providers of the categories cache
 * and the feature flag reader. get reads both and constructs a new launch step; create only wraps
 * the providers, and newInstance takes ready values, in the constructor's order.
 */
package com.privoza.delta.home;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class HomeScreenCategoriesCacheLaunchStep_Factory implements Factory<HomeScreenCategoriesCacheLaunchStep> {
  /**
   * Whether launch steps share one cache depends only on what this provider returns, since the
   * value is fetched anew at each get.
   */
  private final Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  public HomeScreenCategoriesCacheLaunchStep_Factory(Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.homeScreenCategoriesCacheProvider = homeScreenCategoriesCacheProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  @Override
  public HomeScreenCategoriesCacheLaunchStep get() {
    // Nothing is cached: two calls give two launch steps.
    return newInstance(homeScreenCategoriesCacheProvider.get(), featureFlagReaderProvider.get());
  }

  public static HomeScreenCategoriesCacheLaunchStep_Factory create(Provider<HomeScreenCategoriesCache> homeScreenCategoriesCacheProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new HomeScreenCategoriesCacheLaunchStep_Factory(homeScreenCategoriesCacheProvider, featureFlagReaderProvider);
  }

  public static HomeScreenCategoriesCacheLaunchStep newInstance(HomeScreenCategoriesCache homeScreenCategoriesCache, FeatureFlagReader featureFlagReader) {
    return new HomeScreenCategoriesCacheLaunchStep(homeScreenCategoriesCache, featureFlagReader);
  }
}
