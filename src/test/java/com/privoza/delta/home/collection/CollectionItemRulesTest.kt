/*
 * Checks the rules of home collection items, using small hand-built models. It covers when an
 * episode offers a resume point and which playback type follows, and how time left comes from
 * duration, bookmark and percentage. It also covers how episode subscripts are joined, how image
 * addresses gain size and WebP parameters, where See more tiles lead, and how a movie's subtitle
 * shows its year and duration. Runs under Robolectric because Uri, Bundle and view inflation need
 * Android classes.
 */
package com.privoza.delta.home.collection

import android.net.Uri
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.privoza.delta.authentication.fake
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.extension.firstOrEmptyUri
import com.privoza.delta.home.SeriesCollectionItemResumeProgressDelegate
import com.privoza.delta.home.VideoCollectionItemPlaybackTypeWithDataProvider
import com.privoza.delta.home.VideoCollectionItemResumeProgressDelegate
import com.privoza.delta.home.showcase.experiment.bookmark.BookmarkTimeLeftCalculator
import com.privoza.delta.home.showcase.experiment.entities.TimeLeftVodData
import com.privoza.delta.home.showcase.viewmodel.createImageUri
import com.privoza.delta.home.showcase.viewmodel.createImageUriNullable
import com.privoza.delta.home.showcase.viewmodel.episode.EpisodeSubscript
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.home.foundation.model.CollectionCtaType
import com.privoza.delta.home.foundation.model.CollectionItemsViewType
import com.privoza.delta.home.foundation.viewmodel.CollectionCtaNavigationInfoDelegate
import com.privoza.delta.home.movie.MovieCollectionItemViewHolder
import com.privoza.delta.home.movie.MovieCollectionItemViewModel
import com.privoza.delta.home.seemore.SeeMoreCollectionItemViewModel
import com.privoza.delta.home.util.VignetteTransformationProvider
import com.privoza.delta.modeladaptation.home.model.CollectionItemsType
import com.privoza.delta.modeladaptation.home.model.DisplayTemplate
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem
import com.privoza.delta.modeladaptation.home.model.MovieCollectionItem
import com.privoza.delta.modeladaptation.home.model.SeeMoreCollectionItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.utilities.deeplink.CtaInfo
import com.valroto.playbacktypemodels.PlaybackTypeWithData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Resume points, time left, subscripts and image addresses of home collection items. */
@RunWith(RobolectricTestRunner::class)
class CollectionItemRulesTest {

    /**
     * Builds an episode with only the percent watched, the bookmark in seconds and a loopback
     * player address set.
     */
    private fun episode(percentWatched: Int, bookmark: Long) =
        EpisodeCollectionItem(contentBadgeLabel = null, percentWatched = percentWatched, bookmarkInSecond = bookmark, playerScreenUrl = "http://127.0.0.1/watch/1")

    @Test
    fun anItemResumesOnlyBetweenFiveAndNinetyPercentWatchedAndThenPlaysFromItsBookmark() {
        // At the boundaries, 4 and 91 percent give no resume point, while 5 percent gives the
        // bookmark of 120 seconds.
        assertNull(VideoCollectionItemResumeProgressDelegate(episode(4, 120)).resumeProgress)
        assertNull(VideoCollectionItemResumeProgressDelegate(episode(91, 120)).resumeProgress)
        assertEquals(120L, VideoCollectionItemResumeProgressDelegate(episode(5, 120)).resumeProgress)

        // At 50 percent with a bookmark of 600, the provider picks OnDemandResume; at 95 percent
        // the delegate gives no resume point, so it picks OnDemandWatch.
        val resumed = episode(50, 600).let { VideoCollectionItemPlaybackTypeWithDataProvider(it, VideoCollectionItemResumeProgressDelegate(it)) }
        assertTrue(resumed.playbackTypeWithData is PlaybackTypeWithData.OnDemand.OnDemandResume)
        val fresh = episode(95, 600).let { VideoCollectionItemPlaybackTypeWithDataProvider(it, VideoCollectionItemResumeProgressDelegate(it)) }
        assertTrue(fresh.playbackTypeWithData is PlaybackTypeWithData.OnDemand.OnDemandWatch)
    }

    @Test
    fun timeLeftFollowsTheBookmarkElseThePercentageAndNeverGoesBelowZero() {
        val calculator = BookmarkTimeLeftCalculator()
        // The arguments are duration, bookmark and percent; with a bookmark, time left is 1800 −
        // 600 = 1200 seconds.
        assertEquals(TimeLeftVodData(timeLeftInSeconds = 1200, progressPercent = 50), calculator.calculate(1800.0, 600.0, 50))
        // With a bookmark of 0, the percentage is used instead: 50 percent of 1800 leaves 900
        // seconds.
        assertEquals(TimeLeftVodData(900, 50), calculator.calculate(1800.0, 0.0, 50))
        // A bookmark of 2000, past the 1800 duration, clamps time left to 0, and 120 percent
        // clamps to 100.
        assertEquals(TimeLeftVodData(0, 100), calculator.calculate(1800.0, 2000.0, 120))
    }

    @Test
    fun anEpisodeSubscriptJoinsSeasonEpisodeAndNameAndAddsTheDescriptionOnTablets() {
        val item = EpisodeCollectionItem(contentBadgeLabel = null, seasonNumber = 1, episodeNumber = 4, episodeName = "Pilot", description = "About it")
        // The season and episode are joined by a bullet (U+2022), then " - " and the name; on
        // tablets the description follows on a new line.
        assertEquals("S1 \u2022 E4 - Pilot", EpisodeSubscript(item).getSubscript(isTablet = false))
        assertEquals("S1 \u2022 E4 - Pilot\nAbout it", EpisodeSubscript(item).getSubscript(isTablet = true))
        // With season 0, only the episode name is shown.
        assertEquals("Pilot", EpisodeSubscript(EpisodeCollectionItem(contentBadgeLabel = null, seasonNumber = 0, episodeName = "Pilot")).getSubscript(false))
    }

    @Test
    fun imageAddressesAskTheImageServiceForTheSizeAndWebPAndBlankLogosStayMissing() {
        // A width of 640 becomes downsize=640px:*, percent-encoded as 640px%3A%2A, and
        // output-format=webp is appended.
        assertEquals("http://127.0.0.1/images/a.jpg?downsize=640px%3A%2A&output-format=webp",
            createImageUri("http://127.0.0.1/images/a.jpg", 640).toString())
        // When only a height is given, the width is *, giving *:40px.
        assertEquals("http://127.0.0.1/images/a.jpg?downsize=%2A%3A40px&output-format=webp",
            createImageUri("http://127.0.0.1/images/a.jpg", height = 40).toString())
        // A blank address yields null rather than an image address.
        assertNull(createImageUriNullable(" ", 640))
        // When every entry is null, firstOrEmptyUri falls back to Uri.EMPTY.
        assertEquals(Uri.EMPTY, listOf<Uri?>(null, null).firstOrEmptyUri())
    }

    @Test
    fun aSeeMoreTileOpensTheFindScreenOnItsPanelAndALocalClipsTileWithoutOnePlaysTheRowsFirstVideo() {
        // This row delegate returns the same playAll object for any CTA type, so the tile's
        // fallback can be checked by identity.
        val playAll = CtaInfo.AlphaNavigationCtaInfo(-42, null, VideoItem())
        val row = object : CollectionCtaNavigationInfoDelegate {
            override fun getNavigationInfoForCtaType(ctaType: CollectionCtaType) = playAll
        }
        // A tile with a panel id opens the find screen, passing panelId as ARG_PANEL_ID and
        // filterName as ARG_CUSTOM_VIEW.
        val toFind = SeeMoreCollectionItemViewModel(
            SeeMoreCollectionItem(title = "More", panelId = "panel-1", filterName = "drama", collectionItemsType = CollectionItemsType.LOCAL_CLIPS), 600, row
        ).navigationInfo
        assertEquals(R.id.action_homeFragment_to_findScreenFragment, toFind.navigationAction)
        assertEquals("panel-1", toFind.arguments!!.getString("ARG_PANEL_ID"))
        assertEquals("drama", toFind.arguments!!.getString("ARG_CUSTOM_VIEW"))
        // Without a panel id, a LOCAL_CLIPS tile returns the row's own navigation info, the very
        // same object.
        assertSame(playAll, SeeMoreCollectionItemViewModel(SeeMoreCollectionItem(title = "More", collectionItemsType = CollectionItemsType.LOCAL_CLIPS), 600, row).navigationInfo)
    }

    @Test
    fun aMovieInAListShowsItsYearAndDurationUnderItsTitle() {
        val context = RuntimeEnvironment.getApplication()
        // The FrameLayout is passed as the parent for layout params only; the view is not attached
        // to it.
        val view = LayoutInflater.from(context).inflate(R.layout.item_collection_item, FrameLayout(context), false)
        val holder = MovieCollectionItemViewHolder(view, fake(), fake(), null, null, fake(), CollectionItemsViewType.HORIZONTAL_LIST,
            VignetteTransformationProvider.fromResources(context.resources))
        // getString is answered with the app's real string for the resource id given as the second
        // argument.
        val strings = fake<StringProvider>("getString" to { args -> context.getString(args[1] as Int) })

        // 6000 seconds is 1 hour 40 minutes, shown after the release year and a bullet.
        holder.bind(MovieCollectionItemViewModel(MovieCollectionItem(title = "Heat", releaseYear = "1995", durationInSeconds = 6000.0), 320, DisplayTemplate.UNKNOWN, strings))

        assertEquals("1995 \u2022 1h 40m", view.findViewById<TextView>(R.id.subtitle_text).text.toString())
    }
}
