/*
 * Most showcase parts come from shared delegates; the view model overrides only the parts that
 * depend on the clock, the event or the branding flag. Live state is worked out from dateProvider
 * on each read, and the same provider goes to the primary button, so both read the same clock
 * source. The branding flag switches both the clock and the event-logo headline; without it the
 * title-logo headline and no clock are used. List diffing treats two models as visually equal when
 * they share the item and the flag.
 */
package com.privoza.delta.home.showcase.viewmodel.countdown

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.home.CollectionItemPlayability
import com.privoza.delta.home.PlayabilityDelegate
import com.privoza.delta.home.PlaybackTypeWithDataProvider
import com.privoza.delta.home.ResumeProgressDelegate
import com.privoza.delta.home.foundation.viewmodel.ViewModelDiffable
import com.privoza.delta.home.showcase.experiment.headline.TitleLogoHeadlineRedesign
import com.privoza.delta.home.showcase.viewmodel.BadgeSourceDelegate
import com.privoza.delta.home.showcase.viewmodel.BookmarkDelegate
import com.privoza.delta.home.showcase.viewmodel.ClockDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemBadgeSourceDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemSecondaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.CollectionItemTvNetworkIdDelegate
import com.privoza.delta.home.showcase.viewmodel.HeadlineDelegate
import com.privoza.delta.home.showcase.viewmodel.HeroDelegate
import com.privoza.delta.home.showcase.viewmodel.KickerDelegate
import com.privoza.delta.home.showcase.viewmodel.LiveDelegate
import com.privoza.delta.home.showcase.viewmodel.MetadataDelegate
import com.privoza.delta.home.showcase.viewmodel.NavigationDelegate
import com.privoza.delta.home.showcase.viewmodel.PrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.ProgressResumable
import com.privoza.delta.home.showcase.viewmodel.ResumableDelegate
import com.privoza.delta.home.showcase.viewmodel.SecondaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.SeriesListHero
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCta
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.SubscriptDelegate
import com.privoza.delta.home.showcase.viewmodel.TvNetworkIdDelegate
import com.privoza.delta.home.showcase.viewmodel.VideoListHero
import com.privoza.delta.home.showcase.viewmodel.WatchPrimaryCtaDelegate
import com.privoza.delta.home.showcase.viewmodel.showcase.ShowcaseBookmark
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.common.DateProvider
import com.privoza.delta.home.showcase.viewmodel.Headline
import com.privoza.delta.home.showcase.viewmodel.createImageUriNullable
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem
import java.util.Date

/**
 * A showcase counting down to an event: the event's art, its name as the subscript, a reminder
 * before it starts and "Watch live" once it runs. With event branding ([isForceEventBranding])
 * the headline is the event's logo and the showcase shows the clock counting down to its start.
 */
class CountdownShowcaseViewModel(
    override val item: CountdownCollectionItem,
    stringProvider: StringProvider,
    private val analyticBundleProvider: AnalyticBundleProvider,
    imageTargetWidthPx: Int,
    private val logoTargetWidthPx: Int,
    private val isForceEventBranding: Boolean,
    private val dateProvider: DateProvider = DateProvider.SYSTEM
) : ViewModel(),
    ICountdownShowcaseViewModel,
    ViewModelDiffable,
    HeroDelegate by CountdownHero(item, imageTargetWidthPx),
    BadgeSourceDelegate by CollectionItemBadgeSourceDelegate(item),
    BookmarkDelegate by BookmarkDelegate.EMPTY,
    TvNetworkIdDelegate by CollectionItemTvNetworkIdDelegate(item),
    SubscriptDelegate by CountdownSubscript(item),
    MetadataDelegate by MetadataDelegate.EMPTY,
    ResumableDelegate by ResumableDelegate.NEVER,
    PlayabilityDelegate by CollectionItemPlayability(item),
    KickerDelegate by KickerDelegate.EMPTY,
    ResumeProgressDelegate by ResumeProgressDelegate.EMPTY,
    AutoPlayDelegate by AutoPlayDelegate.DISABLED,
    PrimaryCtaDelegate by CountdownPrimaryCta(item, stringProvider, CollectionItemPlayability(item), dateProvider),
    SecondaryCtaDelegate by CollectionItemSecondaryCtaDelegate.withDeepLinkButton(item, analyticBundleProvider, stringProvider) {

    /**
     * Built once per view model and used whenever event branding cannot supply a logo headline.
     */
    private val titleHeadline = TitleLogoHeadlineRedesign(item, logoTargetWidthPx)

    /**
     * The first event's start time, falling back to the item's start date when the item has no
     * events or the first one's start time is null.
     */
    private val eventStart: Date get() = item.events.firstOrNull()?.startTime ?: item.startDate

    /** Live between the start and the end of the event. */
    override val isLive: Boolean
        get() = dateProvider.getNow().let { now -> !now.before(item.startDate) && now.before(item.endDate) }

    /**
     * Without branding this is null and the clock is hidden; with it the countdown targets
     * eventStart, while isLive still uses item.startDate, so the two can differ.
     */
    override val clockDate: Date? get() = eventStart.takeIf { isForceEventBranding }

    /**
     * The tablet flag only affects the fallback headline; the branded headline is the same on
     * both, and the binder picks logo or logoCenter.
     */
    override fun getHeadline(isTablet: Boolean): Headline {
        // Only the first event is considered; later events never brand the headline.
        val event = item.events.firstOrNull()
        // Branding needs a first event with at least one non-blank logo URL. Example: a blank
        // logoUrl with a set logoCenterUrl still brands, the phone logo becomes null, and the
        // phone binder falls back to logoCenter.
        return if (isForceEventBranding && event != null && !(event.logoUrl.isNullOrBlank() && event.logoCenterUrl.isNullOrBlank())) {
            // Both logos are sized to logoTargetWidthPx; the title, read out for accessibility, is
            // the event's name or else the item's title.
            Headline.RedesignedImage(
                createImageUriNullable(event.logoUrl, logoTargetWidthPx),
                createImageUriNullable(event.logoCenterUrl, logoTargetWidthPx),
                event.name ?: item.title
            )
        } else {
            // Reached without branding, without events, or when both event logos are blank.
            titleHeadline.getHeadline(isTablet)
        }
    }

    /**
     * Never null: a missing network logo URL becomes an empty string.
     */
    override val networkLogoUrl: String? get() = item.networkLogoUrl.orEmpty()

    /**
     * Built anew on each read with the item's call sign and the showcase collection type, then
     * passed to the analytics provider.
     */
    override val playbackBundle: Bundle
        get() = bundleOf("call_sign" to item.callsign, "collection_type" to CollectionItemsType.SHOWCASE.type)
            .also { analyticBundleProvider.getAnalyticBundle(it) }

    /**
     * Empty when the item has no reference id.
     */
    override val contentId: String get() = item.refId.orEmpty()

    /**
     * Also compares the branding flag, which changes the headline and clock for the same item; the
     * time is not compared, so a change in isLive or in the countdown alone does not count as a
     * visual difference here.
     */
    override fun areVisualRepresentationsTheSame(other: ViewModel): Boolean =
        other is CountdownShowcaseViewModel && other.item == item && other.isForceEventBranding == isForceEventBranding
}
