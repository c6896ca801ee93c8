/*
 * Builds the view holder for one showcase (hero) item and wires what happens when it is tapped.
 * createViewHolder inflates the item_showcase layout, creates one binder per sub-view and passes
 * them all, with an empty ShowcaseViewModelOwner, into a ShowcaseViewHolder. The same owner is
 * captured by click listeners, which read the bound view model only when a tap happens.
 * performNavigation then turns the chosen NavigationDelegate into a detail navigation, deep link,
 * dialog, browser launch or reminder toggle, and records an analytics event through
 * ShowcaseEventHandler. The autoplay factory, CTA factory and event handler are created once per
 * creator and shared by every holder it builds.
 */
package com.privoza.delta.home.showcase.view

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController

import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.bridge.adapter.AnalyticCollectionItemAdapter
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.util.cast
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.common.util.tryCast
import com.privoza.delta.commonuilib.view.ShaderView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoPlayBinder
import com.privoza.delta.home.showcase.ShowcaseViewModelOwner
import com.privoza.delta.home.showcase.ViewHolderFactory
import com.privoza.delta.home.showcase.eventhandler.ShowcaseEventHandler
import com.privoza.delta.home.showcase.viewmodel.NavigationDelegate
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.countdown.ICountdownShowcaseViewModel
import com.privoza.delta.home.util.AppVignetteShaderProvider
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.network.UserAgentProvider
import com.privoza.delta.view.badge.BadgeBinder
import com.privoza.delta.viewholder.AutoPlayBinderFactoryImpl

import io.reactivex.disposables.CompositeDisposable

/**
 * Implements ViewHolderFactory for showcase items. The constructor arguments are split between the
 * shared factories created below and the click handling, which keeps the listeners, navigation
 * provider, feature flags, reminders and strings for later use.
 */
class OriginalShowCaseViewHolderCreator(
    disposable: CompositeDisposable,
    private val inflater: LayoutInflater,
    userAgentProvider: UserAgentProvider,
    private val videoCollectionItemClickListener: VideoCollectionItemClickListener,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val navControllerProvider: NavControllerProvider,
    private val heroImageAspectRatio: String,
    lifecycle : Lifecycle,
    private val featureFlagReader: FeatureFlagReader,
    private val remindersInteractor: ProfileRemindersInteractor,
    private val stringProvider: StringProvider) : ViewHolderFactory<ShowcaseViewHolder> {

    /**
     * Created once, so every showcase holder's autoplay binder comes from the same factory,
     * disposable and lifecycle.
     */
    private val autoPlayBinderFactory = AutoPlayBinderFactoryImpl(disposable, userAgentProvider, lifecycle, true, false)
    /**
     * Shared CTA factory; it gets the same reminders interactor and string provider that the
     * countdown reminder toggle in performNavigation uses.
     */
    private val ctaBinderFactory = CtaBinderFactory(disposable, remindersInteractor, stringProvider)
    /**
     * One handler instance records the hero-selection analytics event for every holder built here.
     */
    private val showcaseEventHandler = ShowcaseEventHandler()

    /**
     * isLocalStation is only passed to the tune-in kicker binder, and isInCarousel only to the
     * picture-in-picture spacer binder; everything else is the same for every call.
     */
    override fun createViewHolder(parent: ViewGroup, isLocalStation: Boolean, isInCarousel: Boolean): ShowcaseViewHolder {
        val context = parent.context
        val isTablet = parent.resources.isTablet()

        // Passing parent with attachToRoot false gives the view the parent's layout params without
        // adding it, leaving the RecyclerView-style container to attach it.
        val showcaseView = inflater.inflate(R.layout.item_showcase, parent, false)

        // The layout's root is expected to be a ConstraintLayout, because the ConstraintSet step
        // below edits it directly.
        val itemLayout = showcaseView.cast<ConstraintLayout>()

        // Starts empty. The click listeners below close over this object, so they act on whichever
        // view model it holds at tap time, not at creation time.
        val model = ShowcaseViewModelOwner()
        // May be null; in that case only detail navigation is skipped, since
        // performDetailNavigation uses a safe call.
        val navController = navControllerProvider.findNavController()
        val resources = parent.resources

        // Content Badging (New/Early Access)
        val badgeBinder = BadgeBinder(itemLayout.findViewById<FrameLayout>(R.id.contentBadge))

        // Showcase Kicker
        val kickerBinder = DefaultKickerBinder(itemLayout.findViewById(R.id.showcaseKicker))

        // Shared resources
        val vignetteShaderProvider = AppVignetteShaderProvider(resources)

        // Load the shader vignette for the screen.
        val shaderView = itemLayout.findViewById<ShaderView>(R.id.showcaseVignette).apply {
            // Read once from the configuration current at creation. Tablets in landscape get the
            // left-pole shader; every other case uses the default showcase vignette.
            val isTabletLandscape = resources.isTablet() && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            shaderFactory = if (isTabletLandscape) {
                vignetteShaderProvider.leftPoleShader
                } else {
                vignetteShaderProvider.showcaseDefaultVignette
            }
        }

        // Showcase Hero Image
        val heroImageView = itemLayout.findViewById<ImageView>(R.id.showcaseHeroImage)
        // The burnt-in image view is passed together with the hero image and the shader view, so
        // one binder handles both image variants and the vignette.
        val burntInImageView = itemLayout.findViewById<ImageView>(R.id.burntInHeroImage)

        //Set hero image aspect ratio
        ConstraintSet().apply {
            // clone copies every existing constraint before the ratio is replaced, so applyTo only
            // changes the hero image ratio. A value such as "16:9" uses ConstraintLayout's
            // width:height ratio format.
            clone(itemLayout)
            setDimensionRatio(R.id.showcaseHeroImage, heroImageAspectRatio)
        }.applyTo(itemLayout)

        // Receives the ShaderView configured above, so the vignette choice made here travels with
        // the hero image binder.
        val heroImageBinder = DefaultHeroImageBinder(context, heroImageView, burntInImageView, shaderView)

        // Picture in picture spacer binder
        val constraintLayout = itemLayout.findViewById<ConstraintLayout>(R.id.showcase_constraint_layout)
        // The spacer and its enclosing constraint layout are handed to one binder along with
        // isInCarousel.
        val pipIndicatorSpace = itemLayout.findViewById<Space>(R.id.pip_indicator_space)
        // isInCarousel is only used here; it decides nothing else in this method.
        val pipIndicatorSpaceBinder = DefaultPipIndicatorSpaceBinder(context, constraintLayout, pipIndicatorSpace, isInCarousel)

        // Showcase Headline
        val headlineBinder = ShowcaseHeadlineBinder(itemLayout.findViewById(R.id.showcaseHeadline), itemLayout.findViewById(R.id.header_name_image), isTablet)


        // Showcase Subscript
        val subscriptBinder = DefaultSubscriptBinder(itemLayout.findViewById(R.id.showcaseSubscript))
        // Declared nullable because this view may be absent from some layout variants, and
        // findViewById then returns null.
        val metadataView: TextView? = itemLayout.findViewById(R.id.showcaseMetadata)
        // A missing metadata view maps to the NO_OP binder, so the holder can always call the
        // binder without checking for null.
        val metadataBinder = if (metadataView == null) {
            MetadataBinder.NO_OP
        } else {
            DefaultMetadataBinder(metadataView)
        }

        // Autoplay
        val autoPlayBinder = autoPlayBinderFactory.createAutoPlayBinder(itemLayout)

        // Action Text
        val actionTextView = itemLayout.findViewById<TextView>(R.id.showcase_action_text)
        val ctaIcon = itemLayout.findViewById<ImageView>(R.id.showcase_cta_icon)
        // Used twice: as the CTA binder's container and as the target of the primary-CTA click
        // listener.
        val ctaContainer = itemLayout.findViewById<View>(R.id.showcase_cta_primary)

        // The CTA binder gets the container, label and icon views; any click behaviour is set
        // separately below.
        val ctaBinder = ctaBinderFactory.createCtaBinder(ctaContainer, actionTextView, ctaIcon)

        // Configure click
        configurePerformNavigation(navController,
                videoCollectionItemClickListener,
                collectionItemsAdapterCallbacks,
                model,
                autoPlayBinder,
                ctaContainer) { it.primaryCta?.navigationDelegate }

        // Tapping anywhere on the item runs the same primary-CTA navigation as tapping the CTA
        // container itself.
        configurePerformNavigation(navController,
                videoCollectionItemClickListener,
                collectionItemsAdapterCallbacks,
                model,
                autoPlayBinder,
                itemLayout) { it.primaryCta?.navigationDelegate }

        // Only tablets get a secondary CTA; on phones the holder receives null for this binder and
        // no listener is attached.
        val tabletSecondaryCtaBinder = if (parent.resources.isTablet()) {
            val secondaryCtaTextView = itemLayout.findViewById<TextView>(R.id.showcase_cta_secondary)
            // Selects the secondary CTA's delegate, so a view model without a secondary CTA makes
            // this tap do nothing.
            configurePerformNavigation(navController,
                    videoCollectionItemClickListener,
                    collectionItemsAdapterCallbacks,
                    model,
                    autoPlayBinder,
                    secondaryCtaTextView) { it.secondaryCta?.navigationDelegate }

            TabletSecondaryCtaBinder(secondaryCtaTextView)
        } else {
            null
        }


        // The remaining binders each wrap a single view looked up by id; only the tune-in kicker
        // also takes a flag.
        val progressBarBinder = DefaultBookmarkProgressBinder(itemLayout.findViewById(R.id.video_progress_bookmark))

        val tuneInKickerBinder = DefaultTuneInKickerBinder(itemLayout.findViewById(R.id.showcase_tune_in_kicker), isLocalStation)

        val countDownBinder = DefaultClockBinder(itemLayout.findViewById(R.id.countdown_timer))

        // The arguments are positional, so their order must match the ShowcaseViewHolder
        // constructor. The model owner passed here is the same instance the click listeners read.
        return ShowcaseViewHolder(itemLayout,
                model,
                badgeBinder,
                kickerBinder,
                heroImageBinder,
                headlineBinder,
                subscriptBinder,
                metadataBinder,
                ctaBinder,
                tabletSecondaryCtaBinder,
                progressBarBinder,
                autoPlayBinder,
                tuneInKickerBinder,
                pipIndicatorSpaceBinder,
                countDownBinder)
    }

    /**
     * To add a [View.OnClickListener] that navigates using the delegate picked by [getNavigationDelegate].
     */
    private fun configurePerformNavigation(
        navController: NavController?,
        videoCollectionItemClickListener: VideoCollectionItemClickListener,
        collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
        model: ShowcaseViewModelOwner,
        autoPlayBinder: AutoPlayBinder,
        view: View,
        getNavigationDelegate: (ShowcaseViewModel) -> NavigationDelegate?) {
        // Everything about the item is resolved inside the listener, so a recycled holder
        // navigates with its current view model rather than the one present when it was created.
        view.setOnClickListener {
            // A tap before any view model is bound is ignored.
            val showcaseViewModel = model.showcaseViewModel ?: return@setOnClickListener
            // A null delegate, for example a missing primary or secondary CTA, also makes the tap
            // do nothing.
            val navigationDelegate = getNavigationDelegate(showcaseViewModel) ?: return@setOnClickListener
            performNavigation(
                    navController,
                    videoCollectionItemClickListener,
                    collectionItemsAdapterCallbacks,
                    navigationDelegate,
                    showcaseViewModel,
                    it,
                    autoPlayBinder)
        }
    }

    private fun performNavigation(
        navController: NavController?,
        videoCollectionItemClickListener: VideoCollectionItemClickListener,
        collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
        navigationDelegate: NavigationDelegate,
        showcaseViewModel: ShowcaseViewModel,
        view: View,
        autoPlayBinder: AutoPlayBinder) {

        // Analytics fields come from the view model's playback bundle and are gathered before the
        // branch, so every branch logs the same item context.
        val bundle = showcaseViewModel.playbackBundle
        // A missing or blank collection title is reported as "showcase"; for example, an empty
        // string becomes "showcase".
        val collectionName = (bundle.get("collection_title") as String?)?.takeIf { it.isNotBlank() } ?: "showcase"

        val seriesName = bundle.get("collection_item_series_name") as String?
        val collectionItemVideoName = bundle.get("collection_item_video_title") as String?
        val collectionItemType = bundle.get("collection_item_type") as String?
        val assetCount = bundle.get("collection_count") as? Int ?: 0
        // Without a current autoplay item, the event reports "static image".
        val currentAutoPlay = autoPlayBinder.current?.analyticsAutoPlayLabel ?: "static image"
        val maxIndexOfItems = bundle.get("collection_playlist_length") as? Int ?: 0
        val collectionIndex = bundle.get("collection_item_index") as? Int ?: 0
        val position = bundle.get("collection_index") as? Int ?: 0
        // Mute and caption state are read before any navigation starts, so the event shows the
        // player as it was at the tap.
        val isMuted = autoPlayBinder.isPlayerMuted()
        val areCCOn = autoPlayBinder.areClosedCaptionsOn()

        // Page
        val videoUid : String? = bundle.getString("page_video_uid")
        // Bundle.getString returns null for missing keys, and getBoolean below returns false, so
        // absent recommendation data is logged as null or false.
        val collectionId : String? = bundle.getString("page_collection_id")
        val sourceId : String? = bundle.getString("page_recs_source_id")
        val configurationId : String? = bundle.getString("page_recs_configuration_id")
        val resultSetId : String? = bundle.getString("page_recs_result_set_id")
        val recommendedCollection : Boolean = bundle.getBoolean("page_recs_collection")


        // Each delegate type performs its own action and then logs onHeroItemSelected with a
        // label: "watch now", "more info", "open browser", the dialog tag, or the reminder text.
        when (navigationDelegate) {
            is NavigationDelegate.Playable -> {
                // The click is tracked and forwarded only when the item is a VideoCollectionItem
                // with a videoItem; otherwise nothing navigates, but the event below is still
                // logged.
                showcaseViewModel.item.tryCast<VideoCollectionItem>()?.videoItem?.let {
                    collectionItemsAdapterCallbacks.trackNavigationRequested(showcaseViewModel.playbackBundle)
                    videoCollectionItemClickListener.onVideoCollectionItemClicked(it, showcaseViewModel.item.collectionType)
                }
                showcaseEventHandler.onHeroItemSelected(collectionItemType,
                        currentAutoPlay,
                        position,
                        collectionIndex,
                        seriesName,
                        collectionItemVideoName,
                        areCCOn,
                        collectionName,
                        maxIndexOfItems,
                        assetCount,
                        "watch now",
                        null,
                        isMuted, videoUid, collectionId, sourceId, configurationId, resultSetId, recommendedCollection)
            }
            is NavigationDelegate.EPG -> {
                // With the live-screen flag on, EPG items open the live tab through a deep link
                // built from the item's call sign. This path does not call
                // trackNavigationRequested.
                if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.IS_LIVE_SCREEN_AVAILABLE)) {
                    showcaseViewModel.item.tryCast<VideoCollectionItem>()?.videoItem?.let {
                        val deeplinkNavigator = view.context.getAppComponent().deepLinkNavigator
                        val deepLink = deeplinkNavigator.getLiveTabDeepLink(view.context, it.callSign)
                        // If no deep link can be built, nothing is launched, but the "watch now"
                        // event below is still logged.
                        if (deepLink != null) {
                            view.context.startActivity(deepLink)
                        }
                    }
                } else {
                    // With the flag off, EPG behaves exactly like the Playable branch.
                    showcaseViewModel.item.tryCast<VideoCollectionItem>()?.videoItem?.let {
                        collectionItemsAdapterCallbacks.trackNavigationRequested(showcaseViewModel.playbackBundle)
                        videoCollectionItemClickListener.onVideoCollectionItemClicked(it, showcaseViewModel.item.collectionType)
                    }
                }
                showcaseEventHandler.onHeroItemSelected(collectionItemType,
                        currentAutoPlay,
                        position,
                        collectionIndex,
                        seriesName,
                        collectionItemVideoName,
                        areCCOn,
                        collectionName,
                        maxIndexOfItems,
                        assetCount,
                        "watch now",
                        null,
                        isMuted, videoUid, collectionId, sourceId, configurationId, resultSetId, recommendedCollection)
            }
            is NavigationDelegate.Detail -> {
                // Navigation runs first, then the "more info" event is logged.
                performDetailNavigation(navController, navigationDelegate.navBundle)
                showcaseEventHandler.onHeroItemSelected(collectionItemType,
                        currentAutoPlay,
                        position,
                        collectionIndex,
                        seriesName,
                        collectionItemVideoName,
                        areCCOn,
                        collectionName,
                        maxIndexOfItems,
                        assetCount,
                        "more info",
                        null,
                        isMuted, videoUid, collectionId, sourceId, configurationId, resultSetId, recommendedCollection)
            }
            is NavigationDelegate.Category -> {
                // Unlike the other branches, Category logs its event only when a channel deep link
                // is resolved; if it is null, the tap has no effect at all.
                val deeplinkNavigator = view.context.getAppComponent().deepLinkNavigator
                val deepLink = deeplinkNavigator.getChannelDeepLink(view.context, navigationDelegate.url)
                if (deepLink != null) {
                    showcaseEventHandler.onHeroItemSelected(collectionItemType,
                            currentAutoPlay,
                            position,
                            collectionIndex,
                            seriesName,
                            collectionItemVideoName,
                            areCCOn,
                            collectionName,
                            maxIndexOfItems,
                            assetCount,
                            "more info",
                            null,
                            isMuted, videoUid, collectionId, sourceId, configurationId, resultSetId, recommendedCollection)
                    // The event is recorded before the activity starts.
                    view.context.startActivity(deepLink)
                }
            }
            is NavigationDelegate.Dialog -> {
                // Expects the view's context to be a FragmentActivity so the dialog can be shown
                // with its support fragment manager under the delegate's tag.
                view.context.cast<FragmentActivity>().supportFragmentManager.let { fragmentManager ->
                    navigationDelegate.dialogFragment.show(fragmentManager, navigationDelegate.tag)
                }
                // The dialog tag doubles as the analytics label.
                showcaseEventHandler.onHeroItemSelected(collectionItemType,
                        currentAutoPlay,
                        position,
                        collectionIndex,
                        seriesName,
                        collectionItemVideoName,
                        areCCOn,
                        collectionName,
                        maxIndexOfItems,
                        assetCount,
                        navigationDelegate.tag,
                        null,
                        isMuted, videoUid, collectionId, sourceId, configurationId, resultSetId, recommendedCollection)
            }
            is NavigationDelegate.Link -> {
                // The same URL is parsed once for the intent and again for the Custom Tab
                // fallback.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(navigationDelegate.url))
                // If an activity in this app can open the URL, the intent is pinned to this
                // package so another app's handler is never chosen; otherwise it opens in a Custom
                // Tab.
                if (view.context.canAppHandleIntent(intent)) {
                    intent.setPackage(view.context.packageName)
                    view.context.startActivity(intent)
                } else {
                    CustomTabsIntent.Builder().build().launchUrl(view.context, Uri.parse(navigationDelegate.url))
                }
                // Logged after either launch path, with the URL as the extra value.
                showcaseEventHandler.onHeroItemSelected(collectionItemType,
                        currentAutoPlay,
                        position,
                        collectionIndex,
                        seriesName,
                        collectionItemVideoName,
                        areCCOn,
                        collectionName,
                        maxIndexOfItems,
                        assetCount,
                        "open browser",
                        navigationDelegate.url,
                        isMuted, videoUid, collectionId, sourceId, configurationId, resultSetId, recommendedCollection)
            }
            is NavigationDelegate.None -> {
                // Only countdown view models react to a None delegate; for any other view model
                // the tap does nothing and no event is logged.
                if (showcaseViewModel is ICountdownShowcaseViewModel) {
                    // Toggles a reminder for the first event's houseId, using an empty id when
                    // there are no events. The label shows the state before the tap: removing a
                    // set reminder logs the reminder_set text, and adding one logs remind_me.
                    val eventLabel = if (remindersInteractor.isReminderSet(showcaseViewModel.item.events.firstOrNull()?.houseId.orEmpty())) {
                        remindersInteractor.removeReminder(showcaseViewModel.item.events.firstOrNull()?.houseId.orEmpty())
                        stringProvider.getString(R.string.reminder_set)
                    } else {
                        remindersInteractor.addReminder(showcaseViewModel.item.events.firstOrNull()?.houseId.orEmpty())
                        stringProvider.getString(R.string.remind_me)
                    }
                    showcaseEventHandler.onHeroItemSelected(collectionItemType,
                            currentAutoPlay,
                            position,
                            collectionIndex,
                            seriesName,
                            collectionItemVideoName,
                            areCCOn,
                            collectionName,
                            maxIndexOfItems,
                            assetCount,
                            eventLabel,
                            null,
                            isMuted, videoUid, collectionId, sourceId, configurationId, resultSetId, recommendedCollection)
                }
            }
        }
    }

    /**
     * Writes source_type into the delegate's own bundle in place, so repeated taps set the same
     * key again. The viewed event is tracked before navigating.
     */
    private fun performDetailNavigation(navController: NavController?, navigationBundle: Bundle) {
        navigationBundle.putString("source_type", "Collection")

        AnalyticsHelper.trackCollectionItemViewed(AnalyticCollectionItemAdapter.newInstance().adapt(navigationBundle))
        // With a null controller the item-viewed event has already been tracked, but no navigation
        // happens.
        navController?.navigate(R.id.action_homeFragment_to_detailScreenFragment, navigationBundle)
    }


    /**
     * Asks the package manager for activities matching the intent, with no flags, and returns true
     * if any of them belongs to this app's own package.
     */
    private fun Context.canAppHandleIntent(intent: Intent): Boolean {
        // Copied into a local first, so the lambda compares against this context's package name.
        val packageName = packageName
        return packageManager.queryIntentActivities(intent, 0).any { it.activityInfo.applicationInfo.packageName == packageName }
    }

}
