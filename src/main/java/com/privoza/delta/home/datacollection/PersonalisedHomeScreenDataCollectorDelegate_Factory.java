/*
 * Dagger's factory for PersonalisedHomeScreenDataCollectorDelegate holds providers of the
 * coroutine dispatcher provider and the job manager. get reads both and constructs a new delegate;
 * create only wraps the providers, and newInstance takes ready values.
 */
package com.privoza.delta.home.datacollection;

import com.privoza.delta.common.scheduledjobs.ScheduledJobManager;
import com.privoza.delta.common.scheduler.CoroutineDispatcherProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class PersonalisedHomeScreenDataCollectorDelegate_Factory implements Factory<PersonalisedHomeScreenDataCollectorDelegate> {
  private final Provider<CoroutineDispatcherProvider> dispatcherProviderProvider;

  private final Provider<ScheduledJobManager> scheduledJobManagerProvider;

  public PersonalisedHomeScreenDataCollectorDelegate_Factory(Provider<CoroutineDispatcherProvider> dispatcherProviderProvider, Provider<ScheduledJobManager> scheduledJobManagerProvider) {
    this.dispatcherProviderProvider = dispatcherProviderProvider;
    this.scheduledJobManagerProvider = scheduledJobManagerProvider;
  }

  @Override
  public PersonalisedHomeScreenDataCollectorDelegate get() {
    // Each delegate gets its own coroutine scope and an empty record, so items recorded on one
    // instance are not seen by sendHomeCollectionData on another.
    return newInstance(dispatcherProviderProvider.get(), scheduledJobManagerProvider.get());
  }

  public static PersonalisedHomeScreenDataCollectorDelegate_Factory create(Provider<CoroutineDispatcherProvider> dispatcherProviderProvider, Provider<ScheduledJobManager> scheduledJobManagerProvider) {
    return new PersonalisedHomeScreenDataCollectorDelegate_Factory(dispatcherProviderProvider, scheduledJobManagerProvider);
  }

  public static PersonalisedHomeScreenDataCollectorDelegate newInstance(CoroutineDispatcherProvider dispatcherProvider, ScheduledJobManager scheduledJobManager) {
    return new PersonalisedHomeScreenDataCollectorDelegate(dispatcherProvider, scheduledJobManager);
  }
}
