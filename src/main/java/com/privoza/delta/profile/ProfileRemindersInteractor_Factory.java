/*
 * Creates ProfileRemindersInteractor objects from a starting set of reminder strings and a
 * RemindersDelegate. Each get() reads both providers and passes them to newInstance, which calls
 * the constructor.
 */
package com.privoza.delta.profile;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
public final class ProfileRemindersInteractor_Factory implements Factory<ProfileRemindersInteractor> {
  /**
   * Because this is a Set of strings, duplicate entries cannot reach the interactor as starting
   * reminders. The set is passed on as received and is not copied by this factory.
   */
  private final Provider<Set<String>> initialRemindersStateProvider;

  private final Provider<RemindersDelegate> remindersDelegateProvider;

  public ProfileRemindersInteractor_Factory(
      Provider<Set<String>> initialRemindersStateProvider,
      Provider<RemindersDelegate> remindersDelegateProvider) {
    this.initialRemindersStateProvider = initialRemindersStateProvider;
    this.remindersDelegateProvider = remindersDelegateProvider;
  }

  @Override
  public ProfileRemindersInteractor get() {
    return newInstance(initialRemindersStateProvider.get(), remindersDelegateProvider.get());
  }

  public static ProfileRemindersInteractor_Factory create(
      Provider<Set<String>> initialRemindersStateProvider,
      Provider<RemindersDelegate> remindersDelegateProvider) {
    return new ProfileRemindersInteractor_Factory(initialRemindersStateProvider, remindersDelegateProvider);
  }

  public static ProfileRemindersInteractor newInstance(Set<String> initialRemindersState,
      RemindersDelegate remindersDelegate) {
    return new ProfileRemindersInteractor(initialRemindersState, remindersDelegate);
  }
}
