/*
 * Supplies FetchRemindersPolicy objects to Dagger. get() takes an account interactor, a reminders
 * interactor and a RemindersDelegate from the stored providers and passes them through newInstance
 * to the constructor. create wraps the providers, while newInstance builds a policy directly from
 * instances.
 */
package com.privoza.delta.profile.policy;

import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.ProfileRemindersInteractor;
import com.privoza.delta.profile.RemindersDelegate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class FetchRemindersPolicy_Factory implements Factory<FetchRemindersPolicy> {
  private final Provider<ProfileAccountInteractor> accountInteractorProvider;

  private final Provider<ProfileRemindersInteractor> remindersInteractorProvider;

  /**
   * This field provides a RemindersDelegate, unlike RemindersPersistencePolicy_Factory, which
   * pairs the same two interactors with a ProfilePersistenceDelegate.
   */
  private final Provider<RemindersDelegate> delegateProvider;

  public FetchRemindersPolicy_Factory(
      Provider<ProfileAccountInteractor> accountInteractorProvider,
      Provider<ProfileRemindersInteractor> remindersInteractorProvider,
      Provider<RemindersDelegate> delegateProvider) {
    this.accountInteractorProvider = accountInteractorProvider;
    this.remindersInteractorProvider = remindersInteractorProvider;
    this.delegateProvider = delegateProvider;
  }

  @Override
  public FetchRemindersPolicy get() {
    // The providers are resolved again on each call, left to right, so every get() builds a
    // distinct policy.
    return newInstance(
        accountInteractorProvider.get(),
        remindersInteractorProvider.get(),
        delegateProvider.get());
  }

  public static FetchRemindersPolicy_Factory create(
      Provider<ProfileAccountInteractor> accountInteractorProvider,
      Provider<ProfileRemindersInteractor> remindersInteractorProvider,
      Provider<RemindersDelegate> delegateProvider) {
    return new FetchRemindersPolicy_Factory(
        accountInteractorProvider, remindersInteractorProvider, delegateProvider);
  }

  public static FetchRemindersPolicy newInstance(
      ProfileAccountInteractor accountInteractor,
      ProfileRemindersInteractor remindersInteractor,
      RemindersDelegate delegate) {
    return new FetchRemindersPolicy(accountInteractor, remindersInteractor, delegate);
  }
}
