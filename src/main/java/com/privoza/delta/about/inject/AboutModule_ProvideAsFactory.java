/*
 * A Dagger factory for the about screen's LifecycleObserver set entry: get() takes an
 * AboutViewDelegate and hands it to AboutModule.provideAs, which wraps the delegate with
 * enforceWhileStarted.
 */
package com.privoza.delta.about.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.about.AboutViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AboutModule_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<AboutViewDelegate> delegateProvider;

  public AboutModule_ProvideAsFactory(Provider<AboutViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAs(delegateProvider.get());
  }

  public static AboutModule_ProvideAsFactory create(Provider<AboutViewDelegate> delegateProvider) {
    return new AboutModule_ProvideAsFactory(delegateProvider);
  }

  public static LifecycleObserver provideAs(AboutViewDelegate delegate) {
    // The Kotlin extension provideAs is called with the delegate as its first argument; a null
    // result throws here.
    return Preconditions.checkNotNullFromProvides(AboutModule.provideAs(delegate));
  }
}
