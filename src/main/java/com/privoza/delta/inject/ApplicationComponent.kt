/*
 * Declares the application-wide Dagger graph contract. It inherits the exposed bindings of fifteen
 * parent interfaces, lists members-injection methods for the activities, fragments and dialog that
 * Android rather than Dagger instantiates, and exposes accessors that framework-created code reads
 * directly. Code reaches the graph through the application context, which must implement
 * ApplicationComponent.Owner. The three Context helpers at the bottom all route through the
 * top-level getAppComponent, so any Context whose applicationContext is not an Owner throws a
 * ClassCastException.
 */
package com.privoza.delta.inject

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleObserver
import com.privoza.delta.about.inject.AboutComponent
import com.privoza.delta.activity.ActivationPromptActivity
import com.privoza.delta.activity.LoginActivity
import com.privoza.delta.activity.SignUpActivity
import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.analytics.inject.AnalyticsComponent
import com.privoza.delta.analytics.metrics.optimizely.ABHelper
import com.privoza.delta.analytics.metrics.segment.SegmentDownloadsMetricsProvider
import com.privoza.delta.auth.ResetPasswordFragmentRedesign
import com.privoza.delta.authentication.inject.AuthenticationComponent
import com.privoza.delta.bridge.AnalyticsBridgeConnector
import com.privoza.delta.common.googlesignin.GoogleSignInApplicationComponent
import com.privoza.delta.common.iap.inject.IapComponent
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.common.inject.ForApplication
import com.privoza.delta.common.policies.CompositePolicy
import com.privoza.delta.common.policies.coroutine.CompositeCoroutinePolicy
import com.privoza.delta.configuration.StoreConfigurationAdapter
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.d2c.inject.D2cComponent
import com.privoza.delta.datamanager.inject.DataManagerComponent
import com.privoza.delta.debug.DebugSettingsActivity
import com.privoza.delta.debug.FniDebugActivity
import com.privoza.delta.debug.HiddenAdDebugActivity
import com.privoza.delta.debug.environmentoverride.EnvironmentOverrideDialog
import com.privoza.delta.debug.locationoverride.LocationOverrideActivity
import com.privoza.delta.detailscreen.content.DetailClipFragment
import com.privoza.delta.detailscreen.content.DetailMovieFragment
import com.privoza.delta.detailscreen.content.DetailSeasonFragment
import com.privoza.delta.detailscreen.content.PersonalityDetailShowFragment
import com.privoza.delta.detailscreen.content.categoryselector.DetailCategorySelectionFragment
import com.privoza.delta.detailscreen.content.special.DetailSpecialClipFragment
import com.privoza.delta.detailscreen.content.special.DetailSpecialFragment
import com.privoza.delta.detailscreenredesign.DetailScreenFragment
import com.privoza.delta.detailscreenredesign.content.LeagueContentDetailFragment
import com.privoza.delta.detailscreenredesign.header.DetailHeaderFragment
import com.privoza.delta.discovery.inject.DiscoveryConfirmationPromptComponent
import com.privoza.delta.discovery.inject.DiscoveryLoginPromptComponent
import com.privoza.delta.discovery.server.DiscoveryServer
import com.privoza.delta.epg.EpgGridFragment
import com.privoza.delta.epg.contentoverlay.ContentOverlayFragment
import com.privoza.delta.eventhandler.DetailScreenEventHandler
import com.privoza.delta.eventhandler.discovery.DiscoveryLoginPromptEventHandler
import com.privoza.delta.findscreen.CategorySelectionFragment
import com.privoza.delta.findscreen.FindScreenFragment
import com.privoza.delta.findscreen.FindSectionFragment
import com.privoza.delta.fragment.DownloadOverlayFragment
import com.privoza.delta.fragment.PasswordSetupFragment
import com.privoza.delta.fragment.ResetPasswordFragment
import com.privoza.delta.fragment.SearchVideosFragment
import com.privoza.delta.fragment.SettingsFragment
import com.privoza.delta.fragment.SignUpConfirmFragment
import com.privoza.delta.fragment.viewmodel.EmailSignInComponent
import com.privoza.delta.fragment.viewmodel.EmailSignUpComponent
import com.privoza.delta.googlebilling.inject.IapSdkProviderComponent
import com.privoza.delta.home.HomeScreenCategoriesCache
import com.privoza.delta.home.datacollection.PersonalisedCollectionScreenDataCollector
import com.privoza.delta.home.inject.HomeCategoryFragmentComponent
import com.privoza.delta.home.inject.HomeFragmentComponent
import com.privoza.delta.home.previews.PreviewsComponent
import com.privoza.delta.home.upcomingprogramdetailsoverlay.UpcomingProgramDetailsOverlayActivity
import com.privoza.delta.launch.inject.AppLaunchComponent
import com.privoza.delta.legal.landing.inject.LegalLandingParent
import com.privoza.delta.navigation.DeepLinkNavigator
import com.privoza.delta.network.inject.NetworkComponent
import com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment
import com.privoza.delta.onboarding.favorites.notification.OnboardNotifFragment
import com.privoza.delta.onboarding.foundation.view.activity.OnboardingActivity
import com.privoza.delta.onboarding.profile.OnboardProfileFragment
import com.privoza.delta.onboarding.provider.OnboardProviderFragment
import com.privoza.delta.onboarding.redesign.OnboardingRepository
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository
import com.privoza.delta.onboarding.redesign.favorites.OnboardingFavoritesFragment
import com.privoza.delta.profile.inject.ProfileComponent
import com.privoza.delta.resumeupsell.ResumeUpsellFragment
import com.privoza.delta.telemetry.DeviceIdTelemetryCommonAttributeGenerator
import com.privoza.delta.telemetry.LazyTelemetryLogKicker
import com.privoza.delta.utilities.deeplink.DeepLinkNavigationProvider
import com.privoza.delta.videoplayer.inject.VideoPlayerComponent
import com.privoza.delta.workmanager.LazyWorkManagerFactoryProvider

interface ApplicationComponent :
    CommonComponent,
    DataManagerComponent,
    ConfigComponent,
    D2cComponent,
    NetworkComponent,
    ProfileComponent,
    AuthenticationComponent,
    LegalLandingParent,
    AnalyticsComponent,
    AppLaunchComponent,
    VideoPlayerComponent,
    IapComponent,
    GoogleSignInApplicationComponent,
    IapSdkProviderComponent,
    CMSComponent {

    /**
     * Inject function
     *
     * @param activity inject Sign-up activity
     */
    fun inject(activity: SignUpActivity)

    /**
     * Inject function
     *
     * @param fragment inject Reset Password Fragment redesign
     */
    fun inject(fragment: ResetPasswordFragmentRedesign)

    /**
     * Inject function
     *
     * @param activity inject Login activity
     */
    fun inject(activity: LoginActivity)

    /**
     * Inject function
     *
     * @param activity inject Activation Prompt activity
     */
    fun inject(activity: ActivationPromptActivity)

    /**
     * Inject function
     *
     * @param activity inject Debug Settings activity
     */
    fun inject(activity: DebugSettingsActivity)

    /**
     * Inject function
     *
     * @param activity inject this FNI activity
     */
    fun inject(activity: FniDebugActivity)

    /**
     * Inject function
     *
     * @param activity inject this Hidden ad activity
     */
    fun inject(activity: HiddenAdDebugActivity)

    /**
     * Inject function
     *
     * @param fragment inject this EnvironmentOverrideDialog dialog
     */
    fun inject(fragment: EnvironmentOverrideDialog)

    /**
     * Inject function
     *
     * @param activity inject this LocationOverrideActivity activity
     */
    fun inject(activity: LocationOverrideActivity)

    /**
     * Inject function
     *
     * @param fragment inject Detail Clip Fragment
     */
    fun inject(fragment: DetailClipFragment)

    /**
     * Inject function
     *
     * @param fragment inject Detail Movie Fragment
     */
    fun inject(fragment: DetailMovieFragment)

    /**
     * Inject function
     *
     * @param fragment inject Detail Season Fragment
     */
    fun inject(fragment: DetailSeasonFragment)

    /**
     * Inject function
     *
     * @param fragment inject Personality Detail Show Fragment
     */
    fun inject(fragment: PersonalityDetailShowFragment)

    fun inject(fragment: DetailCategorySelectionFragment)

    fun inject(fragment: DetailSpecialClipFragment)

    fun inject(fragment: DetailSpecialFragment)

    fun inject(fragment: DetailScreenFragment)

    fun inject(fragment: LeagueContentDetailFragment)

    fun inject(fragment: DetailHeaderFragment)

    /**
     * Inject function
     *
     * @param fragment inject EPG Grid Fragment
     */
    fun inject(fragment: EpgGridFragment)

    /**
     * Inject function
     *
     * @param fragment inject ContentOverlayFragment
     */
    fun inject(fragment: ContentOverlayFragment)

    /**
     * Overloads are resolved at compile time from the argument's static type. A fragment held as a
     * plain Fragment reference will not match any of these.
     */
    fun inject(fragment: CategorySelectionFragment)

    fun inject(fragment: FindScreenFragment)

    fun inject(fragment: FindSectionFragment)

    fun inject(fragment: DownloadOverlayFragment)

    fun inject(fragment: PasswordSetupFragment)

    fun inject(fragment: ResetPasswordFragment)

    fun inject(fragment: SearchVideosFragment)

    fun inject(fragment: SettingsFragment)

    fun inject(fragment: SignUpConfirmFragment)

    /**
     * Activities follow the same rule as fragments: the activity calls this on itself, and its
     * injected members stay unset until it does.
     */
    fun inject(activity: UpcomingProgramDetailsOverlayActivity)

    /**
     * Inject function
     *
     * @param fragment inject OnboardFavsFragment
     */
    fun inject(fragment: OnboardFavsFragment)

    /**
     * Inject function
     *
     * @param fragment inject OnboardNotifFragment
     */
    fun inject(fragment: OnboardNotifFragment)

    /**
     * Inject function
     *
     * @param activity inject OnboardingActivity
     */
    fun inject(activity: OnboardingActivity)

    /**
     * Inject function
     *
     * @param fragment inject OnboardProfileFragment
     */
    fun inject(fragment: OnboardProfileFragment)

    /**
     * Inject function
     *
     * @param fragment inject OnboardProviderFragment
     */
    fun inject(fragment: OnboardProviderFragment)

    /**
     * Inject function
     *
     * @param fragment inject OnboardingFavoritesFragment
     */
    fun inject(fragment: OnboardingFavoritesFragment)

    fun inject(fragment: ResumeUpsellFragment)

    /**
     * Provision accessors let code without constructor injection pull a binding from the graph.
     * Each read asks the graph again, so whether the same instance returns depends on the scope of
     * the bound class.
     */
    val eventHandler: DiscoveryLoginPromptEventHandler
    /**
     * Exposing a factory rather than a built component lets each caller decide when to create one
     * and with which inputs. Each create call yields a new component.
     */
    val homeCategoryFragmentComponent: HomeCategoryFragmentComponent.Factory
    val homeFragmentComponent: HomeFragmentComponent.Factory

    val deepLinkNavigator: DeepLinkNavigator
    val deviceIdTelemetryCommonAttributeGenerator: DeviceIdTelemetryCommonAttributeGenerator
    val discoveryLoginPromptComponent: DiscoveryLoginPromptComponent.Builder
    val discoveryConfirmationPromptComponent: DiscoveryConfirmationPromptComponent.Builder
    val emailSignUpComponent: EmailSignUpComponent.Builder
    val emailSignInComponent: EmailSignInComponent.Builder

    val personalisedCollectionScreenDataCollector: PersonalisedCollectionScreenDataCollector
    val detailScreenEventHandler: DetailScreenEventHandler

    @get:ForApplication
    val lifecycleObservers: Set<LifecycleObserver>

    val appActivityLifecycleCallbacks: Set<@JvmSuppressWildcards Application.ActivityLifecycleCallbacks>
    val compositeCoroutinePolicy: CompositeCoroutinePolicy
    val compositePolicy: CompositePolicy

    val discoveryServer: DiscoveryServer
    val deepLinkNavigationProvider: DeepLinkNavigationProvider

    val homeScreenCategoriesCache: HomeScreenCategoriesCache

    val lazyWorkManagerFactoryProvider: LazyWorkManagerFactoryProvider

    val lazyTelemetryLogKicker: LazyTelemetryLogKicker

    val imageLoadInstrumentation: ImageLoadInstrumentation

    val previewsComponent: PreviewsComponent.Builder
    val aboutComponent: AboutComponent.Factory
    val onboardingRepository: OnboardingRepository
    val favoritesRepository: FavoritesRepository
    val analyticsBridgeConnector: AnalyticsBridgeConnector
    val downloadsMetricsProvider: SegmentDownloadsMetricsProvider
    val abHelper: ABHelper

    val storeConfigurationAdapter: StoreConfigurationAdapter

    /**
     * getAppComponent reads appComponent on every call. An implementation that built a new graph
     * per read would hand out separate graphs, each with its own scoped instances.
     */
    interface Owner {
        val appComponent: ApplicationComponent
    }
}

/**
 * The application component of the application that owns this context.
 */
fun getAppComponent(context: Context): ApplicationComponent =
    (context.applicationContext as ApplicationComponent.Owner).appComponent

@JvmName("appComponentOf")
fun Context.getAppComponent(): ApplicationComponent = getAppComponent(this)

val Context.appComponent: ApplicationComponent
    @JvmName("appComponentOfContext") get() = getAppComponent(this)
