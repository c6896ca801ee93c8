/*
 * Turns the guide's video session view delegate into a LifecycleObserver for the fragment's
 * observer set. Each get() resolves the delegate and passes it to the static
 * provideEpgVideoSessionViewDelegate, which calls the module and rejects a null result.
 */
package com.privoza.delta.epg.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.epg.EpgVideoSessionViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the LifecycleObserver from the static
 * EpgFragmentModule.provideEpgVideoSessionViewDelegate. Each get() wraps the delegate in a new
 * observer.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EpgFragmentModule_ProvideEpgVideoSessionViewDelegateFactory implements Factory<LifecycleObserver> {
  private final Provider<EpgVideoSessionViewDelegate> delegateProvider;

  public EpgFragmentModule_ProvideEpgVideoSessionViewDelegateFactory(
      Provider<EpgVideoSessionViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideEpgVideoSessionViewDelegate(delegateProvider.get());
  }

  public static EpgFragmentModule_ProvideEpgVideoSessionViewDelegateFactory create(
      Provider<EpgVideoSessionViewDelegate> delegateProvider) {
    return new EpgFragmentModule_ProvideEpgVideoSessionViewDelegateFactory(delegateProvider);
  }

  public static LifecycleObserver provideEpgVideoSessionViewDelegate(
      EpgVideoSessionViewDelegate delegate) {
    // The module function is a Kotlin extension marked JvmStatic, so from Java it is a static
    // method on EpgFragmentModule whose argument is the receiver. Its result is the delegate's
    // enforceWhileStarted().
    return Preconditions.checkNotNullFromProvides(EpgFragmentModule.provideEpgVideoSessionViewDelegate(delegate));
  }
}
