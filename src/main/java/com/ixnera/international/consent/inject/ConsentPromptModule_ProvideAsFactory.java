/*
 * Wraps the static ConsentPromptModule.provideAs as a Dagger Factory of LifecycleObserver,
 * resolving a ConsentPromptViewDelegate on each get() call and returning the observer that method
 * builds from it.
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
public final class ConsentPromptModule_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<ConsentPromptViewDelegate> delegateProvider;

  public ConsentPromptModule_ProvideAsFactory(
      Provider<ConsentPromptViewDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public LifecycleObserver get() {
    return provideAs(delegateProvider.get());
  }

  public static ConsentPromptModule_ProvideAsFactory create(
      Provider<ConsentPromptViewDelegate> delegateProvider) {
    return new ConsentPromptModule_ProvideAsFactory(delegateProvider);
  }

  public static LifecycleObserver provideAs(ConsentPromptViewDelegate delegate) {
    // This calls provideAs on ConsentPromptModule directly, not on its Companion; a null return
    // makes checkNotNullFromProvides throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ConsentPromptModule.provideAs(delegate));
  }
}
