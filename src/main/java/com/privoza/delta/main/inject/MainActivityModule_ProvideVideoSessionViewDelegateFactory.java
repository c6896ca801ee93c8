/*
 * Exposes a VideoSessionViewDelegate as a LifecycleObserver through the static
 * MainActivityModule.provideVideoSessionViewDelegate method. get() resolves the delegate from its
 * provider and delegates to the static method, which makes the module call and the null check.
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
public final class MainActivityModule_ProvideVideoSessionViewDelegateFactory implements Factory<LifecycleObserver> {
  // Resolved on every get(), because this factory stores no delegate.
  private final Provider<VideoSessionViewDelegate> delegateProvider;

  public MainActivityModule_ProvideVideoSessionViewDelegateFactory(
      Provider<VideoSessionViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideVideoSessionViewDelegate(delegateProvider.get());
  }

  public static MainActivityModule_ProvideVideoSessionViewDelegateFactory create(
      Provider<VideoSessionViewDelegate> delegateProvider) {
    return new MainActivityModule_ProvideVideoSessionViewDelegateFactory(delegateProvider);
  }

  public static LifecycleObserver provideVideoSessionViewDelegate(
      VideoSessionViewDelegate delegate) {
    // A null observer from the module method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MainActivityModule.provideVideoSessionViewDelegate(delegate));
  }
}
