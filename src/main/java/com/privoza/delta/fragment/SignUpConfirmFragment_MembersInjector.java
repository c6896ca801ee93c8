/*
 * Fills SignUpConfirmFragment's three injected fields for Dagger. The constructor keeps one
 * Provider per field. injectMembers asks each provider for a value and hands it to the matching
 * static inject method, in the order repository, bus, string provider. Each static method writes
 * its field directly on the instance.
 */
package com.privoza.delta.fragment;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpConfirmFragment_MembersInjector implements MembersInjector<SignUpConfirmFragment> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<Bus> busProvider;

  private final Provider<StringProvider> stringProviderProvider;

  public SignUpConfirmFragment_MembersInjector(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<Bus> busProvider, Provider<StringProvider> stringProviderProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.busProvider = busProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  // Static entry point with the same result as the constructor.
  public static MembersInjector<SignUpConfirmFragment> create(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<Bus> busProvider, Provider<StringProvider> stringProviderProvider) {
    return new SignUpConfirmFragment_MembersInjector(dcgConfigRepositoryProvider, busProvider, stringProviderProvider);
  }

  @Override
  public void injectMembers(SignUpConfirmFragment instance) {
    // Nothing is cached here: each injection asks the providers again, and whether they give a
    // shared or a new object is up to their bindings.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectBus(instance, busProvider.get());
    injectStringProvider(instance, stringProviderProvider.get());
  }

  // The annotation names, by full path, the field this method writes.
  @InjectedFieldSignature("com.privoza.delta.fragment.SignUpConfirmFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(SignUpConfirmFragment instance, DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SignUpConfirmFragment.bus")
  public static void injectBus(SignUpConfirmFragment instance, Bus bus) {
    instance.bus = bus;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.SignUpConfirmFragment.stringProvider")
  public static void injectStringProvider(SignUpConfirmFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
