/*
 * Dagger factory for the activity's LifecycleObserver. It passes an ErrorRetryViewDelegate to
 * ErrorRetryModule.provideActivityObserver and throws if the module returns null. get() asks the
 * provider for a delegate on every call, so each call returns whatever the module builds from a
 * newly fetched delegate. The static method lets callers skip the factory.
 */
package com.privoza.delta.commonuilib.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.commonuilib.error.ErrorRetryViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ErrorRetryModule_ProvideActivityObserverFactory implements Factory<LifecycleObserver> {
  private final ErrorRetryModule module;

  private final Provider<ErrorRetryViewDelegate> delegateProvider;

  public ErrorRetryModule_ProvideActivityObserverFactory(ErrorRetryModule module,
      Provider<ErrorRetryViewDelegate> delegateProvider) {
    this.module = module;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    // The delegate is resolved before the module is called, so a failing provider stops the call
    // before the module runs.
    return provideActivityObserver(module, delegateProvider.get());
  }

  public static ErrorRetryModule_ProvideActivityObserverFactory create(ErrorRetryModule module,
      Provider<ErrorRetryViewDelegate> delegateProvider) {
    return new ErrorRetryModule_ProvideActivityObserverFactory(module, delegateProvider);
  }

  public static LifecycleObserver provideActivityObserver(ErrorRetryModule instance,
      ErrorRetryViewDelegate delegate) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityObserver(delegate));
  }
}
