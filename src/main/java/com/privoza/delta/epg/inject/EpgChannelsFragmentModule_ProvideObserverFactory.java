/*
 * Supplies a LifecycleObserver made from the channels guide's view delegate. Each get() resolves a
 * delegate from the provider and passes it to the static provideObserver. That method asks the
 * module's companion for the observer and fails on a null result.
 */
package com.privoza.delta.epg.inject;

import androidx.lifecycle.LifecycleObserver;
import com.privoza.delta.epg.channels.EpgChannelsViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wraps the channels guide's view delegate as a lifecycle observer through the module on each get().
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgChannelsFragmentModule_ProvideObserverFactory implements Factory<LifecycleObserver> {
  private final Provider<EpgChannelsViewDelegate> delegateProvider;

  public EpgChannelsFragmentModule_ProvideObserverFactory(Provider<EpgChannelsViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideObserver(delegateProvider.get());
  }

  public static EpgChannelsFragmentModule_ProvideObserverFactory create(Provider<EpgChannelsViewDelegate> delegateProvider) {
    return new EpgChannelsFragmentModule_ProvideObserverFactory(delegateProvider);
  }

  public static LifecycleObserver provideObserver(EpgChannelsViewDelegate delegate) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers of get() never receive a null observer.
    return Preconditions.checkNotNullFromProvides(EpgChannelsFragmentModule.Companion.provideObserver(delegate));
  }
}
