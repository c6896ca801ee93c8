/*
 * Builds DeviceDisplayProfileFactoryImpl objects for Dagger. get() takes Android Resources from
 * the stored provider and passes them to newInstance, which calls the constructor. create() wraps
 * the provider in a new factory. Each get() call queries the provider again and builds a new
 * instance.
 */
package com.privoza.delta.common.screenutils;

import android.content.res.Resources;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceDisplayProfileFactoryImpl_Factory implements Factory<DeviceDisplayProfileFactoryImpl> {
  private final Provider<Resources> resourcesProvider;

  public DeviceDisplayProfileFactoryImpl_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DeviceDisplayProfileFactoryImpl get() {
    return newInstance(resourcesProvider.get());
  }

  public static DeviceDisplayProfileFactoryImpl_Factory create(
      Provider<Resources> resourcesProvider) {
    return new DeviceDisplayProfileFactoryImpl_Factory(resourcesProvider);
  }

  public static DeviceDisplayProfileFactoryImpl newInstance(Resources resources) {
    return new DeviceDisplayProfileFactoryImpl(resources);
  }
}
