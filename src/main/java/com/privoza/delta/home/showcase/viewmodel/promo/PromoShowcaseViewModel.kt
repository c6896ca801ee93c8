/*
 * Presents a promo collection item as a showcase card, and builds nearly all of its behaviour
 * through Kotlin interface delegation. PromoHero supplies the hero image. Other delegates supply
 * the headline, badge, bookmark, playability, resume progress, autoplay and both call-to-action
 * buttons. Metadata, clock and live state come from the fixed EMPTY and NEVER objects. The class
 * itself adds the subtitle, the content id, the list-diff check and the playback bundle.
 */
package com.privoza.delta.home.showcase.viewmodel.promo

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.home.CollectionItemPlayability
import com.privoza.delta.home.PlayabilityDelegate
import com.privoza.delta.home.PlaybackTypeWithDataProvider
import com.privoza.delta.home.ResumeProgressDelegate
import com.privoza.delta.home.foundation.viewmodel.ViewModelDiffable
import com.privoza.delta.home.showcase.experiment.headline.PromoHeadlineRedesign
import com.privoza.delta.home.showcase.viewmodel.BadgeSourceDelegate
import com.privoza.delta.home.showcase.viewmodel.BookmarkDelegate
import com.privoza.delta.home.showcase.viewmodel.ClockDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemSecondaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemTvNetworkIdDelegate
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.KickerDelegate
import com.privoza.delta.home.showcase.viewmodel.LiveDelegate
import com.privoza.delta.home.showcase.viewmodel.MetadataDelegate
import com.privoza.delta.home.showcase.viewmodel.PrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.ProgressResumable
import com.privoza.delta.home.showcase.viewmodel.ResumableDelegate
import com.privoza.delta.home.showcase.viewmodel.SecondaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.TvNetworkIdDelegate
import com.privoza.delta.home.showcase.viewmodel.WatchPrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.showcase.ShowcaseBookmark
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.PromoCollectionItem

/**
 * The primary CTA gets its own ProgressResumable and CollectionItemPlayability instances, built
 * from the same resumeProgressDelegate and item as the ones this class exposes, plus
 * LiveDelegate.NEVER, so its button reads the same inputs. The injected kickerDelegate is exposed
 * directly and also passed into PromoBadgeSourceDelegate.
 */
@StabilityInferred(parameters = 0)
class PromoShowcaseViewModel(
    override val item: PromoCollectionItem,
    imageTargetWidthPx: Int,
    private val logoTargetWidthPx: Int,
    private val stringProvider: StringProvider,
    private val analyticBundleProvider: AnalyticBundleProvider,
    private val playbackTypeWithDataProvider: PlaybackTypeWithDataProvider,
    private val resumeProgressDelegate: ResumeProgressDelegate,
    autoPlayDelegate: AutoPlayDelegate,
    kickerDelegate: KickerDelegate
) : ViewModel(),
    HeroDelegate by PromoHero(item, imageTargetWidthPx),
    BadgeSourceDelegate by PromoBadgeSourceDelegate(item, kickerDelegate),
    BookmarkDelegate by ShowcaseBookmark(item),
    TvNetworkIdDelegate by CollectionItemTvNetworkIdDelegate(item),
    MetadataDelegate by MetadataDelegate.EMPTY,
    HeadlineDelegate by PromoHeadlineRedesign(item, logoTargetWidthPx),
    ResumableDelegate by ProgressResumable(resumeProgressDelegate),
    PlayabilityDelegate by CollectionItemPlayability(item),
    LiveDelegate by LiveDelegate.NEVER,
    KickerDelegate by kickerDelegate,
    ResumeProgressDelegate by resumeProgressDelegate,
    AutoPlayDelegate by autoPlayDelegate,
    PrimaryCtaDelegate by WatchPrimaryCtaDelegate(
        stringProvider,
        ProgressResumable(resumeProgressDelegate),
        LiveDelegate.NEVER,
        CollectionItemPlayability(item)
    ),
    SecondaryCtaDelegate by CollectionItemSecondaryCtaDelegate.withDeepLinkButton(
        item,
        analyticBundleProvider,
        stringProvider
    ),
    ClockDelegate by ClockDelegate.EMPTY,
    ShowcaseViewModel,
    ViewModelDiffable {

    // Maps a missing logo URL to an empty string, so this getter never yields null; the playback
    // bundle below uses the raw field instead.
    override val networkLogoUrl: String? get() = item.networkLogoUrl ?: ""

    override val tuneInKicker: String? get() = item.videoItem.alternativeHeadline

    // Non-editorial items show a non-blank promoDescription and otherwise fall back to the built
    // episode line. Editorial variants return promoDescription unchanged, even when it is null or
    // blank. The isTablet flag does not change the result.
    override fun getSubscript(isTablet: Boolean): String? =
        if (item.isEditorialVariant().not()) {
            if (item.promoDescription.isNullOrBlank().not()) {
                item.promoDescription
            } else {
                // For season 2, episode 5 named Pilot, this yields "S2 E5 Pilot".
                getEpisodeInfo()
            }
        } else {
            item.promoDescription
        }

    // Uses refType as the id, with an empty string when it is absent.
    override val contentId: String get() = item.refType ?: ""

    // Used for list diffing: two promo showcases match only when every listed item field is equal.
    // Fields outside this list, such as title, promoImageUrl or promoDescription, are not
    // compared.
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean {
        (other as? PromoShowcaseViewModel)?.let { promoShowcase ->
            if (promoShowcase.item.refType == item.refType &&
                promoShowcase.item.seriesType == item.seriesType &&
                promoShowcase.item.videoType == item.videoType &&
                promoShowcase.item.itemImages == item.itemImages &&
                promoShowcase.item.seriesName == item.seriesName &&
                promoShowcase.item.seriesType == item.seriesType &&
                promoShowcase.item.description == item.description &&
                promoShowcase.item.percentWatched == item.percentWatched &&
                promoShowcase.item.durationInSeconds == item.durationInSeconds &&
                promoShowcase.item.isUserAuthEntitled == item.isUserAuthEntitled &&
                promoShowcase.item.seasonNumber == item.seasonNumber &&
                promoShowcase.item.episodeName == item.episodeName &&
                promoShowcase.item.episodeNumber == item.episodeNumber &&
                promoShowcase.item.detailScreenUrl == item.detailScreenUrl &&
                promoShowcase.item.network == item.network
            ) return true
        }
        // Reached when other is not a PromoShowcaseViewModel or any compared field differs.
        return false
    }

    // This is a getter, so a new bundle is built on each read. A missing start date is sent as 0,
    // and page_video_uid falls back to showCode when uId is null. Because also returns its
    // receiver, the caller gets this same bundle after getAnalyticBundle has been given it.
    override val playbackBundle: Bundle get() =
        bundleOf(
            "EXTRA_PLAYBACK_TYPE_WITH_DATA" to playbackTypeWithDataProvider.playbackTypeWithData,
            "start_date" to (item.startDate?.time ?: 0L),
            "network_logo" to item.networkLogoUrl,
            "name" to item.title,
            "description" to item.description,
            "series_name" to item.seriesName,
            "video_type" to item.videoType,
            "id" to item.id,
            "page_video_uid" to (item.uId ?: item.showCode),
            "collection_type" to CollectionItemsType.SHOWCASE.type
        ).also { analyticBundleProvider.getAnalyticBundle(it) }

    private fun getEpisodeInfo() : String {
        val sb = StringBuilder()
        // Null season or episode numbers count as 0, so their prefixes are skipped: season 3,
        // episode 0, name Finale gives "S3 Finale".
        if ((item.seasonNumber ?: 0) > 0) {
            sb.append("S${item.seasonNumber} ")
        }

        if ((item.episodeNumber ?: 0) > 0) {
            sb.append("E${item.episodeNumber} ")
        }
        sb.append("${item.episodeName}")
        return sb.toString()
    }
}
