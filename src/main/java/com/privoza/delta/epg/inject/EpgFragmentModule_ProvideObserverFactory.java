/*
 * Turns the guide's video loading view delegate into a LifecycleObserver for the fragment's
 * observer set. Each get() resolves the delegate and passes it to the static provideObserver.
 */
package com.privoza.delta.epg.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.epg.EpgVideoLoadingViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the LifecycleObserver from the static EpgFragmentModule.provideObserver. Each get()
 * wraps the delegate in a new observer.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgFragmentModule_ProvideObserverFactory implements Factory<LifecycleObserver> {
  // Called once per get(); this factory keeps no instance of its own.
  private final Provider<EpgVideoLoadingViewDelegate> delegateProvider;

  public EpgFragmentModule_ProvideObserverFactory(
      Provider<EpgVideoLoadingViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideObserver(delegateProvider.get());
  }

  public static EpgFragmentModule_ProvideObserverFactory create(
      Provider<EpgVideoLoadingViewDelegate> delegateProvider) {
    return new EpgFragmentModule_ProvideObserverFactory(delegateProvider);
  }

  public static LifecycleObserver provideObserver(EpgVideoLoadingViewDelegate delegate) {
    // The delegate becomes the receiver of the module's extension function, which returns its
    // enforceWhileStarted(). A null result throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(EpgFragmentModule.provideObserver(delegate));
  }
}
