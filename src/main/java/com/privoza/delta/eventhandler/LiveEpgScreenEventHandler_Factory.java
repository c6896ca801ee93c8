/*
 * Dagger factory for LiveEpgScreenEventHandler: it keeps a provider of LiveEpgMetricsFacade, and
 * get() resolves that provider and passes the facade to newInstance().
 */
package com.privoza.delta.eventhandler;

import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsFacade;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LiveEpgScreenEventHandler on every get(); this class keeps no instance between calls.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveEpgScreenEventHandler_Factory implements Factory<LiveEpgScreenEventHandler> {
  private final Provider<LiveEpgMetricsFacade> liveEpgEventMetricsFacadeProvider;

  public LiveEpgScreenEventHandler_Factory(Provider<LiveEpgMetricsFacade> liveEpgEventMetricsFacadeProvider) {
    this.liveEpgEventMetricsFacadeProvider = liveEpgEventMetricsFacadeProvider;
  }

  @Override
  public LiveEpgScreenEventHandler get() {
    // Resolves the provider on every call, so each handler gets the facade the graph supplies at
    // that moment.
    return newInstance(liveEpgEventMetricsFacadeProvider.get());
  }

  public static LiveEpgScreenEventHandler_Factory create(Provider<LiveEpgMetricsFacade> liveEpgEventMetricsFacadeProvider) {
    return new LiveEpgScreenEventHandler_Factory(liveEpgEventMetricsFacadeProvider);
  }

  // Used by get(), and also lets a caller that already holds a facade build the handler without a
  // provider.
  public static LiveEpgScreenEventHandler newInstance(LiveEpgMetricsFacade liveEpgEventMetricsFacade) {
    return new LiveEpgScreenEventHandler(liveEpgEventMetricsFacade);
  }
}
