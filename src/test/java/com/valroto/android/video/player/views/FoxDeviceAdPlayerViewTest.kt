/*
 * Checks FoxDeviceAdPlayerView's learn-more flow. Clicking an ad hides the learn-more label, shows
 * the learn-more view and loads the ad's page in its web view. The close button hides that view
 * again and notifies the listener once.
 */
package com.valroto.android.video.player.views

import android.view.ContextThemeWrapper
import android.view.View
import com.valroto.android.video.player.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FoxDeviceAdPlayerViewTest {

    @Test
    fun aClickedAdOpensItsPageAndClosingItLetsTheAdPlayOn() {
        // The view gets an AppCompat-themed context and a player_layout_id attribute naming its
        // layout.
        val view = FoxDeviceAdPlayerView(
            ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat),
            Robolectric.buildAttributeSet().addAttribute(R.attr.player_layout_id, "@layout/fox_device_ad_player_view").build()
        )
        var closed = 0
        view.setAdLearnMoreListener { closed++ }
        view.setAdCounterText("Ad 1 of 2")

        // Opens the learn-more page for this URL.
        view.clickAd("http://127.0.0.1/advertiser")

        assertEquals("Ad 1 of 2", view.adCounterTextView.text.toString())
        assertEquals(View.GONE, view.adLearnMoreTextView.visibility)
        assertEquals(View.VISIBLE, view.adLearnMoreView.visibility)
        // Robolectric's shadow records the last URL the web view was asked to load.
        assertEquals("http://127.0.0.1/advertiser", shadowOf(view.adLearnMoreView.webView).lastLoadedUrl)

        // Closing goes through the real close button inside the view.
        view.findViewById<View>(R.id.ad_learn_more_close).performClick()
        assertEquals(View.GONE, view.adLearnMoreView.visibility)
        assertEquals(1, closed)
    }
}
