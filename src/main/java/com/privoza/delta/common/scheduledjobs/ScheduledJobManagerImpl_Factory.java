/*
 * Builds ScheduledJobManagerImpl objects for Dagger. get() takes a WorkManager from the stored
 * provider and passes it to newInstance, which calls the constructor. create() wraps the provider
 * in a new factory. Each get() call queries the provider and builds a new manager.
 */
package com.privoza.delta.common.scheduledjobs;

import androidx.work.WorkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduledJobManagerImpl_Factory implements Factory<ScheduledJobManagerImpl> {
  private final Provider<WorkManager> workManagerProvider;

  public ScheduledJobManagerImpl_Factory(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public ScheduledJobManagerImpl get() {
    return newInstance(workManagerProvider.get());
  }

  public static ScheduledJobManagerImpl_Factory create(Provider<WorkManager> workManagerProvider) {
    return new ScheduledJobManagerImpl_Factory(workManagerProvider);
  }

  public static ScheduledJobManagerImpl newInstance(WorkManager workManager) {
    return new ScheduledJobManagerImpl(workManager);
  }
}
