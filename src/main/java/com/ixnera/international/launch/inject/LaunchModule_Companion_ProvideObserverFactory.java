/*
 * Supplies the LifecycleObserver made by the provideObserver method on LaunchModule's companion
 * object, as a Dagger Factory. Each get() call first obtains a LaunchViewDelegate from the stored
 * provider, then passes it to the static provideObserver, which rejects a null result.
 */
package com.ixnera.international.launch.inject;

import androidx.lifecycle.LifecycleObserver;

import com.ixnera.international.launch.LaunchViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LaunchModule_Companion_ProvideObserverFactory implements Factory<LifecycleObserver> {
  private final Provider<LaunchViewDelegate> delegateProvider;

  public LaunchModule_Companion_ProvideObserverFactory(Provider<LaunchViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideObserver(delegateProvider.get());
  }

  public static LaunchModule_Companion_ProvideObserverFactory create(
      Provider<LaunchViewDelegate> delegateProvider) {
    return new LaunchModule_Companion_ProvideObserverFactory(delegateProvider);
  }

  public static LifecycleObserver provideObserver(LaunchViewDelegate delegate) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(LaunchModule.Companion.provideObserver(delegate));
  }
}
