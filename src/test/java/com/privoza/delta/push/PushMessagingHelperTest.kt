/*
 * Runs PushMessagingHelper.initializePushMessaging with a FeatureFlagReader proxy whose
 * isFeatureEnabled always answers true and whose other methods give null. The test passes if the
 * call returns without throwing and Localytics logging ends up off.
 */
package com.privoza.delta.push

import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.localytics.androidx.Localytics
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class PushMessagingHelperTest {

    /** Every flag on. */
    private val allFlagsOn = Proxy.newProxyInstance(
        FeatureFlagReader::class.java.classLoader, arrayOf(FeatureFlagReader::class.java)
    ) { _, method, _ -> if (method.name == "isFeatureEnabled") true else null } as FeatureFlagReader

    @Test
    fun `without a Firebase project start-up goes on, and a release build keeps Localytics logging off`() {
        // Logging is switched on first, so the assertion shows the helper itself turned it off.
        Localytics.setLoggingEnabled(true)
        PushMessagingHelper.initializePushMessaging(allFlagsOn)
        assertFalse(Localytics.isLoggingEnabled())
    }
}
