/*
 * Wires the data-manager layer with Dagger from six parent components supplied through the
 * Builder. build() checks that every parent was set, and the constructor stores them and runs
 * initialize(). initialize() sets up the stateful providers: the video cache, the video data
 * repository and the Bus are each memoized with DoubleCheck, so one instance of each lives per
 * component. Every other getter builds a new object on each call, reading its dependencies from
 * the parent components at that moment. The data manager is fetched from the module on every
 * request, with no caching here.
 */
package com.privoza.delta.datamanager.inject;

import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.scheduler.SchedulerProvider;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.datamanager.ConfiguredContentService;
import com.privoza.delta.datamanager.ContentService;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.datamanager.PlayerRepository;
import com.privoza.delta.datamanager.PlayerRepositoryImpl;
import com.privoza.delta.datamanager.repository.VideoCache;
import com.privoza.delta.datamanager.repository.VideoDataRepository;
import com.privoza.delta.datamanager.repository.onboarding.WelcomeScreenRepository;
import com.privoza.delta.datamanager.repository.onboarding.interactor.WelcomeScreenProvider;
import com.privoza.delta.datamanager.repository.profile.DefaultProfileRepository;
import com.privoza.delta.datamanager.repository.profile.ProfileRepository;
import com.privoza.delta.inject.CMSComponent;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.squareup.otto.Bus;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Single;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaggerDataManagerComponentImpl implements DataManagerComponentImpl {
    private final DaggerDataManagerComponentImpl dataManagerComponentImpl = this;

    // Memoized in initialize(), so getBus() returns the same Bus for the lifetime of this
    // component.
    private Provider<Bus> provideBusProvider;

    // Adapter that asks the common component for its scheduler provider each time get() runs; it
    // is not memoized.
    private Provider<SchedulerProvider> getSchedulerProvider;

    // Memoized cache shared by getVideoCache() and the video data repository, so both see the same
    // instance.
    private Provider<VideoCache> provideVideoCacheProvider;

    // Memoized; getVideoDataRepository() and playerRepositoryImpl() both draw the same repository
    // from it.
    private Provider<VideoDataRepository> provideVideoDataRepositoryProvider;

    // Adapter over networkComponent.getNetworkManager(), queried anew on each get().
    private Provider<Single<NetworkManager>> getNetworkManagerProvider;

    // Parent components are kept so the unscoped builder methods below can query them on every
    // call.
    private final ConfigComponent configComponent;

    private final CommonComponent commonComponent;

    private final NetworkComponent networkComponent;

    private final CMSComponent cMSComponent;

    private final AuthenticationComponent authenticationComponent;

    private final ProfileComponent profileComponent;

    // Private, so instances come only from Builder.build(), which has already rejected missing
    // parents. The fields are assigned before initialize() runs, though initialize() reads the
    // parameters directly.
    private DaggerDataManagerComponentImpl(CommonComponent commonComponentParam,
                                           ConfigComponent configComponentParam,
                                           ProfileComponent profileComponentParam,
                                           NetworkComponent networkComponentParam,
                                           AuthenticationComponent authenticationComponentParam,
                                           CMSComponent cMSComponentParam) {
        this.configComponent = configComponentParam;
        this.commonComponent = commonComponentParam;
        this.networkComponent = networkComponentParam;
        this.cMSComponent = cMSComponentParam;
        this.authenticationComponent = authenticationComponentParam;
        this.profileComponent = profileComponentParam;
        initialize(commonComponentParam, configComponentParam, profileComponentParam, networkComponentParam, authenticationComponentParam, cMSComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    // Builds a new WelcomeScreenProvider on each call; a null config manager from the config
    // component throws NullPointerException.
    @SuppressWarnings("unchecked")
    private WelcomeScreenProvider welcomeScreenProvider() {
        return new WelcomeScreenProvider(Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigManager()), DataManagerModule_Companion_ProvideDataManagerFactory.provideDataManager());
    }

    // Builds a fresh repository per call from six parent-component values, and a null among them
    // stops construction with NullPointerException.
    @SuppressWarnings("unchecked")
    private DefaultProfileRepository defaultProfileRepository() {
        return new DefaultProfileRepository(Preconditions.checkNotNullFromComponent(commonComponent.getApplication()), Preconditions.checkNotNullFromComponent(commonComponent.getSharedPreferences()), Preconditions.checkNotNullFromComponent(networkComponent.getProfileManager()), Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager()), Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()), Preconditions.checkNotNullFromComponent(authenticationComponent.getAuthManager()));
    }

    // Mixes scopes: the config repository and data manager are fetched afresh, while the video
    // data repository comes from the memoized provider, so every PlayerRepositoryImpl shares one
    // repository. It relies on initialize() having run first.
    @SuppressWarnings("unchecked")
    private PlayerRepositoryImpl playerRepositoryImpl() {
        return new PlayerRepositoryImpl(Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()), DataManagerModule_Companion_ProvideDataManagerFactory.provideDataManager(), provideVideoDataRepositoryProvider.get());
    }

    // Builds a new Retrofit each time by calling the static module helper directly, not through a
    // factory instance. Five inputs come from the common component and the feature flag reader
    // comes from the CMS component.
    @SuppressWarnings("unchecked")
    private Retrofit namedRetrofit() {
        return DataManagerModule_ProvideRetrofitFactory.provideRetrofit(Preconditions.checkNotNullFromComponent(commonComponent.getApplication()), Preconditions.checkNotNullFromComponent(commonComponent.getOkHttpClient()), Preconditions.checkNotNullFromComponent(commonComponent.getRetrofitConverterFactory()), Preconditions.checkNotNullFromComponent(commonComponent.getRetrofitCallAdapterFactory()), Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenKeyInterceptor()), Preconditions.checkNotNullFromComponent(cMSComponent.getFeatureFlagReader()));
    }

    // Each call creates a new ConfiguredContentService and, through namedRetrofit(), a new
    // Retrofit as well.
    @SuppressWarnings("unchecked")
    private ConfiguredContentService configuredContentService() {
        return new ConfiguredContentService(Preconditions.checkNotNullFromComponent(commonComponent.getAndroidResources()), namedRetrofit(), Preconditions.checkNotNullFromComponent(profileComponent.getProfileAccountInteractor()), Preconditions.checkNotNullFromComponent(commonComponent.getAccessTokenInteractor()), Preconditions.checkNotNullFromComponent(profileComponent.getVideoBookmarkManager()), Preconditions.checkNotNullFromComponent(configComponent.getDcgConfigRepository()));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CommonComponent commonComponentParam,
                            final ConfigComponent configComponentParam,
                            final ProfileComponent profileComponentParam,
                            final NetworkComponent networkComponentParam,
                            final AuthenticationComponent authenticationComponentParam,
                            final CMSComponent cMSComponentParam) {
        // Order matters here. Both adapters and the cache provider must be assigned before the
        // video data repository factory is created below, because create() stores the references
        // it is given. A null captured there would surface only when the repository is first
        // requested.
        this.getNetworkManagerProvider = new NetworkComponentGetNetworkManager(networkComponentParam);
        this.getSchedulerProvider = new CommonComponentGetSchedulerProvider(commonComponentParam);
        // DoubleCheck memoizes with double-checked locking: the first get() builds the cache, and
        // later calls from any thread return that same cache.
        this.provideVideoCacheProvider = DoubleCheck.provider(DataManagerModule_Companion_ProvideVideoCacheFactory.create());
        this.provideVideoDataRepositoryProvider = DoubleCheck.provider(DataManagerModule_Companion_ProvideVideoDataRepositoryFactory.create(getNetworkManagerProvider, getSchedulerProvider, provideVideoCacheProvider));
        this.provideBusProvider = DoubleCheck.provider(DataManagerModule_Companion_ProvideBusFactory.create());
    }

    // Not cached here; each call goes back to the module's provideDataManager(), which rejects a
    // null result.
    @Override
    public DataManager getDataManager() {
        return DataManagerModule_Companion_ProvideDataManagerFactory.provideDataManager();
    }

    @Override
    public WelcomeScreenRepository getWelcomeScreenRepository() {
        return welcomeScreenProvider();
    }

    @Override
    public ProfileRepository getProfileRepository() {
        return defaultProfileRepository();
    }

    @Override
    public PlayerRepository getPlayerRepository() {
        return playerRepositoryImpl();
    }

    @Override
    public ContentService getContentService() {
        return configuredContentService();
    }

    // Returns the memoized cache, so repeated calls yield the same object.
    @Override
    public VideoCache getVideoCache() {
        return provideVideoCacheProvider.get();
    }

    @Override
    public VideoDataRepository getVideoDataRepository() {
        return provideVideoDataRepositoryProvider.get();
    }

    @Override
    public Bus getBus() {
        return provideBusProvider.get();
    }

    // Collects the six parent components. Setters may be called in any order and repeated, and the
    // last value wins.
    public static final class Builder {
        private CommonComponent commonComponent;

        private ConfigComponent configComponent;

        private ProfileComponent profileComponent;

        private NetworkComponent networkComponent;

        private AuthenticationComponent authenticationComponent;

        private CMSComponent cMSComponent;

        private Builder() {
        }

        /**
         * Rejects null immediately with NullPointerException, so a later missing-parent error from
         * build() can only mean the setter was never called.
         */
        public Builder commonComponent(CommonComponent commonComponent) {
            this.commonComponent = Preconditions.checkNotNull(commonComponent);
            return this;
        }

        public Builder configComponent(ConfigComponent configComponent) {
            this.configComponent = Preconditions.checkNotNull(configComponent);
            return this;
        }

        public Builder profileComponent(ProfileComponent profileComponent) {
            this.profileComponent = Preconditions.checkNotNull(profileComponent);
            return this;
        }

        public Builder networkComponent(NetworkComponent networkComponent) {
            this.networkComponent = Preconditions.checkNotNull(networkComponent);
            return this;
        }

        public Builder authenticationComponent(AuthenticationComponent authenticationComponent) {
            this.authenticationComponent = Preconditions.checkNotNull(authenticationComponent);
            return this;
        }

        public Builder cMSComponent(CMSComponent cMSComponent) {
            this.cMSComponent = Preconditions.checkNotNull(cMSComponent);
            return this;
        }

        /**
         * The checks run in the order listed, and each one throws IllegalStateException naming the
         * first unset component. Nothing is built until all six pass.
         */
        public DataManagerComponentImpl build() {
            Preconditions.checkBuilderRequirement(commonComponent, CommonComponent.class);
            Preconditions.checkBuilderRequirement(configComponent, ConfigComponent.class);
            Preconditions.checkBuilderRequirement(profileComponent, ProfileComponent.class);
            Preconditions.checkBuilderRequirement(networkComponent, NetworkComponent.class);
            Preconditions.checkBuilderRequirement(authenticationComponent, AuthenticationComponent.class);
            Preconditions.checkBuilderRequirement(cMSComponent, CMSComponent.class);
            return new DaggerDataManagerComponentImpl(commonComponent, configComponent, profileComponent, networkComponent, authenticationComponent, cMSComponent);
        }
    }

    // Bridges a component getter to a Provider so it can feed factories. It holds no cached value
    // and calls the component on every get().
    @SuppressWarnings("unchecked")
    private static final class NetworkComponentGetNetworkManager implements Provider<Single<NetworkManager>> {
        private final NetworkComponent networkComponent;

        NetworkComponentGetNetworkManager(NetworkComponent networkComponent) {
            this.networkComponent = networkComponent;
        }

        @Override
        public Single<NetworkManager> get() {
            return Preconditions.checkNotNullFromComponent(networkComponent.getNetworkManager());
        }
    }

    // Bridges the scheduler getter the same way; a null from the component throws
    // NullPointerException at get() time.
    @SuppressWarnings("unchecked")
    private static final class CommonComponentGetSchedulerProvider implements Provider<SchedulerProvider> {
        private final CommonComponent commonComponent;

        CommonComponentGetSchedulerProvider(CommonComponent commonComponent) {
            this.commonComponent = commonComponent;
        }

        @Override
        public SchedulerProvider get() {
            return Preconditions.checkNotNullFromComponent(commonComponent.getSchedulerProvider());
        }
    }
}
