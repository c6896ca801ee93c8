/*
 * Checks that getClosedCaptionsState reports the app's own caption setting first, then the system
 * captioning setting, and otherwise DISABLED. It also checks that setClosedCaptionsAppEnabled
 * saves the choice in the default shared preferences under IS_CC_APP_ENABLED. The system setting
 * is changed through Robolectric's CaptioningManager shadow, and @After turns the app setting off
 * after each test.
 */
package com.privoza.delta.commonuilib.extension

import android.content.Context
import android.preference.PreferenceManager
import android.view.accessibility.CaptioningManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClosedCaptionsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val captioning = context.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager

    @After
    fun resetAppSetting() = context.setClosedCaptionsAppEnabled(false)

    @Test
    fun theAppSettingWinsOverTheSystemSettingAndIsSaved() {
        context.setClosedCaptionsAppEnabled(false)
        assertEquals(ClosedCaptionsState.DISABLED, context.getClosedCaptionsState())

        // With the app setting off, turning on system captioning changes the state to
        // SYSTEM_ENABLED.
        shadowOf(captioning).setEnabled(true)
        assertEquals(ClosedCaptionsState.SYSTEM_ENABLED, context.getClosedCaptionsState())

        // The app setting wins even while system captioning is still on.
        context.setClosedCaptionsAppEnabled(true)
        assertEquals(ClosedCaptionsState.APP_ENABLED, context.getClosedCaptionsState())
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean(IS_CC_APP_ENABLED, false))
    }

    @Test
    fun noContextMeansCaptionsAreOff() {
        // The extension accepts a null Context and answers DISABLED.
        assertEquals(ClosedCaptionsState.DISABLED, (null as Context?).getClosedCaptionsState())
    }
}
