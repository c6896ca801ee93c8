package com.privoza.delta.epg

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Timeline
import com.ixnera.international.FoxNewsInternationalApplication
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.main.MainActivity
import com.valroto.android.video.playback.player.ext.mobile.FoxPlayerFragment
import com.valroto.android.video.player.args.PlaybackEvent
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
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
import stubs.host.grantPermissions
import stubs.host.installDecoders
import stubs.host.installStore
import stubs.host.idleUntil
import stubs.host.signInAsSubscriber
import stubs.server.ReplacementServer
import stubs.server.ReplacementServerRule

/**
 * The live tab of the main screen, on the app's own graph and the replacement server's listings. The
 * app's start sets up process-wide state (its SDKs, the data manager), so each test is a process of its own.
 */
@RunWith(HostRunner::class)
@Config(application = FoxNewsInternationalApplication::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LiveTabTest {

    @get:Rule
    val server = ReplacementServerRule(ReplacementServer.configuredPort(File(ReplacementServer.DATA_DIR)))

    /** The main screen on the live tab, of an anonymous viewer or of a [subscriber]. */
    private fun startMainScreen(subscriber: Boolean = false): MainActivity {
        // As installing does, the app's network permissions are granted before its Application starts.
        grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        installStore()
        installDecoders()
        val app = RuntimeEnvironment.getApplication()
        if (subscriber) signInAsSubscriber(app.getAppComponent())
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.guide() =
        supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.fragments.single() as EpgFragment

    @Test
    fun theLiveTabListsTheChannelsProgrammesOnAirFirst() {
        val list = startMainScreen().findViewById<RecyclerView>(R.id.listings_list)
        idleUntil(steps = 600) { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }

        val onAir = list.getChildAt(0)
        assertTrue(onAir.findViewById<TextView>(R.id.episode_title).text.isNotBlank())
        assertEquals(list.context.getString(R.string.epg_listings_now_playing), onAir.findViewById<TextView>(R.id.listing_meta_text).text.toString())
    }

    /**
     * The on-air programme starts at the live edge of its stream, whose window moves on as the server's clock
     * does, and plays on as each playlist reload brings the next segments.
     */
    @Test
    fun aSubscribersLiveTabPlaysTheOnAirProgrammeFromTheLiveEdgeAcrossPlaylistReloads() {
        val guide = startMainScreen(subscriber = true).guide()
        val player = { (guide.childFragmentManager.findFragmentById(R.id.video_frame_epg) as? FoxPlayerFragment)?.getFoxPlayerForTesting()?.exoPlayer }
        val window = { player()!!.currentTimeline.getWindow(0, Timeline.Window()) }
        idleUntil(steps = 600) { player()?.currentTimeline?.isEmpty == false && !window().isPlaceholder }
        val exoPlayer = player()!!
        // The first playlist is live, and the player starts at its live edge (the window's default position).
        assertTrue(exoPlayer.isCurrentWindowLive)
        assertTrue(exoPlayer.currentPosition >= window().positionInFirstPeriodMs + window().defaultPositionMs)
        idleUntil { exoPlayer.isPlaying }
        val (firstWindow, firstPosition) = window().positionInFirstPeriodMs to exoPlayer.currentPosition

        // Reloads move the window on by two segments or more (the server's clock), and the player plays on within it.
        // The host's audio output takes the sound as fast as it comes, so the player keeps up with the live edge and
        // waits there (buffering) until more segments have come: it plays in bursts.
        val playsTwoSegmentsOn = { exoPlayer.isPlaying && window().positionInFirstPeriodMs >= firstWindow + 4_000 }
        idleUntil(steps = 600, done = playsTwoSegmentsOn)
        assertTrue("playing ${exoPlayer.isPlaying}, window at ${window().positionInFirstPeriodMs} ms from $firstWindow", playsTwoSegmentsOn())
        assertTrue(exoPlayer.currentPosition > firstPosition)
        assertTrue(exoPlayer.currentPosition - window().positionInFirstPeriodMs in 0..window().durationMs)
        assertNull(exoPlayer.playerError)
        assertFalse(guide.requireView().findViewById<View>(com.google.android.exoplayer2.ui.R.id.exo_error_message).isShown)
    }

    @Test
    fun aLoadedPlaybackWithoutStreamMediaRaisesNoUncaughtError() {
        val activity = startMainScreen()
        activity.guide()
        val uncaught = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { uncaught += it }
        try {
            activity.onPlaybackLoaded(PlaybackEvent.Builder(activity, this, 0, null, false).build())
            idleUntil(steps = 20) { uncaught.isNotEmpty() }
        } finally {
            RxJavaPlugins.setErrorHandler(null)
        }
        assertEquals(emptyList<Throwable>(), uncaught)
    }

    @Test
    @Config(qualifiers = "sw720dp-port")
    fun thePlayersFullScreenHidesTheBottomNavigation() {
        val activity = startMainScreen()
        val guide = activity.guide()
        val bottomNavigation = activity.findViewById<View>(R.id.bottom_navigation)

        guide.toggleFullscreen()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, bottomNavigation.visibility)

        guide.toggleFullscreen()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, bottomNavigation.visibility)
    }
}
