package com.privoza.delta.home.countdown

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.privoza.delta.analytics.reporter.home.banner.BannerMetricsFacade
import com.privoza.delta.common.StringProvider
import com.privoza.delta.home.foundation.viewmodel.CollectionItemViewModel
import com.privoza.delta.modeladaptation.home.model.CountdownBannerCollectionItem
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import java.util.Date

/**
 * A countdown banner: the time it counts down to, its headline, its promo art (the desktop art on
 * tablets, the mobile art on phones), a reminder for the event and the banner's click metrics.
 */
class CountdownCollectionItemViewModel(
    private val countdownBannerCollectionItem: CountdownBannerCollectionItem,
    imageTargetWidthInPixels: Int,
    stringProvider: StringProvider,
    val displayTemplate: DisplayTemplate,
    private val analyticsPageName: String?,
    private val bannerMetricsFacade: BannerMetricsFacade
) : CollectionItemViewModel(countdownBannerCollectionItem, imageTargetWidthInPixels, stringProvider) {

    override val item: CountdownBannerCollectionItem get() = countdownBannerCollectionItem

    /** Set by the view holder before [imageUri] is read. */
    var tablet: Boolean = false

    val countdownTo: Date? get() = item.countdownTo

    val headline: String get() = item.title.orEmpty()

    /** The reminder of a countdown is kept under the event's id. */
    val idForShowCode: String? get() = item.id?.takeIf { it.isNotBlank() }

    override val imageUri: Uri?
        get() = getImageUriFromUrl(
            if (tablet) item.desktopPromo ?: item.mobilePromo else item.mobilePromo ?: item.desktopPromo
        )

    override val imageContentDescription: String get() = headline

    override val playbackTypeWithData: PlaybackTypeWithData get() = PlaybackTypeWithData.Empty

    /**
     * Reports a tap on one of the banner's calls to action: the banner (page, headline and the
     * size it was shown at, e.g. "1080x608") and the call to action's label as the destination.
     */
    fun sendAnalytics(ctaTitle: String, bannerSize: String) {
        val bannerTitle = listOfNotNull(analyticsPageName?.takeIf { it.isNotBlank() }, headline, bannerSize)
            .joinToString(" | ")
        bannerMetricsFacade.trackBannerClicked(bannerTitle, ctaTitle)
    }

    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean =
        other is CountdownCollectionItemViewModel && other.item == item
}
