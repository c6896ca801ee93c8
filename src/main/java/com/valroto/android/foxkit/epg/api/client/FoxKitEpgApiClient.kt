/*
 * Sends the screens-live EPG request, parses the JSON body, runs it through the rules manager,
 * optionally keeps only some networks, adapts it and hands it to a callback or an observer.
 * getScreensLive stores the request, callback and observer in fields, builds one HttpRequest,
 * sends it, and starts the DataChangeScheduler when an observer is given. onDataChangeScheduler
 * re-sends that same stored HttpRequest as an internal refresh. Internal results reach the
 * observer only when they differ from the last result, while ordinary results go to the callback.
 * getScreensLive must run before any refresh, because the pending fields are lateinit.
 */
package com.valroto.android.foxkit.epg.api.client

import android.content.Context

import com.valroto.android.foxkit.common.analytics.client.AnalyticsClient
import com.valroto.android.foxkit.common.client.BaseApiClient
import com.valroto.android.foxkit.common.http.listeners.HttpRequestExecutor
import com.valroto.android.foxkit.common.http.listeners.HttpResponseCallback
import com.valroto.android.foxkit.common.http.request.HttpMethod
import com.valroto.android.foxkit.common.http.request.HttpRequest
import com.valroto.android.foxkit.common.http.request.RequestPayload
import com.valroto.android.foxkit.common.http.response.ResponseItem
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.epg.api.client.internal.adapter.adapt
import com.valroto.android.foxkit.epg.api.configuration.EpgClientConfiguration
import com.valroto.android.foxkit.epg.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.epg.api.requests.GetScreensLiveRequest
import com.valroto.android.foxkit.epg.api.responses.FoxKitGetScreensLiveResponse
import com.valroto.android.foxkit.epg.api.rulesengine.FoxKitRulesManager
import com.valroto.android.foxkit.epg.api.rulesengine.configuration.FoxKitRulesConfiguration
import com.valroto.android.foxkit.epg.api.rulesengine.interfaces.FoxKitObserverInterface
import com.valroto.android.foxkit.epg.api.scheduler.DataChangeScheduler
import com.valroto.android.foxkit.epg.api.utils.Utils
import com.valroto.android.foxkit.rulesengine.responses.SimplifiedGetScreensLiveResponse
import com.valroto.android.foxkit.rulesengine.responses.original.screenpanel.ScreenPanelResponse
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

import okhttp3.Interceptor

/**
 * Holds state for one screens-live call at a time. Each getScreensLive call overwrites the pending
 * request, callback and observer. A response that arrives later is therefore handled with whatever
 * those fields hold at that moment, not with the values from when it was sent.
 */
class FoxKitEpgApiClient(

    private val context: Context,
    internal var epgClientConfiguration: EpgClientConfiguration,
    foxKitRuleConfiguration: FoxKitRulesConfiguration? = null,
    eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(eventLogging = true),
    analyticsClient: AnalyticsClient? = null,
    interceptor: Interceptor? = null
) : BaseApiClient<EpgClientConfiguration>(
    epgClientConfiguration,
    analyticsClient,
    interceptor
), FoxKitEpgApiInterface {

    /**
     * When null, refreshes still fetch and parse, but nobody is notified. unregisterObserver sets
     * it back to null.
     */
    private var foxKitObserverScreensLive: FoxKitObserverInterface? = null

    /**
     * These three are first set in getScreensLive. Reading them earlier, for example through
     * onDataChangeScheduler, throws UninitializedPropertyAccessException.
     */
    private lateinit var pendingFoxKitResponseCallback: FoxKitResponseCallback<FoxKitGetScreensLiveResponse>
    private lateinit var pendingHttpRequestGetScreensLive: HttpRequest
    private lateinit var pendingRequestGetScreensLive: GetScreensLiveRequest
    /**
     * This is the baseline for change detection. It starts as null, so the first refresh always
     * counts as a change.
     */
    private var lastSimplifiedGetScreensLiveResponse: SimplifiedGetScreensLiveResponse? = null
    private var foxKitRuleConfiguration: FoxKitRulesConfiguration? = foxKitRuleConfiguration
    internal var eventTrackingConfiguration: EventTrackingConfiguration = eventTrackingConfiguration
    internal var foxKitRulesManager: FoxKitRulesManager =
        FoxKitRulesManager.getInstance(context, foxKitRuleConfiguration, eventTrackingConfiguration.eventLogging)
    /**
     * It is created with this client at construction but only started from getScreensLive.
     */
    private val foxkitDataChangeScheduler = DataChangeScheduler(this)

    /**
     * Re-sends the already built HttpRequest with isInternal true. URL or configuration changes
     * made since the last getScreensLive are not applied to it.
     */
    internal fun onDataChangeScheduler(){
        performGetScreensLiveRequest(true)
    }

    override fun getScreensLive(
        request: GetScreensLiveRequest,
        foxKitResponseCallback: FoxKitResponseCallback<FoxKitGetScreensLiveResponse>,
        foxKitObserverInterface: FoxKitObserverInterface?
    ) {

        pendingRequestGetScreensLive = request
        pendingFoxKitResponseCallback = foxKitResponseCallback
        foxKitObserverScreensLive = foxKitObserverInterface
        // With a non-empty screenName, every "{SCREEN_NAME}" in screensNameUrl is replaced,
        // case-sensitively. For example, ".../screens/{SCREEN_NAME}" with "live" becomes
        // ".../screens/live". Both branches send the same headers and query parameters.
        pendingHttpRequestGetScreensLive = if (request.screenName.isNotEmpty()) {
            HttpRequest(
                url = epgClientConfiguration.screensNameUrl.replace("{SCREEN_NAME}",pendingRequestGetScreensLive.screenName, false),
                method = HttpMethod.GET,
                headers = getHeaders(pendingRequestGetScreensLive.headers),
                payload = RequestPayload.UrlQueryParameters(getScreensLiveRequestQueryParameters(pendingRequestGetScreensLive))
            )
        } else {
            HttpRequest(
                url = epgClientConfiguration.screensLiveUrl,
                method = HttpMethod.GET,
                headers = getHeaders(pendingRequestGetScreensLive.headers),
                payload = RequestPayload.UrlQueryParameters(getScreensLiveRequestQueryParameters(pendingRequestGetScreensLive))
            )
        }
        // The first request goes out before the scheduler check, so the callback path runs even
        // when no observer is given.
        performGetScreensLiveRequest()
        // The scheduler is started once. A later call while it runs does not restart it, and a
        // later call without an observer leaves it running with a null observer.
        if(foxKitObserverScreensLive != null && !foxkitDataChangeScheduler.isRunning()){
            foxkitDataChangeScheduler.createDataChangeScheduler()
        }
    }

    /**
     * Stops refreshes and drops the observer. lastSimplifiedGetScreensLiveResponse is kept, so a
     * later observer is compared against the old data.
     */
    override fun unregisterObserver() {
        foxkitDataChangeScheduler.stopSchedulers()
        foxKitObserverScreensLive = null
    }

    /**
     * Keeps this field and the base class's copy pointing at the same object. The new URLs take
     * effect from the next getScreensLive call, which rebuilds the HttpRequest.
     */
    override fun updateClientConfiguration(clientConfiguration: EpgClientConfiguration) {
        this.epgClientConfiguration = clientConfiguration
        super.setClientConfiguration(clientConfiguration)
    }

    override fun getClientConfiguration(): EpgClientConfiguration = epgClientConfiguration

    /**
     * Replaces the whole object and pushes the logging flag to both the analytics client and the
     * rules manager.
     */
    override fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration) {
        this.eventTrackingConfiguration = eventTrackingConfiguration
        analyticsClient?.updateEventLogging(eventTrackingConfiguration.eventLogging)
        foxKitRulesManager.updateEventTrackingConfiguration(eventTrackingConfiguration.eventLogging)
    }

    override fun getEventTrackingConfiguration() = this.eventTrackingConfiguration

    /**
     * These three setters change fields on the current configuration object in place rather than
     * replacing it.
     */
    override fun updateApiKey(apiKey: String?) {
        epgClientConfiguration.apiKey = apiKey
    }

    override fun updateJwtAccessToken(token: String?) {
        epgClientConfiguration.jwtAccessToken = token
    }

    override fun updateBaseUrl(baseUrl: String?) {
        epgClientConfiguration.baseUrl = baseUrl
    }

    /**
     * Changes the flag on the shared object and tells only the analytics client, not the rules
     * manager as updateEventTrackingConfiguration does.
     */
    override fun updateEventLogging(eventLogging: Boolean) {
        eventTrackingConfiguration.eventLogging = eventLogging
        analyticsClient?.updateEventLogging(eventLogging)
    }

    /**
     * dateRange is added only when both dates are set. Because the caller's map is added
     * afterwards, a caller key named "dateRange" replaces the computed one.
     */
    private fun getScreensLiveRequestQueryParameters(request: GetScreensLiveRequest): HashMap<String, String> {
        val queryParameters = hashMapOf<String, String>()

        with(request) {
            if (startDate != null && endDate != null) {
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                // dateRange is two timestamps joined by "..". The 'Z' is a literal, and the
                // formatter uses UTC.
                queryParameters["dateRange"] = "${sdf.format(startDate)}..${sdf.format(endDate)}"
            }
            // Extra query parameters are sent whether or not a date range is given.
            queryParameters.putAll(request.queryParameters)
        }
        return queryParameters
    }

    /**
     * Both values are cast to SimplifiedGetScreensLiveResponse. A null or another type throws
     * inside the try, and the method then returns false, so it reports a difference. It compares
     * the epgData JSON trees and the epgNetworks arrays as Gson builds them. A null epgData makes
     * asJsonObject throw, which also gives false.
     */
    private fun <T : EmptyStateInfo> isSameResponse(oldResponse: T ? = null, newResponse: T ? = null): Boolean{
        val gson = Gson()
        try {
            val oldSimplifiedGetScreensLiveResponse = oldResponse as SimplifiedGetScreensLiveResponse
            val newSimplifiedGetScreensLiveResponse = newResponse as SimplifiedGetScreensLiveResponse
            val sameEpgData = gson.toJsonTree(oldSimplifiedGetScreensLiveResponse.epgData).asJsonObject ==
                    gson.toJsonTree(newSimplifiedGetScreensLiveResponse.epgData).asJsonObject
            val sameEpgNetworks = gson.toJsonTree(oldSimplifiedGetScreensLiveResponse.epgData.epgNetworks).asJsonArray ==
                    gson.toJsonTree(newSimplifiedGetScreensLiveResponse.epgData.epgNetworks).asJsonArray
            return sameEpgData && sameEpgNetworks
        }
        catch (e:Exception){
            e.printStackTrace()
        }
        return false
    }

    private fun adaptAndPrepareResponseSuccess(
        isUsedForEpgTable: Boolean,
        simplifiedGetScreensLiveResponse: SimplifiedGetScreensLiveResponse
    ): FoxKitGetScreensLiveResponse {
        // The adapted response is edited in place below.
        val response = simplifiedGetScreensLiveResponse.adapt()
        if (isUsedForEpgTable){
            // No time zone is set, so parsing and formatting both use the default zone with a
            // literal 'Z'. Each airDate keeps the same text pattern after rounding.
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            for (index in 0 until response.epgData.epgNetworks.size) {
                for (epglist in response.epgData.epgNetworks[index].epgListings) {
                    var stringDate = epglist.airDate
                    // Listings with a null airDate are left as they are. Only non-null ones are
                    // parsed, rounded through Utils.roundToNearestHourOrHalf and written back.
                    if (epglist.airDate != null) {
                        stringDate = sdf.format(
                            Utils.roundToNearestHourOrHalf(
                                sdf.parse(
                                    epglist.airDate ?: ""
                                )!!
                            )
                        )
                        epglist.airDate = stringDate
                    }
                }
            }
        }

        return response
    }

    /**
     * isInternal decides where a success goes. False sends it to the pending callback, and true
     * sends it to the observer when the data has changed. Failures go to the pending callback in
     * both cases.
     */
    private fun performGetScreensLiveRequest(isInternal :Boolean = false) {
        val identifier = EndpointIdentifier.SCREENS_LIVE.toString()

        val okHttpRequestExecutor: HttpRequestExecutor = this.okHttpRequestExecutor

        okHttpRequestExecutor.execute(pendingHttpRequestGetScreensLive, object : HttpResponseCallback {

            // A cancelled request reports nothing to the callback or the observer.
            override fun onCancelled() {}

            // The error is logged to analytics first, when an analytics client exists, then passed
            // to the callback.
            override fun onFailure(httpErrorItem: FoxKitErrorItem) {
                analyticsClient?.logEvent(httpErrorItem)
                handleHttpResponseFailure(
                    foxKitErrorItem = httpErrorItem,
                    pendingFoxKitResponseCallback,
                    identifier = identifier
                )
            }

            override fun onSuccess(response: ResponseItem) {
                if (response is ResponseItem.StringResponseItem) {

                    try {
                        // Uses the gson instance from the base class. Malformed JSON throws
                        // JsonSyntaxException, which is caught below.
                        val responseData = gson.fromJson(response.response, ScreenPanelResponse::class.java)

                        // Rules are applied with isOverlappingListing in both branches. Only a
                        // non-empty callSigns list narrows the networks through getNetworks.
                        val simplifiedGetScreensLiveResponse = if (pendingRequestGetScreensLive.callSigns.isNotEmpty()) {
                            SimplifiedGetScreensLiveResponse(
                                foxKitRulesManager.applyRulesToScreensLiveResponse(
                                    responseData,
                                    pendingRequestGetScreensLive.isOverlappingListing
                                ).epgData
                            ).getNetworks(pendingRequestGetScreensLive.callSigns)
                        } else {
                            SimplifiedGetScreensLiveResponse(
                                foxKitRulesManager.applyRulesToScreensLiveResponse(
                                    responseData,
                                    pendingRequestGetScreensLive.isOverlappingListing
                                ).epgData
                            )
                        }

                        // Scheduled refreshes only notify the observer when the data has changed
                        if (isInternal){
                            // The filtered, rule-applied data is compared before adaptation, so
                            // the airDate rounding has no effect on change detection.
                            if (!isSameResponse(lastSimplifiedGetScreensLiveResponse, simplifiedGetScreensLiveResponse)){
                                foxKitObserverScreensLive?.onDataChange(
                                    adaptAndPrepareResponseSuccess(
                                        pendingRequestGetScreensLive.isUsedForEpgTable,
                                        simplifiedGetScreensLiveResponse
                                    )
                                )
                            }
                        }else{
                            // The HTTP status code goes to handleResponseSuccess together with the
                            // adapted response.
                            handleResponseSuccess(
                                httpStatusCode = response.statusCode,
                                responseData = adaptAndPrepareResponseSuccess(
                                    isUsedForEpgTable = pendingRequestGetScreensLive.isUsedForEpgTable,
                                    simplifiedGetScreensLiveResponse = simplifiedGetScreensLiveResponse
                                ),
                                foxKitResponseCallback = pendingFoxKitResponseCallback,
                                identifier = identifier
                            )
                        }

                        // Stored after both branches, so the next refresh is compared against
                        // whichever result came last, from a refresh or from a callback call.
                        lastSimplifiedGetScreensLiveResponse = simplifiedGetScreensLiveResponse


                    } catch (e: JsonSyntaxException) {
                        // Parse errors go to the pending callback even when this was an internal
                        // refresh.
                        handleNonHttpFailure(
                            exception = e,
                            pendingFoxKitResponseCallback,
                            identifier = identifier
                        )
                    }

                } else if (response is ResponseItem.EmptyResponseItem) {

                    // An empty body is reported as a failure. Any other ResponseItem type is
                    // ignored without a callback.
                    handleNonHttpFailure(
                        exception = IllegalArgumentException(
                            "Response for /getScreensLive request should not be empty."
                        ),
                        pendingFoxKitResponseCallback,
                        identifier = identifier
                    )
                }
            }
        })
    }

    /**
     * Passes the hook straight to the base class.
     */
    internal fun updatePostRunnableHook(postRunnableHook: () -> Unit) {
        setPostRunnableHook(postRunnableHook)
    }
}
