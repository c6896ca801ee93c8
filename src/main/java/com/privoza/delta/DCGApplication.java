/*
 * Acts as the app's Application base class: on the main process it builds one shared graph of
 * Dagger components on first access, then wires up analytics, push messaging, leak detection,
 * foreground tracking and process lifecycle policies. Every component getter goes through one
 * double-checked lock that builds all components in dependency order, with the CMS component first
 * and the application component last, so a non-null application component means the graph is
 * complete. Subclasses supply the build config provider, the front-door plugin and the feature
 * flag initializer, and may replace the in-app-purchase component. Gson and Moshi adapters reach
 * the JSON parser module as suppliers that call back into the graph, and WorkManager takes its
 * configuration from here.
 */
package com.privoza.delta;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;

import com.privoza.delta.acdcauth.inject.DaggerTveAuthComponent;
import com.privoza.delta.acdcauth.inject.TveAuthComponent;
import com.privoza.delta.analytics.AnalyticsHelper;
import com.privoza.delta.analytics.data.SharedAnalyticsData;
import com.privoza.delta.analytics.inject.AnalyticsComponent;
import com.privoza.delta.analytics.inject.DaggerAnalyticsComponentImpl;
import com.privoza.delta.analytics.utilities.LocalyticsRemindersDelegate;
import com.privoza.delta.authentication.inject.AuthenticationComponent;
import com.privoza.delta.authentication.inject.DaggerAuthenticationComponentImpl;
import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.googlesignin.GoogleSignInActivityComponent;
import com.privoza.delta.common.iap.inject.IapComponent;
import com.privoza.delta.common.iap.inject.IapMockComponent;
import com.privoza.delta.common.inject.CommonComponent;
import com.privoza.delta.common.inject.DaggerCommonComponentImpl;
import com.privoza.delta.common.inject.JsonParserModule;
import com.privoza.delta.common.inject.OkHttpModule;
import com.privoza.delta.common.jwt.JwtAccessTokenAdapter;
import com.privoza.delta.common.policies.PolicyKt;
import com.privoza.delta.common.policies.coroutine.CoroutinePolicyKt;
import com.privoza.delta.commonuilib.inject.CommonUiComponent;
import com.privoza.delta.commonuilib.inject.DaggerCommonUiComponentImpl;
import com.privoza.delta.configuration.ConfigInterface;
import com.privoza.delta.configuration.inject.ConfigComponent;
import com.privoza.delta.configuration.inject.DaggerConfigComponentImpl;
import com.privoza.delta.configuration.models.Api;
import com.privoza.delta.configuration.models.AutoPlayConfig;
import com.privoza.delta.configuration.models.IapPaymentMethodsMapping;
import com.privoza.delta.configuration.models.IapPaymentMethodsMappingConverter;
import com.privoza.delta.configuration.models.Logos;
import com.privoza.delta.configuration.models.LogosDeserializer;
import com.privoza.delta.configuration.models.SearchResultItemDeserializer;
import com.privoza.delta.configuration.models.SearchResultItemType;
import com.privoza.delta.d2c.inject.D2cComponent;
import com.privoza.delta.d2c.inject.DaggerD2cComponentImpl;
import com.privoza.delta.datamanager.inject.DaggerDataManagerComponentImpl;
import com.privoza.delta.datamanager.inject.DataManagerComponent;
import com.privoza.delta.epg.inject.DaggerFoxEpgComponentImpl;
import com.privoza.delta.epg.inject.FoxEpgComponent;
import com.privoza.delta.eventhandler.StartupEventHandler;
import com.privoza.delta.featureflag.FeatureFlagInitializer;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.googlebilling.inject.DaggerGoogleBillingIapSdkProviderComponent;
import com.privoza.delta.googlebilling.inject.GoogleBillingIapSdkProviderComponent;
import com.privoza.delta.googlebilling.inject.IapSdkProviderComponent;
import com.privoza.delta.googlesignin.inject.DaggerGoogleSignInActivityComponentImpl;
import com.privoza.delta.inject.ApplicationComponent;
import com.privoza.delta.inject.CMSComponent;
import com.privoza.delta.inject.DaggerApplicationComponentImpl;
import com.privoza.delta.inject.DaggerCMSComponentImpl;
import com.privoza.delta.inject.module.ContextModule;
import com.privoza.delta.launch.inject.AppLaunchComponent;
import com.privoza.delta.network.NetworkManagerImpl;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.inject.DaggerNetworkComponentImpl;
import com.privoza.delta.network.inject.NetworkComponent;
import com.privoza.delta.network.livedata.connectivity.NetworkStateLiveData;
import com.privoza.delta.network.model.search.Member;
import com.privoza.delta.network.model.shared.AutoPlay;
import com.privoza.delta.network.model.shared.CollectionTitleCta;
import com.privoza.delta.network.model.shared.CollectionTitleCtaDeserializer;
import com.privoza.delta.network.model.shared.Destination;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.Images;
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem;
import com.privoza.delta.network.model.shared.item.converters.AbstractItemConverter;
import com.privoza.delta.network.model.shared.item.converters.PlayerScreenVideoItemConverter;
import com.privoza.delta.network.model.shared.item.converters.VideoItemTypeAdapterFactory;
import com.privoza.delta.network.onscreenerror.dependencyinjection.DaggerOnScreenErrorComponent;
import com.privoza.delta.network.onscreenerror.dependencyinjection.OnScreenErrorApiModule;
import com.privoza.delta.profile.RemindersDisabledDelegate;
import com.privoza.delta.profile.inject.DaggerProfileComponentImpl;
import com.privoza.delta.profile.inject.ProfileComponent;
import com.privoza.delta.push.PushMessagingHelper;
import com.privoza.delta.utilities.LifecycleCallbacksRegistrar;
import com.privoza.delta.videoplayer.inject.DaggerVideoPlayerComponentImpl;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent;
import com.privoza.delta.watch.ui.inject.DaggerWatchComponentImpl;
import com.privoza.delta.watch.ui.inject.WatchComponent;
import com.privoza.delta.workmanager.JobWorkerFactory;
import com.privoza.foregroundmanager.ForegroundHelper;
import com.privoza.foregroundmanager.ProcessLifecycleManager;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.moshi.JsonAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import rx_activity_result2.RxActivityResult;

import timber.log.Timber;

/**
 * Provides access to the application level component that DCGApplication is responsible for creating
 * and maintaining.
 */
public abstract class DCGApplication extends Application
        implements CommonComponent.Owner, ApplicationComponent.Owner, ConfigComponent.Owner,
        D2cComponent.Owner, VideoPlayerComponent.Owner, CommonUiComponent.Owner, WatchComponent.Owner,
        AuthenticationComponent.Owner, TveAuthComponent.Owner, NetworkComponent.Owner,
        DataManagerComponent.Owner, AnalyticsComponent.Owner, ProfileComponent.Owner, Configuration.Provider,
        AppLaunchComponent.Owner, FoxEpgComponent.Owner, ConfigInterface, CMSComponent.Owner {

    private static final String TAG = "DCGApplication";
    /**
     * Volatile because it is the flag for the double-checked lock in initializeGraphIfNeeded. It
     * is assigned after every other component field, so a thread that reads it as non-null also
     * sees those fields as assigned.
     */
    protected volatile ApplicationComponent applicationComponent;
    /**
     * Each component field below is assigned once, inside the lock in initializeGraphIfNeeded, and
     * then only read. Code should reach them through their getters so that the graph is built
     * first.
     */
    private CommonComponent commonComponent;
    private ConfigComponent configComponent;
    private D2cComponent d2cComponent;
    private VideoPlayerComponent videoPlayerComponent;
    private CommonUiComponent commonUiComponent;
    private WatchComponent watchComponent;
    private AuthenticationComponent authenticationComponent;
    private TveAuthComponent tveAuthComponent;
    private NetworkComponent networkComponent;
    private DataManagerComponent dataManagerComponent;
    private AnalyticsComponent analyticsComponent;
    private ProfileComponent profileComponent;
    private FoxEpgComponent foxEpgComponent;
    private CMSComponent cmsComponent;

    /**
     * Created lazily by getJsonParserModule under the lock on this instance. One instance is
     * shared by the graph build and any other caller.
     */
    private JsonParserModule jsonParserModule;

    static {
        // Runs once when the class loads, before any activity exists, so AppCompat can inflate
        // vector drawables that are referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Assigned only in onCreate on the main process. It stays null in any other process because
     * onCreate returns early there.
     */
    private FeatureFlagReader featureFlagReader;

    @Override
    public void onCreate() {
        super.onCreate();

        // Other processes of the same app return here, so they get no component graph, no
        // analytics and no lifecycle observers.
        if (!isMainProcess()) {
            return;
        }

        setStrictModePolicies();

        // This is the first getter call in onCreate, so it builds the whole component graph. Every
        // line after it can read the component fields directly.
        StringProvider.setImpl(getCommonComponent().getStringProvider());

        // The data manager waits for the content API and the config of the graph built above.
        getDataManagerComponent().getDataManager().init(this);
        // The downloads screens observe the connection through it.
        NetworkStateLiveData.init(this);

        // The analytics wrapper is initialized before it is handed to the lifecycle callback
        // registrar on the next statement, so the registrar receives it already set up.
        getAnalyticsComponent().getSegmentWrapper().initialize(getAppComponent().getDownloadsMetricsProvider());
        // The networkComponent field is read directly here, not through its getter. That is valid
        // only because the graph was built by the getter calls above.
        LifecycleCallbacksRegistrar.registerLifecycleCallbacks(this
                , getConfigComponent().getDcgConfigRepository()
                , getAppComponent().getAnalyticsBridgeConnector()
                , networkComponent.getProfileManager()
                , networkComponent.getOnScreenErrorHelper()
                , getAnalyticsComponent().getSegmentWrapper()
                , getAnalyticsComponent().getAnalyticsScreenTracker()
                , getCommonComponent().getReleaseToggleManager());

        initLeakCanary();

        // The RxActivityResult library needs the Application so that it can track activities and
        // deliver activity results as streams.
        RxActivityResult.register(this);

        // Starts an asynchronous fetch and returns at once. The rest of onCreate does not wait for
        // the error codes.
        updateOnScreenErrorCodes();

        // Must be assigned before PushMessagingHelper is initialized below, because that call
        // receives this reader.
        featureFlagReader = getCmsComponent().getFeatureFlagReader();

        // The foreground stream is subscribed to first. The foreground helper and the process
        // lifecycle manager are registered in the next call.
        registerForForegroundUpdates();
        initializeAppForegroundManager();

        PushMessagingHelper.initializePushMessaging(featureFlagReader);

        // ProcessLifecycleOwner gives one lifecycle for the whole process, not for any single
        // activity. Observers added here follow the app as a whole.
        Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        // Attaches an observer, built by enforceWhileCreated from the composite policy, to the
        // process lifecycle.
        lifecycle.addObserver(PolicyKt.enforceWhileCreated(getAppComponent().getCompositePolicy()));

        initCompositeCoroutinePolicies(lifecycle);

        // Each observer that the application component provides is attached in the order the
        // collection returns them.
        for (LifecycleObserver observer : getAppComponent().getLifecycleObservers()) {
            lifecycle.addObserver(observer);
        }

        // Callbacks registered here receive events for every activity created after this point.
        for (ActivityLifecycleCallbacks callbacks : getAppComponent().getAppActivityLifecycleCallbacks()) {
            this.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    /**
     * Does the same as the policy observer in onCreate, but for the composite coroutine policy, on
     * the same process lifecycle.
     */
    private void initCompositeCoroutinePolicies(Lifecycle lifecycle) {
        lifecycle.addObserver(CoroutinePolicyKt.enforceWhileCreated(getAppComponent().getCompositeCoroutinePolicy()));
    }

    /**
     * Compares the package name with the name of the current process. If no process name is found,
     * equals(null) gives false, so the code treats the process as not the main one.
     */
    protected boolean isMainProcess() {
        return this.getPackageName().equals(getCurrentProcessName());
    }

    /**
     * Finds the running process whose pid matches Process.myPid() and returns its name. Returns
     * null when no entry matches.
     */
    @Nullable
    private String getCurrentProcessName() {
        final ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);

        for (final ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == Process.myPid()) {
                return processInfo.processName;
            }
        }

        return null;
    }

    /**
     * Installs LeakCanary in the app process and does nothing in LeakCanary's own analyzer
     * process.
     */
    private void initLeakCanary() {

        // This process is dedicated to LeakCanary for heap analysis.
        // You should not init your app in this process.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }

        LeakCanary.install(this);
    }

    /**
     * The Disposable is dropped on purpose, which is why CheckResult is suppressed, so the
     * subscription lasts for the life of the process. An error ends the stream after it is logged,
     * and no later foreground changes are delivered.
     */
    @SuppressLint("CheckResult")
    private void registerForForegroundUpdates() {
        ForegroundHelper.getCurrentForegroundStateObservable()
                .subscribe(
                        this::onAppForegroundChanged,
                        throwable -> Timber.w(throwable, "An error occurred while detecting app foregrounding")
                );
    }

    /**
     * Fetches the error codes that the config document points at and hands them to the on-screen
     * error helper, which keeps them for later starts. A failed fetch keeps the stored codes.
     */
    @SuppressLint("CheckResult")
    private void updateOnScreenErrorCodes() {
        // Waits for the config to be ready. It then builds a short-lived OnScreenError component
        // around that config and flat-maps into its error-code request. The work runs on the io
        // scheduler and the result is delivered on the main thread, so updateErrorCodes is always
        // called on the main thread.
        getConfigComponent().getDcgConfigRepository().getConfigWhenReady()
                .flatMap(config -> DaggerOnScreenErrorComponent.builder()
                        .onScreenErrorApiModule(new OnScreenErrorApiModule(config))
                        .commonComponent(getCommonComponent())
                        .build()
                        .getRepo()
                        .getErrorCodes())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        errorCodes -> getNetworkComponent().getOnScreenErrorHelper().updateErrorCodes(errorCodes),
                        throwable -> Timber.w(throwable, "The error codes could not be fetched")
                );
    }

    /**
     * Registers the foreground helper's activity callbacks on this Application, then sets up the
     * process lifecycle manager.
     */
    private void initializeAppForegroundManager() {
        ForegroundHelper.registerLifecycleCallbacks(this);
        // init must run before INSTANCE is used on the next line to add the startup observer.
        ProcessLifecycleManager.init(this);
        // StartupEventHandler receives process lifecycle events and reports them through the
        // startup metrics facade of the analytics component.
        ProcessLifecycleManager.INSTANCE.addObserver(
                new StartupEventHandler(
                        getAnalyticsComponent().getStartupMetricsFacade()
                )
        );
    }

    @SuppressLint("CheckResult")
    private void onAppForegroundChanged(Boolean isForegrounded) {
        Timber.tag("Foreground").d("foregrounded changed to %b", isForegrounded);
        if (isForegrounded) {
            // retrieve push notification status for Analytics
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getApplicationContext());
            // Reads the current system setting on each return to the foreground, so a change the
            // user made in system settings is picked up the next time the app comes to the front.
            boolean isPushNotificationEnabled = notificationManagerCompat.areNotificationsEnabled();

            //set analytics bool
            SharedAnalyticsData.INSTANCE.setPushNotificationEnabled(isPushNotificationEnabled);

            // The same value is written to the "Notification" preferences file under the
            // "NotificationEnabled" key. apply() writes it to disk asynchronously and does not
            // block the main thread.
            SharedPreferences sharedPreferences = getSharedPreferences("Notification", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("NotificationEnabled", isPushNotificationEnabled);
            editor.apply();

            ProfileManager profileManager = getNetworkComponent().getProfileManagerInstance();
            // A profile id is passed only for a logged-in user. Guests are tracked with a null id.
            String profileId = profileManager.isLoggedInUser() ? profileManager.getProfileId() : null;
            AnalyticsHelper.trackAppForegrounded(this, profileId);
        }
    }

    /**
     * A hook that is called once while the graph is built. The base version ignores its three
     * arguments and returns the IapMockComponent singleton. A subclass can override it to build a
     * real component from the common, SDK provider and analytics components it receives.
     */
    protected IapComponent buildIapComponent(
            CommonComponent commonComponent,
            IapSdkProviderComponent iapSdkProviderComponent,
            AnalyticsComponent analyticsComponent
    ) {
        return IapMockComponent.INSTANCE;
    }

    /**
     * Provides a reference to the {@link CommonComponent} associated with the
     * initialized dcg app lifecycle.
     *
     * @return The {@link CommonComponent} bound to the application lifecycle.
     */
    @Override
    @NonNull
    public CommonComponent getCommonComponent() {
        initializeGraphIfNeeded();
        return this.commonComponent;
    }

    /**
     * Provides a reference to the {@link CMSComponent} associated with the
     * initialized dcg app lifecycle.
     *
     * @return The {@link CMSComponent} bound to the application lifecycle.
     */
    @Override
    @NonNull
    public CMSComponent getCmsComponent() {
        initializeGraphIfNeeded();
        return this.cmsComponent;
    }


    /**
     * Provides a reference to the {@link ApplicationComponent} associated with the
     * initialized dcg app lifecycle.
     *
     * @return The {@link ApplicationComponent} bound to the application lifecycle.
     */
    @Override
    @NonNull
    public ApplicationComponent getAppComponent() {
        initializeGraphIfNeeded();
        return this.applicationComponent;
    }

    /**
     * Provides a reference to the {@link ConfigComponent} associated with the initialized dcg lifecycle.
     *
     * @return The {@link ConfigComponent} bound to the application lifecycle.
     */
    @Override
    @NonNull
    public ConfigComponent getConfigComponent() {
        initializeGraphIfNeeded();
        return this.configComponent;
    }

    /**
     * Like every getter below, it builds the whole graph on first use from any thread and then
     * returns the stored field.
     */
    @Override
    @NonNull
    public D2cComponent getD2cComponent() {
        initializeGraphIfNeeded();
        return this.d2cComponent;
    }

    @Override
    @NonNull
    public VideoPlayerComponent getVideoPlayerComponent() {
        initializeGraphIfNeeded();
        return this.videoPlayerComponent;
    }

    @Override
    @NonNull
    public CommonUiComponent getCommonUiComponent() {
        initializeGraphIfNeeded();
        return this.commonUiComponent;
    }

    @Override
    @NonNull
    public WatchComponent getWatchComponent() {
        initializeGraphIfNeeded();
        return this.watchComponent;
    }

    @Override
    @NonNull
    public AuthenticationComponent getAuthenticationComponent() {
        initializeGraphIfNeeded();
        return this.authenticationComponent;
    }

    @Override
    @NonNull
    public TveAuthComponent getTveAuthComponent() {
        initializeGraphIfNeeded();
        return this.tveAuthComponent;
    }

    @Override
    @NonNull
    public NetworkComponent getNetworkComponent() {
        initializeGraphIfNeeded();
        return this.networkComponent;
    }

    @Override
    @NonNull
    public DataManagerComponent getDataManagerComponent() {
        initializeGraphIfNeeded();
        return this.dataManagerComponent;
    }

    @Override
    @NonNull
    public AnalyticsComponent getAnalyticsComponent() {
        initializeGraphIfNeeded();
        return this.analyticsComponent;
    }

    @Override
    @NonNull
    public ProfileComponent getProfileComponent() {
        initializeGraphIfNeeded();
        return this.profileComponent;
    }

    @Override
    @NonNull
    public AppLaunchComponent getAppLaunchComponent() {
        // Returns the application component itself, so it also serves as the AppLaunchComponent.
        initializeGraphIfNeeded();
        return this.applicationComponent;
    }

    @Override
    @NonNull
    public FoxEpgComponent getFoxEpgComponent() {
        initializeGraphIfNeeded();
        return this.foxEpgComponent;
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls cheap. The second check
     * inside the lock stops a thread that was waiting from building a second graph after the first
     * thread finished.
     */
    private void initializeGraphIfNeeded() {
        if (this.applicationComponent == null) {
            synchronized (this) {
                if (this.applicationComponent == null) {

                    // getJsonParserModule locks on the same object. Java monitors are reentrant,
                    // so this call does not deadlock while the lock is already held.
                    final JsonParserModule jsonParserModule = getJsonParserModule();
                    // Each abstract hook is called once per graph build. The same context module,
                    // initializer and build config provider instances are shared with the CMS and
                    // common components.
                    FeatureFlagInitializer featureFlagInitializer = createFeatureFlagInitializer();
                    ContextModule contextModule = new ContextModule(this);
                    BuildConfigProvider buildConfigProvider = createBuildConfigProvider();

                    // Built first because every other component in the graph takes it as a
                    // dependency, directly or through the common component.
                    cmsComponent = DaggerCMSComponentImpl.builder()
                            .contextModule(contextModule)
                            .featureFlagInitializer(featureFlagInitializer)
                            .buildConfigProvider(buildConfigProvider)
                            .build();
                    // The flag writer applies the app's FeatureFlagInitializer when it is
                    // created, so it is asked for here, before any component reads a flag.
                    cmsComponent.getFeatureFlagWriter();
                    // The OkHttp cache lives in a subdirectory named "okhttp_cache" under the
                    // app's cache directory.
                    commonComponent = DaggerCommonComponentImpl.builder()
                            .contextModule(contextModule)
                            .cmsComponent(cmsComponent)
                            .jsonParserModule(jsonParserModule)
                            .okHttpModule(new OkHttpModule(getCacheDir(), "okhttp_cache"))
                            .buildConfigProvider(buildConfigProvider)
                            .frontDoorPlugin(createFrontDoorPlugin())
                            .featureFlagInitializer(featureFlagInitializer)
                            .build();
                    // Needs both the CMS and the common component, and every later component
                    // except the IAP SDK provider depends on it.
                    configComponent = DaggerConfigComponentImpl.builder()
                            .cmsComponent(cmsComponent)
                            .commonComponent(commonComponent)
                            .cmsComponent(cmsComponent)
                            .build();
                    // Built from the CMS, common and config components only, so it does not depend
                    // on the network or analytics components built later.
                    tveAuthComponent = DaggerTveAuthComponent.builder()
                            .cMSComponent(cmsComponent)
                            .commonComponent(commonComponent)
                            .configComponent(configComponent)
                            .build();

                    // The reminders delegate is chosen from the REMINDERS_ENABLED flag once, when
                    // the graph is built. If the flag is on, LocalyticsRemindersDelegate is used,
                    // otherwise RemindersDisabledDelegate, and the choice holds for the life of
                    // the process.
                    profileComponent = DaggerProfileComponentImpl.builder()
                            .cmsComponent(cmsComponent)
                            .commonComponent(commonComponent)
                            .configComponent(configComponent)
                            .remindersDelegate(
                                    cmsComponent.getFeatureFlagReader().isFeatureEnabled(FeatureFlagKey.REMINDERS_ENABLED)
                                    ? LocalyticsRemindersDelegate.INSTANCE
                                    : RemindersDisabledDelegate.INSTANCE
                            )
                            .build();

                    // A factory, not a component: each call builds a new sign-in component for the
                    // given activity. It reads the common and profile components, which are
                    // already assigned by this point.
                    GoogleSignInActivityComponent.Factory googleSignInComponentFactory =
                            activity ->
                                    DaggerGoogleSignInActivityComponentImpl
                                            .builder()
                                            .commonComponent(commonComponent)
                                            .profileCoreComponent(profileComponent)
                                            .activity(activity)
                                            .build();

                    // The network component must exist before the analytics, authentication, data
                    // manager, D2C, video player and watch components, which all take it.
                    networkComponent = DaggerNetworkComponentImpl.builder()
                            .commonComponent(commonComponent)
                            .configComponent(configComponent)
                            .build();

                    // Built after the network component because it takes that component as a
                    // dependency.
                    analyticsComponent = DaggerAnalyticsComponentImpl.builder()
                            .cMSComponent(cmsComponent)
                            .configComponent(configComponent)
                            .networkComponent(networkComponent)
                            .commonComponent(commonComponent)
                            .build();

                    // Takes the analytics component, so it must follow it.
                    authenticationComponent = DaggerAuthenticationComponentImpl.builder()
                            .cMSComponent(cmsComponent)
                            .configComponent(configComponent)
                            .networkComponent(networkComponent)
                            .commonComponent(commonComponent)
                            .analyticsComponent(analyticsComponent)
                            .build();

                    // Depends on the profile, analytics and authentication components, so it is
                    // built only after all three exist.
                    foxEpgComponent = DaggerFoxEpgComponentImpl.builder()
                            .cMSComponent(cmsComponent)
                            .commonComponent(commonComponent)
                            .configComponent(configComponent)
                            .profileComponent(profileComponent)
                            .analyticsComponent(analyticsComponent)
                            .authenticationComponent(authenticationComponent)
                            .build();

                    // Built before the watch component, which takes it.
                    commonUiComponent = DaggerCommonUiComponentImpl.builder()
                            .cMSComponent(cmsComponent)
                            .commonComponent(commonComponent)
                            .configComponent(configComponent)
                            .build();

                    // Takes the profile, network and authentication components, so it must come
                    // after all of them.
                    dataManagerComponent = DaggerDataManagerComponentImpl.builder()
                            .cMSComponent(cmsComponent)
                            .commonComponent(commonComponent)
                            .configComponent(configComponent)
                            .profileComponent(profileComponent)
                            .networkComponent(networkComponent)
                            .authenticationComponent(authenticationComponent)
                            .build();

                    // Built from the CMS and common components, and passed both to
                    // buildIapComponent and to the application component.
                    GoogleBillingIapSdkProviderComponent iapSdkProviderComponent = DaggerGoogleBillingIapSdkProviderComponent.builder()
                            .cMSComponent(cmsComponent)
                            .commonComponent(commonComponent)
                            .build();

                    // Goes through the overridable hook, so a subclass decides which purchase
                    // component the D2C and application components receive.
                    IapComponent iapComponent = buildIapComponent(
                            commonComponent,
                            iapSdkProviderComponent,
                            analyticsComponent
                    );

                    // The only component here that takes the IAP component from the hook above.
                    d2cComponent = DaggerD2cComponentImpl.builder()
                            .commonComponent(commonComponent)
                            .configComponent(configComponent)
                            .networkComponent(networkComponent)
                            .dataManagerComponent(dataManagerComponent)
                            .profileComponent(profileComponent)
                            .analyticsComponent(analyticsComponent)
                            .authenticationComponent(authenticationComponent)
                            .iapComponent(iapComponent)
                            .build();

                    // Built before the watch component, which takes it.
                    videoPlayerComponent = DaggerVideoPlayerComponentImpl.builder()
                            .cMSComponent(cmsComponent)
                            .commonComponent(commonComponent)
                            .configComponent(configComponent)
                            .networkComponent(networkComponent)
                            .dataManagerComponent(dataManagerComponent)
                            .authenticationComponent(authenticationComponent)
                            .profileComponent(profileComponent)
                            .analyticsComponent(analyticsComponent)
                            .build();

                    // Needs the video player and common UI components, so it comes near the end of
                    // the chain.
                    watchComponent = DaggerWatchComponentImpl.builder()
                            .commonComponent(commonComponent)
                            .commonUiComponent(commonUiComponent)
                            .configComponent(configComponent)
                            .networkComponent(networkComponent)
                            .profileComponent(profileComponent)
                            .dataManagerComponent(dataManagerComponent)
                            .videoPlayerComponent(videoPlayerComponent)
                            .authenticationComponent(authenticationComponent)
                            .analyticsComponent(analyticsComponent)
                            .build();

                    // Assigned last among the components. Its volatile write publishes all the
                    // fields assigned above to other threads. The sign-in entry is a lambda that
                    // returns the factory built earlier.
                    applicationComponent = DaggerApplicationComponentImpl.builder()
                            .cMSComponent(cmsComponent)
                            .commonComponent(commonComponent)
                            .profileComponent(profileComponent)
                            .configComponent(configComponent)
                            .dataManagerComponent(dataManagerComponent)
                            .d2cComponent(d2cComponent)
                            .analyticsComponent(analyticsComponent)
                            .networkComponent(networkComponent)
                            .authenticationComponent(authenticationComponent)
                            .tveAuthComponent(tveAuthComponent)
                            .videoPlayerComponent(videoPlayerComponent)
                            .foxEpgComponent(foxEpgComponent)
                            .iapComponent(iapComponent)
                            .iapSdkProviderComponent(iapSdkProviderComponent)
                            .googleSignInApplicationComponent(() -> googleSignInComponentFactory)
                            .build();

                    // Runs while the lock is still held. It uses applicationComponent, which was
                    // just assigned.
                    initializeAfterDaggerInit();
                }
            }
        }
    }

    private void initializeAfterDaggerInit() {

        // Touch the lazy work manager factory provider so it gets instantiated.
        applicationComponent.getLazyWorkManagerFactoryProvider();

        // Invokes the device id telemetry attribute generator once per graph build.
        applicationComponent.getDeviceIdTelemetryCommonAttributeGenerator().invoke();

        // Invokes the telemetry log kicker once, right after the device id generator.
        applicationComponent.getLazyTelemetryLogKicker().invoke();
    }

    @Override
    @NonNull
    public Configuration getWorkManagerConfiguration() {

        // WorkManager asks for this through Configuration.Provider when it initializes on demand.
        // JobWorkerFactory creates the workers, and messages below INFO are not logged.
        return new Configuration.Builder()
                .setMinimumLoggingLevel(Log.INFO)
                .setWorkerFactory(new JobWorkerFactory())
                .build();
    }

    /**
     * The list order is kept, and with Moshi an earlier factory takes precedence over a later one.
     * Calling the network component getter here means the graph must be buildable whenever the
     * parser module asks for this list.
     */
    private Collection<JsonAdapter.Factory> createOrderedJsonAdapterFactoryList() {
        final List<JsonAdapter.Factory> orderedJsonAdapters = new ArrayList<>();

        orderedJsonAdapters.add(getNetworkComponent().getJsonAdapterFactory());

        return orderedJsonAdapters;
    }

    /**
     * Currently holds only the JWT access token adapter. Order matters here too if more adapters
     * are added.
     */
    private Collection<JsonAdapter<?>> createOrderedJsonAdapterList() {
        final List<JsonAdapter<?>> orderedJsonAdapters = new ArrayList<>();

        orderedJsonAdapters.add(new JwtAccessTokenAdapter());

        return orderedJsonAdapters;
    }

    @Override
    @NonNull
    public JsonParserModule getJsonParserModule() {
        // Builds the module at most once. It passes method references, not lists, so the Gson and
        // Moshi adapters are created only when the module asks for them.
        synchronized (this) {
            if (this.jsonParserModule == null) {
                this.jsonParserModule = new JsonParserModule(
                        this::createGsonTypeAdapterFactories,
                        this::createGsonTypeAdapters,
                        this::createOrderedJsonAdapterFactoryList,
                        this::createOrderedJsonAdapterList);
            }
            return this.jsonParserModule;
        }
    }

    private Collection<TypeAdapterFactory> createGsonTypeAdapterFactories() {
        // Returns an immutable one-element list, so callers cannot add factories to it.
        return Collections.singletonList(new VideoItemTypeAdapterFactory());
    }

    /**
     * Maps each target type to its Gson serializer, deserializer or adapter. The AutoPlay, string
     * list, Images and date instances are created once and shared by the PlayerScreenVideoItem and
     * Member converters.
     */
    private Map<Type, Object> createGsonTypeAdapters() {
        final Map<Type, Object> converters = new HashMap<>();

        final AutoPlay.AutoPlayConverter autoPlayConverter = new AutoPlay.AutoPlayConverter();
        final NetworkManagerImpl.DateAdapter dateAdapter = new NetworkManagerImpl.DateAdapter();
        final NetworkManagerImpl.StringListConverter stringListConverter = new NetworkManagerImpl.StringListConverter();
        final Images.ImagesConverter imagesConverter = new Images.ImagesConverter();
        // This getter call makes sure the graph is built before the config provider is read.
        final AbstractItemConverter abstractItemConverter = new AbstractItemConverter(getConfigComponent().getConfigProvider());
        final PlayerScreenVideoItemConverter playerScreenVideoItemConverter = new PlayerScreenVideoItemConverter(
                autoPlayConverter, stringListConverter, imagesConverter, dateAdapter, getConfigComponent().getConfigProvider());
        final Member.MemberConverter memberConverter = new Member.MemberConverter(
                autoPlayConverter, stringListConverter, imagesConverter, dateAdapter, networkComponent.getImagesHelper());

        converters.put(AutoPlay.class, autoPlayConverter);
        // A TypeToken is needed to key on the generic type List<String>. A plain List.class key
        // would not match fields declared as List<String>.
        converters.put(new TypeToken<List<String>>() {}.getType(), stringListConverter);
        converters.put(Images.class, imagesConverter);
        converters.put(AbstractItem.class, abstractItemConverter);
        converters.put(PlayerScreenVideoItem.class, playerScreenVideoItemConverter);
        converters.put(Member.class, memberConverter);

        // Each key in the map is a distinct type, so no entry overwrites another in the HashMap.
        converters.put(CollectionTitleCta.class, new CollectionTitleCtaDeserializer());
        converters.put(Destination.class, new CollectionTitleCtaDeserializer.DestinationDeserializer());
        converters.put(Logos.class, new LogosDeserializer());
        converters.put(SearchResultItemType.class, new SearchResultItemDeserializer());

        converters.put(Api.class, new Api.ApiConverter());
        converters.put(AutoPlayConfig.class, new AutoPlayConfig.AutoPlayConverter());
        converters.put(IapPaymentMethodsMapping.class, new IapPaymentMethodsMappingConverter());

        return converters;
    }

    /**
     * Called once, while the graph is built, and shared by the CMS and common components.
     */
    protected abstract BuildConfigProvider createBuildConfigProvider();

    /**
     * Called once, while the graph is built, and passed to the common component.
     */
    protected abstract FrontDoorPlugin createFrontDoorPlugin();

    /**
     * Called once per graph build. The CMS and common components receive the same instance.
     */
    protected abstract FeatureFlagInitializer createFeatureFlagInitializer();

    private void setStrictModePolicies() {
    }
}
