/*
 * Supplies a LifecycleObserver built by the provideObserver method declared on LaunchModule
 * itself. Each get() asks the stored provider for a LaunchViewDelegate and forwards it to the
 * static provideObserver. Callers that already hold a delegate can call provideObserver directly
 * and skip the provider.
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
public final class LaunchModule_ProvideObserverFactory implements Factory<LifecycleObserver> {
  private final Provider<LaunchViewDelegate> delegateProvider;

  public LaunchModule_ProvideObserverFactory(Provider<LaunchViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideObserver(delegateProvider.get());
  }

  public static LaunchModule_ProvideObserverFactory create(
      Provider<LaunchViewDelegate> delegateProvider) {
    return new LaunchModule_ProvideObserverFactory(delegateProvider);
  }

  public static LifecycleObserver provideObserver(LaunchViewDelegate delegate) {
    // If LaunchModule.provideObserver returns null, this line throws a NullPointerException, so
    // the null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(LaunchModule.provideObserver(delegate));
  }
}
