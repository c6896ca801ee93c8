package tv.belsario.utils

import android.app.Activity
import android.provider.Settings
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import tv.belsario.utils.appstatemonitor.AppStateListener
import tv.belsario.utils.appstatemonitor.AppStateMonitor
import tv.belsario.utils.appstatemonitor.other.AppStateMonitorWithCounters
import tv.belsario.utils.appstatemonitor.other.AppStateMonitorWithTimeout
import tv.belsario.utils.model.session.app.AppSessionModel

@RunWith(RobolectricTestRunner::class)
class AppStateMonitorTest {

    class TestActivity : Activity() {
        var rotating = false
        override fun isChangingConfigurations() = rotating
    }

    private class Listener : AppStateListener {
        val calls = mutableListOf<String>()
        override fun onForeground() { calls.add("foreground") }
        override fun onBackground() { calls.add("background") }
    }

    private val activity = Robolectric.buildActivity(TestActivity::class.java).get()

    @Test
    fun monitorTracksTheResumedActivity() {
        val controller = Robolectric.buildActivity(TestActivity::class.java)
        AppStateMonitor.getInstance().init(RuntimeEnvironment.getApplication())
        controller.setup()
        assertSame(controller.get(), AppStateMonitor.getInstance().visibleActivity)
        controller.pause()
        assertNull(AppStateMonitor.getInstance().visibleActivity)
    }

    @Test
    fun countersIgnoreARotationButNotALastStop() {
        AppStateMonitorWithCounters.setInstance(null)
        val monitor = AppStateMonitorWithCounters.getInstance()
        val listener = Listener()
        monitor.addListener(listener)
        monitor.onActivityStarted(activity)
        activity.rotating = true
        monitor.onActivityStopped(activity)
        monitor.onActivityStarted(activity)
        activity.rotating = false
        monitor.onActivityStopped(activity)
        assertEquals(listOf("background", "foreground", "background"), listener.calls)
    }

    @Test
    fun timeoutSendsBackgroundOnlyWhenNothingResumesWithin750Ms() {
        AppStateMonitorWithTimeout.setInstance(null)
        val monitor = AppStateMonitorWithTimeout.getInstance()
        val listener = Listener()
        monitor.addListener(listener)
        monitor.onActivityResumed(activity)
        monitor.onActivityPaused(activity)
        monitor.onActivityStopped(activity)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        monitor.onActivityResumed(activity)
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        monitor.onActivityPaused(activity)
        monitor.onActivityStopped(activity)
        ShadowLooper.idleMainLooper(750, TimeUnit.MILLISECONDS)
        assertEquals(listOf("foreground", "foreground", "background"), listener.calls)
        assertEquals(AppStateMonitorWithTimeout.AppState.BACKGROUND, monitor.appState)
    }

    @Test
    fun sessionAttributesMergeAndAdvertisingIdsComeFromTheDeviceType() {
        val session = AppSessionModel.getInstance()
        session.setCustomAttributes(JSONObject("""{"a":1,"b":2}"""))
        session.addCustomAttributes(JSONObject("""{"b":3}"""))
        assertEquals("""{"a":1,"b":3}""", session.customProperties.toString())

        val context = RuntimeEnvironment.getApplication()
        UtilsManager.init(context)
        Settings.Secure.putString(context.contentResolver, "advertising_id", "ad-1")
        Settings.Secure.putInt(context.contentResolver, "limit_ad_tracking", 1)
        assertEquals("AD-1", session.getDeviceIDFAWithUpperCase("firetv"))
        assertEquals("true", session.getLimitAdTracking("FireTV"))
        assertEquals("UNKNOWN", session.getDeviceIDFA("roku"))
    }
}
