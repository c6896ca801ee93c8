/*
 * Turns an AppLaunchViewDelegate into the LifecycleObserver binding. Each get() fetches a delegate
 * and passes it to the static AppLaunchActivityModule.provideObserver. No observer is cached, so
 * two get() calls make two module calls.
 */
package com.privoza.delta.launch.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.launch.ui.AppLaunchViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class AppLaunchActivityModule_ProvideObserverFactory implements Factory<LifecycleObserver> {
  private final Provider<AppLaunchViewDelegate> delegateProvider;

  public AppLaunchActivityModule_ProvideObserverFactory(
      Provider<AppLaunchViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideObserver(delegateProvider.get());
  }

  public static AppLaunchActivityModule_ProvideObserverFactory create(
      Provider<AppLaunchViewDelegate> delegateProvider) {
    return new AppLaunchActivityModule_ProvideObserverFactory(delegateProvider);
  }

  public static LifecycleObserver provideObserver(AppLaunchViewDelegate delegate) {
    // Rejects a null observer with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppLaunchActivityModule.provideObserver(delegate));
  }
}
