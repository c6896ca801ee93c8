/*
 * Wires the profile feature's object graph from four inputs: a common component, a config
 * component, a CMS component and a RemindersDelegate instance. It hands out interactors, services
 * and policies through the ProfileComponentImpl getters. The Builder collects and null-checks
 * those inputs, the private constructor stores three of them, and initialize chains Provider
 * objects so that each binding pulls its dependencies lazily from providers assigned before it.
 * Providers wrapped in DoubleCheck hold one instance per component, SingleCheck ones cache an
 * instance once built, and plain factories build anew on each get. Policy getters construct a
 * fresh policy on every call around the shared, scoped interactors.
 */
package com.privoza.delta.profile.inject;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.VideoBookmarkManager;
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.jwt.AccessTokenInteractor;
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.inject.CMSComponent;
import com.privoza.delta.profile.ConfiguredProfileService;
import com.privoza.delta.profile.ConfiguredProfileService_Factory;
import com.privoza.delta.profile.FoxKitBookmarkManagerImpl;
import com.privoza.delta.profile.FoxKitBookmarkManagerImpl_Factory;
import com.privoza.delta.profile.FoxKitProfileApiRxWrapper;
import com.privoza.delta.profile.FoxKitProfileApiRxWrapper_Factory;
import com.privoza.delta.profile.ProfileAccount;
import com.privoza.delta.profile.ProfileAccountInteractor;
import com.privoza.delta.profile.ProfileAccountInteractorImpl;
import com.privoza.delta.profile.ProfileAccountInteractorImpl_Factory;
import com.privoza.delta.profile.ProfileApiService;
import com.privoza.delta.profile.ProfileFavoritesInteractor;
import com.privoza.delta.profile.ProfileFavoritesInteractor_Factory;
import com.privoza.delta.profile.ProfilePersistenceDelegate;
import com.privoza.delta.profile.ProfileRemindersInteractor;
import com.privoza.delta.profile.ProfileRemindersInteractor_Factory;
import com.privoza.delta.profile.ProfileService;
import com.privoza.delta.profile.RemindersDelegate;
import com.privoza.delta.profile.persistence.ProfileSharedPrefsPersistence;
import com.privoza.delta.profile.persistence.ProfileSharedPrefsPersistence_Factory;
import com.privoza.delta.profile.policy.FavoritesPersistencePolicy;
import com.privoza.delta.profile.policy.FetchBookmarksPolicy;
import com.privoza.delta.profile.policy.FetchFavoritesPolicy;
import com.privoza.delta.profile.policy.FetchRemindersPolicy;
import com.privoza.delta.profile.policy.ProfileAccountPersistencePolicy;
import com.privoza.delta.profile.policy.ProfileTokenUpdatePolicy;
import com.privoza.delta.profile.policy.RemindersPersistencePolicy;
import com.privoza.delta.profile.test.ProfileUITestLoginHelper;
import com.privoza.delta.profile.test.ProfileUITestLoginHelper_Factory;
import com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * Each component keeps its own scoped instances for its lifetime, so two components built from
 * identical inputs still hold separate interactors, API wrappers and services.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerProfileComponentImpl implements ProfileComponentImpl {
  private final DaggerProfileComponentImpl profileComponentImpl = this;

  // Kept beyond initialize because profilePersistenceDelegate reads the feature flag reader from
  // it on each call rather than through getFeatureFlagReaderProvider.
  private final CMSComponent cMSComponent;

  // Read directly by getProfileTokenUpdatePolicy and getFetchFavoritesPolicy for the access token
  // interactor; initialize also wraps it in the adapter providers declared at the bottom.
  private final CommonComponent commonComponent;

  // Handed straight to each FetchRemindersPolicy, while initialize wraps the same instance in
  // remindersDelegateProvider for the reminders interactor.
  private final RemindersDelegate remindersDelegate;

  // Adapter providers like this one fetch from the parent component on every get and cache
  // nothing; any caching comes from a SingleCheck or DoubleCheck wrapper applied around a consumer
  // in initialize.
  private Provider<Application> getApplicationProvider;

  private Provider<SharedPreferences> provideProfileSharedPrefsProvider;

  private Provider<JsonParser> getJsonParserProvider;

  private Provider<ProfileSharedPrefsPersistence> profileSharedPrefsPersistenceProvider;

  private Provider<FeatureFlagReader> getFeatureFlagReaderProvider;

  private Provider<ProfilePersistenceDelegate> provideProfilePersistenceDelegateProvider;

  // Unscoped, so each consumer that pulls it (the account interactor and both the initial
  // reminders and favorites states) triggers its own read through a fresh call to the persistence
  // delegate factory.
  private Provider<ProfileAccount> provideInitialAccountStateProvider;

  private Provider<String> getDeviceIdProvider;

  private Provider<DcgConfigRepository> getDcgConfigRepositoryProvider;

  private Provider<FoxKitProfileApiInterface> provideFoxKitProfileApiInterfaceProvider;

  private Provider<SchedulerProvider> getSchedulerProvider;

  private Provider<FoxKitProfileApiRxWrapper> foxKitProfileApiRxWrapperProvider;

  private Provider<AccessTokenInteractor> getAccessTokenInteractorProvider;

  private Provider<DiscoveryLoginStatusInteractor> getDiscoveryLoginStatusInteractorProvider;

  // DoubleCheck-scoped: this one account interactor is shared by the favorites interactor,
  // bookmark manager, test login helper and every policy getter.
  private Provider<ProfileAccountInteractorImpl> profileAccountInteractorImplProvider;

  private Provider<Resources> getAndroidResourcesProvider;

  private Provider<OkHttpClient> getOkHttpClientProvider;

  private Provider<Converter.Factory> getRetrofitConverterFactoryProvider;

  private Provider<CallAdapter.Factory> getRetrofitCallAdapterFactoryProvider;

  private Provider<JwtAccessTokenKeyInterceptor> getAccessTokenKeyInterceptorProvider;

  private Provider<ProfileApiService> provideProfileApiServiceProvider;

  // Unscoped by itself; callers reach it only through bindProfileServiceProvider, which memoizes
  // it.
  private Provider<ConfiguredProfileService> configuredProfileServiceProvider;

  private Provider<ProfileService> bindProfileServiceProvider;

  // Its only consumer is the DoubleCheck-scoped reminders interactor, so in practice it is
  // evaluated once, when that interactor is first built.
  private Provider<Set<String>> provideInitialRemindersStateProvider;

  private Provider<RemindersDelegate> remindersDelegateProvider;

  private Provider<ProfileRemindersInteractor> profileRemindersInteractorProvider;

  // Like the reminders state, read once when the scoped favorites interactor is first created.
  private Provider<List<FavoriteItemDto>> provideInitialFavoritesStateProvider;

  private Provider<ProfileFavoritesInteractor> profileFavoritesInteractorProvider;

  private Provider<FoxKitBookmarkManagerImpl> foxKitBookmarkManagerImplProvider;

  private Provider<ProfileUITestLoginHelper> profileUITestLoginHelperProvider;

  // configComponent is not stored as a field; initialize captures it inside
  // DcgConfigRepositoryProvider, the only place it is read.
  private DaggerProfileComponentImpl(CommonComponent commonComponent,
      ConfigComponent configComponent, CMSComponent cMSComponent,
      RemindersDelegate remindersDelegate) {
    this.cMSComponent = cMSComponent;
    this.commonComponent = commonComponent;
    this.remindersDelegate = remindersDelegate;
    // Runs once per component; the provider graph it builds is fixed for the component's lifetime.
    initialize(commonComponent, configComponent, cMSComponent, remindersDelegate);

  }

  // Sole way to obtain a component, since the constructor is private; Builder.build enforces that
  // all four inputs were supplied.
  public static ProfileComponentImpl.Builder builder() {
    return new Builder();
  }

  // Builds a new delegate on each call, passing the persistence Provider rather than an instance
  // and fetching the feature flag reader directly from cMSComponent; a null reader makes
  // checkNotNullFromComponent throw NullPointerException here.
  private ProfilePersistenceDelegate profilePersistenceDelegate() {
    return ProfileModule_ProvideProfilePersistenceDelegateFactory.provideProfilePersistenceDelegate(profileSharedPrefsPersistenceProvider, Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
  }

  // Order matters: each create or provider call stores the current value of the provider fields it
  // is given, so a field must be assigned before any line that passes it; moving a line above its
  // dependency would capture null and fail on the first get.
  @SuppressWarnings("unchecked")
  private void initialize(final CommonComponent commonComponent,
      final ConfigComponent configComponent, final CMSComponent cMSComponent,
      final RemindersDelegate remindersDelegate) {
    this.getApplicationProvider = new ApplicationProvider(commonComponent);
    // SingleCheck caches the preferences after the first get; this same provider feeds both the
    // profile persistence and the test login helper.
    this.provideProfileSharedPrefsProvider = SingleCheck.provider(ProfileModule_ProvideProfileSharedPrefsFactory.create(getApplicationProvider));
    this.getJsonParserProvider = new JsonParserProvider(commonComponent);
    this.profileSharedPrefsPersistenceProvider = SingleCheck.provider(ProfileSharedPrefsPersistence_Factory.create(provideProfileSharedPrefsProvider, getJsonParserProvider));
    this.getFeatureFlagReaderProvider = new FeatureFlagReaderProvider(cMSComponent);
    // Left unscoped, so every get of the initial account, reminders or favorites state goes
    // through a new call to the delegate factory.
    this.provideProfilePersistenceDelegateProvider = ProfileModule_ProvideProfilePersistenceDelegateFactory.create(profileSharedPrefsPersistenceProvider, getFeatureFlagReaderProvider);
    this.provideInitialAccountStateProvider = ProfileModule_ProvideInitialAccountStateFactory.create(provideProfilePersistenceDelegateProvider);
    this.getDeviceIdProvider = new DeviceIdProvider(commonComponent);
    this.getDcgConfigRepositoryProvider = new DcgConfigRepositoryProvider(configComponent);
    // DoubleCheck gives one API interface per component, built from the Application on first use
    // and shared by the Rx wrapper.
    this.provideFoxKitProfileApiInterfaceProvider = DoubleCheck.provider(ProfileModule_ProvideFoxKitProfileApiInterfaceFactory.create(getApplicationProvider));
    this.getSchedulerProvider = new SchedulerProviderProvider(commonComponent);
    // SingleCheck caches the wrapper once built but does not lock, unlike the DoubleCheck bindings
    // around it.
    this.foxKitProfileApiRxWrapperProvider = SingleCheck.provider(FoxKitProfileApiRxWrapper_Factory.create(getDcgConfigRepositoryProvider, provideFoxKitProfileApiInterfaceProvider, getApplicationProvider, getSchedulerProvider));
    this.getAccessTokenInteractorProvider = new AccessTokenInteractorProvider(commonComponent);
    this.getDiscoveryLoginStatusInteractorProvider = new DiscoveryLoginStatusInteractorProvider(commonComponent);
    // Initial account state, device id and the other inputs are read only on the first get,
    // because DoubleCheck keeps the resulting interactor.
    this.profileAccountInteractorImplProvider = DoubleCheck.provider(ProfileAccountInteractorImpl_Factory.create(provideInitialAccountStateProvider, getDeviceIdProvider, foxKitProfileApiRxWrapperProvider, getAccessTokenInteractorProvider, getDiscoveryLoginStatusInteractorProvider, getApplicationProvider, getFeatureFlagReaderProvider, profileSharedPrefsPersistenceProvider));
    this.getAndroidResourcesProvider = new AndroidResourcesProvider(commonComponent);
    this.getOkHttpClientProvider = new OkHttpClientProvider(commonComponent);
    this.getRetrofitConverterFactoryProvider = new RetrofitConverterFactoryProvider(commonComponent);
    this.getRetrofitCallAdapterFactoryProvider = new RetrofitCallAdapterFactoryProvider(commonComponent);
    this.getAccessTokenKeyInterceptorProvider = new AccessTokenKeyInterceptorProvider(commonComponent);
    // One service per component, assembled from the shared OkHttp client, Retrofit converter and
    // call adapter factories and the access token key interceptor.
    this.provideProfileApiServiceProvider = DoubleCheck.provider(ProfileModule_ProvideProfileApiServiceFactory.create(getOkHttpClientProvider, getRetrofitConverterFactoryProvider, getRetrofitCallAdapterFactoryProvider, getAccessTokenKeyInterceptorProvider));
    this.configuredProfileServiceProvider = ConfiguredProfileService_Factory.create(getAndroidResourcesProvider, provideProfileApiServiceProvider, getDcgConfigRepositoryProvider);
    // The raw cast lets the ConfiguredProfileService factory serve the ProfileService binding; the
    // DoubleCheck wrapper makes getProfileService return one instance even though
    // configuredProfileServiceProvider alone would build a new one each time.
    this.bindProfileServiceProvider = DoubleCheck.provider((Provider) configuredProfileServiceProvider);
    this.provideInitialRemindersStateProvider = ProfileModule_ProvideInitialRemindersStateFactory.create(provideProfilePersistenceDelegateProvider, provideInitialAccountStateProvider);
    // InstanceFactory returns the Builder-supplied delegate on every get, so the reminders
    // interactor and FetchRemindersPolicy share the very same object.
    this.remindersDelegateProvider = InstanceFactory.create(remindersDelegate);
    this.profileRemindersInteractorProvider = DoubleCheck.provider(ProfileRemindersInteractor_Factory.create(provideInitialRemindersStateProvider, remindersDelegateProvider));
    this.provideInitialFavoritesStateProvider = ProfileModule_ProvideInitialFavoritesStateFactory.create(provideProfilePersistenceDelegateProvider, provideInitialAccountStateProvider);
    // The raw cast passes the implementation provider where the factory's parameter type differs;
    // being the same DoubleCheck provider, favorites see the account interactor that
    // getProfileAccountInteractor returns.
    this.profileFavoritesInteractorProvider = DoubleCheck.provider(ProfileFavoritesInteractor_Factory.create(provideInitialFavoritesStateProvider, bindProfileServiceProvider, (Provider) profileAccountInteractorImplProvider, foxKitProfileApiRxWrapperProvider));
    // Both getVideoBookmarkManager and getFetchBookmarksPolicy draw on this single bookmark
    // manager.
    this.foxKitBookmarkManagerImplProvider = DoubleCheck.provider(FoxKitBookmarkManagerImpl_Factory.create(foxKitProfileApiRxWrapperProvider, (Provider) profileAccountInteractorImplProvider));
    // Uses the SingleCheck-cached preferences provider that also backs the profile persistence, so
    // the helper and stored profile data reach the same SharedPreferences instance once it is
    // cached.
    this.profileUITestLoginHelperProvider = DoubleCheck.provider(ProfileUITestLoginHelper_Factory.create(provideProfileSharedPrefsProvider, (Provider) profileAccountInteractorImplProvider));
  }

  @Override
  public ProfileAccountInteractor getProfileAccountInteractor() {
    // The first call builds the Rx wrapper, the API interface and the initial account state along
    // the way.
    return profileAccountInteractorImplProvider.get();
  }

  @Override
  public ProfileService getProfileService() {
    // Always the memoized ConfiguredProfileService, typed as ProfileService.
    return bindProfileServiceProvider.get();
  }

  @Override
  public ProfileRemindersInteractor getProfileRemindersInteractor() {
    return profileRemindersInteractorProvider.get();
  }

  @Override
  public ProfileFavoritesInteractor getProfileFavoritesInteractor() {
    return profileFavoritesInteractorProvider.get();
  }

  // A new policy each call; the account interactor inside is the shared instance and only the
  // persistence delegate is fresh.
  @Override
  public ProfileAccountPersistencePolicy getProfileAccountPersistencePolicy() {
    return new ProfileAccountPersistencePolicy(profileAccountInteractorImplProvider.get(), profilePersistenceDelegate());
  }

  @Override
  public FavoritesPersistencePolicy getFavoritesPersistencePolicy() {
    // Calling this first also creates the favorites interactor, which in turn builds the profile
    // service and initial favorites state.
    return new FavoritesPersistencePolicy(profileAccountInteractorImplProvider.get(), profileFavoritesInteractorProvider.get(), profilePersistenceDelegate());
  }

  @Override
  public RemindersPersistencePolicy getRemindersPersistencePolicy() {
    // Same pattern as favorites: shared interactors, fresh delegate from
    // profilePersistenceDelegate.
    return new RemindersPersistencePolicy(profileAccountInteractorImplProvider.get(), profileRemindersInteractorProvider.get(), profilePersistenceDelegate());
  }

  @Override
  public ProfileTokenUpdatePolicy getProfileTokenUpdatePolicy() {
    // Reads the access token interactor straight from commonComponent rather than through
    // getAccessTokenInteractorProvider; both routes call the same getter with the same null check.
    return new ProfileTokenUpdatePolicy(Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenInteractor()), foxKitProfileApiRxWrapperProvider.get());
  }

  @Override
  public FetchFavoritesPolicy getFetchFavoritesPolicy() {
    return new FetchFavoritesPolicy(profileAccountInteractorImplProvider.get(), profileFavoritesInteractorProvider.get(), Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenInteractor()), foxKitProfileApiRxWrapperProvider.get());
  }

  @Override
  public FetchRemindersPolicy getFetchRemindersPolicy() {
    // Passes the stored remindersDelegate field, the same object the reminders interactor received
    // through InstanceFactory.
    return new FetchRemindersPolicy(profileAccountInteractorImplProvider.get(), profileRemindersInteractorProvider.get(), remindersDelegate);
  }

  @Override
  public FetchBookmarksPolicy getFetchBookmarksPolicy() {
    // Wraps the scoped bookmark manager, so every policy returned here drives the same manager
    // that getVideoBookmarkManager exposes.
    return new FetchBookmarksPolicy(foxKitBookmarkManagerImplProvider.get());
  }

  @Override
  public VideoBookmarkManager getVideoBookmarkManager() {
    return foxKitBookmarkManagerImplProvider.get();
  }

  @Override
  public ProfileUITestLoginHelper getProfileUITestLoginHelper() {
    return profileUITestLoginHelperProvider.get();
  }

  // Supplies the Application to the shared preferences, the API interface, the Rx wrapper and the
  // account interactor; a null from the common component throws NullPointerException on get.
  private static final class ApplicationProvider implements Provider<Application> {
    private final CommonComponent commonComponent;

    ApplicationProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getApplication());
    }
  }

  // Consulted only when the profile persistence is first built, because that consumer is
  // SingleCheck-cached.
  private static final class JsonParserProvider implements Provider<JsonParser> {
    private final CommonComponent commonComponent;

    JsonParserProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public JsonParser get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getJsonParser());
    }
  }

  // Feeds the persistence delegate factory and the account interactor; profilePersistenceDelegate
  // bypasses it and reads cMSComponent directly.
  private static final class FeatureFlagReaderProvider implements Provider<FeatureFlagReader> {
    private final CMSComponent cMSComponent;

    FeatureFlagReaderProvider(CMSComponent cMSComponent) {
      this.cMSComponent = cMSComponent;
    }

    @Override
    public FeatureFlagReader get() {
      return Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader());
    }
  }

  // The only reader of configComponent; used by the Rx wrapper and by each
  // ConfiguredProfileService the factory builds.
  private static final class DcgConfigRepositoryProvider implements Provider<DcgConfigRepository> {
    private final ConfigComponent configComponent;

    DcgConfigRepositoryProvider(ConfigComponent configComponent) {
      this.configComponent = configComponent;
    }

    @Override
    public DcgConfigRepository get() {
      return Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository());
    }
  }

  // Device id string for the account interactor, fetched when that interactor is first created.
  private static final class DeviceIdProvider implements Provider<String> {
    private final CommonComponent commonComponent;

    DeviceIdProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getDeviceId());
    }
  }

  // Schedulers reach only the Rx wrapper through this adapter.
  private static final class SchedulerProviderProvider implements Provider<SchedulerProvider> {
    private final CommonComponent commonComponent;

    SchedulerProviderProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public SchedulerProvider get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider());
    }
  }

  // Used by the account interactor; the token and fetch-favorites policies fetch the same
  // interactor from commonComponent without going through this class.
  private static final class AccessTokenInteractorProvider implements Provider<AccessTokenInteractor> {
    private final CommonComponent commonComponent;

    AccessTokenInteractorProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public AccessTokenInteractor get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenInteractor());
    }
  }

  // Login status source for the account interactor only.
  private static final class DiscoveryLoginStatusInteractorProvider implements Provider<DiscoveryLoginStatusInteractor> {
    private final CommonComponent commonComponent;

    DiscoveryLoginStatusInteractorProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public DiscoveryLoginStatusInteractor get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getDiscoveryLoginStatusInteractor());
    }
  }

  // Resources reach only ConfiguredProfileService, which is rebuilt each time its unscoped factory
  // is asked but memoized behind bindProfileServiceProvider.
  private static final class AndroidResourcesProvider implements Provider<Resources> {
    private final CommonComponent commonComponent;

    AndroidResourcesProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getAndroidResources());
    }
  }

  // OkHttp client for the profile API service, read once because that service is
  // DoubleCheck-scoped.
  private static final class OkHttpClientProvider implements Provider<OkHttpClient> {
    private final CommonComponent commonComponent;

    OkHttpClientProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getOkHttpClient());
    }
  }

  // Converter factory for the profile API service, read once along with the client.
  private static final class RetrofitConverterFactoryProvider implements Provider<Converter.Factory> {
    private final CommonComponent commonComponent;

    RetrofitConverterFactoryProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public Converter.Factory get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getRetrofitConverterFactory());
    }
  }

  // Call adapter factory for the profile API service, also read only on its first build.
  private static final class RetrofitCallAdapterFactoryProvider implements Provider<CallAdapter.Factory> {
    private final CommonComponent commonComponent;

    RetrofitCallAdapterFactoryProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public CallAdapter.Factory get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getRetrofitCallAdapterFactory());
    }
  }

  // Access token key interceptor for the profile API service, read once alongside the other three
  // inputs.
  private static final class AccessTokenKeyInterceptorProvider implements Provider<JwtAccessTokenKeyInterceptor> {
    private final CommonComponent commonComponent;

    AccessTokenKeyInterceptorProvider(CommonComponent commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public JwtAccessTokenKeyInterceptor get() {
      return Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenKeyInterceptor());
    }
  }

  // Collects the four required inputs; setters may be called in any order and a later call
  // replaces an earlier value.
  private static final class Builder implements ProfileComponentImpl.Builder {
    private RemindersDelegate remindersDelegate;

    private CMSComponent cMSComponent;

    private CommonComponent commonComponent;

    private ConfigComponent configComponent;

    private Builder() {
    }

    @Override
    public Builder cmsComponent(CMSComponent cmsComponent) {
      // Null is rejected at set time with NullPointerException, so an unset field seen by build
      // can only mean the setter was never called.
      this.cMSComponent = Preconditions.checkNotNull(cmsComponent);
      return this;
    }

    @Override
    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    @Override
    public Builder configComponent(ConfigComponent configComponent) {
      this.configComponent = Preconditions.checkNotNull(configComponent);
      return this;
    }

    @Override
    public Builder remindersDelegate(RemindersDelegate remindersDelegate) {
      this.remindersDelegate = Preconditions.checkNotNull(remindersDelegate);
      return this;
    }

    @Override
    public ProfileComponentImpl build() {
      // Each check throws IllegalStateException naming the missing class; for example, omitting
      // remindersDelegate lets the first three checks pass and fails on the fourth.
      Preconditions.checkBuilderRequirement(cMSComponent, CMSComponent.class);
      Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
      Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
      Preconditions.checkBuilderRequirement(remindersDelegate, RemindersDelegate.class);
      // Every build call yields a separate component with its own scoped instances, even when made
      // twice on the same Builder.
      return new DaggerProfileComponentImpl(commonComponent, configComponent, cMSComponent, remindersDelegate);
    }
  }
}
