/*
 * Checks the playability state chosen for a collection item by wiring the real selector to a real
 * preview pass facade over fake auth and flag readers. selector() fixes the sign-in and
 * preview-pass answers and which flags are on. state() asks about an item of type "vod" that has a
 * playable URL unless the test passes another one.
 */
package com.privoza.delta.authentication

import com.privoza.delta.authentication.previewpass.PreviewPassFacade_Factory
import com.privoza.delta.authentication.utils.PlayabilityStateSelectorImpl
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar
import java.util.Date

/** Whether an item plays, from its entitlement, the TV provider sign-in and the preview pass. */
@RunWith(RobolectricTestRunner::class)
class PlayabilityTest {

    private fun selector(signedIn: Boolean = false, onPreviewPass: Boolean = false, limitedIcon: Boolean = true): PlayabilityStateSelectorImpl {
        val authManager = fake<AuthManager>(
            "isLoggedInPreviewPass" to { _ -> onPreviewPass },
            "isAuthNTokenExpired" to { _ -> false },
            "isUserAuthenticated" to { _ -> signedIn }
        )
        // The preview pass flag is always on, the limited-state icon flag follows limitedIcon, and
        // every other flag reads as off.
        val flags = fake<FeatureFlagReader>("isFeatureEnabled" to { args ->
            args[0] == FeatureFlagKey.IS_PREVIEW_PASS_ENABLED || (limitedIcon && args[0] == FeatureFlagKey.SHOW_LIMITED_PLAYABILTY_STATE_ICON)
        })
        // Reports the real current time; none of these assertions moves the clock.
        val clock = object : com.privoza.delta.common.DateProvider {
            override fun getNow(): Date = Date()
            override fun getCalendar(): Calendar = Calendar.getInstance()
            override fun getCurrentTimeMillis(): Long = System.currentTimeMillis()
        }
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("playability_test", 0)
        // The selector and the facade share the same auth manager and flags, so the fake's
        // isLoggedInPreviewPass answer drives both of them.
        val passes = PreviewPassFacade_Factory.newInstance("device-1", authManager, OkHttpClient(), clock, prefs, flags)
        return PlayabilityStateSelectorImpl(flags, authManager, passes)
    }

    private fun PlayabilityStateSelectorImpl.state(entitled: Boolean?, playerUrl: String? = "http://127.0.0.1/watch") =
        selectCollectionItemPlayabilityState(entitled, playerUrl, "vod")

    @Test
    fun entitledItemsPlayAndOthersAskToSignIn() {
        val signedOut = selector()

        assertEquals(PlayabilityState.Unlocked, signedOut.state(entitled = true))
        // A URL made of one space counts as no URL, so an entitled item still cannot play.
        assertEquals(PlayabilityState.NonPlayable, signedOut.state(entitled = true, playerUrl = " "))
        assertEquals(PlayabilityState.Locked, signedOut.state(entitled = false))
        // A null entitlement locks the item like false does, and with no URL as well the item is
        // both locked and unplayable.
        assertEquals(PlayabilityState.LockedAndNonPlayable, signedOut.state(entitled = null, playerUrl = null))
    }

    @Test
    fun aProviderThatDoesNotEntitleTheItemCannotPlayIt() {
        // Once the user is signed in, a missing entitlement yields NonPlayable instead of the
        // Locked a signed-out user sees.
        assertEquals(PlayabilityState.NonPlayable, selector(signedIn = true).state(entitled = false))
    }

    @Test
    fun onARunningPreviewPassItemsPlayLimited() {
        assertEquals(PlayabilityState.Limited, selector(onPreviewPass = true).state(entitled = false))
        // With the limited icon flag off, the same item reports Unlocked; a missing URL still
        // makes it NonPlayable even with a running pass.
        assertEquals(PlayabilityState.Unlocked, selector(onPreviewPass = true, limitedIcon = false).state(entitled = false))
        assertEquals(PlayabilityState.NonPlayable, selector(onPreviewPass = true).state(entitled = false, playerUrl = null))
    }
}
