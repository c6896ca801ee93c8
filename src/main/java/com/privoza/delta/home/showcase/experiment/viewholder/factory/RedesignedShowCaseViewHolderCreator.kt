/*
 * Builds the view holder for the redesigned showcase hero card and wires what happens when it is
 * tapped. createViewHolder inflates the layout, finds each child view, wraps it in a binder and
 * passes every binder to RedesignShowcaseViewHolder together with a shared ShowcaseViewModelOwner.
 * Click listeners are set at creation but read the view model from that owner only when tapped, so
 * the same holder acts on whatever model the owner holds at that moment. A tap selects a
 * NavigationDelegate, and performNavigation then gathers tracking values from the model's playback
 * bundle and the autoplay binder. It branches on the delegate kind to play video, open the live
 * tab, go to details, open a channel, show a dialog, open a URL or toggle a reminder, and reports
 * the selection through one event handler that all holders from this creator share.
 */
package com.privoza.delta.home.showcase.experiment.viewholder.factory

import android.content.Context
import android.content.Intent
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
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
import com.privoza.delta.home.showcase.experiment.binders.implementations.PlayCtaPositionDecoratorImpl
import com.privoza.delta.home.showcase.experiment.binders.implementations.RedesignPipIndicatorSpaceBinder
import com.privoza.delta.home.showcase.experiment.binders.implementations.RedesignShowcaseHeadlineBinder
import com.privoza.delta.home.showcase.experiment.binders.implementations.RedesignedBadgeBinder
import com.privoza.delta.home.showcase.experiment.binders.implementations.RedesignedClockBinder
import com.privoza.delta.home.showcase.experiment.binders.implementations.RedesignedSubscriptBinder
import com.privoza.delta.home.showcase.experiment.binders.implementations.ShowcaseLiveBadgeBookmarkBinderImpl
import com.privoza.delta.home.showcase.experiment.binders.implementations.ShowcaseVODBookmarkProgressBinder
import com.privoza.delta.home.showcase.experiment.binders.implementations.cta.factory.RedesignedCtaBinderFactory
import com.privoza.delta.home.showcase.experiment.viewholder.RedesignShowcaseViewHolder
import com.privoza.delta.home.showcase.view.ClockBinder
import com.privoza.delta.home.showcase.view.DefaultKickerBinder
import com.privoza.delta.home.showcase.view.DefaultMetadataBinder
import com.privoza.delta.home.showcase.view.DefaultTuneInKickerBinder
import com.privoza.delta.home.showcase.view.MetadataBinder
import com.privoza.delta.home.showcase.view.ShowcaseViewHolder
import com.privoza.delta.home.showcase.view.TabletSecondaryCtaBinder
import com.privoza.delta.home.showcase.viewmodel.NavigationDelegate
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.countdown.ICountdownShowcaseViewModel
import com.privoza.delta.home.util.AppVignetteShaderProvider
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import com.privoza.delta.network.UserAgentProvider
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.view.home.experiment.SquareHeroImageBinder
import com.privoza.delta.viewholder.AutoPlayBinderFactoryImpl

import io.reactivex.disposables.CompositeDisposable

/**
 * Creates showcase view holders for the redesigned layout; the constructor arguments are kept
 * either for the per-holder work in createViewHolder or only to build the shared factories below,
 * which exist once per creator and serve every holder it makes.
 */
class RedesignedShowCaseViewHolderCreator(
    disposable: CompositeDisposable,
    private val inflater: LayoutInflater,
    userAgentProvider: UserAgentProvider,
    private val videoCollectionItemClickListener: VideoCollectionItemClickListener,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val navControllerProvider: NavControllerProvider,
    private val heroImageAspectRatio: String,
    lifecycle: Lifecycle,
    private val featureFlagReader: FeatureFlagReader,
    private val remindersInteractor: ProfileRemindersInteractor,
    private val stringProvider: StringProvider,
) : ViewHolderFactory<ShowcaseViewHolder> {
    /**
     * Built once from the disposable, user agent provider and lifecycle given to the creator, so
     * every autoplay binder it creates receives those same objects.
     */
    private val autoPlayBinderFactory =
        AutoPlayBinderFactoryImpl(disposable, userAgentProvider, lifecycle, true, false)
    /**
     * Receives the same disposable and the same reminders interactor that the None branch of
     * performNavigation uses to add and remove reminders.
     */
    private val ctaBinderFactory = RedesignedCtaBinderFactory(disposable, remindersInteractor)
    /**
     * A single handler instance receives the hero-selection events from every tap on every holder
     * this creator builds.
     */
    private val showcaseEventHandler = ShowcaseEventHandler()

    /**
     * Returns a fully wired holder; isLocalStation only reaches the tune-in kicker binder and
     * isInCarousel only the pip indicator space binder, while the tablet check adds the secondary
     * CTA.
     */
    override fun createViewHolder(
        parent: ViewGroup,
        isLocalStation: Boolean,
        isInCarousel: Boolean
    ): ShowcaseViewHolder {

        val context = parent.context
        val res = parent.resources
        // attachToRoot is false because a list holder's view is attached later by its parent list,
        // not by the inflater; the parent is passed only so layout params are resolved.
        val itemView = inflater.inflate(R.layout.item_showcase_redesign, parent, false)

        // The root must be a ConstraintLayout, because ConstraintSet clones and rewrites its
        // constraints further down.
        val itemLayout = itemView.cast<ConstraintLayout>()
        // The CTA icon is used in three places: the CTA binder, a click target for the primary
        // CTA, and the play CTA position decorator.
        val ctaRootView = itemLayout.findViewById<ImageView>(R.id.showcase_cta_icon)
        // The countdown layout is shared by the clock binder, which fills its digits, and the
        // position decorator.
        val countdownTextLayout = itemLayout.findViewById<View>(R.id.countdown_timer)

        // One empty owner per holder, captured by every click lambda below and handed to the
        // holder, so the listeners and the holder always refer to the same model slot.
        val showcaseViewModelOwner = ShowcaseViewModelOwner()
        // Looked up once per holder and passed on as nullable; performDetailNavigation skips the
        // navigate call when it is null.
        val navController = navControllerProvider.findNavController()

        val contentBadge = itemLayout.findViewById<TextView>(R.id.contentBadge)
        val contentBadgeBinder = RedesignedBadgeBinder(contentBadge)

        val kickerText = itemLayout.findViewById<TextView>(R.id.showcaseKicker)
        val kickerBinder = DefaultKickerBinder(kickerText)

        val shaderView = itemLayout.findViewById<ShaderView>(R.id.showcaseVignette)
        val shaderProvider = AppVignetteShaderProvider(res)
        // The vignette is chosen once per holder. Tablets in landscape at creation time get
        // the left pole shader, and everything else gets the default vignette.
        shaderView.shaderFactory = (
            if (res.isTablet() && res.configuration.orientation == ORIENTATION_LANDSCAPE) {
                shaderProvider.leftPoleShader
            } else {
                shaderProvider.showcaseDefaultVignette
            }
        )

        // The regular and burnt-in hero image views are both given to the square hero binder,
        // together with the vignette view.
        val heroImageView = itemLayout.findViewById<ImageView>(R.id.showcaseHeroImage)
        val burntInHeroImageView = itemLayout.findViewById<ImageView>(R.id.burntInHeroImage)

        // Clone, change, apply must happen in this order: cloning copies the inflated constraints,
        // setDimensionRatio edits only the copy, and applyTo writes it back. A ratio string such
        // as "16:9" makes the hero image height follow its width, and every holder from this
        // creator gets the same ratio.
        val constraintSet = ConstraintSet()
        constraintSet.clone(itemLayout)
        constraintSet.setDimensionRatio(R.id.showcaseHeroImage, heroImageAspectRatio)
        constraintSet.applyTo(itemLayout)

        val heroImageBinder = SquareHeroImageBinder(
            context,
            heroImageView,
            burntInHeroImageView,
            shaderView
        )
        val pipIndicatorSpace = itemLayout.findViewById<Space>(R.id.pip_indicator_space)
        // The pip indicator space binder is the only binder that receives isInCarousel.
        val pipIndicatorSpaceBinder =
            RedesignPipIndicatorSpaceBinder(context, pipIndicatorSpace, isInCarousel)

        val headlineText = itemLayout.findViewById<TextView>(R.id.showcaseHeadline)
        val headlineImage = itemLayout.findViewById<ImageView>(R.id.header_name_image)
        val headlineBinder = RedesignShowcaseHeadlineBinder(headlineText, headlineImage)

        val subscriptText = itemLayout.findViewById<TextView>(R.id.showcaseSubscript)
        val subscriptBinder = RedesignedSubscriptBinder(subscriptText)

        // The metadata view is looked up as nullable because the layout may not contain it.
        val metadataText = itemLayout.findViewById<TextView?>(R.id.showcaseMetadata)
        // When the view is absent the NO_OP binder is used, so the holder always receives a
        // non-null MetadataBinder.
        val metadataBinder = metadataText?.let { DefaultMetadataBinder(it) } ?: MetadataBinder.NO_OP

        // This same autoplay binder instance is passed to every click handler, so a tap reads the
        // media, mute and caption state of this holder's own player.
        val autoPlayBinder = autoPlayBinderFactory.createAutoPlayBinder(itemLayout)
        val ctaBinder = ctaBinderFactory.createCtaBinder(ctaRootView)

        // The CTA icon tap uses the primary CTA's delegate; if the model has no primary CTA the
        // tap does nothing.
        configurePerformNavigation(
            navController,
            videoCollectionItemClickListener,
            collectionItemsAdapterCallbacks,
            showcaseViewModelOwner,
            autoPlayBinder,
            ctaRootView
        ) { showcaseViewModel ->
            showcaseViewModel.primaryCta?.navigationDelegate
        }

        // The whole card uses the primary delegate as well, so tapping anywhere on the card
        // outside a view with its own listener acts like the primary CTA.
        configurePerformNavigation(
            navController,
            videoCollectionItemClickListener,
            collectionItemsAdapterCallbacks,
            showcaseViewModelOwner,
            autoPlayBinder,
            itemLayout
        ) { showcaseViewModel ->
            showcaseViewModel.primaryCta?.navigationDelegate
        }

        // The secondary CTA is wired only on tablets; on phones the holder gets a null secondary
        // binder and the view gets no listener here.
        val secondaryCtaBinder = if (res.isTablet()) {
            val secondaryCtaView = itemLayout.findViewById<TextView>(R.id.showcase_cta_secondary)
            // The secondary CTA tap reads secondaryCta instead of primaryCta, but otherwise runs
            // the same tracking and navigation path.
            configurePerformNavigation(
                navController,
                videoCollectionItemClickListener,
                collectionItemsAdapterCallbacks,
                showcaseViewModelOwner,
                autoPlayBinder,
                secondaryCtaView
            ) { showcaseViewModel ->
                showcaseViewModel.secondaryCta?.navigationDelegate
            }

            TabletSecondaryCtaBinder(secondaryCtaView)
        } else {
            null
        }

        val tuneInKickerView = itemLayout.findViewById<TextView>(R.id.showcase_tune_in_kicker)
        // The tune-in kicker binder is the only binder that receives isLocalStation.
        val tuneInKickerBinder = DefaultTuneInKickerBinder(
            tuneInKickerView,
            isLocalStation
        )

        // The clock binder also receives the subscript text view, which the subscript binder and
        // the position decorator hold as well.
        val clockBinder = setupCountDownBinder(countdownTextLayout, subscriptText)

        // Both bookmark containers are looked up from the root, and their inner views are searched
        // only inside their own container, so those ids must exist under it.
        val videoVODBookmark = itemLayout.findViewById<ConstraintLayout>(R.id.videoVODBookmark)
        val timeLeftTextView = videoVODBookmark.findViewById<TextView>(R.id.timeLeftTextView)
        val vodBookmarkProgressBar =
            videoVODBookmark.findViewById<ProgressBar>(R.id.videoBookmarkProgressBar)
        // The VOD bookmark binder receives its container plus the time-left text and progress bar
        // found inside it.
        val vodBookmarkBinder =
            ShowcaseVODBookmarkProgressBinder(
                videoVODBookmark,
                timeLeftTextView,
                vodBookmarkProgressBar
            )

        val videoLiveBadgeBookmark = itemLayout.findViewById<ConstraintLayout>(R.id.videoLiveBadgeBookmark)
        val liveBadgeBookmarkProgressBar =
            videoLiveBadgeBookmark.findViewById<ProgressBar>(R.id.videoLiveBookmarkProgressBar)
        // The live bookmark binder receives only its container and progress bar, with no time-left
        // text.
        val liveBadgeBookmarkBinder = ShowcaseLiveBadgeBookmarkBinderImpl(
            videoLiveBadgeBookmark,
            liveBadgeBookmarkProgressBar
        )

        // The decorator receives the CTA icon together with the headline, subscript, countdown and
        // both bookmark containers, so each of these views is shared with the binder that fills
        // it.
        val playCtaPositionDecorator = PlayCtaPositionDecoratorImpl(
            itemLayout,
            ctaRootView,
            headlineText,
            subscriptText,
            countdownTextLayout,
            videoLiveBadgeBookmark,
            videoVODBookmark
        )

        // Arguments are positional, so their order must match the RedesignShowcaseViewHolder
        // constructor. The null leaves that slot empty.
        return RedesignShowcaseViewHolder(
            itemLayout,
            showcaseViewModelOwner,
            contentBadgeBinder,
            kickerBinder,
            heroImageBinder,
            headlineBinder,
            subscriptBinder,
            metadataBinder,
            ctaBinder,
            secondaryCtaBinder,
            null,
            autoPlayBinder,
            tuneInKickerBinder,
            pipIndicatorSpaceBinder,
            clockBinder,
            playCtaPositionDecorator,
            vodBookmarkBinder,
            liveBadgeBookmarkBinder
        )
    }

    /**
     * Every lookup is scoped to the countdown layout, so the day, hour and minute views must live
     * under it; the day and hour containers are passed separately from their text views.
     */
    private fun setupCountDownBinder(
        countdownTextLayout: View,
        showcaseSubscript: TextView,
    ): ClockBinder {
        val daysUnit = countdownTextLayout.findViewById<View>(R.id.daysCollection)
        val hoursUnit = countdownTextLayout.findViewById<View>(R.id.hoursCollection)

        val daysTextView = countdownTextLayout.findViewById<TextView>(R.id.clock_days)
        val hoursTextView = countdownTextLayout.findViewById<TextView>(R.id.clock_hours)
        val minutesTextView = countdownTextLayout.findViewById<TextView>(R.id.clock_minutes)

        // The countdown layout and the subscript text view are passed in alongside the unit
        // containers and digit views.
        return RedesignedClockBinder(
            countdownTextLayout,
            showcaseSubscript,
            daysUnit,
            hoursUnit,
            daysTextView,
            hoursTextView,
            minutesTextView,
        )
    }

    /**
     * Installs a listener that decides everything at tap time: it reads the current model from the
     * owner and asks the selector for a delegate, so a holder rebound to another item acts for
     * that new item. A missing model or a null delegate makes the tap a no-op.
     */
    private fun configurePerformNavigation(
        navController: NavController?,
        videoCollectionItemClickListener: VideoCollectionItemClickListener,
        collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
        showcaseViewModelOwner: ShowcaseViewModelOwner,
        autoPlayBinder: AutoPlayBinder,
        view: View,
        getNavigationDelegate: (ShowcaseViewModel) -> NavigationDelegate?,
    ) {
        // setOnClickListener replaces any listener already on the view, so one call covers one
        // view; the clicked view v is passed on and supplies the context for launching activities
        // and dialogs.
        view.setOnClickListener { v ->
            showcaseViewModelOwner.showcaseViewModel?.let { showcaseViewModel ->
                getNavigationDelegate(showcaseViewModel)?.let { navigationDelegate ->
                    performNavigation(
                        navController = navController,
                        videoCollectionItemClickListener = videoCollectionItemClickListener,
                        collectionItemsAdapterCallbacks = collectionItemsAdapterCallbacks,
                        navigationDelegate = navigationDelegate,
                        showcaseViewModel = showcaseViewModel,
                        view = v,
                        autoPlayBinder = autoPlayBinder
                    )
                }
            }
        }
    }

    /**
     * Tracks analytics and handles navigation appropriately for the click interaction.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    private fun performNavigation(
        navController: NavController?,
        videoCollectionItemClickListener: VideoCollectionItemClickListener,
        collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
        navigationDelegate: NavigationDelegate,
        showcaseViewModel: ShowcaseViewModel,
        view: View,
        autoPlayBinder: AutoPlayBinder
    ) {

        //tracking
        val playbackBundle = showcaseViewModel.playbackBundle
        // All tracking values come from the model's playback bundle; a null or blank collection
        // title is reported as "showcase".
        val collectionTitle: String? = playbackBundle["collection_title"] as String?
        val collectionName = if (collectionTitle.isNullOrBlank()) "showcase" else collectionTitle
        val heroCollectionItemTitle: String? = playbackBundle["collection_item_series_name"] as String?
        val heroCollectionItemVideoTitle: String? = playbackBundle["collection_item_video_title"] as String?
        val heroCollectionItemType: String? = playbackBundle["collection_item_type"] as String?
        val collectionCount: Int = playbackBundle["collection_count"] as? Int ?: 0

        // With no current media the autoplay label falls back to "static image".
        val currentMedia = autoPlayBinder.current
        val videoAutoPlayType = currentMedia?.analyticsAutoPlayLabel ?: "static image"
        // The safe casts turn a missing or non-Int value into 0; for example, a Long stored under
        // "collection_item_index" is reported as 0.
        val collectionPlaylistLength: Int = playbackBundle["collection_playlist_length"] as? Int ?: 0
        val collectionItemIndex: Int = playbackBundle["collection_item_index"] as? Int ?: 0
        val collectionIndex: Int = playbackBundle["collection_index"] as? Int ?: 0
        // Mute and caption states are read at tap time from this holder's autoplay binder.
        val isMuted = autoPlayBinder.isPlayerMuted()
        val ccStatus = autoPlayBinder.areClosedCaptionsOn()

        // Bundle.getString returns null for a missing key and getBoolean returns false, so absent
        // page and recommendation fields are reported as null and false.
        val seoTag = playbackBundle.getString("page_video_uid")
        val pageCollectionId = playbackBundle.getString("page_collection_id")
        val pageRecSourceId = playbackBundle.getString("page_recs_source_id")
        val pageRecsConfigurationId = playbackBundle.getString("page_recs_configuration_id")
        val pageRecsResultSetId = playbackBundle.getString("page_recs_result_set_id")
        val recsCollection = playbackBundle.getBoolean("page_recs_collection")
        // Every delegate kind performs its action and then reports onHeroItemSelected with a
        // label: "watch now" for Playable and EPG, "more info" for Detail and Category, the dialog
        // tag for Dialog, "open browser" plus the URL for Link, and the reminder text for
        // countdown None.
        when (navigationDelegate) {
            is NavigationDelegate.Playable -> {
                // Navigation and the tracking request need the item to be a VideoCollectionItem
                // with a videoItem; otherwise nothing opens, but the selection event below still
                // fires.
                showcaseViewModel.item.tryCast<VideoCollectionItem>()
                    ?.videoItem?.let { playable ->
                        collectionItemsAdapterCallbacks.trackNavigationRequested(showcaseViewModel.playbackBundle)
                        videoCollectionItemClickListener.onVideoCollectionItemClicked(
                            playable,
                            showcaseViewModel.item.collectionType
                        )
                    }
                showcaseEventHandler.onHeroItemSelected(heroCollectionItemType,
                    videoAutoPlayType,
                    collectionIndex,
                    collectionItemIndex,
                    heroCollectionItemTitle,
                    heroCollectionItemVideoTitle,
                    ccStatus,
                    collectionName,
                    collectionPlaylistLength, collectionCount,
                    "watch now",
                    isMuted = isMuted,
                    seoTag=seoTag, pageCollectionId=pageCollectionId,
                    pageRecsSourceId = pageRecSourceId,
                    pageRecsConfigurationId = pageRecsConfigurationId,
                    pageRecsResultSetId = pageRecsResultSetId,
                    recsCollection = recsCollection
                )
            }
            is NavigationDelegate.EPG -> {
                // With the live-screen flag on, the item opens the live tab deep link for its call
                // sign and trackNavigationRequested is not called; with the flag off it goes the
                // same way as Playable.
                if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.IS_LIVE_SCREEN_AVAILABLE)) {
                    showcaseViewModel.item.tryCast<VideoCollectionItem>()
                        ?.videoItem?.let { playable ->
                            view.context.getAppComponent().deepLinkNavigator.getLiveTabDeepLink(
                                view.context,
                                playable.callSign
                            )?.let {
                                // The activity starts only when a live tab deep link was produced
                                // for the call sign.
                                view.context.startActivity(it)
                            }
                        }
                } else {
                    showcaseViewModel.item.tryCast<VideoCollectionItem>()
                        ?.videoItem?.let { playable ->
                            collectionItemsAdapterCallbacks.trackNavigationRequested(showcaseViewModel.playbackBundle)
                            videoCollectionItemClickListener.onVideoCollectionItemClicked(
                                playable,
                                showcaseViewModel.item.collectionType
                            )
                        }
                }
                // Reported whichever path ran and whether or not anything was opened.
                showcaseEventHandler.onHeroItemSelected(heroCollectionItemType,
                    videoAutoPlayType,
                    collectionIndex,
                    collectionItemIndex,
                    heroCollectionItemTitle,
                    heroCollectionItemVideoTitle,
                    ccStatus,
                    collectionName,
                    collectionPlaylistLength, collectionCount,
                    "watch now",
                    isMuted = isMuted,
                    seoTag=seoTag, pageCollectionId=pageCollectionId,
                    pageRecsSourceId = pageRecSourceId,
                    pageRecsConfigurationId = pageRecsConfigurationId,
                    pageRecsResultSetId = pageRecsResultSetId,
                    recsCollection = recsCollection
                )
            }
            is NavigationDelegate.Detail -> {
                // performDetailNavigation writes into the delegate's own bundle, so navBundle
                // keeps the added source_type after this call.
                performDetailNavigation(navController, navigationDelegate.navBundle)

                showcaseEventHandler.onHeroItemSelected(heroCollectionItemType,
                    videoAutoPlayType,
                    collectionIndex,
                    collectionItemIndex,
                    heroCollectionItemTitle,
                    heroCollectionItemVideoTitle,
                    ccStatus,
                    collectionName,
                    collectionPlaylistLength, collectionCount,
                    "more info",
                    isMuted = isMuted,
                    seoTag=seoTag, pageCollectionId=pageCollectionId,
                    pageRecsSourceId = pageRecSourceId,
                    pageRecsConfigurationId = pageRecsConfigurationId,
                    pageRecsResultSetId = pageRecsResultSetId,
                    recsCollection = recsCollection
                )
            }
            is NavigationDelegate.Category -> {
                // Unlike the other branches, Category reports the event only when a channel deep
                // link was produced; with no link the tap has no visible effect and nothing is
                // tracked.
                view.context.getAppComponent().deepLinkNavigator.getChannelDeepLink(
                    view.context,
                    navigationDelegate.url
                )?.let {
                    // The event is reported before the activity starts.
                    showcaseEventHandler.onHeroItemSelected(heroCollectionItemType,
                        videoAutoPlayType,
                        collectionIndex,
                        collectionItemIndex,
                        heroCollectionItemTitle,
                        heroCollectionItemVideoTitle,
                        ccStatus,
                        collectionName,
                        collectionPlaylistLength, collectionCount,
                        "more info",
                        isMuted = isMuted,
                        seoTag=seoTag, pageCollectionId=pageCollectionId,
                        pageRecsSourceId = pageRecSourceId,
                        pageRecsConfigurationId = pageRecsConfigurationId,
                        pageRecsResultSetId = pageRecsResultSetId,
                        recsCollection = recsCollection
                    )
                    view.context.startActivity(it)
                }
            }
            is NavigationDelegate.Dialog -> {
                // The context of the clicked view must be a FragmentActivity so the dialog can use
                // its support fragment manager; the same tag names the dialog and labels the
                // event.
                val parentActivity = view.context.cast<FragmentActivity>()
                navigationDelegate.dialogFragment.show(
                    parentActivity.supportFragmentManager,
                    navigationDelegate.tag
                )
                showcaseEventHandler.onHeroItemSelected(heroCollectionItemType,
                    videoAutoPlayType,
                    collectionIndex,
                    collectionItemIndex,
                    heroCollectionItemTitle,
                    heroCollectionItemVideoTitle,
                    ccStatus,
                    collectionName,
                    collectionPlaylistLength, collectionCount,
                    navigationDelegate.tag,
                    isMuted = isMuted,
                    seoTag=seoTag, pageCollectionId=pageCollectionId,
                    pageRecsSourceId = pageRecSourceId,
                    pageRecsConfigurationId = pageRecsConfigurationId,
                    pageRecsResultSetId = pageRecsResultSetId,
                    recsCollection = recsCollection
                )
            }
            is NavigationDelegate.Link -> {
                val context = view.context
                // If an activity in this app resolves the URL, the intent is pinned to this app's
                // package so it opens inside the app; otherwise the URL opens in a Custom Tab.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(navigationDelegate.url))
                if (context.canAppHandleIntent(intent)) {
                    intent.`package` = context.packageName
                    context.startActivity(intent)
                } else {
                    CustomTabsIntent.Builder()
                        .build()
                        .launchUrl(
                            context,
                            Uri.parse(navigationDelegate.url)
                        )
                }
                // Link is the only branch that passes an extra positional argument, the URL, after
                // the label.
                showcaseEventHandler.onHeroItemSelected(heroCollectionItemType,
                    videoAutoPlayType,
                    collectionIndex,
                    collectionItemIndex,
                    heroCollectionItemTitle,
                    heroCollectionItemVideoTitle,
                    ccStatus,
                    collectionName,
                    collectionPlaylistLength, collectionCount,
                    "open browser",
                    navigationDelegate.url,
                    isMuted = isMuted,
                    seoTag=seoTag,
                    pageCollectionId = pageCollectionId,
                    pageRecsSourceId = pageRecSourceId,
                    pageRecsConfigurationId = pageRecsConfigurationId,
                    pageRecsResultSetId = pageRecsResultSetId,
                    recsCollection = recsCollection
                )
            }
            is NavigationDelegate.None -> {
                // None has an effect only for countdown models; for any other model the tap does
                // nothing and nothing is tracked.
                if (showcaseViewModel is ICountdownShowcaseViewModel) {
                    // Only the first event's house id is used for the reminder.
                    val houseId = showcaseViewModel.item.events.firstOrNull()?.houseId.orEmpty()
                    // The tap toggles the reminder. If one is set, it is removed and the label is
                    // the reminder_set string; if not, one is added and the label is remind_me.
                    // The label therefore describes the state before the tap.
                    val navigationDelegateText = if (remindersInteractor.isReminderSet(houseId)) {
                        stringProvider.getString(R.string.reminder_set).also {
                            remindersInteractor.removeReminder(houseId)
                        }
                    } else {
                        stringProvider.getString(R.string.remind_me).also {
                            remindersInteractor.addReminder(houseId)
                        }
                    }
                    showcaseEventHandler.onHeroItemSelected(heroCollectionItemType,
                        videoAutoPlayType,
                        collectionIndex,
                        collectionItemIndex,
                        heroCollectionItemTitle,
                        heroCollectionItemVideoTitle,
                        ccStatus,
                        collectionName,
                        collectionPlaylistLength, collectionCount,
                        navigationDelegateText,
                        isMuted = isMuted,
                        seoTag=seoTag, pageCollectionId=pageCollectionId,
                        pageRecsSourceId = pageRecSourceId,
                        pageRecsConfigurationId = pageRecsConfigurationId,
                        pageRecsResultSetId = pageRecsResultSetId,
                        recsCollection = recsCollection
                    )
                } else {
                    // Unit gives this else branch a value and has no effect.
                    Unit
                }
            }
        }
    }

    /**
     * Tags the bundle as coming from a collection, tracks the item view from that bundle, then
     * navigates from home to the detail screen. The tracking runs even when navController is null
     * and the navigation is skipped.
     */
    private fun performDetailNavigation(
        navController: NavController?,
        navigationBundle: Bundle
    ) {
        navigationBundle.putString(
            "source_type",
            "Collection"
        )
        AnalyticsHelper.trackCollectionItemViewed(
            AnalyticCollectionItemAdapter.newInstance().adapt(navigationBundle)
        )
        navController?.navigate(R.id.action_homeFragment_to_detailScreenFragment, navigationBundle)
    }

    /**
     * Lists the activities that resolve the intent, with no query flags, and returns true only if
     * one of them belongs to this app's own package.
     */
    private fun Context.canAppHandleIntent(intent: Intent): Boolean {
        val packageName = packageName

        return packageManager.queryIntentActivities(intent, 0).any {
            it.activityInfo.applicationInfo.packageName == packageName
        }
    }
}
