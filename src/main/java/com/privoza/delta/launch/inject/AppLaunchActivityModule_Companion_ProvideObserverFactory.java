/*
 * Exposes an AppLaunchViewDelegate as a LifecycleObserver. get() takes a delegate from its
 * provider and passes it to AppLaunchActivityModule.Companion.provideObserver, whose non-null
 * result is returned. The binding is typed as the general LifecycleObserver, so consumers see only
 * that interface and not the delegate type.
 */
package com.privoza.delta.launch.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.launch.ui.AppLaunchViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppLaunchActivityModule_Companion_ProvideObserverFactory implements Factory<LifecycleObserver> {
  private final Provider<AppLaunchViewDelegate> delegateProvider;

  public AppLaunchActivityModule_Companion_ProvideObserverFactory(
      Provider<AppLaunchViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideObserver(delegateProvider.get());
  }

  public static AppLaunchActivityModule_Companion_ProvideObserverFactory create(
      Provider<AppLaunchViewDelegate> delegateProvider) {
    return new AppLaunchActivityModule_Companion_ProvideObserverFactory(delegateProvider);
  }

  public static LifecycleObserver provideObserver(AppLaunchViewDelegate delegate) {
    // A null observer from the module ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppLaunchActivityModule.Companion.provideObserver(delegate));
  }
}
