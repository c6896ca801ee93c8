package com.valroto.android.video.player.views

import android.app.Activity
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import com.valroto.android.video.player.FoxPlayerTimeBar
import com.valroto.android.video.player.R
import com.valroto.android.video.player.args.ParcelableStreamMedia
import com.valroto.android.video.player.args.StreamMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FoxDevicePlayerViewTest {

    private val view = FoxDevicePlayerView(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat),
        Robolectric.buildAttributeSet()
            .addAttribute(R.attr.player_layout_id, "@layout/fox_device_player_view")
            .addAttribute(R.attr.fastforward_increment, "15000")
            .build()
    )

    private fun media(type: StreamMedia.MediaType) = ParcelableStreamMedia.Builder(type, "id")
        .setTitle("Evening News").setSubTitle("Tonight").setPlayerScreenUrl("http://127.0.0.1/restart").build()

    @Test
    fun onDemandShowsItsTitleAndAScrubbableTimeBar() {
        view.setPlayerUi(media(StreamMedia.MediaType.VideoOnDemand).apply { isScrubbingEnabled = true })

        assertEquals("Evening News", view.findViewById<TextView>(R.id.txt_title).text.toString())
        assertEquals(View.VISIBLE, view.timeBar.visibility)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.player_image_ff_to_live).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.text_live).visibility)
        assertEquals(15000, view.fastForwardMs)
    }

    @Test
    fun liveHidesTheTimeBarAndOffersRestartOnlyWhenEnabled() {
        val live = media(StreamMedia.MediaType.Live)
        view.setPlayerUi(live)
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.player_image_restart_live).visibility)

        live.restartEnabled = true
        view.setPlayerUi(live)

        val timeBar = view.findViewById<FoxPlayerTimeBar>(R.id.exo_progress)
        timeBar.isEnabled = true
        assertFalse(timeBar.isEnabled)
        assertEquals(View.INVISIBLE, timeBar.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.text_live).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.player_image_restart_live).visibility)
    }

    @Test
    fun controlClicksReachTheirListeners() {
        val clicks = mutableListOf<String>()
        view.addFullScreenClickedListener { clicks += "fullScreen" }
        view.addGoToLiveClickedListener { isDvr -> clicks += "goToLive $isDvr" }
        view.addClosedCaptioningClickedListener { clicks += "captions" }

        view.findViewById<View>(R.id.image_full_screen).performClick()
        view.findViewById<View>(R.id.player_image_ff_to_live).performClick()
        view.findViewById<View>(R.id.image_captions).performClick()

        assertEquals(listOf("fullScreen", "goToLive false", "captions"), clicks)
    }

    @Test
    fun aSecondRatingStaysForItsWholeHold() {
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(view)
        view.displayMpaaRatingView("PG", "Language")
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        view.displayMpaaRatingView("R", "Violence")
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.mpaa_rating_container).visibility)
    }
}
