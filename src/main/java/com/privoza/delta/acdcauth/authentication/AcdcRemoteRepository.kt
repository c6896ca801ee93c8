/*
 * Wraps the auth client and the ACDC HTTP service behind AcdcRepository, building each request
 * from the device and auth settings in acdcApi plus feature-flag headers. Token, entitlement,
 * user-metadata and logout requests publish to shared BehaviorRelays, and a stored Disposable per
 * relay keeps a second call from starting while one is still running. The other calls return a
 * fresh Observable that emits Loading and then one result, or just one result. Any token the calls
 * accept is written back through accessTokenInteractor. Failures become Error statuses carrying
 * the HTTP status code, or 0 when the failure is not an HttpException.
 */
package com.privoza.delta.acdcauth.authentication

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner

import com.privoza.delta.acdcauth.authentication.network.AcdcApiService
import com.privoza.delta.acdcauth.authentication.network.model.Logo
import com.privoza.delta.acdcauth.authentication.network.model.Provider
import com.privoza.delta.acdcauth.authentication.network.model.ProviderCollection
import com.privoza.delta.acdcauth.data.AcdcApi
import com.privoza.delta.acdcauth.data.AdobeRegCode
import com.privoza.delta.acdcauth.data.AdobeUserMetaData
import com.privoza.delta.acdcauth.data.AuthNetwork
import com.privoza.delta.acdcauth.data.EntitledResource
import com.privoza.delta.acdcauth.data.MediaType
import com.privoza.delta.acdcauth.data.subscription.AddSubData
import com.privoza.delta.acdcauth.data.subscription.UserSubscription
import com.privoza.delta.acdcauth.util.ConcurrencyMonitoringMetadataCallback
import com.privoza.delta.acdcauth.util.evaluateError
import com.privoza.delta.acdcauth.util.evaluateResponse
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.error.EndpointMissingException
import com.privoza.delta.common.error.InvalidResponseException
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.configuration.models.MvpdSubscription
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.inject.ApplicationScope
import com.valroto.android.foxkit.auth.api.requests.AdobeRegCodeRequest
import com.valroto.android.foxkit.auth.api.requests.CheckAdobeAuthnRequest
import com.valroto.android.foxkit.auth.api.requests.ConcurrencyMonitoringHeartbeatRequest
import com.valroto.android.foxkit.auth.api.requests.GetEntitlementsRequest
import com.valroto.android.foxkit.auth.api.requests.LogoutMvpdRequest
import com.valroto.android.foxkit.auth.api.requests.MvpdsRequest
import com.valroto.android.foxkit.auth.api.requests.PreviewPassMvpdRequest
import com.valroto.android.foxkit.auth.api.requests.UserMetadataRequest
import com.valroto.android.foxkit.auth.api.responses.EntitlementsItem
import com.valroto.android.foxkit.auth.api.responses.MvpdsLoginResponse
import com.google.gson.JsonSyntaxException
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.HttpException
import retrofit2.Response

import timber.log.Timber

/**
 * Scoped to the application, so the relays and in-flight disposables below are shared by every
 * caller of this repository for the life of that scope.
 */
@ApplicationScope
class AcdcRemoteRepository @Inject constructor(
    private val acdcApiService: AcdcApiService,
    private val acdcApi: AcdcApi,
    private val authApi: FoxKitAuthApiRxWrapper,
    private val mvpdSubscription: MvpdSubscription,
    private val accessTokenInteractor: AccessTokenInteractor,
    private val jsonParser: JsonParser,
    private val dateProvider: DateProvider,
    private val featureFlagReader: FeatureFlagReader
) : AcdcRepository {

    /**
     * A custom getter, so each read builds a new map; the entitlements request adds a country-code
     * entry to its copy without that entry reaching other requests. The header value is the flag
     * as "true" or "false".
     */
    private val defaultHeaders: HashMap<String, String>
        get() = hashMapOf(
            "x-signature-enabled" to featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_EXTEND_MVPD_TTL)
                .toString()
        )

    /**
     * Shared by both the regular and the preview-pass token flows, so a subscriber sees whichever
     * flow emitted last; a BehaviorRelay replays that latest status to late subscribers and never
     * terminates on errors.
     */
    private val jwtTokenRelay = BehaviorRelay.create<JwtAccessTokenStatus>()
    /**
     * Holds Loading, then Success or an Error that may carry fallback resources; replayed to each
     * new subscriber.
     */
    private val entitledResourcesRelay = BehaviorRelay.create<EntitledResourcesStatus>()
    /**
     * Besides its own load, this relay is also set to LoggedOut by a successful logout.
     */
    private val userMetaDataRelay = BehaviorRelay.create<UserMetaDataStatus>()
    private val logoutRelay = BehaviorRelay.create<LogoutStatus>()
    /**
     * Fallback used when the JSON parser returns null for a successful subscription body.
     */
    private val emptyUserSubscription = UserSubscription()
    /**
     * Fallback used when the JSON parser returns null for an error body, so the error branch can
     * still read errorMessage and response.message().
     */
    private val emptyErrorBody = ErrorBody()
    /**
     * Fallback used by upgradeJWT when a non-204 success body parses to null; its access token is
     * then checked for emptiness before it is saved.
     */
    private val emptyAccessToken = JwtAccessToken()

    /**
     * Starts already disposed, so the first call passes the isDisposed guard. RxJava marks the
     * observer returned by Single.subscribe as disposed once it gets success or error, which lets
     * the next call start a new request.
     */
    private var jwtTokenDisposable = Disposables.disposed()
    private var entitledResourcesDisposable = Disposables.disposed()
    private var userMetaDataDisposable = Disposables.disposed()
    private var logoutMvpdDisposable = Disposables.disposed()

    /**
     * Reads the interactor's current state on every access instead of caching it.
     */
    override val token
        get() = accessTokenInteractor.currentState

    /**
     * Emits Loading first, then Success with the reg code and both sign-in URLs from config. Any
     * error ends the stream with an Error instead, carrying the HTTP code, or 0 for non-HTTP
     * failures.
     */
    override fun retrieveAdobeRegCode(mvpdId: String): Observable<AdobeRegCodeStatus> {
        return Observable.just<AdobeRegCodeStatus>(AdobeRegCodeStatus.Loading)
            .concatWith(getAdobeRegCode(mvpdId).map { adobeRegCode ->
                AdobeRegCodeStatus.Success(adobeRegCode, getMvpdSignInSuccessUrl(), getCtSignInSuccessUri())
            })
            .onErrorReturn { error ->
                Timber.e(error, "error retrieving adobeRegCode")
                AdobeRegCodeStatus.Error(error, getErrorResponseCode(error))
            }
    }

    /**
     * The app id and lifecycle observer are set on the client before the heartbeat starts.
     * ignoreElement drops the heartbeat's success value, so callers only see completion or
     * failure.
     */
    override fun startConcurrencyMonitoringHeartbeat(
        lifecycleOwner: LifecycleOwner,
        mvpdId: String,
        appId: String,
        upstreamUserId: String,
        metadataCallback: ConcurrencyMonitoringMetadataCallback
    ): Completable {
        authApi.updateApplicationId(appId)
        authApi.addLifecycleObserver(lifecycleOwner)
        return authApi.startHeartbeat(
            ConcurrencyMonitoringHeartbeatRequest.Builder()
                .setMvpdId(mvpdId)
                .setUpstreamUserId(upstreamUserId)
                .create(), metadataCallback
        ).ignoreElement()
    }

    /**
     * Starts a load unless one is in flight, then returns the shared relay. A subscriber therefore
     * first gets the latest replayed status: Loading from this call, or a status from the request
     * already running.
     */
    override fun retrieveAcdcAuthAccessToken(mockMvpdProvider: String?): Observable<JwtAccessTokenStatus> {
        loadJwtToken(mockMvpdProvider)
        return jwtTokenRelay
    }

    /**
     * Only one token request, regular or preview pass, runs at a time, because both flows check
     * and replace the same jwtTokenDisposable.
     */
    private fun loadJwtToken(mockMvpdProvider: String?) {
        if (!jwtTokenDisposable.isDisposed) {
            Timber.d("retrieveAcdcAuthAccessToken: Currently retrieve token, so we will not start another one")
            return
        }
        jwtTokenRelay.accept(JwtAccessTokenStatus.Loading)

        // Waits for the first interactor state with a non-blank access token before building the
        // request, so the authn check is sent with an existing token in place. Until such a state
        // appears, the relay stays at Loading.
        jwtTokenDisposable = accessTokenInteractor.state
            .filter { !it.accessToken.isBlank() }
            .firstOrError()
            .map { buildAuthnRequest(mockMvpdProvider) }
            .flatMap { authApi.checkAdobeAuthn(it) }
            .map { buildAuthnResponseToken(it) }
            .subscribe({ accessToken ->
                if (accessToken.accessToken.isNotEmpty()) {
                    // Only a non-empty token is saved and reported; an empty one becomes an Error
                    // with code 0, and the stored token is left unchanged.
                    accessTokenInteractor.saveAccessToken(accessToken)
                    jwtTokenRelay.accept(JwtAccessTokenStatus.Success(accessToken))
                } else {
                    jwtTokenRelay.accept(JwtAccessTokenStatus.Error(Throwable("Required JWT Access Token is empty")))
                }
            }, { error ->
                jwtTokenRelay.accept(JwtAccessTokenStatus.Error(error, getErrorResponseCode(error)))
            })
    }

    /**
     * A non-null mock provider replaces the real device id with a prefixed value; for example,
     * "abc" gives device id "MOCK_MVPD_PROVIDER_abc". Both branches send the same default headers.
     */
    private fun buildAuthnRequest(mockMvpdProvider: String?): CheckAdobeAuthnRequest {
        return if (mockMvpdProvider != null) {
            CheckAdobeAuthnRequest.Builder()
                .setDeviceId("MOCK_MVPD_PROVIDER_$mockMvpdProvider")
                .setHeaders(defaultHeaders)
                .create()
        } else {
            CheckAdobeAuthnRequest.Builder()
                .setDeviceId(acdcApi.deviceId)
                .setHeaders(defaultHeaders)
                .create()
        }
    }

    /**
     * Null response fields become an empty string or 0, so the caller's isNotEmpty check on
     * accessToken decides success.
     */
    private fun buildAuthnResponseToken(authnResponse: MvpdsLoginResponse): JwtAccessToken {
        return JwtAccessToken(
            authnResponse.accessToken.orEmpty(),
            authnResponse.mvpd.orEmpty(),
            authnResponse.tokenExpiration ?: 0,
            authnResponse.authnExpiration ?: 0
        )
    }

    /**
     * Shares jwtTokenRelay with retrieveAcdcAuthAccessToken, so subscribers to either method
     * receive statuses from both flows.
     */
    override fun retrievePreviewPassAccessToken(isOneTimePass: Boolean): Observable<JwtAccessTokenStatus> {
        loadPreviewPassJwtToken(isOneTimePass)
        return jwtTokenRelay
    }

    /**
     * Uses the same in-flight guard as loadJwtToken, so this call does nothing while a regular
     * token request is running, and the reverse also holds.
     */
    private fun loadPreviewPassJwtToken(isOneTimePass: Boolean) {
        if (!jwtTokenDisposable.isDisposed) {
            Timber.d("retrieveAcdcAuthAccessToken: Currently retrieve token, so we will not start another one")
            return
        }
        jwtTokenRelay.accept(JwtAccessTokenStatus.Loading)

        jwtTokenDisposable = getPreviewPass(isOneTimePass)
            .subscribe({ accessToken ->
                if (accessToken.isTokenExpired(dateProvider) || !isPreviewPass(accessToken) || accessToken.accessToken.isEmpty()) {
                    jwtTokenRelay.accept(JwtAccessTokenStatus.Error(Throwable("Preview Pass token expired!")))
                } else {
                    accessTokenInteractor.saveAccessToken(accessToken)
                    jwtTokenRelay.accept(JwtAccessTokenStatus.Success(accessToken))
                }
            }, { error ->
                Timber.w(error, "error retrieving preview pass token")
                jwtTokenRelay.accept(JwtAccessTokenStatus.Error(error, getErrorResponseCode(error)))
            })
    }

    /**
     * True when the token's mvpd equals either the daily or the one-time preview-pass mvpd id from
     * the auth config.
     */
    override fun isPreviewPass(jwtAccessToken: JwtAccessToken): Boolean =
        jwtAccessToken.mvpd == this.acdcApi.auth?.previewPass?.daily?.mvpdId ||
                jwtAccessToken.mvpd == this.acdcApi.auth?.previewPass?.oneTime?.mvpdId


    override fun logoutOfMvpd(): Observable<LogoutStatus> {
        logout()
        return logoutRelay
    }

    /**
     * Guarded like the loads above; a second logout while one is running only returns the relay.
     */
    private fun logout() {
        if (!logoutMvpdDisposable.isDisposed) {
            Timber.d("logoutOfMvpd: Currently already trying to logout, so we will not start another one")
            return
        }

        logoutRelay.accept(LogoutStatus.Loading)

        // The logout response is mapped to a token holding only the access token and token
        // expiration; null fields become an empty string and 0.
        logoutMvpdDisposable = authApi.logout(LogoutMvpdRequest.Builder().setHeaders(defaultHeaders).create())
            .map { authnResponse -> JwtAccessToken(authnResponse.accessToken.orEmpty(), authnResponse.tokenExpiration ?: 0) }
            .subscribe({ accessToken ->
                if (accessToken.accessToken.isNotEmpty()) {
                    // Order matters: user metadata is marked LoggedOut before the new token is
                    // saved and before logout Success is emitted, so subscribers to that relay see
                    // LoggedOut by the time the logout succeeds.
                    userMetaDataRelay.accept(UserMetaDataStatus.LoggedOut)
                    accessTokenInteractor.saveAccessToken(accessToken)
                    logoutRelay.accept(LogoutStatus.Success(accessToken))
                } else {
                    logoutRelay.accept(LogoutStatus.Error(Throwable("Required JWT Access Token is empty")))
                }
            }, { error ->
                Timber.w("error retrieving logout token $error")
                logoutRelay.accept(LogoutStatus.Error(error, getErrorResponseCode(error)))
            })
    }

    /**
     * Starts an entitlements load unless one is in flight and returns the shared relay. force is
     * only honoured when a new request actually starts.
     */
    override fun retrieveAdobeEntitlements(force: Boolean): Observable<EntitledResourcesStatus> {
        loadAdobeEntitlements(force)
        return entitledResourcesRelay
    }

    private fun loadAdobeEntitlements(force: Boolean) {
        if (!entitledResourcesDisposable.isDisposed) {
            Timber.d("retrieveAdobeEntitlements: Currently retrieving adobe entitlements, so we will not start another one")
            return
        }

        entitledResourcesRelay.accept(EntitledResourcesStatus.Loading)

        // Like the token load, this waits for the first interactor state with a non-blank access
        // token before sending the request.
        entitledResourcesDisposable = accessTokenInteractor.state
            .filter { !it.accessToken.isBlank() }
            .firstOrError()
            .map {
                // Inside the also block, it is the new query map, not the token state. With force
                // true the query gets cb=true; otherwise the map stays empty.
                GetEntitlementsRequest.Builder()
                    .setDeviceId(acdcApi.deviceId)
                    .setQueryParameters(HashMap<String, String>().also {
                        if (force) {
                            it["cb"] = (true).toString()
                        }
                    })
                    .setHeaders(
                        defaultHeaders.also { map ->
                            featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.USER_COUNTRY_CODE)
                                .takeIf { value -> value.isNotBlank() }
                                ?.let { countryCode ->
                                    map["X-User-Country-Code"] = countryCode
                                }
                        }
                    )
                    .create()
            }
            .flatMap { authApi.getEntitlements(it) }
            .subscribe({ entitlementsResponse ->
                entitledResourcesRelay.accept(
                    EntitledResourcesStatus.Success(
                        getEntitledResources(
                            entitlementsResponse.entitlements
                        )
                    )
                )
            }, { error ->
                Timber.e("error retrieving resources $error")
                // On failure, the Error still carries a resource list: every configured network
                // marked entitled when temporary degradation is enabled, otherwise an empty list.
                val temporaryEntitledResources = getTemporaryEntitledResources()
                entitledResourcesRelay.accept(
                    EntitledResourcesStatus.Error(
                        error,
                        getErrorResponseCode(error),
                        temporaryEntitledResources
                    )
                )
            })
    }

    /**
     * Null device model, OS name or redirect URL are sent as empty strings. The first-screen flag
     * is always set to true for this request.
     */
    private fun getAdobeRegCode(mvpdId: String): Single<AdobeRegCode> {
        return authApi.adobeRegCode(
            AdobeRegCodeRequest.Builder()
                .setDeviceId(acdcApi.deviceId)
                .setHeaders(defaultHeaders)
                .setMvpdId(mvpdId)
                .setDeviceModel(acdcApi.deviceModel ?: "")
                .setOsName(acdcApi.deviceOsName ?: "")
                .setRedirectUrl(acdcApi.auth?.mvpdSignInSuccessUrl ?: "")
                .setFirstScreen(true)
                .create()
        ).map { response ->
            AdobeRegCode(
                response
            )
        }
    }

    /**
     * Result order is regular networks, then the premium network, then required entitlements. For
     * example, networks {n1 → "X", n2 → "Y"} with entitlements {"X"} give [("X", true), ("Y",
     * default)]. A resource id present in more than one source appears more than once.
     */
    private fun getEntitledResources(entitlements: Map<String, EntitlementsItem>): List<EntitledResource> {
        val entitledResources: MutableList<EntitledResource> = ArrayList()

        acdcApi.auth?.networks?.let {
            addResources(entitlements, entitledResources, it)
        }

        acdcApi.auth?.premiumNetwork?.let {
            addResources(entitlements, entitledResources, it)
        }

        // Required entitlements are added only when present in the response. Missing ones get no
        // entry, unlike networks, which always get one.
        mvpdSubscription.appSignIn?.requiredEntitlements?.forEach { requiredEntitlement ->
            if (entitlements.containsKey(requiredEntitlement)) {
                entitledResources.add(EntitledResource(requiredEntitlement, true))
            }
        }

        return entitledResources
    }

    private fun addResources(
        entitlements: Map<String, EntitlementsItem>, entitledResources: MutableList<EntitledResource>, networks: Map<String, AuthNetwork>
    ) {
        // Each network adds exactly one entry: flagged true when its resourceId is a key in
        // entitlements, otherwise built with the constructor's default for the second argument.
        // The map keys are ignored.
        for ((_, authNetwork) in networks) {
            if (entitlements.containsKey(authNetwork.resourceId)) {
                entitledResources.add(
                    EntitledResource(
                        authNetwork.resourceId,
                        true
                    )
                )
            } else {
                entitledResources.add(
                    EntitledResource(
                        authNetwork.resourceId
                    )
                )
            }
        }
    }

    /**
     * Gives the fallback used when the entitlements call fails. It returns an empty list unless
     * tempPreflightDegradation is enabled in the auth config.
     */
    private fun getTemporaryEntitledResources(): List<EntitledResource> {
        val entitledResources: MutableList<EntitledResource> = ArrayList()

        val tempDegradationEnabled = acdcApi.auth?.tempPreflightDegradation?.enabled ?: false

        if (tempDegradationEnabled) {
            for ((_, v) in acdcApi.auth!!.networks!!) {
                entitledResources.add(EntitledResource(v.resourceId, true))
            }
        }

        return entitledResources
    }

    override fun retrieveAdobeUserMetaData(): Observable<UserMetaDataStatus> {
        loadAdobeUserMetaData()
        return userMetaDataRelay
    }

    /**
     * Loading is emitted even when the config check below then returns early. In that case no
     * request is made and the relay keeps Loading.
     */
    private fun loadAdobeUserMetaData() {
        if (!userMetaDataDisposable.isDisposed) {
            Timber.d("retrieveAdobeUserMetadata: Currently retrieving user meta data, so we will not start another one")
            return
        }

        userMetaDataRelay.accept(UserMetaDataStatus.Loading)

        // A missing auth config or requestorId skips the request entirely.
        if (acdcApi.auth == null || acdcApi.auth?.requestorId == null) {
            return
        }

        userMetaDataDisposable = authApi.getUserMetadata(
            UserMetadataRequest.Builder()
                .setHeaders(defaultHeaders)
                .create()
        ).map { authnResponse ->
            AdobeUserMetaData(
                authnResponse
            )
        }.subscribe({ userMetaData ->
            userMetaDataRelay.accept(UserMetaDataStatus.Success(userMetaData))
        }, { error ->
            Timber.e("error retrieving userMetaData $error")
            // Unlike the other loads, this Error carries no HTTP status code.
            userMetaDataRelay.accept(UserMetaDataStatus.Error(error))
        })
    }

    /**
     * Maps the preview-pass response the same way as the authn response: null fields become an
     * empty string or 0.
     */
    private fun getPreviewPassAuthToken(mvpdId: String): Single<JwtAccessToken> {
        return authApi.previewPassMvpd(
            PreviewPassMvpdRequest.Builder().setDeviceId(acdcApi.deviceId).setHeaders(defaultHeaders).setMvpdId(mvpdId).create()
        ).map {
            JwtAccessToken(
                it.accessToken.orEmpty(),
                it.mvpd.orEmpty(),
                it.tokenExpiration ?: 0,
                it.authnExpiration ?: 0
            )
        }
    }

    /**
     * Picks the one-time or the daily pass id from config. When that id is missing, no request is
     * made and a default JwtAccessToken is emitted for the caller's validity checks.
     */
    private fun getPreviewPass(isOneTimePass: Boolean): Single<JwtAccessToken> {
        val previewPassMvpdId = if (isOneTimePass) acdcApi.auth?.previewPass?.oneTime?.mvpdId else acdcApi.auth?.previewPass?.daily?.mvpdId

        return previewPassMvpdId?.let {
            getPreviewPassAuthToken(previewPassMvpdId)
        } ?: Single.just(JwtAccessToken())
    }

    /**
     * A missing upgradejwt endpoint yields a single Error with no Loading status. Otherwise the
     * stream is Loading followed by exactly one Success or Error.
     */
    override fun upgradeJWT(): Observable<JwtAccessTokenStatus> {
        val endpoint = acdcApi.endpoints?.upgradejwt
            ?: return Observable.just(JwtAccessTokenStatus.Error(Throwable("upgrade endpoint not found")))

        // Counts failures for this call. The first failure retries after 700 ms; the second, or
        // any 401, ends the stream, so at most two requests are sent.
        var retries = 0
        return Observable.just<JwtAccessTokenStatus>(JwtAccessTokenStatus.Loading)
            .concatWith(acdcApiService.upgradeJWT(endpoint)
                .subscribeOn(Schedulers.io())
                // treat unsuccessful responses as errors so they go through the retry handling
                .doOnSuccess { response -> if (!response.isSuccessful) throw HttpException(response) }
                // since we are retrying upgrading the JWT on errors,
                // we simply add a delay and limit the total number of retries
                .retryWhen { errors ->
                    errors.delay(700, TimeUnit.MILLISECONDS)
                        .map { error ->
                            retries++
                            //don't retry again if we have already retried once
                            //or if we received an unauthorized response code (unrecoverable error)
                            if (retries > 1 || error is HttpException && error.code() == 401) throw error
                            // Emitting the error from the retry handler makes retryWhen
                            // resubscribe to the upgrade request after the delay.
                            return@map error
                        }
                }.map<JwtAccessTokenStatus> { response ->
                    if (response.isSuccessful) {
                        // A 204 has no body, so the current token is reused and not saved again.
                        // Otherwise the parsed token, or the empty fallback when parsing gives
                        // null, is saved only when its access token is not empty.
                        val token = if (response.code() == 204) accessTokenInteractor.currentState
                        else (jsonParser.fromJson(response.body()?.string(), JwtAccessToken::class.java)
                            ?: emptyAccessToken).also {
                            if (it.accessToken.isNotEmpty()) accessTokenInteractor.saveAccessToken(it)
                        }
                        // On the 204 path, this checks the token already held by the interactor,
                        // so an empty current token still gives Error.
                        if (token.accessToken.isNotEmpty()) JwtAccessTokenStatus.Success(token)
                        else JwtAccessTokenStatus.Error(Throwable("Required JWT Access Token is empty"))
                    } else JwtAccessTokenStatus.Error(Throwable("Required JWT Access Token is empty"))
                }.onErrorReturn { error ->
                    Timber.w("error retrieving token $error")
                    // Errors from both attempts, and any thrown by the 401 check, end up here as
                    // an Error with the HTTP code, or 0.
                    JwtAccessTokenStatus.Error(error, getErrorResponseCode(error))
                })
    }

    /**
     * Returns an empty string and logs a warning when no auth config is loaded; the reg-code
     * Success includes this value.
     */
    override fun getMvpdSignInSuccessUrl(): String {
        return if (acdcApi.auth == null) {
            Timber.w("mvpdSignInSuccessUrl missing")
            ""
        } else acdcApi.auth!!.mvpdSignInSuccessUrl
    }

    /**
     * Same fallback as getMvpdSignInSuccessUrl: an empty string when auth config is missing.
     */
    override fun getCtSignInSuccessUri(): String {
        return if (acdcApi.auth == null) {
            Timber.w("ctSignInSuccessUri missing")
            ""
        } else acdcApi.auth!!.ctSignInSuccessUri
    }

    /**
     * A missing endpoint yields EndpointMissingException without a network call. Successful
     * responses go through resolveUserSubscription and others through
     * resolveUserSubscriptionError. Thrown errors become an Error with the HTTP code, or 0.
     */
    override fun getUserSubscriptions(): Observable<HasSubscriptionStatus> {
        val endpoint = acdcApi.endpoints?.hasSubscription
            ?: return Observable.just(HasSubscriptionStatus.Error(EndpointMissingException("hasSubscription")))
        return acdcApiService.getUserSubscriptions(endpoint)
            .subscribeOn(Schedulers.io())
            .map { response: Response<ResponseBody> ->
                if (response.isSuccessful) resolveUserSubscription(response)
                else resolveUserSubscriptionError(response)
            }.onErrorReturn { error ->
                HasSubscriptionStatus.Error(error, getErrorResponseCode(error))
            }.toObservable()
    }

    /**
     * Passes evaluateResponse two lambdas. The first parses the body it is given into
     * UserSubscription, uses emptyUserSubscription when the parser returns null, and turns
     * JsonSyntaxException into an Error. The second returns an Error wrapping an HttpException of
     * the response.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun resolveUserSubscription(response: Response<ResponseBody>): HasSubscriptionStatus {
        return response.evaluateResponse({
            try {
                HasSubscriptionStatus.Success(jsonParser.fromJson(it.string(), UserSubscription::class.java) ?: emptyUserSubscription)
            } catch (e: JsonSyntaxException) {
                HasSubscriptionStatus.Error(e)
            }
        }, { HasSubscriptionStatus.Error(HttpException(response)) })
    }

    /**
     * For codes 400, 401 and 424, the parsed errorMessage becomes the body of a rebuilt
     * HttpException. Other codes give an unhandled-code error whose message is errorMessage or,
     * when that is null, the HTTP status message; for example, 500 with no errorMessage uses
     * response.message().
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun resolveUserSubscriptionError(response: Response<ResponseBody>): HasSubscriptionStatus {
        return response.evaluateError({
            try {
                val error = jsonParser.fromJson(it.string(), ErrorBody::class.java) ?: emptyErrorBody
                when (response.code()) {
                    400, 401, 424 ->
                        HasSubscriptionStatus.Error(getHttpExceptionFromErrorBody(response, error))
                    else ->
                        HasSubscriptionStatus.Error(
                            InvalidResponseException.getUnhandledResponseCodeError(
                                response.code(),
                                error.errorMessage ?: response.message()
                            )
                        )
                }
            } catch (e: JsonSyntaxException) {
                HasSubscriptionStatus.Error(e)
            }
        }, { HasSubscriptionStatus.Error(HttpException(response)) })
    }

    /**
     * Creates a new error Response with the same status code and the error message as a text body,
     * or an empty text body when the message is null.
     */
    private fun getHttpExceptionFromErrorBody(response: Response<ResponseBody>, errorBody: ErrorBody): HttpException {
        return HttpException(
            Response.error<Any>(
                response.code(), errorBody.errorMessage?.toResponseBody(MediaType.MEDIA_TEXT)
                    ?: "".toResponseBody(MediaType.MEDIA_TEXT)
            )
        )
    }

    /**
     * For example, an HttpException for a 401 gives 401, and an IOException gives 0.
     */
    private fun getErrorResponseCode(error: Throwable): Int = if (error is HttpException) error.code() else 0

    /**
     * Only 204 counts as success; any other 2xx, such as 200, becomes an Error carrying that code.
     * Thrown errors become an Error with no code.
     */
    override fun addSubscription(subscriptionData: AddSubData): Observable<AddSubStatus> {
        val endpoint = acdcApi.endpoints?.addSubscription
            ?: return Observable.just(AddSubStatus.Error(Throwable("addSubscription endpoint not found")))
        return acdcApiService.addSubscription(endpoint, subscriptionData)
            .subscribeOn(Schedulers.io())
            .map { response ->
                when {
                    response.isSuccessful ->
                        if (response.code() == 204) AddSubStatus.Success
                        else RuntimeException("unexpected HTTP success code").let {
                            Timber.e("unexpected HTTP success code")
                            AddSubStatus.Error(it, response.code())
                        }
                    else -> when (response.code()) {
                        // For these codes the error body is parsed and attached. Unparseable JSON
                        // is logged and attached as null, so the HttpException and code are still
                        // reported.
                        400, 401, 424 -> {
                            val errorBody = try {
                                jsonParser.fromJson(response.errorBody()?.string(), ErrorBody::class.java)
                            } catch (e: JsonSyntaxException) {
                                Timber.e(e)
                                null
                            }
                            val httpException = HttpException(response)
                            Timber.e(httpException)
                            AddSubStatus.Error(
                                httpException,
                                response.code(),
                                errorBody
                            )
                        }
                        else -> HttpException(response).let {
                            Timber.e(it, "unexpected HTTP error")
                            AddSubStatus.Error(it, response.code())
                        }
                    }
                }
            }
            .onErrorReturn { error ->
                Timber.e(error, "error adding subscription")
                AddSubStatus.Error(error)
            }.toObservable()
    }

    override fun fetchMvpds(): Observable<ProviderCollection> {

        // Requests up to 700 providers in one page. This stream has no error mapping, so failures
        // reach the subscriber as Rx errors instead of a status.
        return authApi.fetchMvpds(
            MvpdsRequest.Builder()
                .setItemsPerPage(700)
                .setDeviceId(acdcApi.deviceId)
                .setHeaders(defaultHeaders)
                .create()
        )
            .toObservable()
            .map {
                // Null lists become empty lists and a null subscriber count becomes 0L; every
                // other provider field is copied as is.
                ProviderCollection(
                    context = it.context,
                    id = it.id,
                    type = it.type,
                    member = (it.mvpdItems ?: emptyList())
                        .map { item ->
                            Provider(
                                item.id,
                                item.type,
                                item.adobePassId,
                                deviceNames = item.deviceNames ?: emptyList(),
                                kaleidoscopeId = item.kaleidoscopeId,
                                logos = (item.logos ?: emptyList())
                                    .map { logo -> Logo(logo.type, logo.logoType, logo.url) }
                                    .toList(),
                                name = item.name,
                                numSubscribers = item.numSubscribers?.toLong() ?: 0L,
                                slateId = item.slateId,
                                isFeatured = item.isFeatured,
                                code = item.code,
                                hash = item.hash,
                                googlePlayUrl = item.googlePlayUrl,
                                providerLoginView = item.providerLoginView
                            )
                        }.toList()
                )
            }
    }

    /**
     * Null when the auth config, preview-pass config or one-time entry is missing.
     */
    override fun retrieveOneTimePassId(): String? = this.acdcApi.auth?.previewPass?.oneTime?.mvpdId

    /**
     * Null when the auth config, preview-pass config or daily entry is missing.
     */
    override fun retrieveDailyPassId(): String? = this.acdcApi.auth?.previewPass?.daily?.mvpdId

    /**
     * Reverses startConcurrencyMonitoringHeartbeat: the lifecycle observer is removed first, then
     * the heartbeat stops, with its result value dropped.
     */
    override fun stopConcurrencyMonitoringHeartbeat(): Completable {
        authApi.removeLifecycleObserver()
        return authApi.stopHeartbeat().ignoreElement()
    }
}
