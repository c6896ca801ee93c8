/*
 * Dagger Factory for the module's set entry: get() pulls the view delegate from its provider and
 * passes it to the module's static provideAs, which returns the observer made by
 * enforceWhileStarted.
 */
package com.privoza.delta.discovery.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.discovery.prompt.DiscoveryConfirmationPromptViewDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryConfirmationPromptModule_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<DiscoveryConfirmationPromptViewDelegate> receiverProvider;

  public DiscoveryConfirmationPromptModule_ProvideAsFactory(Provider<DiscoveryConfirmationPromptViewDelegate> receiverProvider) {
    this.receiverProvider = receiverProvider;
  }

  @Override
  public LifecycleObserver get() {
    // Nothing is cached here, so each call runs provideAs again.
    return provideAs(receiverProvider.get());
  }

  public static DiscoveryConfirmationPromptModule_ProvideAsFactory create(
      Provider<DiscoveryConfirmationPromptViewDelegate> receiverProvider) {
    return new DiscoveryConfirmationPromptModule_ProvideAsFactory(receiverProvider);
  }

  public static LifecycleObserver provideAs(DiscoveryConfirmationPromptViewDelegate receiver) {
    // checkNotNullFromProvides throws NullPointerException if provideAs ever returns null, instead
    // of letting null into the observer set.
    return Preconditions.checkNotNullFromProvides(DiscoveryConfirmationPromptModule.provideAs(receiver));
  }
}
