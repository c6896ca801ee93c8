/*
 * Turns each track call into a named Segment event or screen carrying flat key-value properties,
 * and sends them all through one queueing point. The event and screen helpers wrap the call in a
 * closure and hand it to send, which runs it at once if a SegmentWrapper is set and otherwise
 * holds it. initialize stores the config, works out the build version, starts the advertising-id
 * lookup, installs the wrapper and tracker, replays the held closures, identifies with the Nielsen
 * flag and then marks itself initialized. The wrapper, tracker and held list are shared across
 * threads and guarded by this object's monitor.
 */
package com.privoza.delta.analytics

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.privoza.delta.analytics.data.SharedAnalyticsData
import com.privoza.delta.analytics.data.collectionitem.AnalyticCollectionItem
import com.privoza.delta.analytics.metrics.adobe.AdobeHelper
import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.setSegmentProperty
import com.privoza.delta.configuration.models.Analytics
import com.privoza.delta.configuration.models.Segment
import com.privoza.delta.network.model.shared.item.ShowItem
import com.segment.analytics.Properties
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale
import timber.log.Timber

/**
 * The app-wide analytics calls that screens make without an injected reporter: sign-in and
 * sign-up steps, search, sections, favorites, the paywall. Each goes to Segment, and sections
 * also to the screen tracker. Calls made before [initialize] are kept and sent once it has run.
 */
object AnalyticsHelper {

    /**
     * Starts false and is only ever set to true, after initialize has replayed the held calls;
     * isInitialized waits on it.
     */
    private val initialized = BehaviorSubject.createDefault(false)
    /**
     * Calls made while segmentWrapper is null, in arrival order; read and written only inside
     * synchronized(this).
     */
    private val pending = mutableListOf<(SegmentWrapper) -> Unit>()
    /**
     * Null until initialize; send takes null to mean not ready and queues instead.
     */
    private var segmentWrapper: SegmentWrapper? = null
    /**
     * Set together with the wrapper in initialize; trackSection skips the tracker while it is
     * null.
     */
    private var screenTracker: AnalyticsScreenTracker? = null
    /**
     * Stays null if the package info lookup fails, so getBuildVersion then keeps returning empty.
     */
    private var buildVersion: String? = null

    /**
     * Written on an io thread by readAdvertisingId and read from any thread, hence volatile.
     */
    @Volatile
    private var advertisingTrackEnabled = false

    /**
     * Takes the Segment client and screen tracker, and the config's analytics settings, then
     * sends what was tracked before. The advertising id is read in the background.
     */
    @JvmStatic
    fun initialize(
        context: Context,
        nielsenEnabled: Boolean,
        segment: Segment?,
        analytics: Analytics?,
        segmentWrapper: SegmentWrapper,
        screenTracker: AnalyticsScreenTracker
    ) {
        // Stored before the replay below, so queued calls run after the config is in place.
        SharedAnalyticsData.segmentConfig = segment
        SharedAnalyticsData.analyticsConfig = analytics
        val appContext = context.applicationContext
        buildVersion = try {
            // The name and code give e.g. "2.3.1 (230100)"; both are also kept separately in
            // SharedAnalyticsData.
            val info = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            SharedAnalyticsData.appVersion = info.versionName
            SharedAnalyticsData.appBuild = info.longVersionCode.toString()
            "${info.versionName} (${info.longVersionCode})"
        } catch (e: Exception) {
            // If getPackageInfo throws, the build version stays null and appVersion and appBuild
            // are left as they were.
            Timber.w(e, "No package info for the build version")
            null
        }
        // Started before the wrapper is set and not awaited; isAdvertisingTrackEnabled reads false
        // until it finishes.
        readAdvertisingId(appContext)
        // The wrapper is published and the queue emptied under one lock, so a concurrent send
        // either lands in the copied list or sees the wrapper, never neither.
        val toSend = synchronized(this) {
            this.segmentWrapper = segmentWrapper
            this.screenTracker = screenTracker
            pending.toList().also { pending.clear() }
        }
        // Replayed outside the lock with the new wrapper, in queued order; calls from other
        // threads already go straight to the wrapper and may interleave with these.
        toSend.forEach { it(segmentWrapper) }
        // The identify with nielsen_enabled comes after the replayed calls.
        segmentWrapper.identify(com.segment.analytics.Traits().apply { put("nielsen_enabled", nielsenEnabled) })
        // Set last, so isInitialized subscribers continue only after the queue has been sent.
        initialized.onNext(true)
    }

    /** Succeeds with true once [initialize] has run. */
    @JvmStatic
    fun isInitialized(): Single<Boolean> = initialized.filter { it }.firstOrError()

    /** "<version name> (<version code>)", or "" before [initialize]. */
    @JvmStatic
    fun getBuildVersion(): String = buildVersion.orEmpty()

    /** Whether the user lets apps track them for ads; false until the advertising id is read. */
    @JvmStatic
    fun isAdvertisingTrackEnabled(): Boolean = advertisingTrackEnabled

    /** The plan a store SKU names: its last segment, in words, e.g. "com.app.premium_monthly" gives "premium monthly". */
    @JvmStatic
    fun extractPackageNameFromSku(sku: String): String =
        sku.trim().substringAfterLast('.').replace('_', ' ').lowercase(Locale.ROOT)

    /**
     * Only the package name is taken from context.
     */
    @JvmStatic
    fun trackAppForegrounded(context: Context, profileId: String?) =
        event("App Foregrounded", "page_profile_id" to profileId, "app_package" to context.packageName)

    @JvmStatic
    fun trackScreenMarketingLanding(context: Context) =
        screen("Marketing Landing", "delta:android:marketing landing", "app_package" to context.packageName)

    /**
     * Sends a Segment screen named by the section with a page name built from the path, and gives
     * the same pair to the screen tracker.
     */
    @JvmStatic
    @JvmOverloads
    fun trackSection(section: String, subSection: String? = null) {
        // Null or empty subsections drop out before joining, then the whole name is lowercased:
        // ("Shows", "Drama") gives "delta:android:shows:drama", ("Shows", "") gives
        // "delta:android:shows". The screen name keeps the section's case.
        val pageName = listOfNotNull("delta:android", section, subSection?.takeIf { it.isNotEmpty() })
            .joinToString(":").lowercase(Locale.ROOT)
        screen(section, pageName)
        // Before initialize only the Segment screen is queued; with no tracker yet, the tracker
        // call is dropped, not held.
        synchronized(this) { screenTracker }?.trackView(section, pageName)
    }

    @JvmStatic
    fun trackUserSearchEvent(searchText: String?, reason: String, numberOfResults: Int) =
        event("User Search", "page_search_term" to searchText, "page_search_reason" to reason, "page_num_search_results" to numberOfResults)

    @JvmStatic
    fun trackUserSearchResultSelectedItem(position: String?, itemName: String?) =
        event("User Search Result Selected", "page_search_result_position" to position, "page_item_title" to itemName)

    /**
     * A null showItem still sends the event, with null name and show code.
     */
    @JvmStatic
    fun trackDetailPageViewedEvent(showItem: ShowItem?, recommendationId: String?) =
        event("Detail Page Viewed", "page_show_name" to showItem?.name, "page_show_code" to showItem?.showCode, "page_recommendation_id" to recommendationId)

    /**
     * Sends the nine collection fields that properties below reads from the item.
     */
    @JvmStatic
    fun trackCollectionItemViewed(item: AnalyticCollectionItem) = event("Collection Item Viewed", *item.properties())

    fun trackShowcaseItemSelected(vararg properties: Pair<String, Any?>) = event("Showcase Item Selected", *properties)

    @JvmStatic
    fun trackLiveEpgDetailExpandEvent(item: AnalyticCollectionItem) = event("Live EPG Detail Expanded", *item.properties())

    @JvmStatic
    fun trackTVProviderAuthFlowStarted(source: String?) = event("TV Provider Auth Flow Started", "page_start_source" to source)

    @JvmStatic
    fun trackTVProviderAuthFlowCompleted(source: String?, provider: String?, context: Context) =
        event("TV Provider Auth Flow Completed", "page_start_source" to source, "page_mvpd" to provider, "app_package" to context.packageName)

    @JvmStatic
    fun trackTVProviderAuthFlowCanceled(source: String?, provider: String?) =
        event("TV Provider Auth Flow Canceled", "page_start_source" to source, "page_mvpd" to provider)

    /**
     * Sent with no properties at all.
     */
    @JvmStatic
    fun trackTVProviderLogout() = event("TV Provider Logout")

    /** Second-screen casting: a screen is being connected, is connected, is left. */
    @JvmStatic
    fun trackCastConnecting(castType: String) = event("Cast Connecting", "cast_type" to castType)

    @JvmStatic
    fun trackCastConnected(castType: String, screenName: String?) =
        event("Cast Connected", "cast_type" to castType, "cast_device" to screenName)

    @JvmStatic
    fun trackCastDisconnected(castType: String, screenName: String?) =
        event("Cast Disconnected", "cast_type" to castType, "cast_device" to screenName)

    /** A video started on the connected screen. */
    @JvmStatic
    fun trackCastVideoStarted(castType: String, videoId: String?, title: String?, isLive: Boolean) =
        event("Cast Video Started", "cast_type" to castType, "video_id" to videoId, "video_title" to title, "is_live" to isLive)

    @JvmStatic
    fun trackUserSignOutStarted() = event("User Sign Out Started")

    @JvmStatic
    fun trackUserSignInStarted(source: String?) = event("User Sign In Started", "page_start_source" to source)

    @JvmStatic
    fun trackUserSignInEmail(source: String?) = event("User Sign In Email", "page_start_source" to source)

    @JvmStatic
    fun trackUserSignInPassword(source: String?) = event("User Sign In Password", "page_start_source" to source)

    @JvmStatic
    fun trackUserSignInForgotPw(source: String?) = event("User Sign In Forgot Password", "page_start_source" to source)

    @JvmStatic
    fun trackUserSignInError(source: String?) = event("User Sign In Error", "page_start_source" to source)

    @JvmStatic
    fun trackUserSignInSuccessfully(context: Context?, source: String?, profileType: String?) =
        event("User Sign In Successfully", "page_start_source" to source, "page_profile_type" to profileType)

    @JvmStatic
    fun trackUserSignUpStarted(context: Context?, source: String?) = event("User Sign Up Started", "page_start_source" to source)

    @JvmStatic
    fun trackUserSignUpError(source: String?) = event("User Sign Up Error", "page_start_source" to source)

    @JvmStatic
    fun trackUserSignUpSuccessfully(context: Context?, source: String?, profileType: String?, isNewProfile: Boolean) =
        event("User Sign Up Successfully", "page_start_source" to source, "page_profile_type" to profileType, "page_new_profile" to isNewProfile)

    @JvmStatic
    fun trackOnboardPurchaseAccountCreateFormEmailSuccess(source: String?) =
        event("Onboard Purchase Account Create Email Success", "page_start_source" to source)

    /**
     * A screen, not an event: the page name is fixed and the chosen plan goes with it.
     */
    @JvmStatic
    fun trackPlanSelectionScreenViewed(context: Context?, source: String?, packageName: String?) =
        screen("Plan Selection", "delta:android:plan selection", "page_start_source" to source, "page_plan_name" to packageName)

    @JvmStatic
    fun trackPlanSelectionScreenSuccessfullyCompleted(context: Context, source: String?, packageName: String?) =
        event("Plan Selection Successfully Completed", "page_start_source" to source, "page_plan_name" to packageName)

    @JvmStatic
    fun trackOnboardingFavoritesStart() = event("Onboarding Favorites Started")

    @JvmStatic
    fun trackOnboardingFavoritesSkipped() = event("Onboarding Favorites Skipped")

    /** The favorites picked in onboarding, and the kinds of favorites they are. */
    @JvmStatic
    fun trackOnboardingFavorites(favorites: Set<String>, favoritingTypes: List<String>) =
        event(
            "Onboarding Favorites Selected",
            "page_favorites" to favorites.joinToString(","),
            "page_favorites_count" to favorites.size,
            "page_favorite_types" to favoritingTypes.distinct().joinToString(",")
        )

    @JvmStatic
    fun trackUserFavoritesAdded(source: String?) = event("User Favorites Added", "page_start_source" to source)

    @JvmStatic
    fun trackUserFavoritesRemoved(source: String?) = event("User Favorites Removed", "page_start_source" to source)

    /**
     * Maps the item's getters onto the page_ keys shared by the collection-item and
     * live-guide-expand events.
     */
    private fun AnalyticCollectionItem.properties(): Array<Pair<String, Any?>> = arrayOf(
        "page_collection_title" to getCollectionTitle(),
        "page_collection_position" to getCollectionIndex(),
        "page_collection_item_position" to getCollectionItemIndex(),
        "page_series_name" to getSeriesName(),
        "page_video_title" to getVideoTitle(),
        "page_video_type" to getVideoType(),
        "page_item_id" to getItemId(),
        "page_video_uid" to getVideoUid(),
        "page_recs_source_id" to getPageRecsSourceId()
    )

    /**
     * The pairs are captured now but turned into Properties only when the closure runs, which for
     * a queued call is during initialize.
     */
    private fun event(name: String, vararg properties: Pair<String, Any?>) =
        send { it.doTrackEvent(name, properties.toSegmentProperties()) }

    /**
     * page_name is set after the given pairs, and like them without lowercasing.
     */
    private fun screen(name: String, pageName: String, vararg properties: Pair<String, Any?>) =
        send { it.doTrackScreen(name, properties.toSegmentProperties().apply { setSegmentProperty("page_name", pageName, toLowerCase = false) }) }

    /**
     * Case is left to callers: trackSection lowercases its page name itself before it gets here.
     */
    private fun Array<out Pair<String, Any?>>.toSegmentProperties() = Properties().apply {
        forEach { (key, value) -> setSegmentProperty(key, value, toLowerCase = false) }
    }

    /**
     * Holds the closure if Segment isn't ready, otherwise runs it on the calling thread, outside
     * the lock.
     */
    private fun send(action: (SegmentWrapper) -> Unit) {
        // The null check and the add happen under the same lock initialize drains with, so no call
        // slips between them.
        val wrapper = synchronized(this) {
            segmentWrapper ?: run {
                pending.add(action)
                null
            }
        }
        wrapper?.let(action)
    }

    /**
     * getAdvertisingIdInfo blocks, so it runs on the io scheduler; a failure is only logged and
     * leaves ad tracking off.
     */
    private fun readAdvertisingId(context: Context) {
        Single.fromCallable { AdvertisingIdClient.getAdvertisingIdInfo(context) }
            .subscribeOn(Schedulers.io())
            .subscribe({ info ->
                advertisingTrackEnabled = !info.isLimitAdTrackingEnabled
                // The id goes to Adobe only when ad tracking is allowed; a limited user's id is
                // not stored here.
                info.id?.takeIf { advertisingTrackEnabled }?.let { AdobeHelper.advertisingId = it }
            }, { Timber.w(it, "No advertising id") })
    }
}
