/*
 * Turns public request objects into HTTP calls against URLs from the auth configuration, and hands
 * parsed responses or errors to callbacks through the base class helpers. When chaining is
 * enabled, the MVPD list and preview-pass calls first check Adobe authentication. They fall back
 * to an anonymous login when the stored JWT is missing, unreadable or expired, and then send the
 * target request. Concurrency monitoring runs as a chain of its own: it fetches metadata, lets the
 * caller fill values through a continuation and opens a session. It then schedules a job at the
 * Expires time, and each message from the job service sends one heartbeat. Steps share state
 * through mutable fields (pending request, device id, MVPD id, upstream user id, session id, next
 * expiry), and addLifecycleObserver must be called before startHeartbeat.
 */
package com.valroto.android.foxkit.auth.api.client

import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.valroto.android.foxkit.auth.api.client.internal.adapter.adapt
import com.valroto.android.foxkit.auth.api.concurrencymonitoring.FoxKitHeartbeatJobService
import com.valroto.android.foxkit.auth.api.concurrencymonitoring.FoxKitHeartbeatUtil
import com.valroto.android.foxkit.auth.api.configuration.AuthClientConfiguration
import com.valroto.android.foxkit.auth.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.auth.api.requests.AccountRegCodePreviewPassRequest
import com.valroto.android.foxkit.auth.api.requests.AccountRegCodeRequest
import com.valroto.android.foxkit.auth.api.requests.AdobeRegCodeRequest
import com.valroto.android.foxkit.auth.api.requests.AnonymousLoginRequest
import com.valroto.android.foxkit.auth.api.requests.CheckAdobeAuthnRequest
import com.valroto.android.foxkit.auth.api.requests.ConcurrencyMonitoringHeartbeatRequest
import com.valroto.android.foxkit.auth.api.requests.GetEntitlementsRequest
import com.valroto.android.foxkit.auth.api.requests.LogoutMvpdRequest
import com.valroto.android.foxkit.auth.api.requests.MvpdsRequest
import com.valroto.android.foxkit.auth.api.requests.PreviewPassMvpdRequest
import com.valroto.android.foxkit.auth.api.requests.UpgradeJwtRequest
import com.valroto.android.foxkit.auth.api.requests.UserMetadataRequest
import com.valroto.android.foxkit.auth.api.responses.AccountRegCodeResponse
import com.valroto.android.foxkit.auth.api.responses.AdobeRegCodeResponse
import com.valroto.android.foxkit.auth.api.responses.AnonymousLoginResponse
import com.valroto.android.foxkit.auth.api.responses.AuthResponse
import com.valroto.android.foxkit.auth.api.responses.ConcurrencyMonitoringResponse
import com.valroto.android.foxkit.auth.api.responses.GetEntitlementsResponse
import com.valroto.android.foxkit.auth.api.responses.MvpdsLoginResponse
import com.valroto.android.foxkit.auth.api.responses.MvpdsResponse
import com.valroto.android.foxkit.auth.api.responses.UserMetadataResponse
import com.valroto.android.foxkit.auth.api.utils.EntitlementsDeserializer
import com.valroto.android.foxkit.common.analytics.client.AnalyticsClient
import com.valroto.android.foxkit.common.analytics.enums.ExceptionSubType
import com.valroto.android.foxkit.common.client.BaseApiClient
import com.valroto.android.foxkit.common.http.listeners.HttpResponseCallback
import com.valroto.android.foxkit.common.http.request.HttpMethod
import com.valroto.android.foxkit.common.http.request.HttpRequest
import com.valroto.android.foxkit.common.http.request.RequestPayload
import com.valroto.android.foxkit.common.http.response.ResponseItem
import com.valroto.android.foxkit.common.utils.Utils
import com.valroto.android.foxkit.common.utils.jwtdeserializer.Jwt
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import okhttp3.Interceptor

private const val ADOBE_AUTH = "adobeauth"

private const val ADOBE_PASS_ID = "adobePassId"

private const val APP_VERSION = "app_version"

private const val BASE64_PLACEHOLDER = "{Base64}"

/**
 * getConcurrencyMonitoringHeaders builds this same form inline, replacing the placeholder with the
 * Base64 of the application id followed by a colon.
 */
private const val BASIC = "Basic $BASE64_PLACEHOLDER"

private const val CONTENT_TYPE = "application/x-www-form-urlencoded"

/**
 * Same pattern that processConcurrencyMonitoringResponse uses to parse the Expires header:
 * abbreviated day name, day, abbreviated month name, year, time and zone.
 */
private const val DATE_PATTERN = "EEE, dd MMM yyyy HH:mm:ss zzz"

private const val DEVICE_ID = "device_id"

private const val DEVICE_MODEL = "model"

private const val DEVICE_TYPE = "device_type"

private const val ENTITLEMENTS_ID = "entitlementsId"

private const val FIRST_SCREEN = "first_screen"

private const val KEY_HEADER_AUTHORIZATON = "Authorization"

private const val KEY_HEADER_EXPIRES = "Expires"

private const val IS_FEATURED = "isFeatured"

private const val ITEMS_PER_PAGE = "itemsPerPage"

private const val KEY_HEADER_LOCATION = "Location"

/**
 * Same key that startIntentService uses to put the Messenger into the service intent's extras.
 */
internal const val KEY_INTENT = "CALLBACK"

private const val MVPD_ID = "mvpd_id"

/**
 * Same action text that processConcurrencyMonitoringResponse compares against the first obligation
 * of a 400 response.
 */
private const val OBLIGATION_ACTION_REFRESH = "refresh"

private const val OS_NAME = "osName"

private const val REDIRECT_URL = "redirect_url"

private const val REQUESTOR = "requestor"

private const val RESOURCE = "resource"

/**
 * Header that getHeadersWithXSignature adds, keeps or removes before the base headers are applied.
 */
private const val HEADER_KEY_X_SIGNATURE_ENABLE = "x-signature-enabled"

private const val HEADER_VALUE_X_SIGNATURE_ENABLE = "true"

private const val HEADER_AUTHORIZATION = "Authorization"

/**
 * Same text as the failure that startHeartbeat reports when addLifecycleObserver has not been
 * called.
 */
private const val RUNTIME_EXCEPTION_LIFECYCLE =
    "Failed to start Heartbeat. You are required to add a lifecycle observer in onCreate() and " +
            "remove this observer in onDestroy()/onDetach(). " +
            "For example, 'foxKitAuthApiClient.addLifecycleObserver(this)' and " +
            "'foxKitAuthApiClient.removeLifecycleObserver()'"
private const val RUNTIME_EXCEPTION_START_HEARTBEAT_BACKGROUND =
    "Failed to start" + " Heartbeat. Start heartbeat request should not be called when" +
            " associated lifecycle is in background."
private const val RUNTIME_EXCEPTION_STOP_HEARTBEAT =
    "Failed to stop Heartbeat. This service is currently not active."
private const val RUNTIME_EXCEPTION_STOP_HEARTBEAT_BACKGROUND =
    "Failed to stop Heartbeat. Stop heartbeat request should not be called when associated lifecycle is in background."

/**
 * The Gson instance handed to the base class registers EntitlementsDeserializer for
 * GetEntitlementsResponse. Entitlements bodies therefore go through that custom parser, while
 * every other response type uses Gson's default mapping.
 */
open class FoxKitAuthApiClient(context: Context, authClientConfiguration: AuthClientConfiguration, eventTrackingConfiguration: EventTrackingConfiguration = EventTrackingConfiguration(true), analyticsClient: AnalyticsClient? = null, interceptor: Interceptor? = null)
    : BaseApiClient<AuthClientConfiguration>(authClientConfiguration, analyticsClient, interceptor, gson = GsonBuilder().registerTypeAdapter(GetEntitlementsResponse::class.java, EntitlementsDeserializer()).create()), FoxKitAuthApiInterface {

    /**
     * Used to start the heartbeat service and to look up the JobScheduler system service.
     */
    private val context = context
    /**
     * Set from the Location header of a successful init-session or heartbeat response. It is
     * substituted for {SESSION_ID} in the heartbeat and terminate URLs, and cleared when terminate
     * succeeds.
     */
    private var concurrencyMonitoringSessionId: String? = null
    /**
     * Set together with the upstream user id by startHeartbeat. Both fill the URL placeholders,
     * and stopHeartbeat and shouldRestartHeartbeat require both to be non-null.
     */
    private var concurrencyMonitoringMvpdId: String? = null
    private var concurrencyMonitoringUpstreamUserId: String? = null
    /**
     * Replaced by updateClientConfiguration and changed in place by the update setters and
     * updateJwtToken. Requests built later read the current values.
     */
    internal var authClientConfiguration: AuthClientConfiguration = authClientConfiguration
    internal var eventTrackingConfiguration: EventTrackingConfiguration = eventTrackingConfiguration
    /**
     * Expiry parsed from the last session response. On resume, a time already in the past triggers
     * a restart of the heartbeat.
     */
    private var nextHeartbeatExpireDate: Date? = null
    /**
     * Runs on the main thread. Its Messenger is handed to the heartbeat service, and every message
     * it receives sends one heartbeat request, whatever the message holds.
     */
    private val heartbeatCallback = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            performHeartbeatRequest()
        }
    }

    /**
     * Set by addLifecycleObserver. Its state is checked before starting or stopping the heartbeat
     * and before a session response is handled.
     */
    private var lifecycle: Lifecycle? = null
    /**
     * Holds only the Unit result of addObserver, so a non-null value just records that
     * addLifecycleObserver ran. stopAllJobsAndObservers resets it to null, after which
     * startHeartbeat refuses to run.
     */
    private var concurrencyMonitoringLifecyleObserver: Unit? = null
    /**
     * The request of the chain in progress: an MvpdsRequest, a PreviewPassMvpdRequest or a
     * ConcurrencyMonitoringHeartbeatRequest. getChainRequest casts it when it builds the MVPDS or
     * PREVIEW_PASS step, so it must match the chain's target, and a new chained call replaces it.
     */
    private var pendingRequest: Any? = null
    /**
     * Device id used to build the CHECK_ADOBE_AUTHN and ANONYMOUS_LOGIN steps. An anonymous login
     * falls back to an empty string when this is null.
     */
    private var pendingDeviceId: String? = null
    /**
     * Kept so that metadata, init-session, heartbeat and job-scheduling results reach the caller
     * after startHeartbeat returns. Cleared when terminate succeeds.
     */
    private var foxKitConcurrencyMonitoringCallback: ConcurrencyMonitoringResponseCallback? = null

    /**
     * Sends a POST whose JSON body is the DTO built by adapt, with the signature header added.
     * AccountRegCodeResponse.EMPTY is passed as the empty-state value.
     */
    override fun accountRegCode(request: AccountRegCodeRequest, foxKitResponseCallback: FoxKitResponseCallback<AccountRegCodeResponse>?) {
        val httpRequest = HttpRequest(authClientConfiguration.accountRegCodeUrl, HttpMethod.POST, getHeaders(getHeadersWithXSignature(request.headers)), jsonPayload(
            adapt(request)
        ))
        okHttpRequestExecutor.execute(httpRequest, getHttpResponseCallback(AccountRegCodeResponse.EMPTY, foxKitResponseCallback, EndpointIdentifier.ACCOUNT_REG_CODE.toString(), AccountRegCodeResponse::class.java))
    }

    override fun accountRegCodePreviewPass(request: AccountRegCodePreviewPassRequest, foxKitResponseCallback: FoxKitResponseCallback<AccountRegCodeResponse>?) {
        val httpRequest = HttpRequest(authClientConfiguration.accountRegCodePreviewPassUrl, HttpMethod.POST, getHeaders(getHeadersWithXSignature(request.headers)), jsonPayload(
            adapt(request)
        ))
        okHttpRequestExecutor.execute(httpRequest, getHttpResponseCallback(AccountRegCodeResponse.EMPTY, foxKitResponseCallback, EndpointIdentifier.ACCOUNT_REG_CODE_PREVIEW_PASS.toString(), AccountRegCodeResponse::class.java))
    }

    /**
     * A GET without the signature header, since the request headers go straight to getHeaders. The
     * query comes from getAdobeRegCodeRequestParameters.
     */
    override fun adobeRegCode(request: AdobeRegCodeRequest, foxKitResponseCallback: FoxKitResponseCallback<AdobeRegCodeResponse>?) {
        val httpRequest = HttpRequest(authClientConfiguration.adobeRegCodeUrl, HttpMethod.GET, getHeaders(request.headers), RequestPayload.UrlQueryParameters(
            getAdobeRegCodeRequestParameters(request)))
        okHttpRequestExecutor.execute(httpRequest, getHttpResponseCallback(AdobeRegCodeResponse.EMPTY, foxKitResponseCallback, EndpointIdentifier.ADOBE_REG_CODE.toString(), AdobeRegCodeResponse::class.java))
    }

    /**
     * A GET with the signature header. Its response is parsed as MvpdsLoginResponse, and the JWT
     * held in the configuration is not changed.
     */
    override fun checkAdobeAuthn(request: CheckAdobeAuthnRequest, foxKitResponseCallback: FoxKitResponseCallback<MvpdsLoginResponse>?) {
        val httpRequest = HttpRequest(authClientConfiguration.adobeAuthnUrl, HttpMethod.GET, getHeaders(getHeadersWithXSignature(request.headers)), RequestPayload.UrlQueryParameters(
            getCheckAdobeAuthnParameters(request)))
        okHttpRequestExecutor.execute(httpRequest, getHttpResponseCallback(MvpdsLoginResponse.EMPTY, foxKitResponseCallback, EndpointIdentifier.CHECK_ADOBE_AUTHN.toString(), MvpdsLoginResponse::class.java))
    }

    override fun getEntitlements(request: GetEntitlementsRequest, foxKitResponseCallback: FoxKitResponseCallback<GetEntitlementsResponse>?) {
        val httpRequest = HttpRequest(authClientConfiguration.getEntitlementsUrl, HttpMethod.GET, getHeaders(getHeadersWithXSignature(request.headers)), RequestPayload.UrlQueryParameters(
            getEntitlementsParameters(request)))
        okHttpRequestExecutor.execute(httpRequest, getHttpResponseCallback(GetEntitlementsResponse.EMPTY, foxKitResponseCallback, EndpointIdentifier.GET_ENTITLEMENTS.toString(), GetEntitlementsResponse::class.java))
    }

    /**
     * A DELETE with no body. Only the headers carry the request's data.
     */
    override fun logoutMvpd(request: LogoutMvpdRequest, foxKitResponseCallback: FoxKitResponseCallback<AuthResponse>?) {
        val httpRequest = HttpRequest(authClientConfiguration.logoutMvpdUrl, HttpMethod.DELETE, getHeaders(getHeadersWithXSignature(request.headers)), RequestPayload.EmptyRequestPayload)
        okHttpRequestExecutor.execute(httpRequest, getHttpResponseCallback(AuthResponse.EMPTY, foxKitResponseCallback, EndpointIdentifier.LOGOUT_MVPD.toString(), AuthResponse::class.java))
    }

    /**
     * With chaining enabled, the request and device id are stored for later steps, and the chain
     * starts with a CHECK_ADOBE_AUTHN step that carries the request headers. Otherwise a single
     * GET is sent without the signature header.
     */
    override fun mvpds(request: MvpdsRequest, foxKitResponseCallback: FoxKitResponseCallback<MvpdsResponse>?) {
        if (request.isChainRequestEnabled) {
            pendingRequest = request
            pendingDeviceId = request.deviceId
            recursiveChainRequests(EndpointIdentifier.MVPDS, generateChainRequestStack(EndpointIdentifier.MVPDS, request.headers), MvpdsResponse.EMPTY, foxKitResponseCallback, MvpdsResponse::class.java)
        }else {
            val httpRequest = HttpRequest(baseClientConfiguration.mvpdsUrl, HttpMethod.GET, getHeaders(request.headers), RequestPayload.UrlQueryParameters(getMvpdRequestParameters(request)))
            okHttpRequestExecutor.execute(httpRequest, getHttpResponseCallback(MvpdsResponse.EMPTY, foxKitResponseCallback, EndpointIdentifier.MVPDS.toString(), MvpdsResponse::class.java))
        }
    }

    /**
     * Same branching as mvpds, but the direct request carries the signature header and is parsed
     * as MvpdsLoginResponse.
     */
    override fun previewPassMvpd(request: PreviewPassMvpdRequest, foxKitResponseCallback: FoxKitResponseCallback<MvpdsLoginResponse>?) {
        if (request.isChainRequestEnabled) {
            pendingRequest = request
            pendingDeviceId = request.deviceId
            recursiveChainRequests(EndpointIdentifier.PREVIEW_PASS, generateChainRequestStack(EndpointIdentifier.PREVIEW_PASS, request.headers), MvpdsLoginResponse.EMPTY, foxKitResponseCallback, MvpdsLoginResponse::class.java)
        }else {
            val httpRequest = HttpRequest(baseClientConfiguration.mvpdPreviewPassUrl, HttpMethod.GET, getHeaders(getHeadersWithXSignature(request.headers)), RequestPayload.UrlQueryParameters(getPreviewPassRequestParameters(request)))
            okHttpRequestExecutor.execute(httpRequest, getHttpResponseCallback(MvpdsLoginResponse.EMPTY, foxKitResponseCallback, EndpointIdentifier.PREVIEW_PASS.toString(), MvpdsLoginResponse::class.java))
        }
    }

    /**
     * A GET with no body and without the signature header.
     */
    override fun upgradeJwt(request: UpgradeJwtRequest, foxKitResponseCallback: FoxKitResponseCallback<AuthResponse>?) {
        val httpRequest = HttpRequest(authClientConfiguration.upgradeJwtUrl, HttpMethod.GET, getHeaders(request.headers), RequestPayload.EmptyRequestPayload)
        okHttpRequestExecutor.execute(httpRequest, getHttpResponseCallback(AuthResponse.EMPTY, foxKitResponseCallback, EndpointIdentifier.UPGRADE_JWT.toString(), AuthResponse::class.java))
    }

    override fun userMetadata(request: UserMetadataRequest, foxKitResponseCallback: FoxKitResponseCallback<UserMetadataResponse>?) {
        val httpRequest = HttpRequest(authClientConfiguration.userMetaDataUrl, HttpMethod.GET, getHeaders(getHeadersWithXSignature(request.headers)), RequestPayload.EmptyRequestPayload)
        okHttpRequestExecutor.execute(httpRequest, getHttpResponseCallback(UserMetadataResponse.EMPTY, foxKitResponseCallback, EndpointIdentifier.USER_METADATA.toString(), UserMetadataResponse::class.java))
    }

    /**
     * Starts the chain metadata, then init-session, which opens a session and schedules the first
     * heartbeat job. The callback also receives the metadata continuation.
     */
    override fun startHeartbeat(request: ConcurrencyMonitoringHeartbeatRequest, concurrencyMonitoringResponseCallback: ConcurrencyMonitoringResponseCallback?) {
        if (concurrencyMonitoringLifecyleObserver == null) {
            handleNonHttpFailure(RuntimeException("Failed to start Heartbeat. You are required to add a lifecycle observer in onCreate() and remove this observer in onDestroy()/onDetach(). For example, 'foxKitAuthApiClient.addLifecycleObserver(this)' and 'foxKitAuthApiClient.removeLifecycleObserver()'"), concurrencyMonitoringResponseCallback)
            return
        } else if (lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) != true && lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != true) {
            handleNonHttpFailure(RuntimeException("Failed to start Heartbeat. Start heartbeat request should not be called when associated lifecycle is in background."), concurrencyMonitoringResponseCallback)
            return
        }

        // The ids are stored before the chain starts, because getChainRequest reads them for the
        // init-session URL and performHeartbeatRequest reads them for each heartbeat.
        concurrencyMonitoringMvpdId = request.mvpdId
        concurrencyMonitoringUpstreamUserId = request.upstreamUserId
        pendingRequest = request
        foxKitConcurrencyMonitoringCallback = concurrencyMonitoringResponseCallback
        recursiveChainRequests(EndpointIdentifier.CONCURRENCY_MONITORING_HEARTBEAT, generateChainRequestStack(EndpointIdentifier.CONCURRENCY_MONITORING_HEARTBEAT), ConcurrencyMonitoringResponse.EMPTY, foxKitConcurrencyMonitoringCallback, ConcurrencyMonitoringResponse::class.java)
    }

    override fun stopHeartbeat(foxKitResponseCallback: FoxKitResponseCallback<ConcurrencyMonitoringResponse>?) {
        // The call is refused before any job has been scheduled, because jobScheduler is still
        // null and the null pending list counts as empty.
        if (concurrencyMonitoringMvpdId == null || concurrencyMonitoringUpstreamUserId == null || jobScheduler?.allPendingJobs.isNullOrEmpty()) {
            handleNonHttpFailure(RuntimeException("Failed to stop Heartbeat. This service is currently not active."), foxKitResponseCallback)
            return
        }
        val endpointIdentifier = EndpointIdentifier.CONCURRENCY_MONITORING_TERMINATE_SESSION.toString()
        // Sent with the Basic header from getConcurrencyMonitoringHeaders, not the request headers
        // used by the other endpoints.
        val httpRequest = HttpRequest(baseClientConfiguration.concurrencyMonitoringTerminateSessionUrl.replace("{IDP}", concurrencyMonitoringMvpdId.toString()).replace("{UPSTREAM_USER_ID}", concurrencyMonitoringUpstreamUserId.toString()).replace("{SESSION_ID}", concurrencyMonitoringSessionId.toString()), HttpMethod.DELETE, getConcurrencyMonitoringHeaders(), RequestPayload.EmptyRequestPayload)
        // The heartbeat job is cancelled before the lifecycle check. A call that fails that check
        // still stops scheduling, but sends no terminate request.
        jobScheduler?.cancel(0)
        if (lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) != true && lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != true) {
            handleNonHttpFailure(RuntimeException("Failed to stop Heartbeat. Stop heartbeat request should not be called when associated lifecycle is in background."), foxKitResponseCallback)
            return
        }
        okHttpRequestExecutor.execute(httpRequest, object: HttpResponseCallback {
            // State is cleared only on success, so afterwards shouldRestartHeartbeat is false and
            // a second stopHeartbeat fails its precondition.
            override fun onSuccess(response: ResponseItem) {
                concurrencyMonitoringMvpdId = null
                concurrencyMonitoringUpstreamUserId = null
                concurrencyMonitoringSessionId = null
                nextHeartbeatExpireDate = null
                foxKitConcurrencyMonitoringCallback = null
                handleValidHttpResponse(response, ConcurrencyMonitoringResponse.EMPTY, foxKitResponseCallback, ConcurrencyMonitoringResponse::class.java, endpointIdentifier)
            }
            // On failure the ids and session stay set, although the job was already cancelled
            // above.
            override fun onFailure(httpErrorItem: FoxKitErrorItem) {
                handleHttpResponseFailure(httpErrorItem, foxKitResponseCallback, endpointIdentifier)
            }
            // A cancelled terminate request reaches no callback.
            override fun onCancelled() {
            }
        })
    }

    /**
     * Registers this client so that the annotated onResume runs on that lifecycle's resume events.
     * The resulting non-null observer field is what startHeartbeat checks for.
     */
    override fun addLifecycleObserver(lifecycleOwner: LifecycleOwner) {
        lifecycle = lifecycleOwner.lifecycle
        concurrencyMonitoringLifecyleObserver = lifecycle?.addObserver(this)
    }

    /**
     * The lifecycle is cleared last because stopAllJobsAndObservers may call stopHeartbeat, whose
     * state check needs the lifecycle still set.
     */
    override fun removeLifecycleObserver() {
        lifecycle?.removeObserver(this)
        stopAllJobsAndObservers()
        lifecycle = null
    }

    internal fun updatePostRunnableHook(postRunnableHook: () -> Unit) {
        setPostRunnableHook(postRunnableHook)
    }

    /**
     * Stores the new configuration here and passes it to the base class as well.
     */
    override fun updateClientConfiguration(clientConfiguration: AuthClientConfiguration) {
        authClientConfiguration = clientConfiguration
        super.setClientConfiguration(applicationClientConfiguration = clientConfiguration)
    }

    override fun getClientConfiguration(): AuthClientConfiguration {
        return authClientConfiguration
    }

    override fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration) {
        // The qualifier separates the property from the parameter of the same name.
        this@FoxKitAuthApiClient.eventTrackingConfiguration = eventTrackingConfiguration
        analyticsClient?.updateEventLogging(eventTrackingConfiguration.eventLogging)
    }

    override fun getEventTrackingConfiguration(): EventTrackingConfiguration {
        return eventTrackingConfiguration
    }

    /**
     * This and the following setters change the configuration object currently held, so only
     * requests built afterwards see the new value.
     */
    override fun updateApiKey(apiKey: String?) {
        authClientConfiguration.apiKey = apiKey
    }

    override fun updateJwtAccessToken(token: String?) {
        authClientConfiguration.jwtAccessToken = token
    }

    override fun updateBaseUrl(baseUrl: String?) {
        authClientConfiguration.baseUrl = baseUrl
    }

    override fun updateApplicationId(applicationId: String?) {
        authClientConfiguration.applicationId = applicationId
    }

    override fun updateEventLogging(eventLogging: Boolean) {
        eventTrackingConfiguration.eventLogging = eventLogging
        analyticsClient?.updateEventLogging(eventLogging)
    }

    /**
     * Works on a copy and removes only the exact key Authorization. The anonymous login step uses
     * it so that no existing token is sent.
     */
    internal fun removeJwtHeader(headers: Map<String, String>): Map<String, String> {
        val newMap = headers.toMutableMap()
        newMap.remove("Authorization")
        return newMap.toMap()
    }

    /**
     * queryParameters are added last, so a caller entry with a built-in key overrides it. For
     * example, a device_id entry there replaces request.deviceId.
     */
    private fun getAdobeRegCodeRequestParameters(request: AdobeRegCodeRequest) : HashMap<String, String> {
        val parameters = hashMapOf(
                "device_id" to request.deviceId,
                "device_type" to request.deviceType,
                "model" to request.deviceModel,
                "osName" to request.osName,
                "mvpd_id" to request.mvpdId,
                "first_screen" to request.firstScreen.toString(),
                "app_version" to request.appVersion,
                "redirect_url" to request.redirectUrl,
                "requestor" to request.requestor,
        )
        parameters.putAll(request.queryParameters)
        return parameters
    }

    /**
     * requestor and entitlementsId are added only when they are non-null. isAdobeAuth is sent as
     * the text true or false.
     */
    private fun getCheckAdobeAuthnParameters(request: CheckAdobeAuthnRequest) : HashMap<String, String> {
        val parameters = hashMapOf(
                "device_id" to request.deviceId,
                "adobeauth" to request.isAdobeAuth.toString(),
        )
        request.requestor?.let { parameters["requestor"] = it }
        request.entitlementsId?.let { parameters["entitlementsId"] = it }
        parameters.putAll(request.queryParameters)
        return parameters
    }

    private fun getEntitlementsParameters(request: GetEntitlementsRequest) : HashMap<String, String> {
        val parameters = hashMapOf(
                "device_id" to request.deviceId,
                "device_type" to request.deviceType,
                "requestor" to request.requestor,
                "resource" to request.resource,
        )
        parameters.putAll(request.queryParameters)
        return parameters
    }

    /**
     * itemsPerPage is sent as text, and isFeatured is left out entirely when it is null.
     */
    private fun getMvpdRequestParameters(request: MvpdsRequest) : HashMap<String, String> {
        val parameters = hashMapOf(
                "device_id" to request.deviceId,
                "itemsPerPage" to request.itemsPerPage.toString(),
                "adobePassId" to request.adobePassId,
        )
        if (request.isFeatured != null) {
            parameters["isFeatured"] = request.isFeatured.toString()
        }
        parameters.putAll(request.queryParameters)
        return parameters
    }
    private fun getPreviewPassRequestParameters(request: PreviewPassMvpdRequest) : HashMap<String, String> {
        val parameters = hashMapOf(
                "device_id" to request.deviceId,
                "mvpd_id" to request.mvpdId,
        )
        parameters.putAll(request.queryParameters)
        return parameters
    }

    /**
     * Uses Basic auth with the application id as the user and an empty password: an id of abc
     * gives the Base64 of abc:. With no application id, no Authorization header is sent.
     */
    private fun getConcurrencyMonitoringHeaders() : HashMap<String, String> {
        val headers: HashMap<String, String> = HashMap()
        authClientConfiguration.applicationId?.let {
            headers["Authorization"] = "Basic {Base64}".replace("{Base64}", Utils.encodeToBase64(it + ":"))
        }
        return headers
    }

    /**
     * Supplies the class token from the reified type, so callers need not pass T::class.java.
     */
    private inline fun <reified T : EmptyStateInfo> executeChainRequests(targetEndpoint: EndpointIdentifier, chainRequests: MutableList<ChainRequestsModel>, emptyResponse: T, foxKitResponseCallback: FoxKitResponseCallback<T>? = null) {
        recursiveChainRequests(targetEndpoint, chainRequests, emptyResponse, foxKitResponseCallback, T::class.java)
    }
    
    /**
     * Runs the head of the list as one step. The success and failure handlers append the next
     * step, remove the head and recurse, and the chain ends when a response or error is
     * dispatched. Example for MVPDS: [CHECK_ADOBE_AUTHN] fails with no token, giving
     * [ANONYMOUS_LOGIN]. That succeeds and gives [MVPDS], whose response goes to the callback.
     */
    private fun <T : EmptyStateInfo> recursiveChainRequests(targetEndpoint: EndpointIdentifier, chainRequests: MutableList<ChainRequestsModel>, emptyResponse: T, foxKitResponseCallback: FoxKitResponseCallback<T>? = null, tClass: Class<T>) {
        // The endpoint of the step now running, which differs from the chain's target until the
        // last step.
        val endpointIdentifier = chainRequests[0].targetEndpoint
        
        okHttpRequestExecutor.execute(chainRequests[0].httpRequest, object: HttpResponseCallback {
            override fun onSuccess(response: ResponseItem) {
                // After a successful authentication check, the target request follows at once.
                // Unlike the anonymous-login branch, no token is taken from this response.
                if (endpointIdentifier == EndpointIdentifier.CHECK_ADOBE_AUTHN && (targetEndpoint == EndpointIdentifier.PREVIEW_PASS || targetEndpoint == EndpointIdentifier.MVPDS)) {
                    if (targetEndpoint == EndpointIdentifier.PREVIEW_PASS) {
                        chainRequests.add(getChainRequest(EndpointIdentifier.PREVIEW_PASS))
                    } else {
                        chainRequests.add(getChainRequest(EndpointIdentifier.MVPDS))
                    }
                    // The next step is appended before the head is removed, so the list is never
                    // empty when the call recurses and the new step sits at index 0.
                    chainRequests.removeAt(0)
                    recursiveChainRequests(targetEndpoint, chainRequests, emptyResponse, foxKitResponseCallback, tClass)
                    return
                }
                
                if (endpointIdentifier == EndpointIdentifier.ANONYMOUS_LOGIN && (targetEndpoint == EndpointIdentifier.PREVIEW_PASS || targetEndpoint == EndpointIdentifier.MVPDS)) {
                    // The returned token is stored in the configuration before getChainRequest
                    // builds the target step.
                    updateJwtToken(response, endpointIdentifier)
                    if (targetEndpoint == EndpointIdentifier.PREVIEW_PASS) {
                        chainRequests.add(getChainRequest(EndpointIdentifier.PREVIEW_PASS))
                    } else if (targetEndpoint == EndpointIdentifier.MVPDS) {
                        chainRequests.add(getChainRequest(EndpointIdentifier.MVPDS))
                    }
                    chainRequests.removeAt(0)
                    recursiveChainRequests(targetEndpoint, chainRequests, emptyResponse, foxKitResponseCallback, tClass)
                    return
                }

                // Expects a string body holding a JSON array of names, each first mapped to an
                // empty value. The caller may call setRequiredMetadata and then continueTask. For
                // example, names [a, b] with the map {a: 1, c: 9} send a=1 and b empty, and c is
                // dropped.
                if (endpointIdentifier == EndpointIdentifier.CONCURRENCY_MONITORING_METADATA) {
                    val stringResponseItem = response as ResponseItem.StringResponseItem
                    val listType = object : TypeToken<List<String>>() {}.type
                    val responseJsonList : List<String> = gson.fromJson(stringResponseItem.response, listType)
                    var metadataMap = fetchConcurrencyMonitoringRequiredMetadata(responseJsonList, null)
                    // With no stored callback, or a caller that never calls continueTask, the
                    // chain stops here and nothing is dispatched.
                    foxKitConcurrencyMonitoringCallback?.onMetadataReceived(object : ConcurrencyMonitoringContinuation(responseJsonList){
                        override fun continueTask() {
                            // metadataMap is read when continueTask runs, so setRequiredMetadata
                            // must be called before it to take effect.
                            chainRequests.add(getChainRequest(EndpointIdentifier.CONCURRENCY_MONITORING_INIT_SESSION, metadataMap))
                            chainRequests.removeAt(0)
                            recursiveChainRequests(targetEndpoint, chainRequests, emptyResponse, foxKitResponseCallback, tClass)
                        }

                        override fun setRequiredMetadata(requiredMetadataMap: Map<String, String>) {
                            metadataMap = fetchConcurrencyMonitoringRequiredMetadata(responseJsonList, requiredMetadataMap)
                        }
                    })
                    // The metadata response itself is not dispatched to the callback.
                    return
                } else if (endpointIdentifier == EndpointIdentifier.CONCURRENCY_MONITORING_INIT_SESSION) {
                    // Stores the session id and schedules the heartbeat job, then falls through so
                    // the init-session response is also dispatched.
                    processConcurrencyMonitoringResponse(response)
                }

                // Every other step, including the chain's final target request, is dispatched here
                // as the result, tagged with that step's endpoint name.
                handleValidHttpResponse(response, emptyResponse, foxKitResponseCallback, tClass, endpointIdentifier.toString())
            }

            override fun onFailure(httpErrorItem: FoxKitErrorItem) {
                // A failed authentication check does not end an MVPDS or PREVIEW_PASS chain. The
                // chain continues with an anonymous login when the stored token is missing,
                // expired or unreadable, and otherwise goes straight to the target with the
                // existing token.
                if (endpointIdentifier == EndpointIdentifier.CHECK_ADOBE_AUTHN && (targetEndpoint == EndpointIdentifier.PREVIEW_PASS || targetEndpoint == EndpointIdentifier.MVPDS)) {
                    val rawToken = getRawJwtToken()
                    if (rawToken.isEmpty()) {
                        chainRequests.add(getChainRequest(EndpointIdentifier.ANONYMOUS_LOGIN))
                    } else {
                        try {
                            val jwt = Jwt(rawToken)
                            // A missing or non-Date exp claim throws here, and the catch below
                            // then chooses an anonymous login. The expiry is passed to isExpired
                            // in seconds.
                            val tokenExpiration = jwt.getClaim("exp") as Date
                            if (jwt.isExpired(tokenExpiration.time / 1000)) {
                                chainRequests.add(getChainRequest(EndpointIdentifier.ANONYMOUS_LOGIN))
                            } else {
                                if (targetEndpoint == EndpointIdentifier.PREVIEW_PASS) {
                                    chainRequests.add(getChainRequest(EndpointIdentifier.PREVIEW_PASS))
                                } else if (targetEndpoint == EndpointIdentifier.MVPDS) {
                                    chainRequests.add(getChainRequest(EndpointIdentifier.MVPDS))
                                }
                            }
                        } catch (exception: Exception) {
                            val errorItem = FoxKitErrorItem.GenericErrorItem(exception)
                            // The exception is logged as a handled event before the chain falls
                            // back to an anonymous login.
                            analyticsClient?.logEvent(errorItem, ExceptionSubType.HANDLED)
                            chainRequests.add(getChainRequest(EndpointIdentifier.ANONYMOUS_LOGIN))
                        }
                    }
                    chainRequests.removeAt(0)
                    recursiveChainRequests(targetEndpoint, chainRequests, emptyResponse, foxKitResponseCallback, tClass)
                    return
                }

                // Any other failing step ends the chain. The error is tagged with the failing
                // step's endpoint name, not the target's.
                if (endpointIdentifier == EndpointIdentifier.CONCURRENCY_MONITORING_METADATA || endpointIdentifier == EndpointIdentifier.CONCURRENCY_MONITORING_INIT_SESSION || endpointIdentifier == EndpointIdentifier.CONCURRENCY_MONITORING_HEARTBEAT) {
                    handleHttpResponseFailure(httpErrorItem, foxKitResponseCallback, endpointIdentifier.toString())
                } else {
                    handleHttpResponseFailure(httpErrorItem, foxKitResponseCallback, endpointIdentifier.toString())
                }
            }

            // A cancelled step ends the chain without notifying the callback.
            override fun onCancelled() {

            }
        })
    }

    /**
     * Returns only the first step for a target: CHECK_ADOBE_AUTHN for MVPDS and PREVIEW_PASS, and
     * METADATA for the heartbeat. The extra headers reach only the authentication-check step.
     */
    private fun generateChainRequestStack(targetEndpoint: EndpointIdentifier, additionalHeaders: HashMap<String, String> = HashMap()) : MutableList<ChainRequestsModel>{
        val chainRequestsStack = mutableListOf<ChainRequestsModel>()
        when (targetEndpoint) {
            EndpointIdentifier.PREVIEW_PASS, EndpointIdentifier.MVPDS -> {
                chainRequestsStack.add(getChainRequest(EndpointIdentifier.CHECK_ADOBE_AUTHN, additionalHeaders = additionalHeaders))
            }
            EndpointIdentifier.CONCURRENCY_MONITORING_HEARTBEAT -> {
                chainRequestsStack.add(getChainRequest(EndpointIdentifier.CONCURRENCY_MONITORING_METADATA))
            }
            else -> {}
        }
        return chainRequestsStack
    }

    /**
     * Builds the HTTP request for one step from the stored fields. The final branch covers
     * INIT_SESSION, which is the only use of metadataMap.
     */
    private fun getChainRequest(targetEndpoint: EndpointIdentifier, metadataMap: Map<String, String> = emptyMap(), additionalHeaders: HashMap<String, String> = HashMap()): ChainRequestsModel {
        val chainRequestModel = ChainRequestsModel()
        val httpRequest = when (targetEndpoint) {
            EndpointIdentifier.ANONYMOUS_LOGIN -> {
                val request = AnonymousLoginRequest.Builder()
                    .setDeviceId(pendingDeviceId ?: "")
                    .setHeaders(additionalHeaders)
                    .create()
                // The body is the serialized anonymous-login DTO, and any Authorization header is
                // removed from the result of getHeaders.
                HttpRequest(baseClientConfiguration.loginUrl, HttpMethod.POST, removeJwtHeader(getHeaders(request.headers)), RequestPayload.StringRequestPayload("application/json; charset=utf-8", gson.toJson(adapt(request))))
            }
            EndpointIdentifier.CHECK_ADOBE_AUTHN -> {
                val request = CheckAdobeAuthnRequest.Builder()
                    .setDeviceId(pendingDeviceId)
                    .setHeaders(additionalHeaders)
                    .create()
                // The same parameters and signature header as the public checkAdobeAuthn, with the
                // device id taken from pendingDeviceId.
                HttpRequest(baseClientConfiguration.adobeAuthnUrl, HttpMethod.GET, getHeaders(getHeadersWithXSignature(request.headers)), RequestPayload.UrlQueryParameters(getCheckAdobeAuthnParameters(
                    request)))
            }
            EndpointIdentifier.MVPDS -> {
                // Requires pendingRequest to be the MvpdsRequest stored by mvpds. Like the direct
                // call, it carries no signature header.
                HttpRequest(baseClientConfiguration.mvpdsUrl, HttpMethod.GET, getHeaders((pendingRequest as MvpdsRequest).headers), RequestPayload.UrlQueryParameters(getMvpdRequestParameters((pendingRequest as MvpdsRequest))))
            }
            EndpointIdentifier.PREVIEW_PASS -> {
                HttpRequest(baseClientConfiguration.mvpdPreviewPassUrl, HttpMethod.GET, getHeaders(getHeadersWithXSignature((pendingRequest as PreviewPassMvpdRequest).headers)), RequestPayload.UrlQueryParameters(getPreviewPassRequestParameters(
                    (pendingRequest as PreviewPassMvpdRequest)
                )))
            }
            EndpointIdentifier.CONCURRENCY_MONITORING_METADATA -> {
                HttpRequest(baseClientConfiguration.concurrencyMonitoringGetMetaDataUrl, HttpMethod.GET, getConcurrencyMonitoringHeaders(), RequestPayload.EmptyRequestPayload)
            }
            else -> {
                // Fills {IDP} and {UPSTREAM_USER_ID} from the stored ids and sends the metadata
                // map form-encoded through Utils.explodeMetadataMap.
                HttpRequest(baseClientConfiguration.concurrencyMonitoringInitSessionUrl.replace("{IDP}", concurrencyMonitoringMvpdId.toString()).replace("{UPSTREAM_USER_ID}", concurrencyMonitoringUpstreamUserId.toString()), HttpMethod.POST, getConcurrencyMonitoringHeaders(), RequestPayload.StringRequestPayload("application/x-www-form-urlencoded", Utils.explodeMetadataMap(metadataMap)))
            }
        }
        
        chainRequestModel.targetEndpoint = targetEndpoint
        chainRequestModel.httpRequest = httpRequest
        
        return chainRequestModel
    }

    /**
     * Returns the token with the Bearer prefix text removed, for example Bearer x.y.z gives x.y.z,
     * and an empty string when there is no token.
     */
    private fun getRawJwtToken(): String {
        return if (authClientConfiguration.jwtAccessToken.isNullOrEmpty()) {
            ""
        } else {
            authClientConfiguration.jwtAccessToken.orEmpty().replace("Bearer ", "")
        }
    }

    /**
     * Handles both init-session and heartbeat success responses. A failed state check is reported
     * to the stored callback and skips scheduling, but the caller still dispatches the response.
     */
    private fun processConcurrencyMonitoringResponse(responseItem: ResponseItem) {
        if (lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) != true && lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != true) {
            handleNonHttpFailure(RuntimeException("Failed to start Heartbeat. Start heartbeat request should not be called when associated lifecycle is in background."), foxKitConcurrencyMonitoringCallback)
            return
        }

        // Locale.US lets English day and month names parse whatever the device locale is.
        val formatter = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
        if (responseItem is ResponseItem.StringResponseItem) {
            val errorResponse = gson.fromJson(responseItem.response, ConcurrencyMonitoringResponse::class.java)
            // The null-safe equals below treats a missing obligation action as not equal to
            // refresh.
            val refreshAction = errorResponse.obligations?.get(0)?.action
            // A 400 whose first obligation is refresh restarts the full chain from the metadata
            // fetch, which opens a new session.
            if (responseItem.statusCode.code == 400 && refreshAction.equals("refresh")) {
                val targetEndpoint = EndpointIdentifier.CONCURRENCY_MONITORING_HEARTBEAT
                recursiveChainRequests(targetEndpoint, generateChainRequestStack(targetEndpoint), ConcurrencyMonitoringResponse.EMPTY, foxKitConcurrencyMonitoringCallback, ConcurrencyMonitoringResponse::class.java)
            }
        } else if (responseItem is ResponseItem.EmptyResponseItem && responseItem.statusCode.isSuccessful()) {
            // With an empty successful body, the next heartbeat falls back to one minute from now
            // when Expires is absent or cannot be parsed.
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MINUTE, 1)
            val expireDateHeaderValue = checkCaseInsensitiveMapKey("Expires", responseItem.headers) ?: ""
            if (checkCaseInsensitiveMapKey("Location", responseItem.headers) != null) {
                // The whole Location value is taken as the session id, without being parsed.
                concurrencyMonitoringSessionId = checkCaseInsensitiveMapKey("Location", responseItem.headers) ?: ""
            }
            val expireDate: Date? = try {
                if (expireDateHeaderValue.isNotEmpty()) formatter.parse(expireDateHeaderValue) else calendar.time
            } catch (exception: ParseException) {
                exception.printStackTrace()
                calendar.time
            }
            nextHeartbeatExpireDate = expireDate
            startHeartbeatJobService(expireDate as Date)
        }
    }

    /**
     * Tries the exact key first and then its all-lowercase form. For example, Expires is looked up
     * as Expires and then as expires, while a key sent as EXPIRES is not found.
     */
    private fun checkCaseInsensitiveMapKey(key: String, map: Map<String, String>): String? {
        var returnValue = map[key]
        if (returnValue == null) {
            returnValue = map[key.lowercase(Locale.ROOT)]
        }
        return returnValue
    }

    /**
     * The result always has exactly the required names as keys. Each value comes from metadataMap,
     * or is empty when that map is null, empty or lacks the name.
     */
    private fun fetchConcurrencyMonitoringRequiredMetadata(requiredMetadata: List<String>, metadataMap: Map<String, String>?): Map<String, String> {
        var requiredMetadataMap = mutableMapOf<String, String>()
        if ((metadataMap == null || metadataMap.isEmpty())) {
            requiredMetadata.forEach {
                requiredMetadataMap[it] = ""
            }
        } else {
            requiredMetadata.forEach {
                requiredMetadataMap.put(key = it, value = metadataMap[it] ?: "")
            }
        }
        return requiredMetadataMap
    }

    /**
     * Starts FoxKitHeartbeatJobService with a Messenger wrapping heartbeatCallback under the
     * CALLBACK extra. Each message sent to that Messenger triggers one heartbeat request.
     */
    private fun startIntentService() {
        val bundle = Bundle()
        bundle.putParcelable("CALLBACK", Messenger(heartbeatCallback))
        val intent = Intent(context, FoxKitHeartbeatJobService::class.java)
        intent.putExtras(bundle)
        context.startService(intent)
    }

    /**
     * Null until the first heartbeat job is scheduled. stopHeartbeat, shouldRestartHeartbeat and
     * stopAllJobsAndObservers test through it whether scheduling has happened.
     */
    private var jobScheduler : JobScheduler? = null
    /**
     * Cancels any pending job with id 0 before scheduling a new one at the expire time. Exceptions
     * are printed and reported to the heartbeat callback.
     */
    private fun startHeartbeatJobService(responseExpireDate: Date = Date()) {
        try {
            // Job id 0 is the id this class cancels and looks for, so at most one such job is left
            // pending before the new one is scheduled.
            if (isJobServiceRunning()) {
                jobScheduler?.cancel(0)
            }
            startIntentService()
            jobScheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
            jobScheduler?.schedule(FoxKitHeartbeatUtil.getJobInfoForFutureTask(context, responseExpireDate.time))
        } catch (e: Exception) {
            e.printStackTrace()
            handleNonHttpFailure(RuntimeException(e), foxKitConcurrencyMonitoringCallback)
        }
    }

    /**
     * Looks up the scheduler anew instead of using the field, so it works before the first job has
     * been scheduled.
     */
    private fun isJobServiceRunning(): Boolean {
        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        var hasBeenScheduled = false
        for (jobInfo in scheduler.allPendingJobs) {
            if (jobInfo.id == 0) {
                hasBeenScheduled = true
                break
            }
        }
        return hasBeenScheduled
    }

    /**
     * Runs on the main thread when the handler receives a message. On success it reschedules from
     * the response before dispatching it to the stored callback, and on failure it dispatches the
     * error and schedules nothing here.
     */
    private fun performHeartbeatRequest() {
        val endpointIdentifier = EndpointIdentifier.CONCURRENCY_MONITORING_HEARTBEAT.toString()
        
        val httpRequest = HttpRequest(baseClientConfiguration.concurrencyMonitoringHeartbeatUrl.replace("{IDP}", concurrencyMonitoringMvpdId.toString()).replace("{UPSTREAM_USER_ID}", concurrencyMonitoringUpstreamUserId.toString()).replace("{SESSION_ID}", concurrencyMonitoringSessionId.toString()), HttpMethod.POST, getConcurrencyMonitoringHeaders(), RequestPayload.EmptyRequestPayload)
        okHttpRequestExecutor.execute(httpRequest, object: HttpResponseCallback {
            override fun onSuccess(response: ResponseItem) {
                processConcurrencyMonitoringResponse(response)
                handleValidHttpResponse(response, ConcurrencyMonitoringResponse.EMPTY, foxKitConcurrencyMonitoringCallback, ConcurrencyMonitoringResponse::class.java, endpointIdentifier)
            }
            
            override fun onFailure(httpErrorItem: FoxKitErrorItem) {
                handleHttpResponseFailure(httpErrorItem, foxKitConcurrencyMonitoringCallback, endpointIdentifier)
            }
            
            override fun onCancelled() {
                
            }
        })
    }

    /**
     * Only string bodies are read. Malformed JSON is printed and leaves the token unchanged.
     */
    private fun updateJwtToken(responseItem: ResponseItem, endpointIdentifier: EndpointIdentifier) {
        if (responseItem is ResponseItem.StringResponseItem) {
            try {
                if (endpointIdentifier == EndpointIdentifier.CHECK_ADOBE_AUTHN) {
                    val mvpdsLoginResponse = gson.fromJson(responseItem.response, MvpdsLoginResponse::class.java)
                    authClientConfiguration.jwtAccessToken = mvpdsLoginResponse.accessToken
                } else if (endpointIdentifier == EndpointIdentifier.ANONYMOUS_LOGIN) {
                    val anonymousLoginResponse = gson.fromJson(responseItem.response, AnonymousLoginResponse::class.java)
                    authClientConfiguration.jwtAccessToken = anonymousLoginResponse.accessToken
                }
            } catch (exception: JsonSyntaxException) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Both fields are set by getChainRequest before the model is returned, so the lateinit
     * properties are always initialised when read.
     */
    private class ChainRequestsModel {
        lateinit var httpRequest: HttpRequest
        lateinit var targetEndpoint: EndpointIdentifier
    }

    // Adds the signature header unless it is present and explicitly disabled, in which case it is removed.
    internal fun getHeadersWithXSignature(additionalHeaders: HashMap<String, String>) : Map<String, String> {
        // Changes and returns the map passed in, so the request's own headers change too.
        // String.toBoolean is case-insensitive: TRUE keeps the header, while no or false removes
        // it.
        if (additionalHeaders.containsKey("x-signature-enabled")){
            if (additionalHeaders.getValue("x-signature-enabled").toBoolean() == false){
                additionalHeaders.remove("x-signature-enabled")
            }
        } else{
            additionalHeaders["x-signature-enabled"] = "true"
        }
        return additionalHeaders
    }

    /**
     *  Function executes when the Activity/Fragment that was previously moved to background is now in foreground, to start heartbeat if all the following criteria are met
     *  - A heartbeat request has been executed successfully.
     *  - The current datetime is greater than the calculated expire datetime for next heartbeat.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (shouldRestartHeartbeat()) {
            // Reruns the full start chain with the stored ids, which fetches metadata again and
            // opens a new session.
            startHeartbeat(ConcurrencyMonitoringHeartbeatRequest.Builder().setMvpdId(concurrencyMonitoringMvpdId.toString()).setUpstreamUserId(concurrencyMonitoringUpstreamUserId.toString()).create(), foxKitConcurrencyMonitoringCallback)
        }
    }

    private fun shouldRestartHeartbeat(): Boolean {
        // For example, if the next heartbeat was due at 10:00 and the screen resumes at 10:05
        // while the ids are still set, the heartbeat restarts.
        return jobScheduler?.allPendingJobs != null && nextHeartbeatExpireDate?.before(Date()) == true && concurrencyMonitoringMvpdId != null && concurrencyMonitoringUpstreamUserId != null
    }

    private fun stopAllJobsAndObservers() {
        // The observer flag is cleared first, so startHeartbeat refuses to run afterwards.
        // stopHeartbeat then applies its own checks.
        concurrencyMonitoringLifecyleObserver = null
        if (jobScheduler?.allPendingJobs != null) {
            stopHeartbeat(foxKitConcurrencyMonitoringCallback)
        }
    }

    /**
     * Serializes the DTO with the client's Gson and sends it with a JSON UTF-8 content type.
     */
    private fun <T> jsonPayload(payload: T): RequestPayload.StringRequestPayload {
        return RequestPayload.StringRequestPayload("application/json; charset=utf-8", gson.toJson(payload))
    }
}
