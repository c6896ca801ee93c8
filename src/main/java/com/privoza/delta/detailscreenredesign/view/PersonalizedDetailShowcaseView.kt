/*
 * Renders a detail-screen showcase: either a personalized video tile with badge, title, progress
 * bar and thumbnail, or a primary watch-now call-to-action, plus description, metadata, network
 * logo and an optional web-view button. The constructors inflate the layout and cache child views;
 * update then stores its collaborators and calls setItemViews, which chooses which parts are shown
 * from the ShowcaseModel's type, its flags and the FrontDoorPlugin setting. Both the thumbnail and
 * the call-to-action route clicks to onClick, which reports the selection to the listener and the
 * view model.
 */
package com.privoza.delta.detailscreenredesign.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager

import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.commonuilib.view.DescriptionTextView
import com.privoza.delta.configuration.models.WebViewCta
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.extension.getFloat
import com.privoza.delta.detailscreenredesign.DetailScreenInterface
import com.privoza.delta.detailscreenredesign.viewmodel.DetailScreenViewModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseType
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.toDetailDescMetaData
import com.privoza.delta.modeladaptation.detailscreenredesign.model.PersonalizedShowcaseVideoModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.toDetailDescMetaData
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.CollectionItemMetadata
import com.privoza.delta.videoplayer.utilities.DateUtils
import com.privoza.delta.view.badge.BadgeBinder
import com.privoza.delta.view.badge.source.DetailShowcaseVideoBadgeSource

import java.util.Date

class PersonalizedDetailShowcaseView : ConstraintLayout, View.OnClickListener {

    private var showcaseTitle: TextView? = null
    private var showcaseProgressBookmark: ProgressBar? = null
    private var showcaseThumbnail: ImageView? = null
    /**
     * Holds the pixel width used to request thumbnails; it stays 0 if resources were unavailable
     * in init, which makes setImageThumbnail show the placeholder instead of loading.
     */
    private var showcaseThumbnailWidthInPixels: Int = 0
    private var personalShowcase: ConstraintLayout? = null
    private var badgeBinder: BadgeBinder? = null
    private var listener: DetailScreenInterface? = null
    /**
     * Set only by update and read when the description is bound, so update must run before
     * setItemViews.
     */
    private lateinit var fragmentManager: FragmentManager
    private var detailScreenViewModel: DetailScreenViewModel? = null

    /**
     * Kept so onClick can report the selected item after binding; null until update runs.
     */
    private var showcaseModel: ShowcaseModel? = null

    private var logoTuneIn: ConstraintLayout? = null
    private var showcaseMetadata: TextView? = null
    private var showcaseDescription: DescriptionTextView? = null
    private var headerMetadata: TextView? = null
    private var networkLogoView: ImageView? = null

    /**
     * These lateinit views are assigned in initViews, which every constructor calls, so they are
     * ready before update or setWebViewCta.
     */
    private lateinit var primaryCTAContainer: ConstraintLayout
    private lateinit var primaryCTAText: TextView
    private lateinit var primaryCTAIcon: ImageView

    private lateinit var secondaryButton: Button

    private var dividerView: View? = null
    private var frontDoorPlugin: FrontDoorPlugin? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        init(context)
    }

    /**
     * Inflates with attachToRoot true, so the returned view is this layout, and the child lookups
     * in initViews search under it.
     */
    fun init(context: Context) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.view_detail_showcase, this, true)
        initViews(view)
        context.resources?.apply {
            showcaseThumbnailWidthInPixels = getDimensionPixelSize(R.dimen.detail_showcase_thumbnail_height) * 1
        }
    }

    /**
     * Fields are stored before setItemViews because the binding helpers read fragmentManager,
     * detailScreenViewModel and frontDoorPlugin from them.
     */
    fun update(
            fragmentManager: androidx.fragment.app.FragmentManager,
            showcaseModel: ShowcaseModel,
            detailScreenViewModel: DetailScreenViewModel?,
            detailScreenListener: DetailScreenInterface?,
            frontDoorPlugin: FrontDoorPlugin
    ) {
        this.fragmentManager = fragmentManager
        this.showcaseModel = showcaseModel
        this.detailScreenViewModel = detailScreenViewModel
        this.listener = detailScreenListener
        this.frontDoorPlugin = frontDoorPlugin
        setItemViews(showcaseModel)
    }

    private fun initViews(view: View) {
        showcaseTitle = view.findViewById(R.id.showcaseTitle)
        showcaseProgressBookmark = view.findViewById(R.id.showcaseProgressBookmark)
        showcaseThumbnail = view.findViewById(R.id.showcaseThumbnail)
        personalShowcase = view.findViewById(R.id.showcase)
        logoTuneIn = view.findViewById(R.id.logo_tune_in)
        showcaseMetadata = view.findViewById(R.id.showcaseMetadata)
        showcaseDescription = view.findViewById(R.id.showcase_description)
        networkLogoView = view.findViewById(R.id.network_logo)
        secondaryButton = view.findViewById(R.id.video_button_secondary)
        dividerView = view.findViewById(R.id.divider)
        headerMetadata = view.findViewById(R.id.header_release_date_center)
        badgeBinder = BadgeBinder(view.findViewById(R.id.showcaseBadge))
        primaryCTAContainer = view.findViewById(R.id.cta_button_primary)
        primaryCTAText = view.findViewById(R.id.cta_text)
        primaryCTAIcon = view.findViewById(R.id.cta_icon)
    }

    /**
     * Values above 0 are shown against a fixed max of 100, so 40 fills 40 of 100; 0 or a negative
     * value hides the bar.
     */
    private fun setProgressbar(percentWatched: Int) {
        showcaseProgressBookmark?.apply {
            if (percentWatched > 0) {
                visibility = View.VISIBLE
                max = 100
                progress = percentWatched
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Requests a fixed-width WebP variant; an empty URL or a zero width sets the translucent
     * placeholder directly, and a failed load falls back to the same drawable.
     */
    private fun setImageThumbnail(imageUrl: String) {
        showcaseThumbnail?.apply {
            if (imageUrl.isNotEmpty() && showcaseThumbnailWidthInPixels > 0) {
                val showcaseImageUrl: String = ImageUrl.fixedWidth(imageUrl, showcaseThumbnailWidthInPixels)
                    .asWebP()
                    .url
                PicassoProvider.with(context).load(showcaseImageUrl).error(R.drawable.translucent_placeholder_white).into(this)
            } else {
                setImageResource(R.drawable.translucent_placeholder_white)
            }
        }
    }

    /**
     * League showcases only hide the description; metadata and the personalized tile or
     * call-to-action are left as they were. The network logo step runs after
     * showPersonalizedShowcase, so it can make logoTuneIn visible again after the personalized
     * branch hid it.
     */
    private fun setItemViews(detailShowcaseModel: ShowcaseModel) {
        val personalizedShowCaseVideoModel = detailShowcaseModel.personalizedShowcaseVideoModel
        if (detailShowcaseModel.showcaseType is ShowcaseType.LeagueShowcase) {
            showcaseDescription?.visibility = View.GONE
        } else {
            setShowcaseDescription(detailShowcaseModel, personalizedShowCaseVideoModel)
            setShowcaseMetadata(detailShowcaseModel, personalizedShowCaseVideoModel)
            showPersonalizedShowcase(detailShowcaseModel, personalizedShowCaseVideoModel)
        }
        setLogoTuneIn(detailShowcaseModel)
        visibility = View.VISIBLE
    }

    /**
     * Clears the text when hidden so an earlier binding's metadata does not linger.
     */
    private fun setShowcaseMetadata(detailShowcaseModel: ShowcaseModel, personalizedShowCaseVideoModel: PersonalizedShowcaseVideoModel) {
        showcaseMetadata?.apply {
            if (shouldTheShowcaseMetadataBeDisplayed(detailShowcaseModel, personalizedShowCaseVideoModel)) {
                text = getShowCaseMetaData(detailShowcaseModel, personalizedShowCaseVideoModel)
                visibility = View.VISIBLE
            } else {
                text = null
                visibility = View.GONE
            }
        }
    }

    /**
     * Returns an empty string when no view model was supplied or it returns null, so callers never
     * get null.
     */
    private fun getShowCaseMetaData(detailShowcaseModel: ShowcaseModel, personalizedShowCaseVideoModel: PersonalizedShowcaseVideoModel): String {
        val expiresIn: String = getExpiresIn(personalizedShowCaseVideoModel)
        return detailScreenViewModel?.getShowcaseMetadata(
                expiresIn,
                detailShowcaseModel,
                personalizedShowCaseVideoModel,
                resources.getString(R.string.metadata_released),
                resources.getString(R.string.metadate_airing)
        )?.toString().orEmpty()
    }

    /**
     * Yields an empty string when the video has no end date; otherwise DateUtils formats the
     * remaining time.
     */
    private fun getExpiresIn(personalizedShowCaseVideoModel: PersonalizedShowcaseVideoModel): String {
        val expirationDate: Date? = personalizedShowCaseVideoModel.endDate
        var expiresIn = ""
        if (expirationDate != null) {
            expiresIn = DateUtils.getExpiresIn(context, expirationDate)
        }
        return expiresIn
    }

    /**
     * Metadata must be non-blank and the type must be upcoming, special or movie, or a series with
     * the personalized flag on. For example, a series with the flag off hides metadata even when
     * it is non-blank. This check reads only the model's flag, not the FrontDoorPlugin setting.
     */
    private fun shouldTheShowcaseMetadataBeDisplayed(
        detailShowcaseModel: ShowcaseModel,
        personalizedShowCaseVideoModel: PersonalizedShowcaseVideoModel
    ): Boolean {
        val showcaseType = detailShowcaseModel.showcaseType
        val shouldShowPersonalizedShowcase: Boolean = detailShowcaseModel.shouldShowPersonalizedShowcase
        val showCaseMetaDataIsEmpty: Boolean = getShowCaseMetaData(detailShowcaseModel, personalizedShowCaseVideoModel).isNullOrBlank()
        val isUpcomingShowcase = showcaseType is ShowcaseType.UpcomingShowcase
        val isSpecialShowcase = showcaseType is ShowcaseType.SpecialShowcase
        val isMovieShowcase = showcaseType is ShowcaseType.MovieShowcase
        val isSeriesShowcase = showcaseType is ShowcaseType.SeriesShowcase
        return !showCaseMetaDataIsEmpty && ((shouldShowPersonalizedShowcase && isSeriesShowcase) || isUpcomingShowcase || isSpecialShowcase  || isMovieShowcase)
    }

    /**
     * Uses the personalized video's description when
     * isPersonalizedShowcaseDescriptionToBeDisplayed allows it, otherwise the showcase's own; both
     * receive the same computed metadata string.
     */
    private fun setShowcaseDescription(detailShowcaseModel: ShowcaseModel, personalizedShowCaseVideoModel: PersonalizedShowcaseVideoModel) {
        showcaseDescription?.setDescMetaData(
            fragmentManager, if (isPersonalizedShowcaseDescriptionToBeDisplayed(detailShowcaseModel, personalizedShowCaseVideoModel))
                personalizedShowCaseVideoModel.toDetailDescMetaData(
                    detailShowcaseModel.showcaseMetadata,
                    getShowCaseMetaData(detailShowcaseModel, personalizedShowCaseVideoModel)
                )
            else
                detailShowcaseModel.toDetailDescMetaData(
                    getShowCaseMetaData(
                        detailShowcaseModel,
                        personalizedShowCaseVideoModel
                    )
                )
        )
    }

    /**
     * Gives the call-to-action label only while that container is visible, for use as the click
     * subtitle.
     */
    private fun getSubtitleForCTA() = if (primaryCTAContainer.visibility == View.VISIBLE) primaryCTAText.text.toString() else null

    /**
     * Gives the tile title only while the personalized tile is visible; onClick tries this before
     * the call-to-action label.
     */
    private fun getSubtitleForThumbnail() = if (personalShowcase?.visibility == View.VISIBLE) {
        findViewById<TextView>(R.id.showcaseTitle)?.text.toString()
    } else null

    /**
     * Called from outside, separately from update. The primary container's background is switched
     * to the secondary style only if that container is visible at the moment of the call, so
     * calling this before update checks the layout's initial visibility.
     */
    fun setWebViewCta(webViewCta: WebViewCta) {
        secondaryButton.visibility = View.VISIBLE

        secondaryButton.text = webViewCta.buttonLabel
        secondaryButton.setOnClickListener {
            listener?.openVotingWebView(webViewCta)
        }
        if (primaryCTAContainer.visibility == View.VISIBLE) {
            primaryCTAContainer.background =
                ResourcesCompat.getDrawable(resources, R.drawable.bg_rounded_hsr_secondary_button, null)
        }
    }

    /**
     * An empty argument leaves the existing text in place, so visibility follows whatever text the
     * header already holds rather than the argument alone.
     */
    private fun loadMetadata(metadata: String) {
        if (metadata.isNotEmpty()) {
            headerMetadata?.text = metadata
            headerMetadata?.isSelected = true
        }
        headerMetadata?.visibility = if (headerMetadata?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Requests a fixed-height WebP logo; the logo and divider are shown or hidden together, based
     * only on whether the URL is non-empty.
     */
    private fun loadNetworkLogo(url: String?, networkLogoView: ImageView?, dividerView: View?) {
        if (!url.isNullOrEmpty()) {
            val imageSize = resources.getDimensionPixelSize(R.dimen.detail_header_network_logo)
            val logo = ImageUrl.FixedHeightImage(url, imageSize).asWebP().url

            networkLogoView?.let {
                PicassoProvider.with(it.context)
                    .load(logo)
                    .into(it)
            }
        }

        networkLogoView?.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        dividerView?.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * With empty showcase metadata nothing here changes, so logoTuneIn keeps whatever visibility
     * it already had.
     */
    private fun setLogoTuneIn(detailShowcaseModel: ShowcaseModel) {
        if (detailShowcaseModel.showcaseMetadata.isNotEmpty()) {
            loadNetworkLogo(detailShowcaseModel.networkLogo.asset, networkLogoView, dividerView)
            logoTuneIn?.visibility = View.VISIBLE
        }
    }

    /**
     * The personalized tile needs both the model's flag and the plugin's
     * enablePersonalizedShowcase set to true; a missing plugin counts as false.
     */
    private fun showPersonalizedShowcase(
        detailShowcaseModel: ShowcaseModel,
        personalizedShowCaseVideoModel: PersonalizedShowcaseVideoModel
    ) {
        loadMetadata(detailShowcaseModel.showcaseMetadata)
        val shouldShowPersonalizedShowcase: Boolean =
            detailShowcaseModel.shouldShowPersonalizedShowcase && frontDoorPlugin?.enablePersonalizedShowcase == true
        when (shouldShowPersonalizedShowcase) {
            true -> {
                // Personalized branch: the tile takes over, and the call-to-action and tune-in
                // logo are hidden.
                badgeBinder?.bind(DetailShowcaseVideoBadgeSource(personalizedShowCaseVideoModel))
                showcaseTitle?.text = personalizedShowCaseVideoModel.title
                setProgressbar(personalizedShowCaseVideoModel.percentWatched)
                setImageThumbnail(personalizedShowCaseVideoModel.thumbnail)
                showcaseThumbnail?.setOnClickListener(this)
                personalShowcase?.visibility = View.VISIBLE

                primaryCTAContainer.visibility = View.GONE
                logoTuneIn?.visibility = View.GONE
            }
            else -> {
                // Fallback branch: the watch-now call-to-action replaces the tile, styled by
                // playability state.
                personalShowcase?.visibility = View.GONE

                primaryCTAText.text = CommonStringsProvider.getString(R.string.global_watchNowButton)
                primaryCTAContainer.setOnClickListener(this)

                val playabilityState: PlayabilityState? = detailShowcaseModel.personalizedShowcaseVideoModel.playabilityState

                // Limited dims the container with the alpha resource named by the state; locked
                // states get a lock icon and Unlocked a play icon. Any other state, including
                // null, leaves the icon and alpha as they were.
                if (playabilityState == PlayabilityState.Limited) {
                    primaryCTAContainer.alpha = context.getFloat(playabilityState.itemViewAlphaResId())
                } else if (playabilityState == PlayabilityState.Locked || playabilityState == PlayabilityState.LockedAndNonPlayable) {
                    primaryCTAIcon.setImageResource(R.drawable.ic_locked)
                } else if (playabilityState == PlayabilityState.Unlocked) {
                    primaryCTAIcon.setImageResource(R.drawable.ic_showcase_play)
                }

                // The call-to-action is shown only when a player URL exists, the showcase is not
                // upcoming and the state is not NonPlayable. For example, a Locked movie with a
                // URL shows the lock icon, while an upcoming showcase hides the container even
                // with a URL.
                val isPlayerScreenUrlNotEmpty: Boolean = detailShowcaseModel.personalizedShowcaseVideoModel.playerScreenUrl.isNullOrEmpty().not()
                val isShowcaseTypeUpcoming: Boolean = detailShowcaseModel.showcaseType is ShowcaseType.UpcomingShowcase
                val isPlayabilityStateNonPlayable: Boolean = playabilityState is PlayabilityState.NonPlayable
                val isVideoCtaContainerVisible: Boolean = isPlayerScreenUrlNotEmpty && !isShowcaseTypeUpcoming && !isPlayabilityStateNonPlayable
                primaryCTAContainer.visibility = if (isVideoCtaContainerVisible) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Requires the model's flag and a non-empty personalized description; unlike
     * showPersonalizedShowcase, it does not consult the FrontDoorPlugin.
     */
    private fun isPersonalizedShowcaseDescriptionToBeDisplayed(
        detailShowcaseModel: ShowcaseModel,
        personalizedShowCaseVideoModel: PersonalizedShowcaseVideoModel
    ): Boolean {
        return detailShowcaseModel.shouldShowPersonalizedShowcase && personalizedShowCaseVideoModel.description.isNotEmpty()
    }

    /**
     * Serves both the thumbnail and the call-to-action. The listener is notified even before
     * update, but item selection is reported only once a showcaseModel is stored.
     */
    override fun onClick(v: View) {
        listener?.onPersonalizedShowCaseVideoSelected()
        showcaseModel?.let {
            val subtitle = getSubtitleForThumbnail() ?: getSubtitleForCTA()
            detailScreenViewModel?.itemSelected(it.showcaseVideoItem, CollectionItemMetadata(it.showcaseTitle, 1, 1, 1), subtitle)
        }
    }
}
