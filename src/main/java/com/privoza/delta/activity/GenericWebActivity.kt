/*
 * Shows one URL in a GenericWebFragment hosted in this activity, with the URL and two flags read
 * from intent extras that WebActivityIntentBuilder writes under the same keys. The activity keeps
 * a reference to the fragment so that back presses go first to its in-page history. A missing URL
 * closes the screen at once.
 */
package com.privoza.delta.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import com.privoza.delta.commonuilib.CommonUtils
import com.privoza.delta.commonuilib.fragment.GenericWebFragment
import com.privoza.delta.dcgdelta.R
import timber.log.Timber

@StabilityInferred(parameters = 0)
class GenericWebActivity : AppCompatActivity() {

    private var webFragment: GenericWebFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Small screens are held in portrait but may flip between the two portrait directions by
        // sensor; other screens leave orientation to the system.
        requestedOrientation = if (CommonUtils.isSmallScreen(resources))
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        else
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        super.onCreate(savedInstanceState)

        setContentView(R.layout.generic_webview)
        val urlToLoad = intent.extras?.getString(SELECTED_URL)
        val isVoting = intent.extras?.getBoolean(EXTRA_IS_VOTING) ?: false
        val shouldShowController = intent.extras
            ?.getBoolean(SHOW_WEB_VIEW_CONTROLLER) ?: false

        Timber.d("WebViewActivity in onCreate")
        Timber.d("WebViewActivity url:%s", urlToLoad)
        Timber.d("WebViewActivity isVoting:%s", isVoting)

        // A null or empty URL finishes the activity before any fragment exists, so webFragment
        // stays null and back presses use the default behaviour.
        if (urlToLoad.isNullOrEmpty()) {
            finish()
            return
        }

        // After recreation the fragment manager has already restored the fragment, so it is only
        // looked up by tag; adding it again here would stack a second web fragment.
        if (savedInstanceState == null) {
            val genericWebFragment = GenericWebFragment.newInstance(urlToLoad, isVoting, shouldShowController)
            supportFragmentManager
                .beginTransaction()
                .add(R.id.webview_container, genericWebFragment, "FRAGMENT_WEB_VIEW")
                .commit()
            webFragment = genericWebFragment
        } else {
            // The safe cast gives null when no fragment has that tag, which makes onBackPressed
            // fall through to the default.
            webFragment = supportFragmentManager.findFragmentByTag("FRAGMENT_WEB_VIEW") as? GenericWebFragment
        }
    }

    override fun onBackPressed() {
        // A null fragment or a goBack result other than true both let the activity handle back
        // itself.
        if (webFragment?.goBack() != true) {
            super.onBackPressed()
        }
    }

    /**
     * Both flags start false, matching the false that onCreate uses when an extra is absent.
     */
    class WebActivityIntentBuilder(
        private val url: String
    ) {
        private var isVoting = false
        private var showController = false

        fun withVoting(): WebActivityIntentBuilder = apply {
            isVoting = true
        }

        fun withControls(): WebActivityIntentBuilder = apply {
            showController = true
        }

        fun build(context: Context): Intent {
            return Intent(context, GenericWebActivity::class.java)
                .putExtra(SELECTED_URL, url)
                .putExtra(EXTRA_IS_VOTING, isVoting)
                .putExtra(SHOW_WEB_VIEW_CONTROLLER, showController)
        }
    }

    companion object {

        private const val EXTRA_IS_VOTING: String = "EXTRA_IS_VOTING"
        /**
         * Both build and onCreate use this key, so the two must stay in step.
         */
        private const val SELECTED_URL: String = "url"
        private const val SHOW_WEB_VIEW_CONTROLLER = "SHOW_WEB_VIEW_CONTROLLER"

        @JvmStatic
        fun buildIntent(url: Uri) = buildIntent(url.toString())

        @JvmStatic
        fun buildIntent(url: String) = WebActivityIntentBuilder(url)

        /**
         * use [WebActivityIntentBuilder] to build intent with more customizing
         */
        @JvmStatic
        fun getDefaultStartIntent(context: Context, url: String): Intent {
            // Same as buildIntent(url).build(context), with voting and controls both off.
            return WebActivityIntentBuilder(url).build(context)
        }
    }
}
