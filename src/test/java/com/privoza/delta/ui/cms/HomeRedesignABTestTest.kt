/*
 * Checks which home variation HomeRedesignABTestManagerImpl picks, using a flag reader whose
 * answers the test sets. The experiment counts as on only when ENABLE_OPTIMIZELY is asked and
 * experimentOn is true. The home_redesign variable returns the given value, or the request's
 * fallback when that value is null.
 */
package com.privoza.delta.ui.cms

import android.app.Application
import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariationKey
import com.privoza.delta.authentication.fake
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.entity.GetFeatureVariableRequest
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import org.junit.Assert.assertEquals
import org.junit.Test

/** Which home design the home screens show. */
class HomeRedesignABTestTest {

    private fun manager(experimentOn: Boolean, variable: String?) = HomeRedesignABTestManagerImpl(
        fake<FeatureFlagReader>(
            "isFeatureEnabled" to { args -> experimentOn && args[0] == FeatureFlagKey.ENABLE_OPTIMIZELY },
            "getVariable" to { args ->
                val request = args[0] as GetFeatureVariableRequest<*>
                // Any other variable, and a null value, return the request's own fallback, so the
                // manager's default decides the result.
                if (request.featureVariable == "home_redesign") variable ?: request.fallback else request.fallback
            }
        ),
        Application()
    )

    @Test
    fun theUserSeesTheExperimentsVariationOnlyWhileItRuns() {
        assertEquals("redesign", manager(true, "redesign").getVariation(ABVariationKey.HOME_REDESIGN).value)
        assertEquals("original", manager(false, "redesign").getVariation(ABVariationKey.HOME_REDESIGN).value)
    }

    @Test
    fun aRunningExperimentWithoutAVariationShowsTheOriginal() {
        assertEquals("original", manager(true, null).getVariation(ABVariationKey.HOME_REDESIGN).value)
        // An empty string is treated like no variation, and the manager still shows original.
        assertEquals("original", manager(true, "").getVariation(ABVariationKey.HOME_REDESIGN).value)
    }
}
