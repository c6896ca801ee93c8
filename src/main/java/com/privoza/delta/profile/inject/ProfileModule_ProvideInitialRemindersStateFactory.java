/*
 * Supplies the set of reminder strings a profile starts with, built the same way as the
 * favourites. get() resolves the persistence delegate and then the account, and the static
 * provideInitialRemindersState passes them to ProfileModule. No set is kept here, so each get()
 * asks the module again.
 */
package com.privoza.delta.profile.inject;

import com.privoza.delta.profile.ProfileAccount;
import com.privoza.delta.profile.ProfilePersistenceDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class ProfileModule_ProvideInitialRemindersStateFactory implements Factory<Set<String>> {
  private final Provider<ProfilePersistenceDelegate> delegateProvider;

  private final Provider<ProfileAccount> accountProvider;

  public ProfileModule_ProvideInitialRemindersStateFactory(Provider<ProfilePersistenceDelegate> delegateProvider, Provider<ProfileAccount> accountProvider) {
    this.delegateProvider = delegateProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public Set<String> get() {
    return provideInitialRemindersState(delegateProvider.get(), accountProvider.get());
  }

  public static ProfileModule_ProvideInitialRemindersStateFactory create(Provider<ProfilePersistenceDelegate> delegateProvider, Provider<ProfileAccount> accountProvider) {
    return new ProfileModule_ProvideInitialRemindersStateFactory(delegateProvider, accountProvider);
  }

  public static Set<String> provideInitialRemindersState(ProfilePersistenceDelegate delegate, ProfileAccount account) {
    // A null set from the module fails here as a NullPointerException, but an empty set is
    // accepted.
    return Preconditions.checkNotNullFromProvides(ProfileModule.INSTANCE.provideInitialRemindersState(delegate, account));
  }
}
