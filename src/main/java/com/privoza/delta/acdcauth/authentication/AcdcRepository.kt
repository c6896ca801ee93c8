package com.privoza.delta.acdcauth.authentication

import androidx.lifecycle.LifecycleOwner
import com.privoza.delta.acdcauth.authentication.network.model.ProviderCollection
import com.privoza.delta.acdcauth.data.subscription.AddSubData
import com.privoza.delta.acdcauth.util.ConcurrencyMonitoringMetadataCallback
import com.privoza.delta.common.jwt.JwtAccessToken
import io.reactivex.Completable
import io.reactivex.Observable

/**
 ** public contract of the ACDC authentication repository
 */
interface AcdcRepository {

    /**
     ** get preview pass access token from server
     */
    fun retrievePreviewPassAccessToken(
        isOneTimePass: Boolean
    ): Observable<JwtAccessTokenStatus>

    /**
     ** retrieve user JWT access token
     */
    fun retrieveAcdcAuthAccessToken(
        mockMvpdProvider: String? = null
    ): Observable<JwtAccessTokenStatus>

    /**
     ** method to upgrade JWT for anonymous user
     */
    fun upgradeJWT(): Observable<JwtAccessTokenStatus>

    /**
     ** method to get list of MVPD providers collection
     */
    fun fetchMvpds(): Observable<ProviderCollection>

    /**
     ** method to get adobe registration code for an MVPD provider
     */
    fun retrieveAdobeRegCode(mvpdId: String): Observable<AdobeRegCodeStatus>

    /**
     ** check if the token is a preview pass
     */
    fun isPreviewPass(jwtAccessToken: JwtAccessToken): Boolean

    /**
     ** allow user to logout of previously MVPD provider
     */
    fun logoutOfMvpd(): Observable<LogoutStatus>

    /**
     ** retrieve latest user metadata from adobe
     */
    fun retrieveAdobeUserMetaData(): Observable<UserMetaDataStatus>

    /**
     ** retrieve the user's adobe entitlements
     */
    fun retrieveAdobeEntitlements(force: Boolean = false): Observable<EntitledResourcesStatus>

    /**
     ** Add subscription and return its status
     */
    fun addSubscription(
        subscriptionData: AddSubData
    ): Observable<AddSubStatus>

    /**
     ** Retrieve one time pass id, if any.
     */
    fun retrieveOneTimePassId(): String?

    /**
     ** Retrieve daily pass id, if any.
     */
    fun retrieveDailyPassId(): String?

    /**
     ** User subscription status
     */
    fun getUserSubscriptions(): Observable<HasSubscriptionStatus>

    /**
     ** Start Concurrency Monitoring Heartbeat
     */
    fun startConcurrencyMonitoringHeartbeat(
        lifecycleOwner: LifecycleOwner,
        mvpdId: String,
        appId: String,
        upstreamUserId: String,
        metadataCallback: ConcurrencyMonitoringMetadataCallback
    ): Completable

    /**
     ** Stop Concurrency Monitoring Heartbeat
     */
    fun stopConcurrencyMonitoringHeartbeat(): Completable

    /**
     ** Get Current User Jwt Token
     */
    val token: JwtAccessToken

    /**
     ** Get Sign-in URL
     */
    fun getMvpdSignInSuccessUrl(): String

    /**
     ** Get CT Sign-in URL
     */
    fun getCtSignInSuccessUri(): String
}
