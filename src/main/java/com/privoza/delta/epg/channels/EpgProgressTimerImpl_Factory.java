/*
 * Supplies the channels guide's progress timer to the dependency graph. get() pulls a DateProvider
 * from its provider and passes it to newInstance, which calls the timer's constructor.
 */
package com.privoza.delta.epg.channels;

import com.privoza.delta.common.DateProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EpgProgressTimerImpl on every get(); this class keeps no instance between calls.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgProgressTimerImpl_Factory implements Factory<EpgProgressTimerImpl> {
  private final Provider<DateProvider> dateProvider;

  public EpgProgressTimerImpl_Factory(Provider<DateProvider> dateProvider) {
    this.dateProvider = dateProvider;
  }

  @Override
  public EpgProgressTimerImpl get() {
    // The provider is asked again on each call, so two timers share one DateProvider only when
    // that provider is scoped.
    return newInstance(dateProvider.get());
  }

  public static EpgProgressTimerImpl_Factory create(Provider<DateProvider> dateProvider) {
    return new EpgProgressTimerImpl_Factory(dateProvider);
  }

  public static EpgProgressTimerImpl newInstance(DateProvider dateProvider) {
    return new EpgProgressTimerImpl(dateProvider);
  }
}
