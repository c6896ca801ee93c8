/*
 * Builds a SeriesFavoriteDelegate from a profile repository, an Android Context and a scheduler
 * provider. get reads all three providers on every call and hands the values, in that order, to
 * newInstance, which calls the constructor; create is a static way to wrap three providers in this
 * factory.
 */
package com.privoza.delta.home.foundation.view.fragment;

import android.content.Context;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SeriesFavoriteDelegate_Factory implements Factory<SeriesFavoriteDelegate> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public SeriesFavoriteDelegate_Factory(Provider<ProfileRepository> profileRepositoryProvider, Provider<Context> contextProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.contextProvider = contextProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public SeriesFavoriteDelegate get() {
    // Returns a new delegate on each call; whether delegates share their dependencies depends on
    // what the providers return.
    return newInstance(profileRepositoryProvider.get(), contextProvider.get(), schedulerProviderProvider.get());
  }

  public static SeriesFavoriteDelegate_Factory create(Provider<ProfileRepository> profileRepositoryProvider, Provider<Context> contextProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new SeriesFavoriteDelegate_Factory(profileRepositoryProvider, contextProvider, schedulerProviderProvider);
  }

  // Needs no providers, so code holding ready values can build a delegate directly.
  public static SeriesFavoriteDelegate newInstance(ProfileRepository profileRepository, Context context, SchedulerProvider schedulerProvider) {
    return new SeriesFavoriteDelegate(profileRepository, context, schedulerProvider);
  }
}
