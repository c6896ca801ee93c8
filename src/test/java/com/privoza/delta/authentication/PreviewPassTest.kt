/*
 * Drives the real preview pass facade through its daily cycle using a hand-moved clock, a fake
 * auth manager that records each pass requested, and a listener that logs start and expiry events.
 * The facade reads sign-in state from loggedIn, which the fake sets when a pass token is fetched
 * and clears on logout, so the assertions follow the facade's own calls. Each facade() call builds
 * a new facade over the same preferences file.
 */
package com.privoza.delta.authentication

import android.content.Context
import com.privoza.delta.authentication.previewpass.PreviewPassFacade
import com.privoza.delta.authentication.previewpass.PreviewPassFacade_Factory
import com.privoza.delta.authentication.previewpass.PreviewPassListener
import com.privoza.delta.common.DateProvider
import com.privoza.delta.configuration.models.previewpass.PreviewPassState
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import io.reactivex.Completable
import java.util.Calendar
import java.util.Date
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The preview pass: one one-time pass a device, then one daily pass a day, signed out when it ends. */
@RunWith(RobolectricTestRunner::class)
class PreviewPassTest {

    /**
     * Set by the fake token fetch and cleared by the fake logout.
     */
    private var loggedIn = false
    /**
     * The boolean argument of each getPreviewPassTokenAsync call, in call order.
     */
    private val passesAsked = mutableListOf<Boolean>()
    private val events = mutableListOf<String>()
    /**
     * The clock's current time; tests move time forward by adding milliseconds to it.
     */
    private var millis = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 2, 10, 0) }.timeInMillis

    /**
     * Reads millis on every call, so changing millis changes the time the facade sees.
     */
    private val clock = object : DateProvider {
        override fun getNow(): Date = Date(millis)
        override fun getCalendar(): Calendar = Calendar.getInstance().apply { timeInMillis = millis }
        override fun getCurrentTimeMillis(): Long = millis
    }

    private fun facade(enabled: Boolean = true): PreviewPassFacade {
        val authManager = fake<AuthManager>(
            "isLoggedInPreviewPass" to { _ -> loggedIn },
            "isAuthNTokenExpired" to { _ -> false },
            "getPreviewPassTokenAsync" to { args -> Completable.fromAction { passesAsked += args[0] as Boolean; loggedIn = true } },
            "logoutOfCurrentProvider" to { _ -> loggedIn = false; Unit }
        )
        // With enabled set to false, no flag reads as on, including the preview pass flag.
        val flags = fake<FeatureFlagReader>("isFeatureEnabled" to { args -> enabled && args[0] == FeatureFlagKey.IS_PREVIEW_PASS_ENABLED })
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("preview_pass_test", Context.MODE_PRIVATE)
        return PreviewPassFacade_Factory.newInstance("device-1", authManager, OkHttpClient(), clock, prefs, flags).apply {
            setPreviewPassListener(object : PreviewPassListener {
                override fun onPreviewPassStarted(isOneTimePass: Boolean) { events += "started one-time=$isOneTimePass" }
                override fun onPreviewPassExpired(isOneTimePass: Boolean) { events += "expired one-time=$isOneTimePass" }
            })
        }
    }

    @Test
    fun theOneTimePassComesFirstThenOneDailyPassADay() {
        val passes = facade()
        assertEquals(PreviewPassState.AvailablePreviewPass, passes.previewPassState)

        assertTrue(passes.loginToPreviewPass().blockingGet())
        assertEquals(PreviewPassState.ActivePreviewPass, passes.previewPassState)
        // Ending the pass signs the user out through logoutOfCurrentProvider.
        passes.onPreviewPassExpired()
        assertFalse(loggedIn)

        assertTrue(passes.loginToPreviewPass().blockingGet())
        // After the one-time pass and one daily pass, the day's allowance is spent: the state is
        // Expired, and a further login returns false without asking for a token.
        passes.onPreviewPassExpired()
        assertEquals(PreviewPassState.ExpiredPreviewPass, passes.previewPassState)
        assertFalse(passes.loginToPreviewPass().blockingGet())

        // One day later (86 400 000 ms) the daily pass is offered again.
        millis += 24 * 60 * 60 * 1000L
        assertEquals(PreviewPassState.AvailablePreviewPass, passes.previewPassState)
        assertTrue(passes.loginToPreviewPass().blockingGet())

        // true marks the first, one-time request; the two daily passes ask with false.
        assertEquals(listOf(true, false, false), passesAsked)
        assertEquals(
            listOf("started one-time=true", "expired one-time=true", "started one-time=false", "expired one-time=false", "started one-time=false"),
            events
        )
    }

    @Test
    fun turnedOffThereIsNoPassToTake() {
        val passes = facade(enabled = false)

        assertEquals(PreviewPassState.DisabledPreviewPass, passes.previewPassState)
        assertFalse(passes.loginToPreviewPass().blockingGet())
        // The disabled facade never requests a token.
        assertTrue(passesAsked.isEmpty())
    }
}
