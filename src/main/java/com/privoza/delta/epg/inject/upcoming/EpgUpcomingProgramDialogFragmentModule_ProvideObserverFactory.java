/*
 * A Dagger Factory for the LifecycleObserver that the dialog module adds to its observer set.
 * get() resolves the EpgUpcomingProgramViewDelegate from its provider and hands it to the
 * companion's enforceWhileStarted wrapper.
 */
package com.privoza.delta.epg.inject.upcoming;

import androidx.lifecycle.LifecycleObserver;
import com.privoza.delta.epg.channels.upcoming.EpgUpcomingProgramViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wraps the sheet's view delegate as a lifecycle observer through the module on each get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgUpcomingProgramDialogFragmentModule_ProvideObserverFactory implements Factory<LifecycleObserver> {
  private final Provider<EpgUpcomingProgramViewDelegate> delegateProvider;

  public EpgUpcomingProgramDialogFragmentModule_ProvideObserverFactory(Provider<EpgUpcomingProgramViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    // Nothing is cached here; whether the delegate is reused depends on its provider.
    return provideObserver(delegateProvider.get());
  }

  public static EpgUpcomingProgramDialogFragmentModule_ProvideObserverFactory create(Provider<EpgUpcomingProgramViewDelegate> delegateProvider) {
    return new EpgUpcomingProgramDialogFragmentModule_ProvideObserverFactory(delegateProvider);
  }

  public static LifecycleObserver provideObserver(EpgUpcomingProgramViewDelegate delegate) {
    // A null from the module ends in a NullPointerException here rather than a null entry in the
    // observer set.
    return Preconditions.checkNotNullFromProvides(EpgUpcomingProgramDialogFragmentModule.Companion.provideObserver(delegate));
  }
}
