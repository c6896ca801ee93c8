/*
 * Writes the eleven injected fields of OnboardingActivity: data and auth managers, launch and
 * update interactors, an Otto bus, profile and network managers wrapped in RxJava Singles, a
 * deep-link navigation provider, a string provider, a config repository and a feature-flag reader.
 * The constructor, or create, keeps one Provider per field. injectMembers pulls a value from each
 * in declaration order and passes it to the static method that assigns that field. The fields are
 * written directly, so OnboardingActivity has to keep them non-private. A caller can also set a
 * single field through its static method alone.
 */
package com.privoza.delta.onboarding.foundation.view.activity;

import com.privoza.delta.authentication.AuthManager;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.launch.AppLaunchInteractor;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.forceupdate.AppUpdateInteractor;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.utilities.deeplink.DeepLinkNavigationProvider;
import com.squareup.otto.Bus;
import io.reactivex.Single;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<AppLaunchInteractor> appLaunchInteractorProvider;

  private final Provider<AppUpdateInteractor> appUpdateInteractorProvider;

  private final Provider<Bus> busProvider;

  private final Provider<AuthManager> authManagerProvider;

  // Gives a Single that emits the ProfileManager, not the manager itself. The same holds for
  // networkManagerProvider below.
  private final Provider<Single<ProfileManager>> profileManagerProvider;

  private final Provider<Single<NetworkManager>> networkManagerProvider;

  private final Provider<DeepLinkNavigationProvider> deepLinkNavigationProviderProvider;

  private final Provider<StringProvider> stringProviderProvider;

  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<FeatureFlagReader> featureFlagReaderProvider;

  // The argument order must match the field list. The providers are kept as given and none is
  // called here, so nothing is built until injectMembers runs.
  public OnboardingActivity_MembersInjector(Provider<DataManager> dataManagerProvider, Provider<AppLaunchInteractor> appLaunchInteractorProvider, Provider<AppUpdateInteractor> appUpdateInteractorProvider, Provider<Bus> busProvider, Provider<AuthManager> authManagerProvider, Provider<Single<ProfileManager>> profileManagerProvider, Provider<Single<NetworkManager>> networkManagerProvider, Provider<DeepLinkNavigationProvider> deepLinkNavigationProviderProvider, Provider<StringProvider> stringProviderProvider, Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.appLaunchInteractorProvider = appLaunchInteractorProvider;
    this.appUpdateInteractorProvider = appUpdateInteractorProvider;
    this.busProvider = busProvider;
    this.authManagerProvider = authManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.deepLinkNavigationProviderProvider = deepLinkNavigationProviderProvider;
    this.stringProviderProvider = stringProviderProvider;
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.featureFlagReaderProvider = featureFlagReaderProvider;
  }

  // Static factory that only forwards to the constructor, with the parameters in the same order.
  public static MembersInjector<OnboardingActivity> create(Provider<DataManager> dataManagerProvider, Provider<AppLaunchInteractor> appLaunchInteractorProvider, Provider<AppUpdateInteractor> appUpdateInteractorProvider, Provider<Bus> busProvider, Provider<AuthManager> authManagerProvider, Provider<Single<ProfileManager>> profileManagerProvider, Provider<Single<NetworkManager>> networkManagerProvider, Provider<DeepLinkNavigationProvider> deepLinkNavigationProviderProvider, Provider<StringProvider> stringProviderProvider, Provider<DcgConfigRepository> dcgConfigRepositoryProvider, Provider<FeatureFlagReader> featureFlagReaderProvider) {
    return new OnboardingActivity_MembersInjector(dataManagerProvider, appLaunchInteractorProvider, appUpdateInteractorProvider, busProvider, authManagerProvider, profileManagerProvider, networkManagerProvider, deepLinkNavigationProviderProvider, stringProviderProvider, dcgConfigRepositoryProvider, featureFlagReaderProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // Each get() happens at injection time. A provider that builds a new object per call gives
    // every activity instance its own object, while a scoped binding hands back a shared one. If
    // any get() throws, the fields assigned before it keep their values and the ones after it stay
    // unset.
    injectDataManager(instance, dataManagerProvider.get());
    injectAppLaunchInteractor(instance, appLaunchInteractorProvider.get());
    injectAppUpdateInteractor(instance, appUpdateInteractorProvider.get());
    // Whether this is the same Bus instance the onboarding fragments receive depends on its
    // binding, not on this class.
    injectBus(instance, busProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
    injectNetworkManager(instance, networkManagerProvider.get());
    injectDeepLinkNavigationProvider(instance, deepLinkNavigationProviderProvider.get());
    injectStringProvider(instance, stringProviderProvider.get());
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectFeatureFlagReader(instance, featureFlagReaderProvider.get());
  }

  // The annotation records which field of OnboardingActivity this method assigns. Every inject
  // method below follows the same pattern.
  @InjectedFieldSignature("com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity.dataManager")
  public static void injectDataManager(OnboardingActivity instance, DataManager dataManager) {
    // Plain assignment with no null check, so a null from the caller lands in the field as is.
    instance.dataManager = dataManager;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity.appLaunchInteractor")
  public static void injectAppLaunchInteractor(OnboardingActivity instance, AppLaunchInteractor appLaunchInteractor) {
    instance.appLaunchInteractor = appLaunchInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity.appUpdateInteractor")
  public static void injectAppUpdateInteractor(OnboardingActivity instance, AppUpdateInteractor appUpdateInteractor) {
    instance.appUpdateInteractor = appUpdateInteractor;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity.bus")
  public static void injectBus(OnboardingActivity instance, Bus bus) {
    instance.bus = bus;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity.authManager")
  public static void injectAuthManager(OnboardingActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  // Stores the Single wrapper without subscribing. The activity decides when to subscribe and
  // obtain the ProfileManager.
  @InjectedFieldSignature("com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity.profileManager")
  public static void injectProfileManager(OnboardingActivity instance, Single<ProfileManager> profileManager) {
    instance.profileManager = profileManager;
  }

  // Like injectProfileManager, this stores the NetworkManager Single without subscribing to it.
  @InjectedFieldSignature("com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity.networkManager")
  public static void injectNetworkManager(OnboardingActivity instance, Single<NetworkManager> networkManager) {
    instance.networkManager = networkManager;
  }

  // The activity field is named deepLinkNavigationProvider. This method assigns it from the
  // argument of that name, not from the Provider the injector holds.
  @InjectedFieldSignature("com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity.deepLinkNavigationProvider")
  public static void injectDeepLinkNavigationProvider(OnboardingActivity instance, DeepLinkNavigationProvider deepLinkNavigationProvider) {
    instance.deepLinkNavigationProvider = deepLinkNavigationProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity.stringProvider")
  public static void injectStringProvider(OnboardingActivity instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity.dcgConfigRepository")
  public static void injectDcgConfigRepository(OnboardingActivity instance, DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  // This is the last field injectMembers writes, so once a run that does not throw gets here, all
  // eleven are set.
  @InjectedFieldSignature("com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity.featureFlagReader")
  public static void injectFeatureFlagReader(OnboardingActivity instance, FeatureFlagReader featureFlagReader) {
    instance.featureFlagReader = featureFlagReader;
  }
}
