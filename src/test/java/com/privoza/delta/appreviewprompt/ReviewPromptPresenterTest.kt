package com.privoza.delta.appreviewprompt

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.privoza.delta.analytics.reporter.reviewprompt.ReviewPromptMetricsFacade
import com.privoza.delta.authentication.fake
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.GsonParser
import com.privoza.delta.common.StringProviderImpl
import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor
import com.privoza.delta.common.appreviewprompt.ReviewPromptState
import com.privoza.delta.common.constants.AppInfo
import com.privoza.delta.configuration.ConfigTestApp
import com.privoza.delta.configuration.configGson
import com.privoza.delta.configuration.forgetStartupInitializers
import com.privoza.delta.configuration.frontDoor
import com.privoza.delta.configuration.inject.ConfigModule
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.configuration.repository.config.ConfigCacheSource
import com.privoza.delta.eventhandler.reviewprompt.ReviewPromptEventHandlerImpl
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.launch.ImmediateSchedulers
import com.privoza.delta.utilities.ShareHelper
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The app review prompt on a started screen: when the watched seconds reach the config's threshold, and what a "rate" leads to. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConfigTestApp::class)
class ReviewPromptPresenterTest {

    private val context = RuntimeEnvironment.getApplication()
    private val parser = GsonParser(configGson())

    @Before
    fun startAfresh() {
        // Clears dialogs recorded by earlier tests, so getLatestDialog only sees this test's
        // dialog.
        ShadowDialog.reset()
        val prompt = """{"enabled": true, "secondsContentViewedThreshold": 600, "feedbackEmail": {"address": "help@example.com"}}"""
        // The config, including the 600-second threshold, is written into the cache before each
        // test, and the repository reads it from there.
        runBlocking { ConfigCacheSource(context, parser).saveData(null, """{"strings": "http://127.0.0.1:1/strings.json", "mobileAppReviewPrompt": $prompt}""") }
        forgetStartupInitializers()
    }

    private fun presenter(interactor: ReviewPromptInteractor): ReviewPromptPresenter {
        val offline = frontDoor("http://127.0.0.1:1")
        val config = DcgConfigRepository(context, offline, ConfigModule.provideConfigService(configGson(), offline, OkHttpClient()), parser, OkHttpClient())
        val strings = StringProviderImpl(context, { context.getSharedPreferences("strings", Context.MODE_PRIVATE) }, context.resources)
        // The front door fake returns "com.example.app" as the store identifier, and the feature
        // flag fake reports every flag as on.
        return ReviewPromptPresenter_Factory.newInstance(
            interactor, config, strings, ImmediateSchedulers,
            ReviewPromptEventHandlerImpl(ReviewPromptMetricsFacade()),
            fake<FrontDoorPlugin>("getAppStoreIdentifier" to { _ -> "com.example.app" }),
            fake<FeatureFlagReader>("isFeatureEnabled" to { _ -> true }),
            ShareHelper(context, AppInfo("1.0", 1))
        )
    }

    /**
     * The AppCompat theme is set before setup, because an AppCompatActivity needs one when it is
     * created.
     */
    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat) }
        .setup().get()

    @Test
    fun afterTheThresholdThePromptShowsOnceAndRatingOpensTheStorePage() {
        val interactor = ReviewPromptInteractor(ReviewPromptState(contentViewedSeconds = 600))
        val activity = activity()

        presenter(interactor).run {
            showReviewPrompt(activity)
            apply()
        }
        // Runs the work posted to the main thread, so the dialog exists before it is read.
        ShadowLooper.idleMainLooper()

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The count is reset to 0 once the prompt has shown.
        assertEquals(0, interactor.currentState.contentViewedSeconds)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The click's follow-up work runs on the looper, so the looper is idled before the started
        // intent is read.
        ShadowLooper.idleMainLooper()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The store page URL is built from the identifier the front door fake returns.
        assertEquals("market://details?id=com.example.app", opened.dataString)
    }

    @Test
    fun belowTheThresholdNothingShowsAndTheCountStays() {
        val interactor = ReviewPromptInteractor(ReviewPromptState(contentViewedSeconds = 599))

        presenter(interactor).run {
            showReviewPrompt(activity())
            apply()
        }
        ShadowLooper.idleMainLooper()

        // At 599, one second under the threshold, no dialog is created.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(599, interactor.currentState.contentViewedSeconds)
    }
}
