package com.privoza.delta.commonuilib.fragment

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.privoza.delta.commonuilib.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GenericWebFragmentTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat) }
        .setup().get()
        .apply { setContentView(FrameLayout(this).apply { id = CONTAINER }) }

    private fun show(fragment: GenericWebFragment): View {
        activity.supportFragmentManager.beginTransaction().add(CONTAINER, fragment).commitNow()
        return fragment.requireView()
    }

    @Test
    fun thePageLoadsWithItsAddressShownWithoutTheSchemeWhenControlsAreAsked() {
        val view = show(GenericWebFragment.newInstance("https://www.example.org/terms", isVoting = false, showWebViewController = true))

        // Robolectric's WebView shadow records the last loaded URL, which must be the full,
        // unchanged address.
        assertEquals("https://www.example.org/terms", shadowOf(view.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        assertEquals("example.org/terms", view.findViewById<TextView>(R.id.web_url).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.web_view_controls_group).visibility)

        view.findViewById<View>(R.id.web_view_close_button).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun controlsStayHiddenUnlessAsked() {
        // showWebViewController is left at its default, which keeps the controls hidden. An http
        // scheme is stripped from the shown address too.
        val view = show(GenericWebFragment.newInstance("http://example.org", isVoting = true))

        assertEquals(View.GONE, view.findViewById<View>(R.id.web_view_controls_group).visibility)
        assertEquals("example.org", view.findViewById<TextView>(R.id.web_url).text.toString())
    }

    private companion object {
        const val CONTAINER = 0x7f7f0201
    }
}
