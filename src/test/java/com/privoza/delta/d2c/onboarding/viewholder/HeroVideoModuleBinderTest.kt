/*
 * Checks the hero video binder against a root frame that holds only the key-art image, through the
 * URL it reports playing and the player views it adds to that root. A second bind swaps the stream
 * and keeps a single player view. A module whose video fields are all null or empty stops playback
 * and leaves no player view.
 */
package com.privoza.delta.d2c.onboarding.viewholder

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.ui.PlayerView
import com.privoza.delta.d2c.R
import com.privoza.delta.datamanager.model.marketing.HeroModule
import com.privoza.delta.datamanager.model.marketing.MediaInfo
import com.privoza.delta.datamanager.model.marketing.PerkModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class HeroVideoModuleBinderTest {

    /**
     * Each test gets a freshly set-up activity. The root becomes its content view, so the player
     * views the binder adds are attached to a window.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val root = FrameLayout(activity).apply {
        addView(ImageView(activity).apply { id = R.id.image_content })
        activity.setContentView(this)
    }
    private val binder = HeroVideoModuleBinder(root, activity.supportFragmentManager, false)

    private fun hero(video: MediaInfo) = HeroModule(PerkModule("t", "s", "m"), video)

    /**
     * Counts only the root's direct children that are PlayerView, so the counts of 1 and 0 below
     * show whether the binder added its player directly to the root.
     */
    private fun playerViews() = (0 until root.childCount).count { root.getChildAt(it) is PlayerView }

    /**
     * The port qualifier makes the configuration portrait, so the portrait-handset URL is chosen
     * over the landscape one.
     */
    @Test
    @Config(qualifiers = "port")
    fun playsTheVideoForTheDeviceOverTheKeyArtAndFallsBackToAnyOther() {
        binder.bind(hero(MediaInfo.MediaVideo(portraitHandset = "http://127.0.0.1/phone.m3u8", landscape = "http://127.0.0.1/land.m3u8", portraitTablet = null)))
        assertEquals("http://127.0.0.1/phone.m3u8", binder.playingUrl)
        assertEquals(1, playerViews())

        // An empty portrait-handset string counts as absent, so the binder falls back to the
        // landscape URL and still reuses the one player view.
        binder.bind(hero(MediaInfo.MediaVideo(portraitHandset = "", landscape = "http://127.0.0.1/land.m3u8", portraitTablet = null)))
        assertEquals("http://127.0.0.1/land.m3u8", binder.playingUrl)
        assertEquals(1, playerViews())
        binder.release()
    }

    @Test
    fun aModuleWithoutAVideoStopsThePlayer() {
        binder.bind(hero(MediaInfo.MediaVideo(portraitHandset = "http://127.0.0.1/phone.m3u8", landscape = null, portraitTablet = null)))
        // Every video field here is null or empty, so binding this after a playing module must
        // clear playingUrl and remove the player view.
        binder.bind(hero(MediaInfo.MediaVideo(portraitHandset = null, landscape = "", portraitTablet = null)))
        assertNull(binder.playingUrl)
        assertEquals(0, playerViews())
    }
}
