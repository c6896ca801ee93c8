/*
 * Produces a ConsentState by passing the ConsentPersistence from persistenceProvider to the static
 * ConsentModule.provideInitialState.
 */
package com.privoza.delta.common.inject;

import com.privoza.delta.common.consent.ConsentPersistence;
import com.privoza.delta.common.consent.ConsentState;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ConsentModule_ProvideInitialStateFactory implements Factory<ConsentState> {
  /**
   * The provider is read only inside get(), so constructing this factory does not build a
   * ConsentPersistence.
   */
  private final Provider<ConsentPersistence> persistenceProvider;

  public ConsentModule_ProvideInitialStateFactory(
      Provider<ConsentPersistence> persistenceProvider) {
    this.persistenceProvider = persistenceProvider;
  }

  @Override
  public ConsentState get() {
    return provideInitialState(persistenceProvider.get());
  }

  public static ConsentModule_ProvideInitialStateFactory create(
      Provider<ConsentPersistence> persistenceProvider) {
    return new ConsentModule_ProvideInitialStateFactory(persistenceProvider);
  }

  public static ConsentState provideInitialState(ConsentPersistence persistence) {
    // Takes the same input and returns the same type as
    // ConsentModule_Companion_ProvideInitialStateFactory, but calls
    // ConsentModule.provideInitialState directly; a null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ConsentModule.provideInitialState(persistence));
  }
}
