/*
 * A Dagger factory for ChartBeatTracker. get() draws a FrontDoorPlugin, a KeyRing and the
 * Application from their providers on every call and builds a new tracker from them in that order;
 * newInstance() does the same from values already in hand.
 */
package com.privoza.delta.analytics.metrics.screentrack;

import android.app.Application;

import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.KeyRing;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class ChartBeatTracker_Factory implements Factory<ChartBeatTracker> {
  private final Provider<FrontDoorPlugin> frontDoorPluginProvider;

  private final Provider<KeyRing> keyRingProvider;

  /**
   * The Application itself, not a narrower Context, is handed to the tracker.
   */
  private final Provider<Application> applicationProvider;

  public ChartBeatTracker_Factory(Provider<FrontDoorPlugin> frontDoorPluginProvider, Provider<KeyRing> keyRingProvider, Provider<Application> applicationProvider) {
    this.frontDoorPluginProvider = frontDoorPluginProvider;
    this.keyRingProvider = keyRingProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ChartBeatTracker get() {
    // No tracker is reused between calls.
    return newInstance(frontDoorPluginProvider.get(), keyRingProvider.get(), applicationProvider.get());
  }

  public static ChartBeatTracker_Factory create(Provider<FrontDoorPlugin> frontDoorPluginProvider, Provider<KeyRing> keyRingProvider, Provider<Application> applicationProvider) {
    // Only stores the providers; none of them is called until get().
    return new ChartBeatTracker_Factory(frontDoorPluginProvider, keyRingProvider, applicationProvider);
  }

  public static ChartBeatTracker newInstance(FrontDoorPlugin frontDoorPlugin, KeyRing keyRing, Application application) {
    return new ChartBeatTracker(frontDoorPlugin, keyRing, application);
  }
}
