/*
 * Produces the starting ConsentState by passing the ConsentPersistence from persistenceProvider to
 * ConsentModule.Companion.provideInitialState.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.consent.ConsentPersistence;
import com.privoza.delta.common.consent.ConsentState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ConsentModule_Companion_ProvideInitialStateFactory implements Factory<ConsentState> {
  private final Provider<ConsentPersistence> persistenceProvider;

  public ConsentModule_Companion_ProvideInitialStateFactory(
      Provider<ConsentPersistence> persistenceProvider) {
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public ConsentState get() {
    // Each get() resolves persistenceProvider and calls the module method again, and the factory
    // keeps no earlier ConsentState.
    return provideInitialState(persistenceProvider.get());
  }

  public static ConsentModule_Companion_ProvideInitialStateFactory create(
      Provider<ConsentPersistence> persistenceProvider) {
    return new ConsentModule_Companion_ProvideInitialStateFactory(persistenceProvider);
  }

  public static ConsentState provideInitialState(ConsentPersistence persistence) {
    // Calls the method on the Companion object, not a static method on ConsentModule; a null
    // result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ConsentModule.Companion.provideInitialState(persistence));
  }
}
