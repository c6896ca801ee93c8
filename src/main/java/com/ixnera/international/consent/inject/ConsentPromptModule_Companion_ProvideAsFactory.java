/*
 * Adapts ConsentPromptModule.Companion.provideAs into a Dagger Factory of LifecycleObserver. Each
 * get() fetches a ConsentPromptViewDelegate from its provider, hands it to that method and returns
 * the observer it yields.
 */
package com.ixnera.international.consent.inject;

import androidx.lifecycle.LifecycleObserver;

import com.ixnera.international.consent.ConsentPromptViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConsentPromptModule_Companion_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<ConsentPromptViewDelegate> delegateProvider;

  public ConsentPromptModule_Companion_ProvideAsFactory(
      Provider<ConsentPromptViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAs(delegateProvider.get());
  }

  public static ConsentPromptModule_Companion_ProvideAsFactory create(
      Provider<ConsentPromptViewDelegate> delegateProvider) {
    return new ConsentPromptModule_Companion_ProvideAsFactory(delegateProvider);
  }

  public static LifecycleObserver provideAs(ConsentPromptViewDelegate delegate) {
    // This goes through the Companion object rather than ConsentPromptModule itself; a null result
    // is rejected by checkNotNullFromProvides with a NullPointerException instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(ConsentPromptModule.Companion.provideAs(delegate));
  }
}
