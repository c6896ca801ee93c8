/*
 * Sets the dcgConfigRepository field of a PreviewPassExpiredFragment from a Dagger provider.
 * injectMembers asks the provider for a value on every call, so whether fragments share one
 * repository depends on how the graph binds it. The static injectDcgConfigRepository writes the
 * field directly. That works because a public lateinit property exposes its backing field with the
 * same visibility.
 */
package com.privoza.delta.authentication.fragment;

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
public final class PreviewPassExpiredFragment_MembersInjector implements MembersInjector<PreviewPassExpiredFragment> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  public PreviewPassExpiredFragment_MembersInjector(Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
  }

  public static MembersInjector<PreviewPassExpiredFragment> create(Provider<DcgConfigRepository> dcgConfigRepositoryProvider) {
    return new PreviewPassExpiredFragment_MembersInjector(dcgConfigRepositoryProvider);
  }

  @Override
  public void injectMembers(PreviewPassExpiredFragment instance) {
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.authentication.fragment.PreviewPassExpiredFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(PreviewPassExpiredFragment instance, DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }
}
