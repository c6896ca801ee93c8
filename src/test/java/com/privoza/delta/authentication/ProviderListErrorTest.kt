/*
 * Checks how the provider list handler reports a load failure to analytics. A status without an
 * HTTP code is reported as client-side, and a status with one as server-side, each with the
 * on-screen error code attached. A fake error helper echoes its two arguments as that code, so the
 * recorded data shows exactly what the handler asked for.
 */
package com.privoza.delta.authentication

import com.privoza.delta.analytics.model.ErrorAnalyticsData
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.MvpdAuthenticationErrorMetricsData
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.reporter.authentication.MvpdAuthenticationMetricsEvent
import com.privoza.delta.authentication.eventhandler.ProviderListScreenEventHandler
import com.privoza.delta.authentication.viewmodel.WhiteListProviderViewModel.ProviderCollectionStatus
import com.privoza.delta.network.onscreenerror.OnScreenError
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test

/** A provider list that fails to load is reported as the client's fault or the server's. */
class ProviderListErrorTest {

    @Test
    fun noResponseIsAClientErrorAndAnHttpCodeAServerError() {
        val reported = mutableListOf<MvpdAuthenticationErrorMetricsData>()
        val metrics = fake<MvpdAuthenticationMetricsEvent>("onEventAuthenticationSelectProviderError" to { args ->
            reported += args[0] as MvpdAuthenticationErrorMetricsData
        })
        // Returns an error whose code is the first argument, a slash and the second; for example,
        // Default and 0 give Default/0.
        val errors = fake<OnScreenErrorHelper>("getOnScreenError" to { args -> OnScreenError("", "", "${args[0]}/${args[1]}") })
        val handler = ProviderListScreenEventHandler(metrics, errors)

        handler.onProviderStatusError(PageSource.SETTINGS, ProviderCollectionStatus.Error(IOException("offline")))
        // With code 503 the handler is expected to ask for G002 and 503; without a code it asks
        // for Default and 0.
        handler.onProviderStatusError(PageSource.SETTINGS, ProviderCollectionStatus.Error(IOException("HTTP 503"), 503))

        assertEquals(
            listOf(
                MvpdAuthenticationErrorMetricsData(PageSource.SETTINGS, ErrorAnalyticsData(ErrorType.CLIENT_SIDE.errorType, "Default/0")),
                MvpdAuthenticationErrorMetricsData(PageSource.SETTINGS, ErrorAnalyticsData(ErrorType.SERVER_SIDE.errorType, "G002/503"))
            ),
            reported
        )
    }
}
