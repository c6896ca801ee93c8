/*
 * Builds the SignUpViewModel.Factory that Dagger hands out: the factory object that makes the view
 * model, not the view model itself. The graph calls create once with four providers: a profile
 * repository, a config repository, a scheduler provider and a JSON parser. Each get call then
 * resolves every provider at that moment and passes the values to newInstance, which calls the
 * Factory constructor. Nothing is cached here, so each get builds a new Factory object.
 */
package com.privoza.delta.auth;

import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.common.JsonParser;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies SignUpViewModel.Factory, the object that builds the view model, not the view model itself.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpViewModel_Factory_Factory implements Factory<SignUpViewModel.Factory> {
  // Stored as providers rather than values, so nothing is resolved until get runs, and each get
  // call asks for the dependencies again.
  private final Provider<ProfileRepository> profileRepositoryProvider;
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;
  private final Provider<SchedulerProvider> schedulersProvider;
  private final Provider<JsonParser> jsonParserProvider;

  public SignUpViewModel_Factory_Factory(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<JsonParser> jsonParserProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.jsonParserProvider = jsonParserProvider;
  }

  @Override
  public SignUpViewModel.Factory get() {
    // The arguments are resolved in constructor order (profile, config, schedulers, parser), and
    // each get returns a separate Factory.
    return newInstance(profileRepositoryProvider.get(), dcgConfigRepositoryProvider.get(), schedulersProvider.get(), jsonParserProvider.get());
  }

  public static SignUpViewModel_Factory_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<JsonParser> jsonParserProvider) {
    return new SignUpViewModel_Factory_Factory(profileRepositoryProvider, dcgConfigRepositoryProvider, schedulersProvider, jsonParserProvider);
  }

  // Static path for generated code that already holds resolved values; it skips the providers and
  // simply constructs the Factory.
  public static SignUpViewModel.Factory newInstance(
      ProfileRepository profileRepository,
      DcgConfigRepository dcgConfigRepository,
      SchedulerProvider schedulers,
      JsonParser jsonParser) {
    return new SignUpViewModel.Factory(profileRepository, dcgConfigRepository, schedulers, jsonParser);
  }
}
