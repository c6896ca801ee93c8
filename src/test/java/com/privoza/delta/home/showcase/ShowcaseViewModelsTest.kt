/*
 * Tests the showcase row view models built from collection items, using real string resources so
 * button titles and descriptions are checked as users would see them. The clip, promo, countdown
 * and upcoming-programme models are each built through small helpers that fix every input except
 * the one a test varies, such as the playability state, the resume position, the detail url, the
 * promo variant or the clock. The last test checks that carousel diffing compares the carousel's
 * items one by one.
 */
package com.privoza.delta.home.showcase

import android.content.Context
import androidx.lifecycle.ViewModel
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.StringProviderImpl
import com.privoza.delta.home.AnalyticBundleProvider
import com.privoza.delta.home.AutoPlayDelegate
import com.privoza.delta.home.CollectionItemAnalyticBundleProvider
import com.privoza.delta.home.PlaybackTypeWithDataProvider
import com.privoza.delta.home.ResumeProgressDelegate
import com.privoza.delta.home.showcase.viewmodel.Headline
import com.privoza.delta.home.showcase.viewmodel.NavigationDelegate
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCarouselViewModel
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCta
import com.privoza.delta.home.showcase.viewmodel.clip.ClipShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.countdown.CountdownPrimaryCta
import com.privoza.delta.home.showcase.viewmodel.countdown.CountdownShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.promo.PromoShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.upcomingprogram.UpcomingProgramShowcaseViewModel
import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.home.CollectionItemPlayability
import com.privoza.delta.home.showcase.viewmodel.KickerDelegate
import com.privoza.delta.modeladaptation.events.EventItem
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import com.privoza.delta.modeladaptation.home.model.ClipCollectionItem
import com.privoza.delta.modeladaptation.home.model.CollectionItemType
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem
import com.privoza.delta.modeladaptation.home.model.PromoCollectionItem
import com.privoza.delta.modeladaptation.home.model.UpcomingProgramCollectionItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The showcase rows' view models: their buttons, texts and diffing, as the home adapter builds them. */
@RunWith(RobolectricTestRunner::class)
class ShowcaseViewModelsTest {

    /**
     * The Robolectric application, whose resources supply the expected English strings.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A string provider backed by the app's resources and a test-only preferences file.
     */
    private val strings = StringProviderImpl(context, { context.getSharedPreferences("showcase-test", Context.MODE_PRIVATE) }, context.resources)
    /**
     * No playback data, so the buttons depend only on playability and resume progress.
     */
    private val noPlayback = object : PlaybackTypeWithDataProvider {
        override val playbackTypeWithData: PlaybackTypeWithData = PlaybackTypeWithData.Empty
    }

    /**
     * null means the item was never started. A number is a resume position, in seconds going by
     * the parameter name.
     */
    private fun resumeAt(seconds: Long?) = object : ResumeProgressDelegate {
        override val resumeProgress: Long? = seconds
    }

    /**
     * Only the playability state and the detail url vary. The empty default url means the item has
     * no detail screen.
     */
    private fun clip(state: PlayabilityState, detailScreenUrl: String = "") = ClipCollectionItem(
        refId = "clip-1", title = "Clip", seriesName = "Show", detailScreenUrl = detailScreenUrl,
        playabilityState = state, autoPlayContent = false, autoPlayVideo = null, videoItem = VideoItem()
    )

    /**
     * Autoplay is disabled, so building the model starts no playback.
     */
    private fun clipShowcase(item: ClipCollectionItem, resume: Long?) = ClipShowcaseViewModel(
        item, 640, 200, strings, CollectionItemAnalyticBundleProvider(item), noPlayback, resumeAt(resume), AutoPlayDelegate.DISABLED
    )

    /**
     * The primary button's text and icon come from the resume progress and the playability state
     * together.
     */
    @Test
    fun aClipShowcaseResumesWatchesOrShowsTheLockAsItsProgressAndPlayabilityAsk() {
        // Unlocked with progress 300 gives a Resume button with a Play icon that navigates as
        // playable.
        val resumable = clipShowcase(clip(PlayabilityState.Unlocked), resume = 300).primaryCta!!
        assertEquals("Resume", resumable.title)
        assertEquals(ShowcaseCta.Icon.Play, resumable.icon)
        assertEquals(NavigationDelegate.Playable(PlayabilityState.Unlocked), resumable.navigationDelegate)

        // Locked with no progress gives "Watch now" with a Lock icon.
        val fresh = clipShowcase(clip(PlayabilityState.Locked), resume = null)
        assertEquals("Watch now", fresh.primaryCta!!.title)
        assertEquals(ShowcaseCta.Icon.Lock, fresh.primaryCta!!.icon)
        assertFalse(fresh.isResumable)
        // The frame follows the primary button.
        assertEquals(fresh.primaryCta!!.navigationDelegate, fresh.frameNavigation)
    }

    /**
     * A missing detail url removes the secondary button entirely instead of disabling it.
     */
    @Test
    fun theSecondaryButtonOpensTheDetailScreenOnlyWhenTheItemHasOne() {
        // The default empty detail url leaves secondaryCta null.
        assertNull(clipShowcase(clip(PlayabilityState.Unlocked), resume = null).secondaryCta)

        // With a url, the secondary button exists and navigates to a detail screen.
        val cta = clipShowcase(clip(PlayabilityState.Unlocked, detailScreenUrl = "http://127.0.0.1/details/1"), resume = null).secondaryCta!!
        // The cast fails the test if the button navigates anywhere other than a detail screen.
        val detail = cta.navigationDelegate as NavigationDelegate.Detail
        // The detail bundle carries the url, the item's refId and its series name under these
        // keys.
        assertEquals("http://127.0.0.1/details/1", detail.navBundle.getString("ARG_DATA"))
        assertEquals("clip-1", detail.navBundle.getString("ref_id"))
        assertEquals("Show", detail.navBundle.getString("collection_item_series_name"))
        // The accessibility text names the series, not the clip.
        assertEquals("More information about Show", cta.contentDescription)
    }

    /**
     * The episode fields are the fallback subscript. Season 2, episode 5 and "Pilot" read as "S2
     * E5 Pilot".
     */
    private fun promo(variant: CollectionItemType.PromoVariant, description: String?) = PromoCollectionItem(
        headline = "Headline", alternativeHeadline = null, promoDescription = description, promoImageUrl = null,
        variant = variant, autoPlayContent = false, autoPlayVideo = null, videoItem = VideoItem(), showcaseSquare = null,
        episodeName = "Pilot", seasonNumber = 2, episodeNumber = 5
    )

    /**
     * The empty kicker and no resume progress keep these models down to headline and subscript.
     */
    private fun promoShowcase(item: PromoCollectionItem) = PromoShowcaseViewModel(
        item, 640, 200, strings, CollectionItemAnalyticBundleProvider(item), noPlayback, resumeAt(null), AutoPlayDelegate.DISABLED, KickerDelegate.EMPTY
    )

    /**
     * The subscript prefers the promo's description, falls back to episode info, and has none for
     * editorial promos.
     */
    @Test
    fun aPromoSubscriptFallsBackToEpisodeInfoUnlessItIsEditorial() {
        // A description of only a space counts as blank, so the episode info is used instead.
        assertEquals("S2 E5 Pilot", promoShowcase(promo(CollectionItemType.PromoVariant.Video, " ")).getSubscript(false))
        // A non-blank description is used as it stands.
        assertEquals("New tonight", promoShowcase(promo(CollectionItemType.PromoVariant.Video, "New tonight")).getSubscript(false))
        // An editorial promo with no description gets no fallback and has no subscript at all.
        assertNull(promoShowcase(promo(CollectionItemType.PromoVariant.Editorial, null)).getSubscript(false))
        // Without logos the headline is the promo's headline as text.
        assertEquals(Headline.Text("Headline"), promoShowcase(promo(CollectionItemType.PromoVariant.Video, null)).getHeadline(false))
    }

    /**
     * Builds a locked countdown that ends one hour after it starts (3,600,000 ms), and reads its
     * primary button as seen at the given moment.
     */
    private fun countdownCta(now: Date, start: Date): ShowcaseCta {
        // The single event carries the house id that the reminder button is expected to use.
        val item = CountdownCollectionItem(
            startDate = start, endDate = Date(start.time + 3_600_000), callsign = "WNYW",
            events = listOf(EventItem("e1", "Big game", start, null, null, null, null, "HOUSE-1", true)),
            playabilityState = PlayabilityState.Locked
        )
        // A fixed clock, so the before and at-start cases do not depend on when the test runs.
        val clock = object : DateProvider {
            override fun getNow(): Date = now
            override fun getCalendar(): Calendar = Calendar.getInstance().apply { time = now }
            override fun getCurrentTimeMillis(): Long = now.time
        }
        return CountdownPrimaryCta(item, strings, CollectionItemPlayability(item), clock).primaryCta!!
    }

    @Test
    fun aCountdownOffersAReminderBeforeItStartsAndTheGuideFromItsStart() {
        // A fixed instant, so both cases sit at exact offsets from the start.
        val start = Date(1_700_000_000_000)
        // One millisecond before the start is still before it, so the button is a reminder.
        val before = countdownCta(now = Date(start.time - 1), start = start)
        assertEquals(ShowcaseCta.Icon.Reminder, before.icon)
        assertEquals("HOUSE-1", before.houseId)
        // A reminder button does not navigate anywhere.
        assertEquals(NavigationDelegate.None, before.navigationDelegate)

        // Exactly at the start counts as started, so the button switches to watching live.
        val atStart = countdownCta(now = start, start = start)
        assertEquals("Watch live", atStart.title)
        // The item is locked, so the live button shows the lock icon.
        assertEquals(ShowcaseCta.Icon.Lock, atStart.icon)
        // The guide navigation carries the item's callsign under "call_sign".
        assertEquals("WNYW", (atStart.navigationDelegate as NavigationDelegate.EPG).extras.getString("call_sign"))
    }

    @Test
    fun aCountdownWithEventBrandingShowsTheEventsLogoAndAClockToItsStartAndIsLiveUntilItsEnd() {
        // Uses the real clock: the start is a minute in the past and the end an hour after it, so
        // now falls inside the event.
        val start = Date(System.currentTimeMillis() - 60_000)
        val item = CountdownCollectionItem(
            title = "Game night", startDate = start, endDate = Date(start.time + 3_600_000),
            events = listOf(EventItem("e1", "Big game", start, null, "http://127.0.0.1/logo.png", null, null, "HOUSE-1", true))
        )
        // Forced event branding uses the event instead of the item: the clock counts to its start
        // and the headline image is titled with the event's name.
        val branded = CountdownShowcaseViewModel(item, strings, CollectionItemAnalyticBundleProvider(item), 640, 200, isForceEventBranding = true)
        assertEquals(start, branded.clockDate)
        assertEquals("Big game", (branded.getHeadline(false) as Headline.RedesignedImage).title)
        // Now lies between start and end, so the model reports live.
        assertTrue(branded.isLive)

        // Without forced branding, the same item shows no clock and a plain text headline.
        val plain = CountdownShowcaseViewModel(item, strings, CollectionItemAnalyticBundleProvider(item), 640, 200, isForceEventBranding = false)
        assertNull(plain.clockDate)
        // The text headline is the item's own title, not the event's name.
        assertEquals(Headline.Text("Game night"), plain.getHeadline(false))
    }

    /**
     * An upcoming episode's headline joins the series name with season and episode, and only a
     * reminder is offered.
     */
    @Test
    fun anUpcomingEpisodeIsHeadlinedBySeriesSeasonAndEpisodeAndHasNoSecondaryButton() {
        // Season 2, episode 5 of "Show" is expected to read "Show S2 E5".
        val item = UpcomingProgramCollectionItem(
            title = "Pilot", seriesName = "Show", seasonNumber = 2, episodeNumber = 5,
            videoType = "fullEpisode", seriesType = "series", startDate = Date()
        )
        val showcase = UpcomingProgramShowcaseViewModel(
            item, 640, 200, strings, DateFormatter(DateProvider.SYSTEM, strings), CollectionItemAnalyticBundleProvider(item)
        )
        assertEquals(Headline.Text("Show S2 E5"), showcase.getHeadline(false))
        // No secondary button is built for an upcoming programme.
        assertNull(showcase.secondaryCta)
        assertEquals(ShowcaseCta.Icon.Reminder, showcase.primaryCta!!.icon)
    }

    /**
     * Two carousels look the same only when they have the same number of items and each pair of
     * items looks the same.
     */
    @Test
    fun aCarouselLooksTheSameOnlyWhenEachItemDoes() {
        val item = clip(PlayabilityState.Unlocked)
        // Built from the same clip item as same, but as separate view model instances.
        val a = ShowcaseCarouselViewModel("row", listOf(clipShowcase(item, null)))
        val same = ShowcaseCarouselViewModel("row", listOf(clipShowcase(item, null)))
        // Differs only by the clip's title.
        val renamed = ShowcaseCarouselViewModel("row", listOf(clipShowcase(item.copy(title = "Other"), null)))
        // One more item, of a plain ViewModel type, so the sizes differ.
        val longer = ShowcaseCarouselViewModel("row", listOf(clipShowcase(item, null), object : ViewModel() {}))
        // Separate instances built from equal items still compare as the same.
        assertTrue(a.areVisualRepresentationsTheSame(same))
        assertFalse(a.areVisualRepresentationsTheSame(renamed))
        assertFalse(a.areVisualRepresentationsTheSame(longer))
    }
}
