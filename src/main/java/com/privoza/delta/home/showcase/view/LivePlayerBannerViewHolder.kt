/*
 * Binds a live-now showcase view model to one carousel item: network logo, content badge, hero
 * image, progress, title, headline, description, and the lock and sign-in controls. bind accepts
 * only LiveNowShowcaseViewModel and logs a warning for any other type. It stores the model in
 * liveNowShowcaseViewModel, and the logo lookup, item click handling and playbackBundle all read
 * that field later, so it must be set before they run. Tapping the item either starts playback
 * through the click listener or shows the not-entitled screen, depending on the
 * limited-playability indicator.
 */
package com.privoza.delta.home.showcase.view

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.activity.LoginActivity
import com.privoza.delta.analytics.ImageLoadInstrumentation
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.authentication.entitlement.TvNetworkId
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.network.PicassoImageLoadInterceptor
import com.privoza.delta.common.util.addFragment
import com.privoza.delta.commonuilib.extension.getFloatDimen
import com.privoza.delta.commonuilib.imageutil.AlphaTransformation
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.foundation.view.viewholder.ViewHolderViewModelBindable
import com.privoza.delta.home.showcase.viewmodel.livenow.LiveNowShowcaseViewModel
import com.privoza.delta.home.util.VignetteTransformationProvider
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.inject.getCmsComponent
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.mvpd.MvpdErrorFragment
import com.privoza.delta.view.badge.BadgeBinder
import com.privoza.delta.view.badge.source.CollectionItemBadgeSource
import com.privoza.delta.view.badge.source.createLiveTypeFactory
import okhttp3.Interceptor
import timber.log.Timber

/**
 * [RecyclerView.ViewHolder] class for Live player banner carousel item
 */
class LivePlayerBannerViewHolder(
    itemView: View,
    private val navController : NavController?,
    private val videoCollectionItemClickListener: VideoCollectionItemClickListener,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val badgeBinder: BadgeBinder = BadgeBinder(itemView.findViewById(R.id.contentBadge))
) : RecyclerView.ViewHolder(itemView), ViewHolderViewModelBindable {

    /**
     * Built once per holder from resources and reused for every hero image this holder loads.
     */
    private val vignetteTransformationProvider: VignetteTransformationProvider =
        VignetteTransformationProvider.fromResources(itemView.resources)
    private val featureFlagReader: FeatureFlagReader = itemView.context.getCmsComponent()
        .featureFlagReader

    /**
     * Null until the first accepted bind and replaced on each later bind, so clicks act on the
     * latest item.
     */
    private var liveNowShowcaseViewModel: LiveNowShowcaseViewModel? = null

    override fun bind(viewModel: ViewModel) {
        when (viewModel) {
            is LiveNowShowcaseViewModel -> bindViewModel(viewModel)
            else -> Timber.w("Unrecognized viewModel type. Expected: ${LiveNowShowcaseViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
        }
    }

    /**
     * Returns a new interceptor for each hero image load, which reports the URL, elapsed time and
     * size under fixed performance tags for the live banner location.
     */
    private fun imageLoadSuccess(): Interceptor {
        return object : PicassoImageLoadInterceptor() {
            override fun onLoadImage(url: String, elapsedTime: Long, sizeKb: Long?) {
                itemView.context.getAppComponent().imageLoadInstrumentation.onLoadImage(
                    "home_performance",
                    "live_banner",
                    ImageLoadInstrumentation.Location.Collection,
                    url, elapsedTime, sizeKb
                )
            }
        }
    }

    private fun bindViewModel(viewModel: LiveNowShowcaseViewModel) {
        with(itemView) {
            // Stored first because loadNetworkLogo reads the model through this field instead of
            // taking it as a parameter.
            liveNowShowcaseViewModel = viewModel
            loadNetworkLogo()
            bindContentBadge(viewModel)
            bindHeroImage(viewModel.heroImageUri)
            findViewById<ProgressBar>(R.id.video_progress_bookmark)?.let {
                it.progress = viewModel.progress
            }
            findViewById<TextView>(R.id.title_text)?.text = viewModel.title
            findViewById<TextView>(R.id.panel_headline)?.text = viewModel.headlineTitle()
            // A blank description, including one made only of whitespace, hides the metadata line.
            // Otherwise the line is made visible again, because a reused view may have been hidden
            // by an earlier item.
            if (viewModel.getDescription().isBlank()) {
                findViewById<TextView>(R.id.metadata_text)?.visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.metadata_text)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.metadata_text)?.text = viewModel.getDescription()
            }
            setUpEntitlementState(viewModel)
        }
    }

    /**
     * Only clears the badge; the other views are overwritten by the next bind.
     */
    fun reset() {
        badgeBinder.reset()
    }

    private fun setUpEntitlementState(viewModel: LiveNowShowcaseViewModel) {
        val carouselItem = itemView
        // The same indicator decides both the lock icon and which click handler the item gets
        // below.
        val showLockIcon = viewModel.shouldShowLimitedPlayabilityIndicator()
        carouselItem.findViewById<View>(R.id.lock_icon)?.visibility = when (showLockIcon) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        val entitlementSignInButton = carouselItem.findViewById<Button>(R.id.entitlement_sign_in)
        setSignInCtaViewState(entitlementSignInButton, viewModel)
        carouselItem.setOnClickListener { navigateToMvpdActivation() }
        // Without the indicator, a tap plays the item through onClick; with it, a tap opens the
        // not-entitled error screen instead.
        if (!showLockIcon) {
            carouselItem.setOnClickListener {
               onClick()
            }
        } else {
            carouselItem.setOnClickListener {
                showNotEntitledScreen(carouselItem.context)
            }
        }
    }

    private fun setSignInCtaViewState(signInCta: Button?, viewModel: LiveNowShowcaseViewModel) {
        signInCta?.text = CommonStringsProvider.getString(R.string.auth_provider_sign_in_button)
        signInCta?.also {cta ->
            when(viewModel.hasLimitedPlayability()) {
                true -> cta.visibility = View.GONE
                false  ->  {
                    cta.visibility = viewModel.lockedIconVisibility()
                    if (cta.visibility == View.VISIBLE) {
                        cta.setOnClickListener { this.navigateToMvpdActivation() }
                    }
                }
            }
        }
    }

    /**
     * Opens the login activity with the playback bundle, which is null when no model is bound or
     * the model returns none.
     */
    private fun navigateToMvpdActivation() {
        val intent = LoginActivity.createIntent(itemView.context, playbackBundle)
        itemView.context.startActivity(intent)
    }

    private fun showNotEntitledScreen(context: Context) {
        // Treats the item's context as a FragmentActivity and adds the error fragment through its
        // support fragment manager.
        val fm: FragmentManager = (context as FragmentActivity).supportFragmentManager
        addFragment(
            fm,
            MvpdErrorFragment.newInstance(false),
            "MyErrorFragment",
            true
        )
    }

    /**
     * The logo view starts INVISIBLE, so it keeps its layout space, and is shown only when a
     * bundled drawable exists for the network; no remote URL is used here.
     */
    private fun loadNetworkLogo() = with(itemView) {
        findViewById<ImageView>(R.id.item_network_logo)?.let { view ->
            view.visibility = View.INVISIBLE
            getLocalNetworkLogoAsset()?.let {
                view.visibility = View.VISIBLE
                val res = view.resources
                val alpha = res.getFloatDimen(R.dimen.home_toolbar_logo_alpha)
                PicassoProvider.with(view.context).load(it)
                    .resizeDimen(
                        R.dimen.home_category_mvpd_live_network_logo_width,
                        R.dimen.home_category_mvpd_live_network_logo_height
                    )
                    .centerInside()
                    .transform(AlphaTransformation(alpha))
                    .into(view)
            }


        }
    }

    private fun getLocalNetworkLogoAsset(): Int? {
        // Only FOX_NEWS maps to a bundled drawable; any other network id, or no bound model, gives
        // null and leaves the logo invisible.
        return when (liveNowShowcaseViewModel?.getTvNetworkIdType()) {
            TvNetworkId.FOX_NEWS -> R.drawable.ic_fnc_logo_white
            else -> null
        }
    }

    private fun bindContentBadge(viewModel: LiveNowShowcaseViewModel) {
        // Builds a live-type badge source from the bound item and hands it to badgeBinder.
        val contentBadgeType = createLiveTypeFactory()
        val liveNowBadgeSource = CollectionItemBadgeSource(contentBadgeType, viewModel.item)
        badgeBinder.bind(liveNowBadgeSource)
    }

    /**
     * Loads the hero image through the timing interceptor and applies the holder's vignette
     * transformation.
     */
    private fun bindHeroImage(heroImageUri: Uri?) = with(itemView) {
        findViewById<ImageView>(R.id.item_thumbnail)?.let { view ->
            PicassoProvider.with(view.context)
                .load(heroImageUri, imageLoadSuccess())
                .transform(vignetteTransformationProvider.getVignetteTransformation())
                .into(view)
        }
    }

    /**
     * Does nothing unless both a playback bundle and the item's video item exist. When they do, it
     * records the navigation request and then passes the video item and collection type to the
     * click listener.
     */
    private fun onClick() {
        playbackBundle?.also {
            liveNowShowcaseViewModel?.item?.videoItem?.also { videoItem ->
                collectionItemsAdapterCallbacks.trackNavigationRequested(it)
                videoCollectionItemClickListener.onVideoCollectionItemClicked(
                    videoItem,
                    liveNowShowcaseViewModel?.item?.collectionType
                )
            }
        }
    }

    /**
     * Each read calls getPlaybackBundle again and sets show_mvpd_auth_confirmation to false on the
     * returned bundle, so every caller gets the flag cleared.
     */
    private val playbackBundle: Bundle?
        get() = liveNowShowcaseViewModel?.getPlaybackBundle()?.also {
            it.putBoolean("show_mvpd_auth_confirmation", false)
        }
}
