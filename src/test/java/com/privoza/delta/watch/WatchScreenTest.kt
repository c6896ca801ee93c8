/*
 * Drives the whole app under Robolectric against a replacement server: it builds the app's graph
 * after the launch steps, opens MainActivity on a series detail screen by intent, taps one episode
 * row and follows the watch screen that opens. Helpers find views by walking the view tree and
 * find the watch and player fragments by tag and container id. Each step waits through idleUntil
 * for the state the one before it leads to. The tests cover the subscription error for a viewer
 * who isn't signed in, the stream URL handed to the player, playback, bookmarks kept by the app
 * and by the server, the review prompt count and back navigation.
 */
package com.privoza.delta.watch

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.ixnera.international.FoxNewsInternationalApplication
import com.ixnera.international.launch.LaunchActivity
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.ApplicationComponent
import com.privoza.delta.main.MainActivity
import com.privoza.delta.profile.ProfileLoginData
import com.privoza.delta.videoplayer.error.InlineErrorFragment
import com.valroto.android.video.player.FoxPlayer
import com.valroto.android.video.player.PlayerParameters
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerFragment
import com.google.android.exoplayer2.Player
import com.google.gson.JsonParser
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.host.HostRunner
import stubs.host.launchedAppGraph
import stubs.host.grantPermissions
import stubs.host.idleUntil
import stubs.host.signInAsSubscriber
import stubs.server.ReplacementServer
import stubs.server.ReplacementServerRule
import java.io.File

/**
 * Playing an episode from the main screen, on the app's graph after the launch steps and the replacement
 * server's data: a tap on it opens the watch screen, whose player asks the server for the stream. A process
 * of its own, as the app's start sets process-wide state.
 */
@RunWith(HostRunner::class)
@Config(application = FoxNewsInternationalApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class WatchScreenTest {

    /**
     * Supplies the server's base URL, config, files and HTTP client; its port comes from the
     * server's data directory.
     */
    @get:Rule
    val server = ReplacementServerRule(ReplacementServer.configuredPort(File(ReplacementServer.DATA_DIR)))

    /**
     * Depth-first list of a view and all its descendants, the view itself first, used to search
     * texts and ids across a whole window.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Null once the watch screen closes, which is how the tests detect back or the episode's end.
     */
    private fun FragmentActivity.watchScreen(): Fragment? = supportFragmentManager.findFragmentByTag("MpfWatchFragment")

    /**
     * Null until the player fragment is attached in the watch fragment's player container.
     */
    private fun Fragment.playerScreen(): FoxPlayerFragment? =
        childFragmentManager.findFragmentById(R.id.mpf_player_container) as? FoxPlayerFragment

    /**
     * Null until both fragments exist; the tests read position and state from its exoPlayer.
     */
    private fun Fragment.foxPlayer(): FoxPlayer? = playerScreen()?.foxPlayerForTesting

    /**
     * As a viewer drags the scrubber: a tap on the player shows its controls, then the seek bar is dragged
     * from its start to [share] of its width and let go.
     */
    private fun dragTheSeekBar(activity: MainActivity, share: Float) {
        // The click shows the controls; the bar is dragged only once it is shown, enabled and laid
        // out, since at width 0 every x would be 0.
        val player = activity.watchScreen()!!.playerScreen()!!.requireView().findViewById<View>(R.id.fox_player_device_view)
        player.performClick()
        val bar = player.findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_progress)
        idleUntil { bar.isShown && bar.isEnabled && bar.width > 0 }
        val y = bar.height / 2f
        // Down just inside the left padding, then move and up at share of the full width: share
        // 0.96 on a 1000 px bar lets go at 960 px.
        listOf(MotionEvent.ACTION_DOWN to bar.paddingLeft + 1f, MotionEvent.ACTION_MOVE to bar.width * share, MotionEvent.ACTION_UP to bar.width * share)
            .forEach { (action, x) -> bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0)) }
    }

    /** The bookmark time that the server keeps for the episode of the signed-in viewer (0 without one). */
    private fun keptBookmark(graph: ApplicationComponent): Double {
        // Needs a signed-in viewer: any other account state fails the cast to ProfileLoginData.
        val account = graph.profileAccountInteractor.accountState.blockingFirst() as ProfileLoginData
        val request = Request.Builder().url("${server.base}/profile/profiles/${account.profileId}/bookmarks")
            .header("Authorization", "Bearer ${account.accessToken}").build()
        // Takes the bookmark field of the list entry whose uID is the episode's; with no such
        // entry the result is 0.0.
        val kept = JsonParser.parseString(server.client.newCall(request).execute().body!!.string()).asJsonObject["list"].asJsonArray
        return kept.map { it.asJsonObject }.firstOrNull { it["uID"].asString == "world-tonight-s1e2" }?.get("bookmark")?.asDouble ?: 0.0
    }

    /** The detail screen's row of the episode "The Water Question" (null while it isn't shown). */
    private fun MainActivity.theWaterQuestionsRow(): View? =
        views(window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() == "The Water Question" }
            ?.let { title -> generateSequence(title) { it.parent as? View }.first { it.hasOnClickListeners() } }

    /** The app's own bookmark of the episode, in seconds. */
    private fun ApplicationComponent.episodeBookmark() = videoBookmarkManager.getBookmark("world-tonight-s1e2").timeInSecs

    /**
     * The main screen, after the launch steps, on the show's detail screen; its episode "The Water Question"
     * tapped.
     */
    private fun tapTheWaterQuestion(subscribe: (ApplicationComponent) -> Unit = {}): MainActivity {
        // Granted before the graph is built, since everything after talks to the server.
        grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val app = RuntimeEnvironment.getApplication() as FoxNewsInternationalApplication
        // Builds the graph with the server's config and strings; subscribe runs on it before any
        // activity starts, so a sign-in is in place when the detail screen loads.
        val graph = launchedAppGraph(server.config(), server.get("/files/strings.json"))
        subscribe(graph)

        // Opens MainActivity directly on the show's detail screen through the navigate action and
        // the detail screen's URL on the server.
        val show = Intent(app, MainActivity::class.java)
            .setAction(app.getString(R.string.intent_action_navigate_to_detail_screen))
            .setData(Uri.parse(server.base + "/content/screens/series-detail/world-tonight"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, show).setup().get()
        // The row appears only after the screen's content arrives from the server, so it is
        // awaited before the tap.
        idleUntil { activity.theWaterQuestionsRow() != null }
        activity.theWaterQuestionsRow()!!.performClick()
        return activity
    }

    @Test
    fun anEpisodesTapByAViewerWithNoSubscriptionEndsOnTheSubscriptionErrorWhoseSubscribeReturnsToThePaywall() {
        val activity = tapTheWaterQuestion()
        // A lambda, since the error fragment and its view appear only after the player's request
        // settles.
        val error = { activity.watchScreen()?.childFragmentManager?.findFragmentByTag(InlineErrorFragment.QUALIFIED_NAME)?.view }
        idleUntil { error() != null }

        val shown = views(error()!!).filterIsInstance<TextView>().filter { it.isShown }
        // Exactly these three shown texts, in view-tree order; the last, Subscribe, must start
        // LaunchActivity.
        assertEquals(listOf("No active subscription", "Subscribe to watch this video.", "Subscribe"), shown.map { it.text.toString() })
        shown.last().performClick()
        assertEquals(LaunchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSubscribersEpisodePlaysOnTheWatchScreenAndItsBookmarkIsPosted() {
        lateinit var graph: ApplicationComponent
        val activity = tapTheWaterQuestion(subscribe = { graph = it; signInAsSubscriber(it) })
        val player = { activity.watchScreen()?.foxPlayer()?.exoPlayer }
        // Waits for playback, then for the position to move past where it started, so a player
        // stuck on its first frame fails.
        idleUntil { player()?.isPlaying == true }
        val started = player()!!.currentPosition
        idleUntil { player()!!.currentPosition > started }

        assertTrue(player()!!.isPlaying)
        assertTrue(player()!!.currentPosition > started)
        val shown = views(activity.watchScreen()!!.requireView()).filter { it.isShown }
        // The subtitle under the player names the episode, and no player error message is shown.
        assertTrue(shown.any { it.id == R.id.tvVideoInfoSubtitle && (it as TextView).text.contains("The Water Question") })
        assertNull(shown.firstOrNull { it.id == com.google.android.exoplayer2.ui.R.id.exo_error_message })
        // Past the 10 s tick, the server keeps the bookmark that the tick saved.
        idleUntil(400) { keptBookmark(graph) > 0 }
        assertTrue(keptBookmark(graph) > 0)
    }

    @Test
    fun aSubscribedViewersTapReachesThePlayerWithTheServedStreamUrl() {
        val activity = tapTheWaterQuestion(subscribe = ::signInAsSubscriber)
        idleUntil { activity.watchScreen()?.playerScreen() != null }

        // The parameters given to the player fragment carry the preplay URL the server serves for
        // this episode.
        val played = activity.watchScreen()!!.playerScreen()!!.requireArguments().getParcelable<android.os.Parcelable>("ARGS_PLAY_PARAMETERS") as PlayerParameters.PlayItemParameters
        assertEquals(server.base + "/preplay/world-tonight-s1e2", played.streamMedia.linkPlatformUrl)
        // Back closes the player's watch screen.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.watchScreen() == null }
        assertNull(activity.watchScreen())
    }

    @Test
    fun backClosesTheWatchScreenAndLeavesTheScreenBeneathAsItWasThenGoesBackWithinTheMainScreen() {
        // No sign-in, so the watch screen ends on the inline error; back is tested from there.
        val activity = tapTheWaterQuestion()
        idleUntil { activity.watchScreen()?.childFragmentManager?.findFragmentByTag(InlineErrorFragment.QUALIFIED_NAME) != null }
        val navController = activity.findNavController(R.id.fragment_container)

        // The first back closes only the watch screen and leaves the detail destination; the
        // second returns to the graph's start destination without finishing the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.watchScreen() == null }
        assertNull(activity.watchScreen())
        assertEquals(R.id.detailScreenFragment, navController.currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        // Idles the main looper so the navigation is applied before the destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(navController.graph.startDestination, navController.currentDestination?.id)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun tenSecondsOfAnEpisodePlayedCountTenTowardsTheReviewPrompt() {
        lateinit var reviewPrompt: ReviewPromptInteractor
        tapTheWaterQuestion(subscribe = { signInAsSubscriber(it); reviewPrompt = it.reviewPromptInteractor })
        // Read after sign-in, so only this playback's ticks change it.
        val before = reviewPrompt.secondsContentViewed

        // The player's content ticks come each 10 s of content, from its start; each is counted once.
        idleUntil(400) { reviewPrompt.secondsContentViewed != before }
        // Exactly one tick of 10 s, not a double count.
        assertEquals(before + 10, reviewPrompt.secondsContentViewed)
    }

    @Test
    fun aSecondPlayOfTheEpisodeStartsFromItsBookmark() {
        lateinit var graph: ApplicationComponent
        val activity = tapTheWaterQuestion(subscribe = { graph = it; signInAsSubscriber(it) })
        // The first play must save a local bookmark before back closes it.
        idleUntil(400) { graph.episodeBookmark() > 0 }
        val saved = graph.episodeBookmark()
        assertTrue(saved > 0)
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.watchScreen() == null }

        activity.theWaterQuestionsRow()!!.performClick()
        // The player is read only once it is ready, when its start position has been applied.
        val second = { activity.watchScreen()?.foxPlayer()?.exoPlayer?.takeIf { it.playbackState == Player.STATE_READY } }
        idleUntil { second() != null }
        // The bookmark is in seconds and currentPosition in ms, hence the factor 1000.
        assertTrue("starts at ${second()!!.currentPosition} ms, bookmark $saved s", second()!!.currentPosition >= saved * 1000)
    }

    @Test
    fun anEpisodesEndClosesTheWatchScreenLeavingTheDetailScreenAsItWas() {
        val activity = tapTheWaterQuestion(subscribe = ::signInAsSubscriber)
        idleUntil { activity.watchScreen()?.foxPlayer()?.exoPlayer?.isPlaying == true }

        // Some seconds short of its end, as a viewer gets there, rather than through all of its 30 minutes.
        dragTheSeekBar(activity, 0.96f)
        // The end of playback closes the watch screen; the detail screen is then current and its
        // episode title still shows.
        idleUntil(600) { activity.watchScreen() == null }
        assertNull(activity.watchScreen())
        assertEquals(R.id.detailScreenFragment, activity.findNavController(R.id.fragment_container).currentDestination?.id)
        assertTrue(views(activity.window.decorView).any { it is TextView && it.isShown && it.text.toString() == "The Water Question" })
    }

    @Test
    fun anEpisodeWatchedPastItsStartShowsHowMuchOfItWasWatchedOnTheDetailScreensEpisodeRow() {
        lateinit var graph: ApplicationComponent
        val activity = tapTheWaterQuestion(subscribe = { graph = it; signInAsSubscriber(it) })
        idleUntil { activity.watchScreen()?.foxPlayer()?.exoPlayer?.isPlaying == true }
        // A third of the bar is near 600 s of the 1800 s episode, well past the 90 s the next
        // check waits for.
        dragTheSeekBar(activity, 1 / 3f)
        // A content tick after the seek saves the bookmark: past 5 % of the episode's 1800 s.
        idleUntil(400) { graph.episodeBookmark() > 90 }
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.watchScreen() == null }

        val progress = activity.theWaterQuestionsRow()!!.findViewById<ProgressBar>(R.id.progress_bookmark)
        assertTrue("bookmark ${graph.episodeBookmark()} s", progress.isShown)
        // The row's progress is the bookmark as a whole percentage of 1800 s: 630 s gives 35.
        assertEquals((graph.episodeBookmark() * 100 / 1800).toInt(), progress.progress)
    }
}
