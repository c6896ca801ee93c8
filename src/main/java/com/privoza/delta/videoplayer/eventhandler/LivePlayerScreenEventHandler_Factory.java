/*
 * Dagger factory for LivePlayerScreenEventHandler: get() pulls one LiveEpgMetricsFacade from the
 * stored provider and hands it to newInstance, which runs the handler's constructor, so each get()
 * call yields a new handler.
 */
package com.privoza.delta.videoplayer.eventhandler;

import com.privoza.delta.analytics.reporter.liveepg.LiveEpgMetricsFacade;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LivePlayerScreenEventHandler_Factory implements Factory<LivePlayerScreenEventHandler> {
  // Source of the metrics facade, read on every get() rather than once at construction.
  private final Provider<LiveEpgMetricsFacade> liveEpgEventMetricsFacadeProvider;

  public LivePlayerScreenEventHandler_Factory(
      Provider<LiveEpgMetricsFacade> liveEpgEventMetricsFacadeProvider) {
    this.liveEpgEventMetricsFacadeProvider = liveEpgEventMetricsFacadeProvider;
  }

  @Override
  public LivePlayerScreenEventHandler get() {
    return newInstance(liveEpgEventMetricsFacadeProvider.get());
  }

  public static LivePlayerScreenEventHandler_Factory create(
      Provider<LiveEpgMetricsFacade> liveEpgEventMetricsFacadeProvider) {
    return new LivePlayerScreenEventHandler_Factory(liveEpgEventMetricsFacadeProvider);
  }

  // Builds the handler straight from a facade the caller already holds, with no provider involved.
  public static LivePlayerScreenEventHandler newInstance(
      LiveEpgMetricsFacade liveEpgEventMetricsFacade) {
    return new LivePlayerScreenEventHandler(liveEpgEventMetricsFacade);
  }
}
