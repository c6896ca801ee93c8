/*
 * Exposes a VideoSessionViewDelegate as a LifecycleObserver by passing it through
 * MainActivityModule.Companion.provideVideoSessionViewDelegate. get() fetches the delegate from
 * its provider, and the static method then calls the Companion and checks the result for null.
 */
package com.privoza.delta.main.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.videosession.VideoSessionViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivityModule_Companion_ProvideVideoSessionViewDelegateFactory implements Factory<LifecycleObserver> {
  private final Provider<VideoSessionViewDelegate> delegateProvider;

  public MainActivityModule_Companion_ProvideVideoSessionViewDelegateFactory(
      Provider<VideoSessionViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    // The delegate is fetched from the provider each time, because this factory does no caching of
    // its own.
    return provideVideoSessionViewDelegate(delegateProvider.get());
  }

  public static MainActivityModule_Companion_ProvideVideoSessionViewDelegateFactory create(
      Provider<VideoSessionViewDelegate> delegateProvider) {
    return new MainActivityModule_Companion_ProvideVideoSessionViewDelegateFactory(delegateProvider);
  }

  public static LifecycleObserver provideVideoSessionViewDelegate(
      VideoSessionViewDelegate delegate) {
    // A NullPointerException here means the Companion method returned null.
    return Preconditions.checkNotNullFromProvides(MainActivityModule.Companion.provideVideoSessionViewDelegate(delegate));
  }
}
