/*
 * Fills the two injected fields of OnboardProviderFragment, its config repository and its string
 * provider, from the Provider pair given to the constructor or to create. injectMembers reads the
 * config repository first and then the string provider. It hands each value to the static method
 * that writes that field.
 */
package com.privoza.delta.onboarding.provider;

import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardProviderFragment_MembersInjector implements MembersInjector<OnboardProviderFragment> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  // Despite its name, this holds the Provider, not a StringProvider. injectMembers calls get() on
  // it to obtain the value.
  private final Provider<StringProvider> stringProvider;

  public OnboardProviderFragment_MembersInjector(Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<OnboardProviderFragment> create(Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<StringProvider> stringProvider) {
    return new OnboardProviderFragment_MembersInjector(dcgConfigRepositoryProvider, stringProvider);
  }

  @Override
  public void injectMembers(OnboardProviderFragment instance) {
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    // onViewCreated reads stringProvider for the title and message, so it has to be set before the
    // view is built.
    injectStringProvider(instance, stringProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.provider.OnboardProviderFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(OnboardProviderFragment instance, DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.provider.OnboardProviderFragment.stringProvider")
  public static void injectStringProvider(OnboardProviderFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
