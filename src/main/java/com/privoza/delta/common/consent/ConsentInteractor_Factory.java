/*
 * Creates ConsentInteractor instances for Dagger: the factory keeps a ConsentState provider, and
 * each get call reads one state from it and constructs a new interactor around that state via
 * newInstance.
 */
package com.privoza.delta.common.consent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConsentInteractor_Factory implements Factory<ConsentInteractor> {
  // Not read until get runs, so building the factory itself triggers no ConsentState creation.
  private final Provider<ConsentState> consentStateProvider;

  public ConsentInteractor_Factory(Provider<ConsentState> consentStateProvider) {
    this.consentStateProvider = consentStateProvider;
  }

  @Override
  public ConsentInteractor get() {
    return newInstance(consentStateProvider.get());
  }

  public static ConsentInteractor_Factory create(Provider<ConsentState> consentStateProvider) {
    return new ConsentInteractor_Factory(consentStateProvider);
  }

  public static ConsentInteractor newInstance(ConsentState consentState) {
    return new ConsentInteractor(consentState);
  }
}
