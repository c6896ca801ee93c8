/*
 * Sets the two @Inject fields of PasswordSetupFragment: injectMembers calls get on each stored
 * provider and hands the result to a static setter that assigns the field. The constructor and
 * create only keep the providers, so nothing is resolved until injectMembers runs.
 */
package com.privoza.delta.fragment;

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
public final class PasswordSetupFragment_MembersInjector implements MembersInjector<PasswordSetupFragment> {
  // A provider rather than an instance, so each injection asks it anew and its scoping decides
  // whether fragments share one repository.
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<StringProvider> stringProviderProvider;

  public PasswordSetupFragment_MembersInjector(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<StringProvider> stringProviderProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  public static MembersInjector<PasswordSetupFragment> create(Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<StringProvider> stringProviderProvider) {
    return new PasswordSetupFragment_MembersInjector(dcgConfigRepositoryProvider, stringProviderProvider);
  }

  @Override
  public void injectMembers(PasswordSetupFragment instance) {
    // Fields are set in declaration order, each once per call, replacing any value already there.
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectStringProvider(instance, stringProviderProvider.get());
  }

  // Names the fragment field this setter fills.
  @InjectedFieldSignature("com.privoza.delta.fragment.PasswordSetupFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(PasswordSetupFragment instance, DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.fragment.PasswordSetupFragment.stringProvider")
  public static void injectStringProvider(PasswordSetupFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
