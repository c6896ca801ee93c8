/*
 * Supplies channel utilities through a factory with no dependencies, so create() hands out one
 * shared factory instance.
 */
package com.privoza.delta.inject;

import com.privoza.delta.googlechannel.GoogleChannelUtilities;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class ApplicationModule_ProvidesGoogleChannelUtilitiesFactory implements Factory<GoogleChannelUtilities> {
  @Override
  public GoogleChannelUtilities get() {
    return providesGoogleChannelUtilities();
  }

  public static ApplicationModule_ProvidesGoogleChannelUtilitiesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GoogleChannelUtilities providesGoogleChannelUtilities() {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.providesGoogleChannelUtilities());
  }

  /**
   * The holder class is initialised on first use of INSTANCE, so the single factory is made lazily
   * and only once.
   */
  private static final class InstanceHolder {
    private static final ApplicationModule_ProvidesGoogleChannelUtilitiesFactory INSTANCE = new ApplicationModule_ProvidesGoogleChannelUtilitiesFactory();
  }
}
