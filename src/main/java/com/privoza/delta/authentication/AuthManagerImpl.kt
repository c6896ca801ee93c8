/*
 * Singleton that resolves and tracks a TV-provider (MVPD) login for the app and publishes the
 * result as AcdcAuthState. getAuthManager sets up the environment, repository and pre-auth helper,
 * and init starts the first token fetch. getAccessToken runs a chain: it checks the token, then
 * setCurrentToken, then setCurrentProvider looks up the provider whitelist, then entitlements and
 * user metadata are fetched. Each stage writes into the shared stateRelay that authState exposes.
 * managerSubject completes the first time setInitialized runs, so getAuthManagerWhenReady callers
 * wait for the first token or provider outcome. Most public entry points fall back to an error,
 * empty or default stream while acdcRepo is null.
 */
package com.privoza.delta.authentication

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.privoza.delta.acdcauth.authentication.AcdcRepository
import com.privoza.delta.acdcauth.authentication.AddSubStatus
import com.privoza.delta.acdcauth.authentication.AdobeRegCodeStatus
import com.privoza.delta.acdcauth.authentication.EntitledResourcesStatus
import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.acdcauth.authentication.JwtAccessTokenStatus
import com.privoza.delta.acdcauth.authentication.LogoutStatus
import com.privoza.delta.acdcauth.authentication.UserMetaDataStatus
import com.privoza.delta.acdcauth.authentication.network.model.ProviderCollection
import com.privoza.delta.acdcauth.data.AdobeUserMetaData
import com.privoza.delta.acdcauth.data.subscription.AddSubData
import com.privoza.delta.acdcauth.state.AcdcAuthState
import com.privoza.delta.acdcauth.state.NoTvProvider
import com.privoza.delta.acdcauth.util.ConcurrencyMonitoringMetadataCallback
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.authentication.eventhandler.AuthEventHandler
import com.privoza.delta.authentication.preauth.PreAuthHelper
import com.privoza.delta.authentication.preauth.PreAuthInfoAdapter
import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.inject.getCommonComponent
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.util.BuildUtils
import com.privoza.delta.common.util.requireValue
import com.privoza.delta.common.util.updateValue
import com.privoza.delta.configuration.models.DcgConfig
import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.exceptions.Exceptions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject

import java.util.concurrent.TimeUnit

import retrofit2.HttpException

import timber.log.Timber

/**
 * All state lives in this object, so every caller in the process shares one login, one relay and
 * one set of subscriptions.
 */
object AuthManagerImpl {

    @JvmStatic
    val adobeUserMetaData: AdobeUserMetaData
        get() = _adobeUserMetaData

    /**
     * initialized turns true only inside setInitialized, which needs a token or provider outcome,
     * so this stays false until the first fetch settles even though acdcRepo is already set.
     */
    private val ready: Boolean
        get() = initialized && acdcRepo != null

    @JvmStatic
    fun getAuthManager(context: Context, dcgConfig: DcgConfig, repo: AcdcRepository, isTveEnabled: Boolean = true): Single<AuthManagerImpl> {
        // Assigned on every call, even when setup below is skipped, so later callers can change
        // the flag that the token and provider logic reads.
        AuthManagerImpl.isTveEnabled = isTveEnabled
        // Because ready waits on the first token outcome, a second call made before that point
        // runs this setup again.
        if (!ready) {
            val appContext = context.applicationContext
            authEnvironment = AuthEnvironment(AuthEnvironment.isDebugLoggingEnabled(), dcgConfig)
            tempPreflightDegradationInSeconds = dcgConfig.auth?.tempPreflightDegradation?.seconds
            // When TVE is off, the repository is wrapped in TveDisabledRepo, and getAccessToken
            // and setCurrentProvider then skip the provider checks.
            init(appContext, if (isTveEnabled) repo else TveDisabledRepo(repo))
            preAuthHelper = PreAuthHelper(PreAuthInfoAdapter().adapt(context, authEnvironment))
        }
        // The same SingleSubject is returned on every call; it emits only after setInitialized.
        return managerSubject
    }

    @JvmStatic
    fun getAuthManagerWhenReady(): Single<AuthManagerImpl> {
        return managerSubject
    }

    private fun setInitialized() {
        // A SingleSubject ignores any later onSuccess, so only the first call has an effect;
        // callers still guard on initialized.
        managerSubject.onSuccess(this)
        initialized = true
    }

    @SuppressLint("CheckResult")
    fun init(appContext: Context, repo: AcdcRepository) {
        acdcRepo = repo
        accessTokenInteractor = appContext.getCommonComponent().accessTokenInteractor
        dateProvider = appContext.getCommonComponent().dateProvider
        authEventHandler = AuthEventHandler(BuildUtils.isD2cBuild(appContext))

        // With no saved token, the state relay keeps its default; with a saved token, the state is
        // also seeded from the repository below.
        if (accessTokenInteractor.currentState.accessToken.isEmpty()) {
            // we have no token saved let's retrieve one
            getAccessToken(repo.retrieveAcdcAuthAccessToken())
        } else {
            // If a Preview Pass is expired, set the state to Logged Out
            if (isExpiredPreviewPass(repo)) {
                // isAlreadyLoggedOut stops getAccessToken from logging out a second time when the
                // post-logout token has an empty mvpd.
                getAccessToken(logoutForExpiredPreviewPass(repo), isAlreadyLoggedOut = true)
            } else {
                getAccessToken(repo.retrieveAcdcAuthAccessToken())
            }
            stateRelay.updateValue(initStateUpdate(repo))
        }
    }

    /**
     * Returns true only when the repository token is a preview pass and that token has expired; a
     * normal login is never treated as expired here.
     */
    private fun isExpiredPreviewPass(repo: AcdcRepository): Boolean {
        val token = repo.token
        return when {
            repo.isPreviewPass(token) -> token.isTokenExpired(dateProvider)
            else -> false
        }
    }

    /**
     * Translates logout statuses into token statuses so a logout can feed the same getAccessToken
     * pipeline as a token fetch.
     */
    private fun logoutForExpiredPreviewPass(repo: AcdcRepository): Observable<JwtAccessTokenStatus> {
        return repo.logoutOfMvpd().map {
            when(it) {
                LogoutStatus.Loading -> return@map JwtAccessTokenStatus.Loading
                is LogoutStatus.Success -> return@map JwtAccessTokenStatus.Success(it.jwtAccessToken)
                is LogoutStatus.Error -> return@map JwtAccessTokenStatus.Error(it.throwable, it.responseCode)
            }
        }
    }

    /**
     * isManualCheck and isPreviewPassAttempt decide whether 401/404/5xx/410 errors are pushed into
     * the state for the UI; other errors are always pushed.
     */
    private fun getAccessToken(
            getAccessTokenFromServer: Observable<JwtAccessTokenStatus>,
        isManualCheck: Boolean = false,
        isPreviewPassAttempt: Boolean = false,
        isAlreadyLoggedOut: Boolean = false
    ) {
        // Cancelling the earlier token chain and any pending logout keeps an older request from
        // writing state after this one starts.
        jwtTokenDisposable.dispose()
        logoutDisposable.dispose()
        acdcRepo?.apply {
            jwtTokenDisposable = getAccessTokenFromServer.flatMap { accessTokenStatus: JwtAccessTokenStatus ->
                    when (accessTokenStatus) {
                        is JwtAccessTokenStatus.Success -> {
                            // Any earlier token error flag is cleared before the new token is
                            // applied.
                            onTokenErrorHandled()

                            // A valid response with no mvpd while TVE is on means no provider
                            // session, so the provider is logged out rather than resolved.
                            if (accessTokenStatus.jwtAccessToken.mvpd.isEmpty() && isTveEnabled && !isAlreadyLoggedOut) {
                                logoutOfCurrentProvider()
                            } else {
                                setCurrentToken(accessTokenStatus.jwtAccessToken)
                            }
                        }
                        is JwtAccessTokenStatus.Loading -> return@flatMap Observable.just(accessTokenStatus)
                        is JwtAccessTokenStatus.Error -> {
                            val error = accessTokenStatus.throwable
                            val errorCode = accessTokenStatus.responseCode

                            when {
                                // Covers 401, 404 and any code of 500 or more (for example 503):
                                // the error is shown only for manual or preview-pass attempts, and
                                // the token already held by the repository is kept.
                                error is HttpException && (error.code() == 401 || error.code() == 404 || error.code() >= 500) -> {
                                    Timber.d(error.response()?.errorBody()?.string())
                                    if (isManualCheck || isPreviewPassAttempt) {
                                        handleTokenError(error, isPreviewPassAttempt, isOneTimePass, error.code())
                                    }
                                    setCurrentToken(acdcRepo?.token)
                                }
                                // 410 clears the token and logs out, except for a one-time preview
                                // pass attempt, where the logout is skipped.
                                error is HttpException && error.code() == 410 -> {
                                    error.response()?.errorBody()?.string()?.let { Timber.tag(TAG).e(it) }
                                    if (isManualCheck || isPreviewPassAttempt) {
                                        handleTokenError(error, isPreviewPassAttempt, isOneTimePass, error.code())
                                    }
                                    if (!(isPreviewPassAttempt && isOneTimePass)) {
                                        logoutOfCurrentProvider()
                                    }
                                    setCurrentToken(null)
                                }
                                else -> handleTokenError(error, isPreviewPassAttempt, isOneTimePass, errorCode)
                            }

                            // An error still completes initialization so getAuthManagerWhenReady
                            // callers are not left waiting.
                            if (!initialized) {
                                setInitialized()
                            }
                        }
                        else -> {
                            // Any other status type is treated as having no token.
                            setCurrentToken(null)
                        }
                    }
                    return@flatMap Observable.just(accessTokenStatus)
                }
                    // continue processing if we get updated status
                    .filter { it is JwtAccessTokenStatus.Success || it is JwtAccessTokenStatus.Error }
                    .flatMap { getEntitlements() }
                    .filter {
                        (it is EntitledResourcesStatus.Success || it is EntitledResourcesStatus.Error) && token.isMvpdAuthValid()
                    }
                    .concatMapDelayError { retrieveAdobeUserMetaData() }
                    .subscribe({
                        // Every metadata status, including Loading and LoggedOut, is copied into
                        // the state.
                        stateRelay.updateValue {
                            copy(
                                    userMetaDataState = it
                            )
                        }
                        when (it) {
                            is UserMetaDataStatus.Success -> {
                                // Success and Error both end the whole token chain by disposing
                                // it; Loading and LoggedOut keep it running.
                                _adobeUserMetaData = it.userMetaData
                                // dispose the subscription once data is loaded
                                jwtTokenDisposable.dispose()
                            }
                            is UserMetaDataStatus.Loading -> {
                                //Do Nothing
                            }
                            is UserMetaDataStatus.LoggedOut-> {
                                //Do Nothing
                            }
                            is UserMetaDataStatus.Error -> {
                                Timber.tag(TAG).d("error getting metadata")
                                // An empty AdobeUserMetaData replaces stale data so
                                // adobeUserMetaData does not keep the previous user's values.
                                _adobeUserMetaData = AdobeUserMetaData()
                                jwtTokenDisposable.dispose()
                            }
                        }
                    }, {
                        // A stream failure anywhere in the chain is recorded as a metadata error
                        // and ends the chain.
                        Timber.e("error authenticating user $it")
                        stateRelay.updateValue {
                            copy(
                                    userMetaDataState = UserMetaDataStatus.Error(it)
                            )
                        }
                        jwtTokenDisposable.dispose()
                    })
        }
    }

    @JvmStatic
    fun isAuthenticated(): Boolean {
        // Checks only the repository token's MVPD validity; preview passes and a missing provider
        // still count as authenticated.
        return isTokenValid(acdcRepo?.token)
    }

    @JvmStatic
    fun isUserAuthenticated(): Boolean {
        // Stricter than isAuthenticated: it also needs no preview pass, a resolved MvpdProvider,
        // and no logout still running (the logout subscription is disposed once it finishes or is
        // cancelled).
        return isAuthenticated()
                && !isLoggedInPreviewPass()
                && getCurrentProvider() != null
                && logoutDisposable.isDisposed
    }

    @JvmStatic
    fun checkAuthenticated(isManualCheck: Boolean = true, mockMvpdProvider: String? = null) {
        acdcRepo?.let {
            // mockMvpdProvider is handed to the repository as is; with no repository nothing
            // happens.
            getAccessToken(it.retrieveAcdcAuthAccessToken(mockMvpdProvider), isManualCheck = isManualCheck)
        }
    }

    private fun isTokenValid(accessToken: JwtAccessToken?): Boolean {
        return accessToken?.isMvpdAuthValid() ?: false
    }

    @JvmStatic
    fun getCurrentToken(): JwtAccessToken? {
        // Before init runs, the lateinit interactor is unset and reading it would throw, so null
        // is returned instead.
        if (::accessTokenInteractor.isInitialized) {
            // takeIf returns null for a stored token that fails isMvpdAuthValid.
            return accessTokenInteractor.currentState.takeIf { isTokenValid(it) }
        }
        return null
    }

    private fun setCurrentToken(accessToken: JwtAccessToken?) {
        // A null or invalid token clears token state and finishes initialization right away; a
        // valid token finishes it later in setCurrentProvider, after the whitelist lookup.
        if (accessToken == null || !isTokenValid(accessToken)) {
            Timber.tag(TAG).d("accessToken invalid: %s", accessToken)
            stateRelay.updateValue(clearTokenState)
            if (!initialized) {
                setInitialized()
            }
        } else {
            Timber.tag(TAG).d("setCurrentToken to %s ", accessToken)
            setCurrentProvider(accessToken.mvpd)
        }
    }

    @JvmStatic
    fun getCurrentProvider(): MvpdProvider? {
        // The state may hold NoTvProvider or another provider type; only an MvpdProvider is
        // returned.
        val provider = stateRelay.requireValue().currentProvider
        return if (provider is MvpdProvider) provider else null
    }

    @JvmStatic
    fun getCurrentMvpdProviderId(): String {
        return stateRelay.requireValue().currentMvpdProviderId
    }

    @JvmStatic
    fun getCurrentMvpdProviderDisplayName(): String {
        return stateRelay.requireValue().currentMvpdProviderDisplayName
    }

    private fun setCurrentProvider(mvpdId: String) {
        // With TVE off, no whitelist lookup is done and the token alone completes initialization.
        if (!isTveEnabled) {
            if (!initialized) {
                setInitialized()
            }
            return
        }
        // An empty mvpd id cannot be matched against the whitelist, so it is handled as a
        // whitelist failure, which logs out.
        if (mvpdId.isEmpty()) {
            Timber.tag(TAG).w("MVPD ID null or empty")
            onWhitelistingFailure()
            return
        }
        // Only one whitelist lookup runs at a time; a new token cancels the previous lookup.
        whitelistedProvidersDisposable.dispose()
        whitelistedProvidersDisposable =
                fetchWhitelistProviders()
                        .subscribeOn(Schedulers.io())
                        .subscribe({
                            val provider = it.getProvider(mvpdId)
                            // The event handler is called even when no provider matches, receiving
                            // a null id.
                            authEventHandler?.onMvpdAuthenticated(provider?.adobePassId)

                            if (provider != null) {
                                Timber.tag(TAG).d("setCurrentProvider to %s", provider)
                                stateRelay.updateValue {
                                    withNewProvider(MvpdProvider(provider))
                                }

                                if (!initialized) {
                                    setInitialized()
                                }
                            } else {
                                // An unknown id clears the provider from state and logs out;
                                // initialization then depends on the logout's token result.
                                Timber.tag(TAG).w("Provider not found for %s", mvpdId)
                                stateRelay.updateValue(clearProviderState)
                                onWhitelistingFailure()
                            }
                        }, {
                            Timber.e(it, "Error Fetching Provider Whitelist")
                            onWhitelistingFailure()
                        })
    }

    private fun onWhitelistingFailure() {
        logoutOfCurrentProvider()
    }

    @JvmStatic
    fun destroy() {
        // Leaves the state, flags and repository as they are, so getAuthManager will not run setup
        // again after this.
        jwtTokenDisposable.dispose()
        whitelistedProvidersDisposable.dispose()
        logoutDisposable.dispose()
    }

    @JvmStatic
    fun getPreviewPassToken(isOneTimePass: Boolean) {
        acdcRepo?.let {
            // isPreviewPassAttempt makes HTTP errors reach the state, and the 410 branch reads
            // isOneTimePass to decide whether to log out.
            getAccessToken(it.retrievePreviewPassAccessToken(isOneTimePass), isManualCheck = false, isPreviewPassAttempt = true)
            this.isOneTimePass = isOneTimePass
        }
    }

    @JvmStatic
    fun isLoggedInPreviewPass(): Boolean {
        acdcRepo?.let {
            // Delegates to the repository's own preview-pass check on its current token.
            return it.isPreviewPass(it.token)
        }
        return false
    }

    /**
     * force is passed to the repository, and scheduleEntitlementsRetrial uses it to bypass earlier
     * results; each status updates the pre-auth helper and the state as a side effect.
     */
    fun getEntitlements(force: Boolean = false): Observable<EntitledResourcesStatus> {
        return acdcRepo?.retrieveAdobeEntitlements(force)?.subscribeOn(Schedulers.io())?.doOnNext {
            when (it) {
                is EntitledResourcesStatus.Success -> {
                    // Both the resource ids and the up-sell packages get the ids of the authorized
                    // entries; for example, entries A (authorized) and B (not) give [A] to each.
                    preAuthHelper.setUserPreauthorizedResourceIds(it.entitledResources.filter { it.authorized}.map { it.id })
                    preAuthHelper.setUserPreauthorizedUpSellPackages(it.entitledResources.filter { it.authorized}.map { it.id })
                    preAuthHelper.updateNetworkEntitlementAnalytics(true)
                    // A successful result cancels any pending degraded-mode retry.
                    tempPreFlightDegradationDisposable?.dispose()
                    stateRelay.updateValue(userPreAuthResSetState)
                }
                is EntitledResourcesStatus.Loading -> {
                    stateRelay.updateValue(entitlementsLoadingState)
                }
                is EntitledResourcesStatus.Error -> {
                    // On error, the authorized ids carried by the error are still applied, but
                    // up-sell packages are cleared.
                    preAuthHelper.setUserPreauthorizedResourceIds(it.entitledResources.filter { it.authorized}.map { it.id })
                    preAuthHelper.setUserPreauthorizedUpSellPackages(mutableListOf())
                    // A retry is scheduled only when the configuration set a degradation delay.
                    tempPreflightDegradationInSeconds?.let {
                        scheduleEntitlementsRetrial(it)
                    }
                    stateRelay.updateValue {
                        copy(
                                entitledResourceState = Status.Error(it.throwable)
                        )
                    }
                }
                else -> { }
            }
        } ?: run {
            // With no repository, subscribers get an error instead of a null stream.
            Observable.error(Throwable("error initializing auth manager"))
        }
    }

    /**
     * Holds the pending entitlement retry so a success or a new schedule can cancel it.
     */
    private var tempPreFlightDegradationDisposable: Disposable? = null

    /**
     * A zero or negative delay schedules nothing; so does a missing, invalid or empty access
     * token.
     */
    private fun scheduleEntitlementsRetrial(secsFromNow: Long) {
        tempPreFlightDegradationDisposable?.dispose()
        if (secsFromNow > 0) {
            getCurrentToken()?.accessToken?.takeIf { it.isNotEmpty() }?.let {
                // With a delay of 30, the timer fires once after 30 seconds and then forces a
                // fresh entitlement fetch; an Error status from that fetch comes back here through
                // getEntitlements and replaces this timer.
                tempPreFlightDegradationDisposable = Observable.timer(secsFromNow, TimeUnit.SECONDS).doOnNext {
                    Timber.tag(TAG).d("scheduleEntitlementsRetrial: retry for entitlements")
                }.flatMap {
                    getEntitlements(true)
                }.subscribe({
                    when (it) {
                        is EntitledResourcesStatus.Success -> {
                            tempPreFlightDegradationDisposable?.dispose()
                        }
                        else -> { }
                    }
                }, {
                    // If the stream fails, a new retry is scheduled with the configured delay, not
                    // with secsFromNow.
                    Timber.tag(TAG).w("error scheduling entitlements call, trying again in $tempPreflightDegradationInSeconds seconds $it")
                    tempPreflightDegradationInSeconds?.let {
                        scheduleEntitlementsRetrial(it)
                    }
                })
            }
        }
    }

    fun hasRequiredEntitlements(entitlementIds: List<String> = listOf()): Single<Boolean> {
        // The check runs when this method is called, not when the Single is subscribed.
        return Single.just(preAuthHelper.hasRequiredEntitlements(entitlementIds)).onErrorReturn { false }
    }

    fun fetchWhitelistProviders(): Observable<ProviderCollection> {
        // A cached collection is used when present; otherwise the repository fetch is used; with
        // no repository, an empty collection is emitted.
        return whitelistedProviders?.let {
            Observable.just(it)
        } ?: acdcRepo?.fetchMvpds() ?: Observable.just(ProviderCollection())
    }

    private fun handleTokenError(error: Throwable, isPreviewPassAttempt: Boolean = false, isOneTimePass: Boolean = false, responseCode: Int = 0) {
        Timber.tag(TAG).e(error, "Error getting JWT token")
        // The preview-pass and one-time flags are stored with the error so the UI can tell a
        // preview-pass failure from a normal token failure.
        stateRelay.updateValue(
            tokenErrorState(isPreviewPassAttempt, error, responseCode, isOneTimePass)
        )
    }

    /**
     * Set only during getAuthManager setup; reading it before then throws.
     */
    lateinit var preAuthHelper: PreAuthHelper
        private set

    @JvmStatic
    fun getCurrentProviderLogo(): String? {
        // The logo is hidden whenever TVE is disabled, whatever the state holds.
        return if (isTveEnabled) stateRelay.requireValue().currentMvpdProviderLogo else null
    }

    @JvmStatic
    fun getNoProviderUrl(): String? {
        return authEnvironment.noProviderUrl
    }

    @JvmStatic
    fun isAuthNTokenExpired(): Boolean {
        // A missing or invalid token counts as expired; this uses isTokenExpired, while
        // isCurrentTokenExpired uses isAccessTokenExpired.
        return getCurrentToken()?.isTokenExpired(dateProvider) ?: true
    }

    @JvmStatic
    fun isCurrentTokenExpired(): Boolean {
        return getCurrentToken()?.isAccessTokenExpired(dateProvider) ?: true
    }

    fun getMvpdProviderForm(mvpdId: String): Observable<AdobeRegCodeStatus> {
        return acdcRepo?.let {
            // With no current provider, the registration code is requested directly; otherwise the
            // current provider is logged out first.
            if (stateRelay.requireValue().currentProvider == NoTvProvider) {
                it.retrieveAdobeRegCode(mvpdId)
            } else {
                // Waits for the first Success or Error logout status, so a failed logout still
                // moves on to the registration code.
                logoutOfMvpd()
                    .filter { it is LogoutStatus.Error || it is LogoutStatus.Success }
                    .firstOrError()
                    .flatMapObservable { _ ->
                        it.retrieveAdobeRegCode(mvpdId)
                    }
            }
        } ?: Observable.just(AdobeRegCodeStatus.Error(RuntimeException("AuthManager not initialized")))
    }

    fun logoutOfCurrentProvider() {
        // The disposable is kept so isUserAuthenticated reports false while this logout is still
        // running.
        logoutDisposable.dispose()

        logoutDisposable = logoutOfMvpd().subscribe({ /* do nothing */ }, { Timber.tag(TAG).e(it, "Unable to logout user") })
    }

    private fun logoutOfMvpd(): Observable<LogoutStatus> {
        // Statuses are handled on the main thread, and the state is updated from there.
        return acdcRepo?.logoutOfMvpd()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnNext {
                when (it) {
                    is LogoutStatus.Success -> try {
                        Timber.tag(TAG).d("Logout Succeeded")
                        // The token returned by logout goes through the normal path, so an invalid
                        // one clears state and completes initialization.
                        setCurrentToken(it.jwtAccessToken)
                        preAuthHelper.apply {
                            setUserPreauthorizedResourceIds(listOf())
                            setUserPreauthorizedUpSellPackages(listOf())
                            updateNetworkEntitlementAnalytics(false)
                        }
                        // Pre-auth lists and user metadata are reset so no entitlements from the
                        // old session remain.
                        _adobeUserMetaData = AdobeUserMetaData()
                        stateRelay.updateValue(logoutSuccessState)
                        AnalyticsHelper.trackTVProviderLogout()
                    } catch (e: Exception) {
                        // Rethrows as an unchecked exception so the failure ends the stream and
                        // reaches the subscriber's error handler.
                        Exceptions.propagate(e)
                    }
                    is LogoutStatus.Loading -> {
                        Timber.tag(TAG).d("Logout is in progress")
                    }
                    is LogoutStatus.Error -> {
                        Timber.tag(TAG).e("Unable to logout user")
                        // The error and response code are stored in logoutState until
                        // onLogoutErrorHandled resets them.
                        stateRelay.updateValue {
                            copy(
                                    logoutState = logoutState.withNewError(it.throwable, it.responseCode)
                            )
                        }
                    }
                }
            } ?: Observable.empty()
    }

    fun upgradeJwtToken(): Observable<JwtAccessTokenStatus> {
        // Statuses pass through unchanged; errors are only logged.
        return acdcRepo?.upgradeJWT()?.subscribeOn(Schedulers.io())?.map {
            if(it is JwtAccessTokenStatus.Error) {
                Timber.tag(TAG).e("error upgrading jwt ${it.responseCode} ${it.throwable}")
            }
            it
        } ?: run {
            Observable.just(JwtAccessTokenStatus.Error(RuntimeException("AuthManager not initialized")))
        }
    }

    fun getSubscriptionStatus() : Observable<HasSubscriptionStatus>{
        return acdcRepo?.getUserSubscriptions()
            ?: run {
                Observable.just(HasSubscriptionStatus.Error(RuntimeException("AuthManager not initialized")))
            }
    }

    fun addSubscription(subscriptionData: AddSubData) : Observable<AddSubStatus>{
        return acdcRepo?.addSubscription(subscriptionData)
            ?: run {
                Observable.just(AddSubStatus.Error(RuntimeException("AuthManager not initialized")))
            }
    }

    /**
     * The relay starts with a default state, so requireValue reads elsewhere have a value before
     * any update.
     */
    private val stateRelay = BehaviorRelay.createDefault(AcdcAuthState())

    /**
     * Consecutive equal states are suppressed, so observers see only real changes.
     */
    val authState: Observable<AcdcAuthState> = stateRelay.distinctUntilChanged()

    fun startConcurrencyMonitoringHeartbeat(
        lifecycleOwner: LifecycleOwner,
        mvpdId: String,
        appId: String,
        upstreamUserId: String,
        metadataCallback: ConcurrencyMonitoringMetadataCallback): Completable {
        // Without a repository, the Completable fails with IllegalStateException instead of
        // completing silently.
        return acdcRepo?.startConcurrencyMonitoringHeartbeat(
            lifecycleOwner,
            mvpdId,
            appId,
            upstreamUserId,
            metadataCallback) ?: Completable.error(IllegalStateException())
    }

    fun stopConcurrencyMonitoringHeartbeat(): Completable {
        // Stopping with no repository counts as success because no heartbeat can be running.
        return acdcRepo?.stopConcurrencyMonitoringHeartbeat() ?: Completable.complete()
    }

    fun onTokenErrorHandled() {
        // Called once the UI has shown a token error; getAccessToken also calls it on each
        // successful token.
        stateRelay.updateValue(tokenErrorHandledState)
    }

    fun onLogoutErrorHandled() {
        // Resets the logout error stored by logoutOfMvpd.
        stateRelay.updateValue(logoutErrorHandledState)
    }

    fun onPreviewPassErrorHandled(isOneTime: Boolean) {
        // Resets the preview-pass error state for the given one-time or standard pass.
        stateRelay.updateValue(previewPassErrorHandledState(isOneTime))
    }

    private lateinit var dateProvider: DateProvider
    private lateinit var authEnvironment: AuthEnvironment

    private var _adobeUserMetaData: AdobeUserMetaData = AdobeUserMetaData()
    /**
     * Completes once per process lifetime; see setInitialized.
     */
    private val managerSubject = SingleSubject.create<AuthManagerImpl>()

    // Subscriptions
    private var jwtTokenDisposable = Disposables.disposed()
    /**
     * Starts disposed so the first dispose calls do nothing.
     */
    private var whitelistedProvidersDisposable = Disposables.disposed()
    /**
     * isUserAuthenticated treats a disposed value as no logout in progress.
     */
    private var logoutDisposable = Disposables.disposed()

    /**
     * Set after managerSubject emits; guards every setInitialized call.
     */
    private var initialized = false
    private var whitelistedProviders: ProviderCollection? = null
    private lateinit var accessTokenInteractor: AccessTokenInteractor
    private var authEventHandler: AuthEventHandler? = null
    /**
     * Records the last preview pass type requested, and the 410 branch reads it.
     */
    private var isOneTimePass: Boolean = false

    private var acdcRepo: AcdcRepository? = null
    private var tempPreflightDegradationInSeconds: Long? = null
    /**
     * Defaults to true until getAuthManager sets it.
     */
    private var isTveEnabled: Boolean = true

    public const val TAG = "AuthManagerImpl"
}
