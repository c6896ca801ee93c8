/*
 * Sets ExistingEmailFragment's single injected field, d2CScreenRepository. create wraps the
 * provider. injectMembers asks the provider for a value on each call and writes it through the
 * static setter, which can also be used on its own.
 */
package com.privoza.delta.d2c.onboarding.profile;

import com.privoza.delta.datamanager.D2CScreenRepository;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
public final class ExistingEmailFragment_MembersInjector implements MembersInjector<ExistingEmailFragment> {
  private final Provider<D2CScreenRepository> d2CScreenRepositoryProvider;

  public ExistingEmailFragment_MembersInjector(
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider) {
    this.d2CScreenRepositoryProvider = d2CScreenRepositoryProvider;
  }

  public static MembersInjector<ExistingEmailFragment> create(
      Provider<D2CScreenRepository> d2CScreenRepositoryProvider) {
    return new ExistingEmailFragment_MembersInjector(d2CScreenRepositoryProvider);
  }

  @Override
  public void injectMembers(ExistingEmailFragment instance) {
    // The repository is fetched at injection time, once for each fragment injected.
    injectD2CScreenRepository(instance, d2CScreenRepositoryProvider.get());
  }

  /**
   * The annotation names the field being written. The direct assignment requires that field to
   * stay visible to this package.
   */
  @InjectedFieldSignature("com.privoza.delta.d2c.onboarding.profile.ExistingEmailFragment.d2CScreenRepository")
  public static void injectD2CScreenRepository(ExistingEmailFragment instance, D2CScreenRepository d2CScreenRepository) {
    instance.d2CScreenRepository = d2CScreenRepository;
  }
}
