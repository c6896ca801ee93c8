/*
 * Declares the contract for the app's provider sign-in state: the current provider and its access
 * token, entitlements, subscriptions, preview passes, logout and a concurrency heartbeat. Most
 * read-only values come in pairs, a direct getter and an Rx Single twin suffixed Async. Most
 * actions likewise pair a fire-and-forget call with a Completable. Nullable getters are wrapped in
 * Option in their Single form because RxJava 2 streams cannot emit null. Ongoing state is exposed
 * as Observables, while requests such as getEntitlements or upgradeJwtToken return Observables of
 * status objects.
 */
package com.privoza.delta.authentication

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.privoza.delta.acdcauth.authentication.AcdcRepository
import com.privoza.delta.acdcauth.authentication.AddSubStatus
import com.privoza.delta.acdcauth.authentication.AdobeRegCodeStatus
import com.privoza.delta.acdcauth.authentication.EntitledResourcesStatus
import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.acdcauth.authentication.JwtAccessTokenStatus
import com.privoza.delta.acdcauth.authentication.network.model.ProviderCollection
import com.privoza.delta.acdcauth.data.AdobeUserMetaData
import com.privoza.delta.acdcauth.data.subscription.AddSubData
import com.privoza.delta.acdcauth.state.AcdcAuthState
import com.privoza.delta.acdcauth.util.ConcurrencyMonitoringMetadataCallback
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.authentication.preauth.PreAuthHelper
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.common.util.Option

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface AuthManager {
    fun init(context: Context, acdcRepository: AcdcRepository)

    /**
     * Cleans up the auth reactive stream.
     */
    fun destroy()
    /**
     * Nullable when no provider is set; the Async twin reports that same absence as an empty
     * Option instead of null.
     */
    val currentProvider: MvpdProvider?
    val currentProviderAsync: Single<Option<MvpdProvider>>
    val currentToken: JwtAccessToken?
    val currentTokenAsync: Single<Option<JwtAccessToken>>
    /**
     * Declared non-null in both forms, unlike currentProvider, so callers always receive a String
     * even where a provider object may be absent.
     */
    val currentMvpdProviderId: String
    val currentMvpdProviderIdAsync: Single<String>
    val currentMvpdProviderDisplayName: String
    val currentMvpdProviderDisplayNameAsync: Single<String>
    val currentProviderLogo: String?
    val currentProviderLogoAsync: Single<Option<String>>
    val noProviderUrl: String?
    val noProviderUrlAsync: Single<Option<String>>
    val preAuthHelper: PreAuthHelper
    val preAuthHelperAsync: Single<PreAuthHelper>
    val currentAdobeUserMetaData: AdobeUserMetaData
    /**
     * authState and subscriptionStatus are Observables, so they can emit many updates, unlike the
     * Single getters, which deliver one value.
     */
    val authState: Observable<AcdcAuthState>
    val subscriptionStatus: Observable<HasSubscriptionStatus>
    val isAuthenticatedAsync: Single<Boolean>
    /**
     * The ids default to an empty list, so callers may omit them; the answer is a single Boolean
     * covering the whole list.
     */
    fun hasRequiredEntitlements(entitlementIds: List<String> = emptyList()): Single<Boolean>

    /**
     * Checks whether the user has already authenticated.
     *
     * @param isManualCheck whether the check was triggered by a user action
     */
    fun checkAuthenticated(isManualCheck: Boolean = true, mockMvpdProvider: String? = null)
    /**
     * Completable form of checkAuthenticated without the mockMvpdProvider parameter, so a mock
     * provider can only be passed through the fire-and-forget form.
     */
    fun checkAuthenticatedAsync(isManualCheck: Boolean = true): Completable
    val isCurrentTokenExpired: Boolean
    val isAuthenticated: Boolean
    val isAuthNTokenExpired: Boolean
    val isUserAuthenticated: Boolean
    val isUserAuthenticatedAsync: Single<Boolean>
    val isLoggedInPreviewPass: Boolean
    val isLoggedInPreviewPassAsync: Single<Boolean>
    /**
     * force is false unless a caller passes true explicitly.
     */
    fun getEntitlements(force: Boolean = false): Observable<EntitledResourcesStatus>
    fun getMvpdProviderForm(mvpdId: String): Observable<AdobeRegCodeStatus>
    fun addSubscription(subscriptionData: AddSubData): Observable<AddSubStatus>
    fun upgradeJwtToken(): Observable<JwtAccessTokenStatus>
    fun fetchWhitelistProviders(): Observable<ProviderCollection>
    fun logoutOfCurrentProvider()
    fun logoutOfCurrentProviderAsync(): Completable
    fun getPreviewPassToken(isOneTimePass: Boolean)
    fun getPreviewPassTokenAsync(isOneTimePass: Boolean): Completable

    /**
     * Marks the token error as handled.
     */
    fun onTokenErrorHandled()

    /**
     * Marks the logout error as handled.
     */
    fun onLogoutErrorHandled()
    /**
     * Takes a one-time flag, unlike the token and logout variants, matching the flag accepted by
     * getPreviewPassToken and its Async form.
     */
    fun onPreviewPassErrorHandled(isOneTime: Boolean)

    /**
     * Starts the concurrency monitoring heartbeat.
     * @param lifecycleOwner
     * @param mvpdId the id of the current MVPD provider.
     * @param appId
     * @param upstreamUserId
     * @param metadataCallback
     */
    fun startConcurrencyMonitoringHeartbeat(
        lifecycleOwner: LifecycleOwner,
        mvpdId: String,
        appId: String,
        upstreamUserId: String,
        metadataCallback: ConcurrencyMonitoringMetadataCallback
    ): Completable

    /**
     * Stops the concurrency monitoring heartbeat.
     */
    fun stopConcurrencyMonitoringHeartbeat(): Completable
}
