/*
 * Dagger Factory for the login module's set entry: get() pulls the presenter from its provider and
 * hands it to the module's static provideAs, which returns enforceWhileStarted's observer.
 */
package com.privoza.delta.discovery.inject;

import androidx.lifecycle.LifecycleObserver;

import com.privoza.delta.discovery.prompt.DiscoveryLoginPromptPresenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DiscoveryLoginPromptModule_ProvideAsFactory implements Factory<LifecycleObserver> {
  private final Provider<DiscoveryLoginPromptPresenter> receiverProvider;

  public DiscoveryLoginPromptModule_ProvideAsFactory(Provider<DiscoveryLoginPromptPresenter> receiverProvider) {
    this.receiverProvider = receiverProvider;
  }

  @Override
  public LifecycleObserver get() {
    // Nothing is cached here, so each call runs provideAs again.
    return provideAs(receiverProvider.get());
  }

  public static DiscoveryLoginPromptModule_ProvideAsFactory create(
      Provider<DiscoveryLoginPromptPresenter> receiverProvider) {
    return new DiscoveryLoginPromptModule_ProvideAsFactory(receiverProvider);
  }

  public static LifecycleObserver provideAs(DiscoveryLoginPromptPresenter receiver) {
    // Throws NullPointerException if provideAs returns null, so the observer set never receives
    // null from this binding.
    return Preconditions.checkNotNullFromProvides(DiscoveryLoginPromptModule.provideAs(receiver));
  }
}
