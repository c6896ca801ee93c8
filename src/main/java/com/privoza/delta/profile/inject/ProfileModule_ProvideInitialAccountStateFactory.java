/*
 * Exposes ProfileModule's initial account provider as a Dagger Factory. Each get() resolves the
 * persistence delegate and calls the module's method through INSTANCE, so the saved account is
 * read again every time. A null account fails at once through checkNotNullFromProvides, and with
 * the NONE delegate the result is NoAccount.
 */
package com.privoza.delta.profile.inject;

import com.privoza.delta.profile.ProfileAccount;
import com.privoza.delta.profile.ProfilePersistenceDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class ProfileModule_ProvideInitialAccountStateFactory implements Factory<ProfileAccount> {
  private final Provider<ProfilePersistenceDelegate> delegateProvider;

  public ProfileModule_ProvideInitialAccountStateFactory(Provider<ProfilePersistenceDelegate> delegateProvider) {
    this.delegateProvider = delegateProvider;
  }

  @Override
  public ProfileAccount get() {
    return provideInitialAccountState(delegateProvider.get());
  }

  public static ProfileModule_ProvideInitialAccountStateFactory create(Provider<ProfilePersistenceDelegate> delegateProvider) {
    return new ProfileModule_ProvideInitialAccountStateFactory(delegateProvider);
  }

  public static ProfileAccount provideInitialAccountState(ProfilePersistenceDelegate delegate) {
    return Preconditions.checkNotNullFromProvides(ProfileModule.INSTANCE.provideInitialAccountState(delegate));
  }
}
