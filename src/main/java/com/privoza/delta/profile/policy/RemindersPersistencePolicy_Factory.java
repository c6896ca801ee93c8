/*
 * Supplies RemindersPersistencePolicy objects to Dagger. get() takes an account interactor, a
 * reminders interactor and a ProfilePersistenceDelegate from the providers and passes them through
 * newInstance to the constructor. create wraps three providers in a factory, and newInstance
 * accepts ready objects.
 */
package com.privoza.delta.profile.policy;

import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.ProfilePersistenceDelegate;
import com.privoza.delta.profile.ProfileRemindersInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class RemindersPersistencePolicy_Factory implements Factory<RemindersPersistencePolicy> {
  private final Provider<ProfileAccountInteractor> accountInteractorProvider;

  private final Provider<ProfileRemindersInteractor> remindersInteractorProvider;

  /**
   * This is the same delegate type that the favorites and account persistence factories take.
   */
  private final Provider<ProfilePersistenceDelegate> delegateProvider;

  public RemindersPersistencePolicy_Factory(
      Provider<ProfileAccountInteractor> accountInteractorProvider,
      Provider<ProfileRemindersInteractor> remindersInteractorProvider,
      Provider<ProfilePersistenceDelegate> delegateProvider) {
    this.accountInteractorProvider = accountInteractorProvider;
    this.remindersInteractorProvider = remindersInteractorProvider;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public RemindersPersistencePolicy get() {
    // The three providers are resolved on each call, in argument order, producing a fresh policy
    // every time.
    return newInstance(
        accountInteractorProvider.get(),
        remindersInteractorProvider.get(),
        delegateProvider.get());
  }

  public static RemindersPersistencePolicy_Factory create(
      Provider<ProfileAccountInteractor> accountInteractorProvider,
      Provider<ProfileRemindersInteractor> remindersInteractorProvider,
      Provider<ProfilePersistenceDelegate> delegateProvider) {
    return new RemindersPersistencePolicy_Factory(
        accountInteractorProvider, remindersInteractorProvider, delegateProvider);
  }

  /**
   * The arguments follow the RemindersPersistencePolicy constructor order: account, reminders,
   * then delegate.
   */
  public static RemindersPersistencePolicy newInstance(
      ProfileAccountInteractor accountInteractor,
      ProfileRemindersInteractor remindersInteractor,
      ProfilePersistenceDelegate delegate) {
    return new RemindersPersistencePolicy(accountInteractor, remindersInteractor, delegate);
  }
}
