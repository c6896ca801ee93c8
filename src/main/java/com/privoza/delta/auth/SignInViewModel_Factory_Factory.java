/*
 * Dagger factory for SignInViewModel.Factory: get() resolves the repository, scheduler provider,
 * JSON parser and metrics event providers and hands them to newInstance(). That builds the
 * ViewModelProvider factory; the view model itself comes later from that factory's create().
 */
package com.privoza.delta.auth;

import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies SignInViewModel.Factory, the object that builds the view model, not the view model itself.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignInViewModel_Factory_Factory implements Factory<SignInViewModel.Factory> {
  // Held unresolved until get(), which calls each of the four once.
  private final Provider<ProfileRepository> profileRepositoryProvider;
  private final Provider<SchedulerProvider> schedulersProvider;
  private final Provider<JsonParser> jsonParserProvider;
  private final Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider;

  public SignInViewModel_Factory_Factory(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<JsonParser> jsonParserProvider,
      Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.userProfileMetricsEventProvider = userProfileMetricsEventProvider;
  }

  @Override
  public SignInViewModel.Factory get() {
    // Nothing is cached here; keeping one Factory per activity scope relies on the component
    // honouring the @ActivityScope on SignInViewModel.Factory, which Dagger does by wrapping
    // scoped bindings.
    return newInstance(profileRepositoryProvider.get(), schedulersProvider.get(), jsonParserProvider.get(), userProfileMetricsEventProvider.get());
  }

  public static SignInViewModel_Factory_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<JsonParser> jsonParserProvider,
      Provider<UserProfileMetricsEvent> userProfileMetricsEventProvider) {
    return new SignInViewModel_Factory_Factory(profileRepositoryProvider, schedulersProvider, jsonParserProvider, userProfileMetricsEventProvider);
  }

  // The argument order mirrors the @Inject constructor of SignInViewModel.Factory, which passes
  // the same four values, in the same order, to every SignInViewModel it creates.
  public static SignInViewModel.Factory newInstance(
      ProfileRepository profileRepository,
      SchedulerProvider schedulers,
      JsonParser jsonParser,
      UserProfileMetricsEvent userProfileMetricsEvent) {
    return new SignInViewModel.Factory(profileRepository, schedulers, jsonParser, userProfileMetricsEvent);
  }
}
