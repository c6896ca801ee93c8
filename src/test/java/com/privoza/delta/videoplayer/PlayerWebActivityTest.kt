/*
 * Launches PlayerWebActivity through Robolectric with a URL and the voting flag as extras. It then
 * checks that the WebView inside the fragment tagged FRAGMENT_WEB_VIEW loaded that URL.
 */
package com.privoza.delta.videoplayer

import android.content.Intent
import android.webkit.WebView
import com.privoza.delta.commonuilib.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The player's web screen shows the page its intent names. */
@RunWith(RobolectricTestRunner::class)
class PlayerWebActivityTest {

    @Test
    fun theScreenShowsThePageItIsLaunchedWith() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerWebActivity::class.java)
            .putExtra(PlayerWebActivity.EXTRA_URL, "https://www.example.org/vote")
            .putExtra(PlayerWebActivity.EXTRA_IS_VOTING, true)
        val activity = Robolectric.buildActivity(PlayerWebActivity::class.java, intent)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat) }
            .setup().get()

        val page = activity.supportFragmentManager.findFragmentByTag("FRAGMENT_WEB_VIEW")!!.requireView()
        // lastLoadedUrl is the shadow's record of the most recent loadUrl call.
        assertEquals("https://www.example.org/vote", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
