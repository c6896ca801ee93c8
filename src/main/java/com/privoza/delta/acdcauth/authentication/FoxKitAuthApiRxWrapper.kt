/*
 * Wraps the callback-based auth SDK client so each request becomes a Single. Every request goes
 * through configured(): on subscription it fetches the DcgConfig on the io scheduler, lets
 * configure() rewrite the client's base URL, API key and debug mode if they changed, and then
 * issues the SDK call and unwraps its response. The client's configuration is the shared state;
 * the token and application id setters write it directly, and configure() carries them over.
 * startHeartbeat follows the same path but answers the SDK's metadata request mid-call.
 */
package com.privoza.delta.acdcauth.authentication

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import com.privoza.delta.acdcauth.util.ConcurrencyMonitoringMetadataCallback
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.foxKitCall
import com.privoza.delta.common.util.toThrowable
import com.privoza.delta.configuration.foxKitClientProperties
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.flavor.BuildFlavor
import com.valroto.android.foxkit.auth.api.client.ConcurrencyMonitoringContinuation
import com.valroto.android.foxkit.auth.api.client.ConcurrencyMonitoringResponseCallback
import com.valroto.android.foxkit.auth.api.client.FoxKitAuthApiInterface
import com.valroto.android.foxkit.auth.api.configuration.AuthClientConfiguration
import com.valroto.android.foxkit.auth.api.requests.AdobeRegCodeRequest
import com.valroto.android.foxkit.auth.api.requests.CheckAdobeAuthnRequest
import com.valroto.android.foxkit.auth.api.requests.ConcurrencyMonitoringHeartbeatRequest
import com.valroto.android.foxkit.auth.api.requests.GetEntitlementsRequest
import com.valroto.android.foxkit.auth.api.requests.LogoutMvpdRequest
import com.valroto.android.foxkit.auth.api.requests.MvpdsRequest
import com.valroto.android.foxkit.auth.api.requests.PreviewPassMvpdRequest
import com.valroto.android.foxkit.auth.api.requests.UserMetadataRequest
import com.valroto.android.foxkit.auth.api.responses.AdobeRegCodeResponse
import com.valroto.android.foxkit.auth.api.responses.AuthResponse
import com.valroto.android.foxkit.auth.api.responses.ConcurrencyMonitoringResponse
import com.valroto.android.foxkit.auth.api.responses.GetEntitlementsResponse
import com.valroto.android.foxkit.auth.api.responses.MvpdsLoginResponse
import com.valroto.android.foxkit.auth.api.responses.MvpdsResponse
import com.valroto.android.foxkit.auth.api.responses.UserMetadataResponse
import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import io.reactivex.Single
import javax.inject.Inject

/**
 * The auth SDK client as Singles. Before each call the client is pointed at the config's "auth"
 * API (its SDK base URL and key), keeping the access token and application id it was given; builds
 * other than release ones use the SDK's debug (staging) services.
 */
class FoxKitAuthApiRxWrapper @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository,
    private val authApiClient: FoxKitAuthApiInterface,
    private val context: Application,
    private val schedulerProvider: SchedulerProvider,
    private val buildFlavor: BuildFlavor
) {

    /**
     * These setters go straight to the client without fetching the config; configure() keeps the
     * current token and application id when it rebuilds the configuration, so values set here
     * survive a later change of base URL or key.
     */
    fun updateJwtAccessToken(token: String) = authApiClient.updateJwtAccessToken(token)

    fun updateApplicationId(applicationId: String) = authApiClient.updateApplicationId(applicationId)

    fun addLifecycleObserver(lifecycleOwner: LifecycleOwner) = authApiClient.addLifecycleObserver(lifecycleOwner)

    fun removeLifecycleObserver() = authApiClient.removeLifecycleObserver()

    /**
     * Each request is lazy: nothing is sent until the Single is subscribed, and every subscription
     * fetches the config again before calling the client.
     */
    fun checkAdobeAuthn(request: CheckAdobeAuthnRequest): Single<MvpdsLoginResponse> =
        call { authApiClient.checkAdobeAuthn(request, it) }

    fun previewPassMvpd(request: PreviewPassMvpdRequest): Single<MvpdsLoginResponse> =
        call { authApiClient.previewPassMvpd(request, it) }

    fun logout(request: LogoutMvpdRequest): Single<AuthResponse> = call { authApiClient.logoutMvpd(request, it) }

    fun getEntitlements(request: GetEntitlementsRequest): Single<GetEntitlementsResponse> =
        call { authApiClient.getEntitlements(request, it) }

    fun adobeRegCode(request: AdobeRegCodeRequest): Single<AdobeRegCodeResponse> =
        call { authApiClient.adobeRegCode(request, it) }

    fun getUserMetadata(request: UserMetadataRequest): Single<UserMetadataResponse> =
        call { authApiClient.userMetadata(request, it) }

    fun fetchMvpds(request: MvpdsRequest): Single<MvpdsResponse> = call { authApiClient.mvpds(request, it) }

    /**
     * Starts the concurrency monitoring heartbeat. The metadata the service asks for first is
     * taken from metadataCallback before the session goes on.
     */
    fun startHeartbeat(
        request: ConcurrencyMonitoringHeartbeatRequest,
        metadataCallback: ConcurrencyMonitoringMetadataCallback
    ): Single<ConcurrencyMonitoringResponse> = configured().flatMap {
        // Single.create hands the SDK a callback that completes the emitter; until the SDK
        // answers, the Single stays pending.
        Single.create { emitter ->
            authApiClient.startHeartbeat(request, object : ConcurrencyMonitoringResponseCallback {
                override fun onMetadataReceived(concurrencyMonitoringContinuation: ConcurrencyMonitoringContinuation) {
                    // The answer from metadataCallback is set before continueTask, so the
                    // continued request carries it.
                    concurrencyMonitoringContinuation.setRequiredMetadata(
                        metadataCallback.onMetadataRequired(concurrencyMonitoringContinuation.requiredMetadata)
                    )
                    concurrencyMonitoringContinuation.continueTask()
                }

                override fun onSuccess(foxKitResponse: FoxKitResponse.Success<ConcurrencyMonitoringResponse>) {
                    emitter.onSuccess(foxKitResponse.response)
                }

                override fun onFailure(foxKitFailure: FoxKitResponse.Failure<ConcurrencyMonitoringResponse>) {
                    // tryOnError, unlike onError, drops the failure quietly when the subscriber
                    // has already disposed instead of sending it to RxJava's global error handler.
                    emitter.tryOnError(foxKitFailure.exception.toThrowable())
                }
            })
        }
    }

    /**
     * Goes through call() like the other requests, so the client is configured before the
     * heartbeat is stopped.
     */
    fun stopHeartbeat(): Single<ConcurrencyMonitoringResponse> = call { authApiClient.stopHeartbeat(it) }

    /**
     * foxKitCall receives the lambda that passes the SDK its callback; only the response inside
     * the successful result is passed on.
     */
    private fun <T : EmptyStateInfo> call(request: (FoxKitResponseCallback<T>) -> Unit): Single<T> =
        configured().flatMap { foxKitCall(request) }.map { it.response }

    /**
     * defer makes getConfig run per subscription instead of once when configured() is called;
     * subscribeOn puts the config fetch, and with it configure(), on the io scheduler.
     */
    private fun configured(): Single<DcgConfig> = Single.defer { dcgConfigRepository.getConfig() }
        .doOnSuccess(::configure)
        .subscribeOn(schedulerProvider.io())

    /** Points the client at the config's auth API when it isn't already. */
    private fun configure(config: DcgConfig) {
        // Only base URL, API key and debug mode are compared. Example: with the same URL and key,
        // a QA build and a client whose debug mode is off, wanted.debugModeEnabled is true, so the
        // client is updated; if all three match, nothing is written.
        val current = authApiClient.getClientConfiguration()
        val wanted = config.foxKitClientProperties(AUTH_API, context, current.jwtAccessToken)
            .apply { debugModeEnabled = buildFlavor in DEBUG_FLAVORS }
        if (wanted.baseUrl != current.baseUrl || wanted.apiKey != current.apiKey || wanted.debugModeEnabled != current.debugModeEnabled) {
            // The new configuration keeps the current application id, which foxKitClientProperties
            // is not given.
            authApiClient.updateClientConfiguration(AuthClientConfiguration(wanted, current.applicationId))
        }
    }

    private companion object {
        const val AUTH_API = "auth"
        /**
         * Debug mode is on for DEV, QA and MOCK only; every other flavor turns it off.
         */
        val DEBUG_FLAVORS = setOf(BuildFlavor.DEV, BuildFlavor.QA, BuildFlavor.MOCK)
    }
}
