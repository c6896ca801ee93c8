/*
 * Dagger factory for AdvertisingIdRepository that passes the Application from its provider to
 * MpfModule.Companion.provideAdIdRepository.
 */
package com.privoza.delta.videoplayer.inject;

import android.app.Application;

import com.privoza.delta.videoplayer.playback.preplay.repository.AdvertisingIdRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MpfModule_Companion_ProvideAdIdRepositoryFactory implements Factory<AdvertisingIdRepository> {
  // Source of the Application handed to the module on each get().
  private final Provider<Application> appProvider;

  public MpfModule_Companion_ProvideAdIdRepositoryFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public AdvertisingIdRepository get() {
    // No repository is cached here; the module method runs on every call.
    return provideAdIdRepository(appProvider.get());
  }

  public static MpfModule_Companion_ProvideAdIdRepositoryFactory create(
      Provider<Application> appProvider) {
    // Wraps the provider without reading it.
    return new MpfModule_Companion_ProvideAdIdRepositoryFactory(appProvider);
  }

  public static AdvertisingIdRepository provideAdIdRepository(Application app) {
    // A null repository from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(MpfModule.Companion.provideAdIdRepository(app));
  }
}
