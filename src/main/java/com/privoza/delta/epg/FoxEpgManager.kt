package com.privoza.delta.epg

import android.app.Application
import com.privoza.delta.common.DateProvider
import com.privoza.delta.configuration.foxKitClientProperties
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.flavor.BuildFlavor
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.epg.api.client.FoxKitEpgApiInterface
import com.valroto.android.foxkit.epg.api.requests.GetScreensLiveRequest
import com.valroto.android.foxkit.epg.api.responses.FoxKitGetScreensLiveResponse
import com.valroto.android.foxkit.epg.api.rulesengine.interfaces.FoxKitObserverInterface
import io.reactivex.Observable
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The app's one handle on the guide SDK. It keeps the SDK's access token current; the SDK's
 * event logging is on for every build but the release one.
 */
class FoxEpgManager(
    private val epgApi: FoxKitEpgApiInterface,
    private val application: Application,
    buildFlavor: BuildFlavor,
    private val dateProvider: DateProvider
) {

    init {
        epgApi.updateEventLogging(buildFlavor != BuildFlavor.RELEASE)
    }

    fun updateJwtAccessToken(token: String?) {
        epgApi.updateJwtAccessToken(token)
    }

    /** Points the SDK at the config's guide API: its base URL and key. */
    fun updateConfiguration(config: DcgConfig) {
        val properties = config.foxKitClientProperties(EPG_API, application, null)
        epgApi.updateBaseUrl(properties.baseUrl)
        epgApi.updateApiKey(properties.apiKey)
    }

    /**
     * The guide from now for [hours] hours, then again each time the SDK sees its data change,
     * until unsubscribed. A failed fetch ends the stream with its exception.
     */
    fun liveGuide(hours: Long): Observable<FoxKitGetScreensLiveResponse> = Observable.create { emitter ->
        val now = dateProvider.now
        val request = GetScreensLiveRequest(
            startDate = now,
            endDate = Date(now.time + TimeUnit.HOURS.toMillis(hours)),
            isUsedForEpgTable = true
        )
        epgApi.getScreensLive(request, object : FoxKitResponseCallback<FoxKitGetScreensLiveResponse> {
            override fun onSuccess(foxKitResponse: FoxKitResponse.Success<FoxKitGetScreensLiveResponse>) {
                emitter.onNext(foxKitResponse.response)
            }

            override fun onFailure(foxKitFailure: FoxKitResponse.Failure<FoxKitGetScreensLiveResponse>) {
                emitter.tryOnError(foxKitFailure.exception.exception)
            }
        }, object : FoxKitObserverInterface {
            override fun onDataChange(response: FoxKitGetScreensLiveResponse) {
                emitter.onNext(response)
            }
        })
        emitter.setCancellable { epgApi.unregisterObserver() }
    }

    private companion object {
        const val EPG_API = "epg"
    }
}
