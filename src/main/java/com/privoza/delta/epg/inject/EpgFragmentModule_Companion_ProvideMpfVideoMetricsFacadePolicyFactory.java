/*
 * Supplies the LifecycleObserver that ties the guide's MpfVideoMetricsFacade to the fragment's
 * started state. Each get() resolves the facade and passes it to the static
 * provideMpfVideoMetricsFacadePolicy. That method has the module's companion call
 * enforceWhileStarted on it and rejects a null result.
 */
package com.privoza.delta.epg.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.analytics.reporter.MpfVideoMetricsFacade;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the LifecycleObserver that applies the facade's reporters while the fragment is
 * started. Each get() wraps the facade in a new observer.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadePolicyFactory implements Factory<LifecycleObserver> {
  // The facade binding is fragment-scoped, so within one guide component this returns the same
  // facade that the observer set also receives through bindMpfVideoMetricsFacade.
  private final Provider<MpfVideoMetricsFacade> facadeProvider;

  public EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadePolicyFactory(
      Provider<MpfVideoMetricsFacade> facadeProvider) {
    this.facadeProvider = facadeProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideMpfVideoMetricsFacadePolicy(facadeProvider.get());
  }

  public static EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadePolicyFactory create(
      Provider<MpfVideoMetricsFacade> facadeProvider) {
    return new EpgFragmentModule_Companion_ProvideMpfVideoMetricsFacadePolicyFactory(facadeProvider);
  }

  public static LifecycleObserver provideMpfVideoMetricsFacadePolicy(
      MpfVideoMetricsFacade facade) {
    return Preconditions.checkNotNullFromProvides(EpgFragmentModule.Companion.provideMpfVideoMetricsFacadePolicy(facade));
  }
}
