/*
 * Dagger factory for EpgChannelsDataFactory: it holds a provider of DateProvider and hands the
 * resolved value to newInstance, which calls the constructor.
 */
package com.privoza.delta.epg.channels;

import com.privoza.delta.common.DateProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EpgChannelsDataFactory on every get(); this class keeps no instance between calls.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgChannelsDataFactory_Factory implements Factory<EpgChannelsDataFactory> {
  private final Provider<DateProvider> dateProvider;

  public EpgChannelsDataFactory_Factory(Provider<DateProvider> dateProvider) {
    this.dateProvider = dateProvider;
  }

  @Override
  public EpgChannelsDataFactory get() {
    // The DateProvider is asked for on every build, so whether builds share one depends on that
    // binding's scope.
    return newInstance(dateProvider.get());
  }

  // Only wraps the provider; nothing is resolved until get().
  public static EpgChannelsDataFactory_Factory create(Provider<DateProvider> dateProvider) {
    return new EpgChannelsDataFactory_Factory(dateProvider);
  }

  public static EpgChannelsDataFactory newInstance(DateProvider dateProvider) {
    return new EpgChannelsDataFactory(dateProvider);
  }
}
