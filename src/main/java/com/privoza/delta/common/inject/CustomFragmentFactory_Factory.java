/*
 * Creates a CustomFragmentFactory from a map of String keys to Fragment providers, resolved from
 * fragmentFactoryMapProvider on each get().
 */
package com.privoza.delta.common.inject;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

@DaggerGenerated
public final class CustomFragmentFactory_Factory implements Factory<CustomFragmentFactory> {
  /**
   * The map values are providers, so resolving the map builds no Fragment; fragments come only
   * from calling those providers later.
   */
  private final Provider<Map<String, Provider<Fragment>>> fragmentFactoryMapProvider;

  public CustomFragmentFactory_Factory(
      Provider<Map<String, Provider<Fragment>>> fragmentFactoryMapProvider) {
    this.fragmentFactoryMapProvider = fragmentFactoryMapProvider;
  }

  @Override
  public CustomFragmentFactory get() {
    return newInstance(fragmentFactoryMapProvider.get());
  }

  public static CustomFragmentFactory_Factory create(
      Provider<Map<String, Provider<Fragment>>> fragmentFactoryMapProvider) {
    return new CustomFragmentFactory_Factory(fragmentFactoryMapProvider);
  }

  /**
   * newInstance goes straight to the constructor, with no null check on the map.
   */
  public static CustomFragmentFactory newInstance(
      Map<String, Provider<Fragment>> fragmentFactoryMap) {
    return new CustomFragmentFactory(fragmentFactoryMap);
  }
}
