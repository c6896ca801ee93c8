/*
 * Dagger injector that fills the stringProvider field of a ConcurrencyConflictErrorSlateFragment.
 * On each call, injectMembers asks the provider for a value and hands it to injectStringProvider.
 */
package com.privoza.delta.authentication.concurrency;

import com.privoza.delta.common.StringProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConcurrencyConflictErrorSlateFragment_MembersInjector implements MembersInjector<ConcurrencyConflictErrorSlateFragment> {
  private final Provider<StringProvider> stringProvider;

  public ConcurrencyConflictErrorSlateFragment_MembersInjector(
      Provider<StringProvider> stringProvider) {
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<ConcurrencyConflictErrorSlateFragment> create(
      Provider<StringProvider> stringProvider) {
    return new ConcurrencyConflictErrorSlateFragment_MembersInjector(stringProvider);
  }

  @Override
  public void injectMembers(ConcurrencyConflictErrorSlateFragment instance) {
    injectStringProvider(instance, stringProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.authentication.concurrency.ConcurrencyConflictErrorSlateFragment.stringProvider")
  public static void injectStringProvider(ConcurrencyConflictErrorSlateFragment instance,
      StringProvider stringProvider) {
    // The field is assigned directly, so it must stay visible to this package. It is set only when
    // injectMembers or this method is called, not when the fragment is constructed.
    instance.stringProvider = stringProvider;
  }
}
