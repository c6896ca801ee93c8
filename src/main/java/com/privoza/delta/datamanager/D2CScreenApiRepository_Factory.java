/*
 * Provides D2CScreenApiRepository for dependency injection. It keeps one Provider per constructor
 * argument, and each get() pulls a value from all ten and passes them to newInstance, which calls
 * the constructor. Nothing is cached here, so each get() builds a new repository.
 */
package com.privoza.delta.datamanager;

import android.content.SharedPreferences;
import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.iap.interactors.IapInteractor;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.configuration.repository.IapConfigRepository;
import com.privoza.delta.datamanager.iap.HasSubscriptionStatusMapper;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.ProfileService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import io.reactivex.Single;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class D2CScreenApiRepository_Factory implements Factory<D2CScreenApiRepository> {
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<IapConfigRepository> iapConfigRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  // The repository receives a Single of ProfileManager, not the manager itself, so it has to
  // subscribe to reach it.
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<ProfileAccountInteractor> profileInteractorProvider;

  // SharedPreferences comes in as a plain dependency, so the binding that provides it decides
  // which preferences file the repository uses.
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<JsonParser> jsonParserProvider;

  private final Provider<IapInteractor> iapInteractorProvider;

  private final Provider<HasSubscriptionStatusMapper> hasSubscriptionStatusMapperProvider;

  // The constructor only stores the providers. Nothing is requested from them until get() runs, so
  // building this factory does not touch any dependency.
  public D2CScreenApiRepository_Factory(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<IapConfigRepository> iapConfigRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<JsonParser> jsonParserProvider,
      Provider<IapInteractor> iapInteractorProvider,
      Provider<HasSubscriptionStatusMapper> hasSubscriptionStatusMapperProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.iapConfigRepositoryProvider = iapConfigRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.profileServiceProvider = profileServiceProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.jsonParserProvider = jsonParserProvider;
    this.iapInteractorProvider = iapInteractorProvider;
    this.hasSubscriptionStatusMapperProvider = hasSubscriptionStatusMapperProvider;
  }

  // get() fulfils Dagger's Factory contract, which a component calls whenever it needs a
  // D2CScreenApiRepository.
  @Override
  public D2CScreenApiRepository get() {
    // Every provider is called on each get(), in constructor order. A provider that throws stops
    // the build before the repository exists.
    return newInstance(dcgConfigRepositoryProvider.get(), iapConfigRepositoryProvider.get(), authManagerProvider.get(), profileManagerProvider.get(), profileServiceProvider.get(), profileInteractorProvider.get(), sharedPreferencesProvider.get(), jsonParserProvider.get(), iapInteractorProvider.get(), hasSubscriptionStatusMapperProvider.get());
  }

  // Static counterpart of the constructor, taking the providers in the same order.
  public static D2CScreenApiRepository_Factory create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<IapConfigRepository> iapConfigRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<Single<ProfileManager>> profileManagerProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<ProfileAccountInteractor> profileInteractorProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<JsonParser> jsonParserProvider,
      Provider<IapInteractor> iapInteractorProvider,
      Provider<HasSubscriptionStatusMapper> hasSubscriptionStatusMapperProvider) {
    return new D2CScreenApiRepository_Factory(dcgConfigRepositoryProvider, iapConfigRepositoryProvider, authManagerProvider, profileManagerProvider, profileServiceProvider, profileInteractorProvider, sharedPreferencesProvider, jsonParserProvider, iapInteractorProvider, hasSubscriptionStatusMapperProvider);
  }

  // Builds the repository straight from values, without providers. get() goes through here, so
  // both paths share one constructor call. All ten parameter types differ, so arguments passed in
  // the wrong order would not compile.
  public static D2CScreenApiRepository newInstance(
      DcgConfigRepository dcgConfigRepository,
      IapConfigRepository iapConfigRepository,
      AuthManager authManager,
      Single<ProfileManager> profileManager,
      ProfileService profileService,
      ProfileAccountInteractor profileInteractor,
      SharedPreferences sharedPreferences,
      JsonParser jsonParser,
      IapInteractor iapInteractor,
      HasSubscriptionStatusMapper hasSubscriptionStatusMapper) {
    return new D2CScreenApiRepository(dcgConfigRepository, iapConfigRepository, authManager, profileManager, profileService, profileInteractor, sharedPreferences, jsonParser, iapInteractor, hasSubscriptionStatusMapper);
  }
}
