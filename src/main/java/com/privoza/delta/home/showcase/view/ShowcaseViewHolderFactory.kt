/*
 * Builds the view holder for a showcase hero card by inflating item_showcase, finding each child
 * view, wrapping the views in binder objects and wiring click listeners that send taps to
 * performNavigation. Each view holder gets its own ShowcaseViewModelOwner, and its listeners read
 * the view model from it at tap time, so taps do nothing while it holds no view model.
 * performNavigation reads analytics values from the view model's playbackBundle and then acts on
 * the kind of NavigationDelegate: it plays a video, opens the live tab, pushes the detail screen,
 * opens a channel deep link, shows a dialog or opens a URL. Most branches then report the
 * selection through ShowcaseEventHandler. The autoplay binder factory and the event handler are
 * created once per factory and shared by every view holder it creates.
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
import com.privoza.delta.common.featureflag.FeatureFlagKey
import com.privoza.delta.common.featureflag.FeatureFlagReader
import com.privoza.delta.common.util.cast
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.common.util.tryCast
import com.privoza.delta.commonuilib.view.ShaderView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoPlayBinder
import com.privoza.delta.home.showcase.ShowcaseViewModelOwner
import com.privoza.delta.home.showcase.ViewHolderFactory
import com.privoza.delta.home.showcase.eventhandler.ShowcaseEventHandler
import com.privoza.delta.home.showcase.viewmodel.NavigationDelegate
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.util.AppVignetteShaderProvider
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import com.privoza.delta.navigation.DeepLinkNavigator
import com.privoza.delta.navigation.view.controller.FragmentContainerNavController
import com.privoza.delta.navigation.view.navigator.TransactionCommitOperation
import com.privoza.delta.navigation.view.navigator.TransactionOperation
import com.privoza.delta.navigation.view.navigator.TransactionOptions
import com.privoza.delta.network.UserAgentProvider
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.viewholder.AutoPlayBinderFactoryImpl

import io.reactivex.disposables.CompositeDisposable

/**
 * Of the constructor arguments, disposable, userAgentProvider and lifecycle are only passed to the
 * autoplay binder factory. heroImageAspectRatio is applied as a ConstraintLayout dimension ratio
 * to each hero image, and featureFlagReader is read only in the EPG branch.
 */
class ShowcaseViewHolderFactory(
    disposable: CompositeDisposable,
    private val inflater: LayoutInflater,
    userAgentProvider: UserAgentProvider,
    private val videoCollectionItemClickListener: VideoCollectionItemClickListener,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val navControllerProvider: NavControllerProvider,
    private val heroImageAspectRatio: String,
    lifecycle: Lifecycle,
    private val featureFlagReader: FeatureFlagReader
) : ViewHolderFactory<ShowcaseViewHolder> {
    /**
     * Created once, so every autoplay binder made by this factory shares the same disposable and
     * lifecycle.
     */
    private val autoPlayBinderFactory =
        AutoPlayBinderFactoryImpl(
            disposable,
            userAgentProvider,
            lifecycle,
            true,
            false
        )

    /**
     * A single handler reports hero selections for all view holders from this factory.
     */
    private val showcaseEventHandler = ShowcaseEventHandler()

    /**
     * isLocalStation reaches only the tune-in kicker binder, and isInCarousel reaches only the pip
     * indicator space binder. All other wiring is the same for every holder.
     */
    override fun createViewHolder(parent: ViewGroup, isLocalStation: Boolean, isInCarousel: Boolean): ShowcaseViewHolder {
        val context = parent.context
        val resources = parent.resources
        // Inflating against parent with attachToRoot false gives the view layout params from
        // parent without attaching it; the caller adds it to the list.
        val view: View = inflater.inflate(R.layout.item_showcase, parent, false)
        // The root is used as a ConstraintLayout because the view lookups and the ConstraintSet
        // below need one.
        val constraintLayout = view.cast<ConstraintLayout>()
        // A per-holder slot that the click listeners below read when tapped, so they always act on
        // whatever view model the holder currently shows.
        val showcaseViewModelOwner = ShowcaseViewModelOwner()
        // Looked up once here, so the listeners of this holder keep using this controller for as
        // long as the holder lives.
        val navController = navControllerProvider.findNavController()
        val kicker: TextView = constraintLayout.findViewById(R.id.showcaseKicker)
        val kickerBinder = DefaultKickerBinder(kicker)
        val vignette = constraintLayout.findViewById<ShaderView>(R.id.showcaseVignette)
        val shaderProvider = AppVignetteShaderProvider(resources)
        // Only a tablet in landscape gets the tablet vignette; tablets in portrait and all phones
        // get the phone one. The orientation is read when the holder is created, not when it is
        // bound.
        val shaderFactory =
            if (resources.isTablet && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                shaderProvider::tabletShaderFactory
            } else {
                shaderProvider::phoneShaderFactory
            }
        vignette.setShaderFactory(shaderFactory)
        val heroImage: ImageView = constraintLayout.findViewById(R.id.showcaseHeroImage)
        val burntInImage: ImageView = constraintLayout.findViewById(R.id.burntInHeroImage)
        // Cloning first copies the layout's existing constraints, so applyTo changes only the hero
        // image ratio (for example "16:9") and keeps the rest of the XML layout.
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayout)
        constraintSet.setDimensionRatio(R.id.showcaseHeroImage, heroImageAspectRatio)
        constraintSet.applyTo(constraintLayout)
        // The vignette goes to the hero image binder as well, so one binder controls both the
        // image and its shading.
        val heroImageBinder = DefaultHeroImageBinder(context, heroImage, burntInImage, vignette)
        // This is a nested layout found by id, not the root. The pip indicator binder works inside
        // it.
        val mainConstraintLayout: ConstraintLayout = constraintLayout.findViewById(R.id.showcase_constraint_layout)
        val pipIndicatorSpace: Space = constraintLayout.findViewById(R.id.pip_indicator_space)
        val pipIndicatorSpaceBinder = DefaultPipIndicatorSpaceBinder(context = context, constraintLayout = mainConstraintLayout, space = pipIndicatorSpace, inCarousel = isInCarousel)
        val headline: TextView = constraintLayout.findViewById(R.id.showcaseHeadline)
        val headlineLogoImage: ImageView = constraintLayout.findViewById(R.id.header_name_image)
        val headlineBinder = ShowcaseHeadlineBinder(headline = headline, headline_logo = headlineLogoImage)
        val subscript: TextView = constraintLayout.findViewById(R.id.showcaseSubscript)
        val subscriptBinder = DefaultSubscriptBinder(subscript)
        // Declared nullable because findViewById returns null when the inflated layout has no
        // metadata view. In that case the NO_OP binder is used, so the holder never needs a null
        // check.
        val metadata: TextView? = constraintLayout.findViewById(R.id.showcaseMetadata)
        val metadataBinder = if (metadata != null) {
            DefaultMetadataBinder(metadata)
        } else {
            MetadataBinder.NO_OP
        }
        // This one instance is bound into the holder and also captured by the click listeners,
        // which read its mute state, caption state and current autoplay label when building
        // analytics.
        val autoPlayBinder = autoPlayBinderFactory.createAutoPlayBinder(constraintLayout)
        val viewAction: View = constraintLayout.findViewById(R.id.showcase_cta_primary)
        val viewActionText: TextView = constraintLayout.findViewById(R.id.showcase_action_text)
        val viewActionIcon: ImageView = constraintLayout.findViewById(R.id.showcase_cta_icon)
        val ctaBinder = DefaultCtaBinder(viewAction, viewActionText, viewActionIcon)

        // The primary call-to-action uses the view model's primaryCtaDelegate. A tap does nothing
        // if no view model is bound or the delegate is null.
        viewAction.setOnClickListener {
            val currentViewModel = showcaseViewModelOwner.showcaseViewModel
            if (currentViewModel != null) {
                val navigationDelegate = currentViewModel.primaryCtaDelegate
                if (navigationDelegate != null) {
                    performNavigation(
                        navController = navController,
                        navigationDelegate = navigationDelegate,
                        showcaseViewModel = currentViewModel,
                        view = it,
                        autoPlayBinder = autoPlayBinder
                    )
                }
            }
        }

        // A tap on the card body uses layoutDelegate instead. Child views with their own
        // listeners, such as the primary call-to-action, take their taps first.
        constraintLayout.setOnClickListener {
            val currentViewModel = showcaseViewModelOwner.showcaseViewModel
            if (currentViewModel != null) {
                val navigationDelegate = currentViewModel.layoutDelegate
                if (navigationDelegate != null) {
                    performNavigation(
                        navController = navController,
                        navigationDelegate = navigationDelegate,
                        showcaseViewModel = currentViewModel,
                        view = it,
                        autoPlayBinder = autoPlayBinder
                    )
                }
            }
        }

        // Only tablets look up and wire the secondary call-to-action. On phones the holder gets
        // null for its secondary binder, and showcase_cta_secondary is never looked up.
        val ctaSecondaryBinderCallback = if (resources.isTablet) {
            val viewSecondaryAction: TextView = constraintLayout.findViewById(R.id.showcase_cta_secondary)

            viewSecondaryAction.setOnClickListener {
                val currentViewModel = showcaseViewModelOwner.showcaseViewModel
                if (currentViewModel != null) {
                    // For this button, the view model's secondaryCtaBinderCallback serves as the
                    // navigation delegate.
                    val navigationDelegate = currentViewModel.secondaryCtaBinderCallback
                    if (navigationDelegate != null) {
                        performNavigation(
                            navController = navController,
                            navigationDelegate = navigationDelegate,
                            showcaseViewModel = currentViewModel,
                            view = it,
                            autoPlayBinder = autoPlayBinder
                        )
                    }
                }
            }
            TabletSecondaryCtaBinder(viewSecondaryAction)
        } else null
        // The bookmark progress view is passed straight to its binder without a local reference.
        val bookmarkProgressBinder = DefaultBookmarkProgressBinder(
            constraintLayout.findViewById(R.id.video_progress_bookmark)
        )

        // The tune-in kicker binder is the only place the isLocalStation flag is used.
        val tuneInKickerBinder = DefaultTuneInKickerBinder(
            constraintLayout.findViewById(R.id.showcase_tune_in_kicker),
            isLocalStation
        )

        // Every binder built above is handed to the holder; the click listeners are already
        // attached to its views.
        return ShowcaseViewHolder(
            root = constraintLayout,
            showcaseViewModelOwner = showcaseViewModelOwner,
            kickerBinder = kickerBinder,
            heroImageBinder = heroImageBinder,
            headlineBinder = headlineBinder,
            subscriptBinder = subscriptBinder,
            metadataBinder = metadataBinder,
            ctaBinder = ctaBinder,
            tabletSecondaryCtaBinder = ctaSecondaryBinderCallback,
            bookmarkProgressBinder = bookmarkProgressBinder,
            autoPlayBinder = autoPlayBinder,
            tuneInKickerBinder = tuneInKickerBinder,
            pipIndicatorSpaceBinder = pipIndicatorSpaceBinder
        )
    }

    /**
     * Collects all analytics values before branching, so each branch reports the same fields. A
     * blank or missing collection title becomes "showcase", and missing or non-Int counts and
     * positions become 0. For example, a bundle with collection_title "" and no collection_count
     * reports title "showcase" and count 0. Each branch then navigates and reports an action
     * label.
     */
    private fun performNavigation(
        navController: NavController,
        navigationDelegate: NavigationDelegate,
        showcaseViewModel: ShowcaseViewModel,
        view: View,
        autoPlayBinder: AutoPlayBinder
    ) {
        // This bundle only feeds analytics here. The Detail branch navigates with the delegate's
        // own bundle instead.
        val navBundle = showcaseViewModel.playbackBundle
        val collectionTitle = navBundle["collection_title"] as? String
        val collectionTitleString = if (collectionTitle.isNullOrBlank()) "showcase" else collectionTitle
        val seriesName = navBundle["collection_item_series_name"] as? String
        val videoTitle = navBundle["collection_item_video_title"] as? String
        val collectionItemType = navBundle["collection_item_type"] as? String
        // The safe cast means a value stored under another numeric type, such as a Long, is
        // reported as 0 rather than failing.
        val collectionCount = (navBundle["collection_count"] as? Int) ?: 0
        // "static image" is reported when no autoplay item is currently active.
        val collectionAutoPlayLabel = autoPlayBinder.current?.analyticsAutoPlayLabel ?: "static image"
        val collectionPlaylistLength = navBundle["collection_playlist_length"] as? Int ?: 0
        val collectionItemIndex = navBundle["collection_item_index"] as? Int ?: 0
        val collectionIndex = navBundle["collection_index"] as? Int ?: 0
        // The player state is captured at tap time, so the report reflects the card as the user
        // saw it.
        val isMuted = autoPlayBinder.isPlayerMuted
        val areClosedCaptionsOn = autoPlayBinder.areClosedCaptionsOn()
        // getString gives null for absent keys, and getBoolean below gives false, so missing
        // recommendation fields are reported as null or false.
        val pageVideoUid = navBundle.getString("page_video_uid")
        val pageCollectionId = navBundle.getString("page_collection_id")
        val pageRecsSourceId = navBundle.getString("page_recs_source_id")
        val pageRecsConfigurationId = navBundle.getString("page_recs_configuration_id")
        val pageRecsResultSetId = navBundle.getString("page_recs_result_set_id")
        val pageRecsCollection = navBundle.getBoolean("page_recs_collection")
        // Delegate kinds not matched here fall into the empty branch and neither navigate nor
        // report.
        when (navigationDelegate) {
            is NavigationDelegate.Playable -> {
                // Navigation happens only when the item is a VideoCollectionItem with a non-null
                // videoItem. The "watch now" event below is reported either way.
                val videoCollectionItem = showcaseViewModel.item.tryCast<VideoCollectionItem>()
                if (videoCollectionItem != null) {
                    val videoItem: VideoItem? = videoCollectionItem.videoItem
                    if (videoItem != null) {
                        // Navigation is tracked before the click listener is called, so the
                        // tracking sees the request even if the listener changes screens.
                        collectionItemsAdapterCallbacks.trackNavigationRequested(showcaseViewModel.playbackBundle)
                        videoCollectionItemClickListener.onVideoCollectionItemClicked(videoItem, showcaseViewModel.item.collectionType)
                    }
                }
                showcaseEventHandler.onHeroItemSelected(
                    collectionType = collectionItemType,
                    autoPlayState = collectionAutoPlayLabel,
                    collectionPos = collectionIndex,
                    cardPos = collectionItemIndex,
                    showName = seriesName,
                    assetName = videoTitle,
                    ccState = areClosedCaptionsOn,
                    collectionTitle = collectionTitleString,
                    collectionPlaylistLength = collectionPlaylistLength,
                    collectionCount = collectionCount,
                    action = "watch now",
                    isMuted = isMuted,
                    pageVideoUid = pageVideoUid,
                    pageCollectionId = pageCollectionId,
                    pageRecsSourceId = pageRecsSourceId,
                    pageRecsConfigurationId = pageRecsConfigurationId,
                    pageRecsResultSetId = pageRecsResultSetId,
                    pageRecsCollection = pageRecsCollection
                )
            }
            is NavigationDelegate.EPG -> {
                // When the live screen flag is on, the live tab is opened by the video's call sign
                // and no navigation tracking is done. When it is off, this branch behaves like
                // Playable.
                if (featureFlagReader.currentBooleanFeatureFlag(FeatureFlagKey.IS_LIVE_SCREEN_AVAILABLE)) {
                    val videoCollectionItem = showcaseViewModel.item.tryCast<VideoCollectionItem>()
                    if (videoCollectionItem != null) {
                        videoCollectionItem.videoItem?.let { videoItem: VideoItem ->
                            val context = view.context
                            val deepLinkNavigator: DeepLinkNavigator =
                                context.getAppComponent().getDeepLinkNavigator()
                            // A null deep link leaves the tap without any navigation, but the
                            // event below is still reported.
                            val liveIntent: Intent? =
                                deepLinkNavigator.getLiveTabDeepLink(context, videoItem.callSign)
                            if (liveIntent != null) {
                                view.context.startActivity(liveIntent)
                            }
                        }
                    }
                } else {
                    // Fallback when the live screen is unavailable: it is the same tracking and
                    // click path as the Playable branch.
                    val videoCollectionItem = showcaseViewModel.item.tryCast<VideoCollectionItem>()
                    if (videoCollectionItem != null) {
                        val videoItem: VideoItem? = videoCollectionItem.videoItem
                        if (videoItem != null) {
                            collectionItemsAdapterCallbacks.trackNavigationRequested(
                                showcaseViewModel.playbackBundle
                            )
                            this.videoCollectionItemClickListener.onVideoCollectionItemClicked(
                                videoItem, showcaseViewModel.item.collectionType
                            )
                        }
                    }
                }
                // Reported with "watch now" whichever path ran and whether or not anything opened.
                showcaseEventHandler.onHeroItemSelected(
                    collectionType = collectionItemType,
                    autoPlayState = collectionAutoPlayLabel,
                    collectionPos = collectionIndex,
                    cardPos = collectionItemIndex,
                    showName = seriesName,
                    assetName = videoTitle,
                    ccState = areClosedCaptionsOn,
                    collectionTitle = collectionTitleString,
                    collectionPlaylistLength = collectionPlaylistLength,
                    collectionCount = collectionCount,
                    action = "watch now",
                    isMuted = isMuted,
                    pageVideoUid = pageVideoUid,
                    pageCollectionId = pageCollectionId,
                    pageRecsSourceId = pageRecsSourceId,
                    pageRecsConfigurationId = pageRecsConfigurationId,
                    pageRecsResultSetId = pageRecsResultSetId,
                    pageRecsCollection = pageRecsCollection
                )
            }
            is NavigationDelegate.Detail -> {
                // Uses the delegate's navBundle, which performDetailNavigation changes in place
                // before navigating.
                performDetailNavigation(navController, navigationDelegate.navBundle)
                showcaseEventHandler.onHeroItemSelected(
                    collectionType = collectionItemType,
                    autoPlayState = collectionAutoPlayLabel,
                    collectionPos = collectionIndex,
                    cardPos = collectionItemIndex,
                    showName = seriesName,
                    assetName = videoTitle,
                    ccState = areClosedCaptionsOn,
                    collectionTitle = collectionTitleString,
                    collectionPlaylistLength = collectionPlaylistLength,
                    collectionCount = collectionCount,
                    action = "more info",
                    isMuted = isMuted,
                    pageVideoUid = pageVideoUid,
                    pageCollectionId = pageCollectionId,
                    pageRecsSourceId = pageRecsSourceId,
                    pageRecsConfigurationId = pageRecsConfigurationId,
                    pageRecsResultSetId = pageRecsResultSetId,
                    pageRecsCollection = pageRecsCollection
                )
            }
            is NavigationDelegate.Category -> {
                // A channel deep link is built from the delegate URL. If none can be built,
                // nothing opens and no event is reported.
                val context = view.context
                val deepLinkNavigator: DeepLinkNavigator = context.getAppComponent().getDeepLinkNavigator()
                deepLinkNavigator.getChannelDeepLink(context, navigationDelegate.url)
                    ?.let { intent ->
                        showcaseEventHandler.onHeroItemSelected(
                            collectionType = collectionItemType,
                            autoPlayState = collectionAutoPlayLabel,
                            collectionPos = collectionIndex,
                            cardPos = collectionItemIndex,
                            showName = seriesName,
                            assetName = videoTitle,
                            ccState = areClosedCaptionsOn,
                            collectionTitle = collectionTitleString,
                            collectionPlaylistLength = collectionPlaylistLength,
                            collectionCount = collectionCount,
                            action = "more info",
                            isMuted = isMuted,
                            pageVideoUid = pageVideoUid,
                            pageCollectionId = pageCollectionId,
                            pageRecsSourceId = pageRecsSourceId,
                            pageRecsConfigurationId = pageRecsConfigurationId,
                            pageRecsResultSetId = pageRecsResultSetId,
                            pageRecsCollection = pageRecsCollection
                        )
                        // The event is reported before the activity is started, so it is recorded
                        // even if starting the activity fails.
                        view.context.startActivity(intent)
                    }
            }
            is NavigationDelegate.Dialog -> {
                // Requires the view's context to be a FragmentActivity, because the dialog is
                // shown through its support fragment manager.
                view.context.cast<FragmentActivity>().supportFragmentManager.let {
                    navigationDelegate.dialogFragment.show(it, navigationDelegate.tag)
                    // The dialog's tag doubles as the analytics action label.
                    showcaseEventHandler.onHeroItemSelected(
                        collectionType = collectionItemType,
                        autoPlayState = collectionAutoPlayLabel,
                        collectionPos = collectionIndex,
                        cardPos = collectionItemIndex,
                        showName = seriesName,
                        assetName = videoTitle,
                        ccState = areClosedCaptionsOn,
                        collectionTitle = collectionTitleString,
                        collectionPlaylistLength = collectionPlaylistLength,
                        collectionCount = collectionCount,
                        action = navigationDelegate.tag,
                        isMuted = isMuted,
                        pageVideoUid = pageVideoUid,
                        pageCollectionId = pageCollectionId,
                        pageRecsSourceId = pageRecsSourceId,
                        pageRecsConfigurationId = pageRecsConfigurationId,
                        pageRecsResultSetId = pageRecsResultSetId,
                        pageRecsCollection = pageRecsCollection
                    )
                }
            }
            is NavigationDelegate.Link -> {
                // An ACTION_VIEW intent for the URL opens inside this app if one of its activities
                // can handle it; otherwise the URL opens in a Custom Tab.
                val context = view.context
                val uri = Uri.parse(navigationDelegate.url)
                val websiteIntent = Intent(Intent.ACTION_VIEW, uri)
                if (canAppHandleIntent(context, websiteIntent)) {
                    // Setting the package limits resolution to this app's activities, so no other
                    // app or chooser is offered.
                    websiteIntent.setPackage(context.packageName)
                    context.startActivity(websiteIntent)
                } else {
                    // The fallback for URLs this app cannot handle. The URL is parsed again from
                    // the delegate rather than reusing uri.
                    CustomTabsIntent.Builder()
                        .build()
                        .launchUrl(context, Uri.parse(navigationDelegate.url))
                }
                // Reported as "open browser" with the URL as glueResult in both cases, even when
                // the link opened inside the app.
                showcaseEventHandler.onHeroItemSelected(
                    collectionType = collectionItemType,
                    autoPlayState = collectionAutoPlayLabel,
                    collectionPos = collectionIndex,
                    cardPos = collectionItemIndex,
                    showName = seriesName,
                    assetName = videoTitle,
                    ccState = areClosedCaptionsOn,
                    collectionTitle = collectionTitleString,
                    collectionPlaylistLength = collectionPlaylistLength,
                    collectionCount = collectionCount,
                    action = "open browser",
                    glueResult = navigationDelegate.url,
                    isMuted = isMuted,
                    pageVideoUid = pageVideoUid,
                    pageCollectionId = pageCollectionId,
                    pageRecsSourceId = pageRecsSourceId,
                    pageRecsConfigurationId = pageRecsConfigurationId,
                    pageRecsResultSetId = pageRecsResultSetId,
                    pageRecsCollection = pageRecsCollection
                )
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Adds source_type "Collection" to the caller's bundle in place, then tracks the item view,
     * then navigates. Tracking always runs, but navigation happens only when the controller is a
     * FragmentContainerNavController; any other controller is skipped without error. The detail
     * fragment replaces the current one and is added to the back stack under its tag, so back
     * returns to home.
     */
    private fun performDetailNavigation(navController: NavController, navBundle: Bundle) {
        navBundle.putString("source_type", "Collection")
        AnalyticsHelper.trackCollectionItemViewed(AnalyticCollectionItemAdapter.newInstance().adapt(navBundle))
        (navController as? FragmentContainerNavController)?.navigate(
            R.id.action_homeFragment_to_detailScreenFragment,
            navBundle,
            null,
            TransactionOptions(
                transactionOperation = TransactionOperation.REPLACE,
                fragmentTag = "DetailScreenFragment",
                addToBackStack = true,
                backStackTag = "DetailScreenFragment_BACK_STACK_TAG",
                commitType = TransactionCommitOperation.COMMIT
            ),
            null
        )
    }

    /**
     * Asks the package manager for every activity matching the intent, with no flags, and returns
     * true if any of them belongs to this app's own package. Matches from other apps are ignored,
     * and an empty result gives false.
     */
    private fun canAppHandleIntent(context: Context, intent: Intent): Boolean {
        val pkgName = context.packageName
        return context.packageManager.queryIntentActivities(
            intent,
            0
        ).any { it.activityInfo.applicationInfo.packageName == pkgName }
    }
}
