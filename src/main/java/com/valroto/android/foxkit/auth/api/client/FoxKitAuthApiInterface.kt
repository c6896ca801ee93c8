package com.valroto.android.foxkit.auth.api.client

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.valroto.android.foxkit.auth.api.configuration.AuthClientConfiguration
import com.valroto.android.foxkit.auth.api.configuration.EventTrackingConfiguration
import com.valroto.android.foxkit.auth.api.requests.AccountRegCodePreviewPassRequest
import com.valroto.android.foxkit.auth.api.requests.AccountRegCodeRequest
import com.valroto.android.foxkit.auth.api.requests.AdobeRegCodeRequest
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
import com.valroto.android.foxkit.auth.api.responses.AuthResponse
import com.valroto.android.foxkit.auth.api.responses.ConcurrencyMonitoringResponse
import com.valroto.android.foxkit.auth.api.responses.GetEntitlementsResponse
import com.valroto.android.foxkit.auth.api.responses.MvpdsLoginResponse
import com.valroto.android.foxkit.auth.api.responses.MvpdsResponse
import com.valroto.android.foxkit.auth.api.responses.UserMetadataResponse
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback

/**
 * Extends LifecycleObserver, so an implementation can register itself on an Activity or Fragment
 * lifecycle through addLifecycleObserver. Heartbeat calls depend on that registration. According
 * to the client's error messages, addLifecycleObserver belongs in onCreate() and
 * removeLifecycleObserver belongs in onDestroy() or onDetach(). A heartbeat fails to start without
 * that observer. Both startHeartbeat and stopHeartbeat are rejected while the associated lifecycle
 * is in the background. stopHeartbeat also fails when no heartbeat is currently active. The
 * request methods return nothing, so their results arrive only through the callback. Every
 * callback parameter is nullable, so the type lets callers pass null when they do not need a
 * result. The update methods for application id, API key, base URL and JWT access token also
 * accept null. The getters return non-null configuration objects.
 */
interface FoxKitAuthApiInterface : LifecycleObserver {

    /**
     * Updates the event tracking configuration
     * @param eventTrackingConfiguration the event tracking configuration
     */
    fun updateEventTrackingConfiguration(eventTrackingConfiguration: EventTrackingConfiguration)

    /**
     * Updates the client configuration
     * @param clientConfiguration Configuration for the client
     */
    fun updateClientConfiguration(clientConfiguration: AuthClientConfiguration)

    /**
     * Updates the application id
     * @param applicationId Your application id
     */
    fun updateApplicationId(applicationId: String?)

    /**
     * Updates the API Key
     * @param apiKey the API key
     */
    fun updateApiKey(apiKey: String?)

    /**
     * Updates the base URL
     * @param baseUrl the base url used in networking requests
     */
    fun updateBaseUrl(baseUrl: String?)

    /**
     * Updates the access token
     * @param token the access token used in networking requests
     */
    fun updateJwtAccessToken(token: String?)

    /**
     * Indicates if events should be logged or not
     * @param eventLogging whether events are logged
     */
    fun updateEventLogging(eventLogging: Boolean)

    /**
     * get the authentication access provider for mvpd
     * @param request the mvpds request
     * @param foxKitResponseCallback the callback to dispatch response and error to
     */
    fun mvpds(request: MvpdsRequest, foxKitResponseCallback: FoxKitResponseCallback<MvpdsResponse>?)

    /**
     * get the regCode used for activation on adobe host url
     * @param request the adobe regcode activation request
     * @param foxKitResponseCallback the callback to dispatch response and error to
     */
    fun adobeRegCode(request: AdobeRegCodeRequest, foxKitResponseCallback: FoxKitResponseCallback<AdobeRegCodeResponse>?)

    /**
     * check Adobe authorization for entitlements
     * @param request the CheckAdobeAuthn request
     * @param foxKitResponseCallback the callback to dispatch response and error to
     */
    fun checkAdobeAuthn(request: CheckAdobeAuthnRequest, foxKitResponseCallback: FoxKitResponseCallback<MvpdsLoginResponse>?)

    /**
     * get the reg code for activation after Preview Pass
     * @param request the regcode activation after preview pass request
     * @param foxKitResponseCallback the callback to dispatch response and error to
     */
    fun accountRegCodePreviewPass(request: AccountRegCodePreviewPassRequest,
        foxKitResponseCallback: FoxKitResponseCallback<AccountRegCodeResponse>?)

    /**
     * get the reg code for linking/unlinking
     * @param request the account regcode linking/unlinking request
     * @param foxKitResponseCallback the callback to dispatch response and error to
     */
    fun accountRegCode(request: AccountRegCodeRequest, foxKitResponseCallback: FoxKitResponseCallback<AccountRegCodeResponse>?)

    /**
     * logout for access to mvpds
     * @param request The logout Mvpd Request
     * @param foxKitResponseCallback the callback to dispatch response and error to
     */
    fun logoutMvpd(request: LogoutMvpdRequest, foxKitResponseCallback: FoxKitResponseCallback<AuthResponse>?)

    /**
     * get user meta data
     * @param request The UserMetaData request
     * @param foxKitResponseCallback the callback to dispatch response and error to
     */
    fun userMetadata(request: UserMetadataRequest, foxKitResponseCallback: FoxKitResponseCallback<UserMetadataResponse>?)

    /**
     * get user entitlements
     * @param request get your users entitlements request
     * @param foxKitResponseCallback the callback to dispatch response and error to
     */
    fun getEntitlements(request: GetEntitlementsRequest, foxKitResponseCallback: FoxKitResponseCallback<GetEntitlementsResponse>?)

    /**
     * preview pass for a specified Mvpd
     * @param request the PreviewPass Mvpd request
     * @param foxKitResponseCallback the callback to dispatch response and error to
     */
    fun previewPassMvpd(request: PreviewPassMvpdRequest,
        foxKitResponseCallback: FoxKitResponseCallback<MvpdsLoginResponse>?)

    /**
     * update a user's profile information
     * @param request the UpgradeJwt request
     * @param foxKitResponseCallback the callback to dispatch response and error to
     */
    fun upgradeJwt(request: UpgradeJwtRequest, foxKitResponseCallback: FoxKitResponseCallback<AuthResponse>?)

    /**
     * get the client configuration values
     * @return AuthClientConfiguration
     */
    fun getClientConfiguration(): AuthClientConfiguration

    /**
     * get the event tracking configuration values
     * @return EventTrackingConfiguration
     */
    fun getEventTrackingConfiguration(): EventTrackingConfiguration

    /**
     * Adds a lifecycle observer to be notified of events in the Activity/Fragment lifecycle.
     * @param lifecycleOwner the Activity or Fragment to add the observer to
     */
    fun addLifecycleObserver(lifecycleOwner: LifecycleOwner)

    /**
     * Start user activity heartbeat with associated lifecycle
     * @param request Heartbeat request
     * @param concurrencyMonitoringResponseCallback Result callback for heartbeat
     */
    fun startHeartbeat(request: ConcurrencyMonitoringHeartbeatRequest,
        concurrencyMonitoringResponseCallback: ConcurrencyMonitoringResponseCallback?)

    /**
     * Stop user activity heartbeat with associated lifecycle
     * @param foxKitResponseCallback Result callback for heartbeat
     */
    fun stopHeartbeat(foxKitResponseCallback: FoxKitResponseCallback<ConcurrencyMonitoringResponse>?)

    /**
     * Removes the lifecycle observer
     */
    fun removeLifecycleObserver()

}
