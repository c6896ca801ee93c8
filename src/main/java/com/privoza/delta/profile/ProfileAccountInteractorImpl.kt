/*
 * Implements the account operations on top of the profile API wrapper, using a BehaviorRelay that
 * holds the current account. Login paths share one flow: build a request, call the API, map the
 * UserResponse to ProfileLoginData, save the access token, then push the account into the relay so
 * accountState subscribers see it. The shared login and register helpers then run a regcode login
 * when a regcode is present, and that call publishes discovery states. Logout and clearProfile
 * push NoAccount, and updateProfile, createBookmark and logout read the relay's current value
 * through firstOrError.
 */
package com.privoza.delta.profile

import android.app.Application

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.discovery.DiscoveryLoginState
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor
import com.privoza.delta.common.inject.DeviceId
import com.privoza.delta.common.inject.InitialState
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.profile.error.UserProfileNotLoggedInException
import com.privoza.delta.profile.login.NewBookmark
import com.privoza.delta.profile.persistence.ProfileSharedPrefsPersistence
import com.privoza.delta.profile.status.RegCodeLoginStatus
import com.privoza.delta.profile.status.RegcodeValidationStatus
import com.valroto.android.foxkit.profile.api.model.Receipt
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodeJwtRequest
import com.valroto.android.foxkit.profile.api.requests.CreateBookmarkRequest
import com.valroto.android.foxkit.profile.api.requests.EmailStatusRequest
import com.valroto.android.foxkit.profile.api.requests.LinkAccountRequest
import com.valroto.android.foxkit.profile.api.requests.LoginMvpdRequest
import com.valroto.android.foxkit.profile.api.requests.LoginRegCodeRequest
import com.valroto.android.foxkit.profile.api.requests.LoginRequest
import com.valroto.android.foxkit.profile.api.requests.LogoutRequest
import com.valroto.android.foxkit.profile.api.requests.RegisterRequest
import com.valroto.android.foxkit.profile.api.requests.ResetRequest
import com.valroto.android.foxkit.profile.api.requests.UpdateRequest
import com.valroto.android.foxkit.profile.api.requests.ValidateRegCodeRequest
import com.valroto.android.foxkit.profile.api.responses.LoginRegCodeResponse
import com.valroto.android.foxkit.profile.api.responses.UserResponse

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith

import java.util.Date

import javax.inject.Inject

import timber.log.Timber

/**
 * Drops accounts with an empty profileId and emits only when the profileId differs from the last
 * one passed on, so two emissions for the same profile with different names produce one event.
 */
fun ProfileAccountInteractor.wheneverProfileChanges(): Observable<ProfileAccount> {
    return accountState
        .filter { account ->
            account.profileId.isNotEmpty()
        }
        .distinctUntilChanged { t1, t2 ->
            t1.profileId == t2.profileId
        }
}

/**
 * Missing fields fall back to defaults. A null tokenExpiration becomes Date(0), the epoch, and a
 * null accountType becomes "anonymous". Other strings become empty and newsLetter becomes false.
 */
internal fun UserResponse.toProfileAccount() : ProfileLoginData {
    return ProfileLoginData(
        profileId = profileId.orEmpty(),
        accessToken = accessToken.orEmpty(),
        tokenExpiration = Date(tokenExpiration ?: 0),
        accountType = accountType ?: "anonymous",
        userType = userType ?: "",
        email = email ?: "",
        firstName = firstName ?: "",
        lastName = lastName ?: "",
        newsLetter = newsLetter ?: false
    )
}

/**
 * Always produces Success, with apiKey carried as mvpdHash and null values turned into empty
 * strings; failures become Error only in loginRegCode's onErrorReturn.
 */
internal fun LoginRegCodeResponse.toRegCodeLoginStatus(): RegCodeLoginStatus {
    return RegCodeLoginStatus.Success(
        mvpdId = mvpdId.orEmpty(),
        mvpdHash = apiKey.orEmpty()
    )
}

/**
 * The injected initial account seeds the relay, and deviceId is set on every LoginRequest,
 * LoginMvpdRequest and RegisterRequest built here.
 */
@ApplicationScope
class ProfileAccountInteractorImpl @Inject constructor(
    @InitialState initialAccountState: ProfileAccount,
    @DeviceId private val deviceId: String,
    private val profileApi: FoxKitProfileApiRxWrapper,
    private val accessTokenInteractor: AccessTokenInteractor,
    private val discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor,
    private val context: Application,
    private val featureFlagReader: FeatureFlagReader,
    private val profileSharedPrefs: ProfileSharedPrefsPersistence
) : ProfileAccountInteractor {

    /**
     * A BehaviorRelay replays its latest value to each new subscriber and never terminates, so
     * firstOrError on accountState yields the current account at once.
     */
    private val accountRelay: Relay<ProfileAccount> = BehaviorRelay.createDefault(initialAccountState)

    /**
     * Consecutive accounts that are equal are emitted once, so accepting an unchanged account does
     * not notify subscribers again.
     */
    override val accountState: Observable<ProfileAccount> = accountRelay.distinctUntilChanged()

    /**
     * The header value is the string "true" or "false" taken from the feature flag, and it is sent
     * by both loginRegCode and validateRegcode.
     */
    private fun getAccountRegcodeHeaders(): HashMap<String, String> {
        return hashMapOf(
            "x-signature-enabled" to featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_EXTEND_MVPD_TTL)
                .toString()
        )
    }

    /**
     * logout swallows API errors, so the anonymous login still runs when the logout request fails.
     */
    override fun logoutAndLoginAnonymously(): Single<ProfileAccount> =
        logout().andThen(loginAnonymously())

    override fun getSidFromJwt(): String {
        return profileApi.sidFromJwt.toString()
    }

    override fun loginWithEmail(email: String, password: String): Single<ProfileAccount> =
        login(
            LoginRequest.Builder()
                .setDeviceId(deviceId)
                .setEmail(email)
                .setPassword(password)
                .create()
        )

    /**
     * Uses deviceId as both device id and idfv. It saves the token and publishes the account like
     * login() does, but it never chains a regcode login.
     */
    override fun loginWithMvpd(mvpdId: String, mvpdHash: String): Single<ProfileLoginData> =
        profileApi.login(
            LoginMvpdRequest.Builder()
                .setDeviceId(deviceId)
                .setIdfv(deviceId)
                .setMvpd(mvpdId)
                .setMvpdHash(mvpdHash)
                .create()
        )
            .map(::toProfileAccount)
            .doOnSuccess {
                // tokenExpiration.time is the expiry in epoch milliseconds.
                accessTokenInteractor.saveAccessToken(it.accessToken, it.tokenExpiration.time)
                accountRelay.accept(it)
            }

    override fun loginAndLinkWithFacebook(
        email: String,
        password: String,
        facebookToken: String
    ): Single<ProfileAccount> =
        LoginRequest.Builder()
            .setDeviceId(deviceId)
            .setEmail(email)
            .setPassword(password)
            .setFacebookToken(facebookToken)
            .create()
            .let { login(it) }

    /**
     * The response body is dropped, so the call only signals success or failure.
     */
    override fun requestResetPassword(email: String): Completable =
        profileApi.reset(ResetRequest.Builder().setEmail(email).create())
            .ignoreElement()

    /**
     * The country header is added only when the USER_COUNTRY_CODE flag is not blank. The Play
     * Store receipt carries the token, the subscription id and this app's package name.
     */
    override fun loginWithReceipt(purchaseToken: String, subscriptionId: String): Single<ProfileAccount> {
        val userCountryCode = featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.USER_COUNTRY_CODE)
            .takeIf(String::isNotBlank)

        val request = LoginRequest.Builder()
            .setDeviceId(deviceId)
            .apply {
                userCountryCode?.let { setHeaders(hashMapOf("X-User-Country-Code" to it)) }
            }
            .setReceipts(listOf(Receipt.PlayStoreReceipt(purchaseToken, subscriptionId, context.packageName)))
            .create()

        return login(request)
    }

    /**
     * onErrorReturn turns API failures into RegCodeLoginStatus.Error, so this Single does not
     * fail. Because of that, the regcode step chained by login() and register() never fails those
     * flows.
     */
    override fun loginRegCode(regCode: String, isRegistering: Boolean): Single<RegCodeLoginStatus> {
        val request = LoginRegCodeRequest.Builder()
            .setRegCode(regCode)
            .setIsRegister(isRegistering)
            .setHeaders(getAccountRegcodeHeaders())
            .create()
        return profileApi.loginRegCode(request)
            .map(LoginRegCodeResponse::toRegCodeLoginStatus)
            .onErrorReturn { RegCodeLoginStatus.Error(it) }
            .doOnSuccess {
                // A discovery state is published only on Success: ProfileCreated when registering
                // and ProfileSignedIn otherwise.
                if (it is RegCodeLoginStatus.Success) {
                    if (isRegistering) {
                        discoveryLoginStatusInteractor.publishNewState(DiscoveryLoginState.ProfileCreated(regCode))
                    } else {
                        discoveryLoginStatusInteractor.publishNewState(DiscoveryLoginState.ProfileSignedIn(regCode))
                    }
                }
            }
    }

    /**
     * The current account supplies the profileId for the update request, and the API's response
     * becomes the new published account.
     */
    override fun updateProfile(firstName: String, lastName: String): Single<ProfileAccount> {
        val updateStream = accountState.firstOrError()
            .flatMap { currentAccount ->
                profileApi.update(
                    UpdateRequest.Builder()
                        .setProfileId(currentAccount.profileId)
                        .setFirstName(firstName)
                        .setLastName(lastName)
                        .create()
                )
            }.map(::toProfileAccount)

        // The zipper keeps only the updated account and ignores the value read from the relay,
        // then the result is published.
        return updateStream.zipWith<ProfileLoginData, ProfileAccount, ProfileAccount>(
            accountState.firstOrError()
        ) { updatedAccount, _ -> updatedAccount }
            .doOnSuccess { accountRelay.accept(it) }
    }

    /**
     * Same flow as loginWithReceipt, but it sends a mock store receipt in place of a Play Store
     * one.
     */
    override fun loginWithMockReceipt(): Single<ProfileAccount> {
        val userCountryCode = featureFlagReader.currentStringFeatureFlag(FeatureFlagKey.USER_COUNTRY_CODE)
            .takeIf(String::isNotBlank)
        val request = LoginRequest.Builder()
            .setDeviceId(deviceId)
            .apply {
                userCountryCode?.let { setHeaders(hashMapOf("X-User-Country-Code" to it)) }
            }
            .setReceipts(listOf(Receipt.MockStoreReceipt(true)))
            .create()

        return login(request)
    }

    override fun checkIfProfileLinkedWithFacebook(email: String, facebookToken: String): Single<Int> {
        // Performs a real login. The returned number is the HTTP status, except that a 200 for an
        // unregistered profile becomes 202.
        return profileApi.loginAndGetStatusCode(
            LoginRequest.Builder()
                .setDeviceId(deviceId)
                .setEmail(email)
                .setFacebookToken(facebookToken)
                .create()
        )
            .doOnSuccess { response ->

                toProfileAccount(response.response as UserResponse)
                    .let {
                        // doOnSuccess runs before map, so the token is saved and the account
                        // published even when the result is later reported as 202.
                        accessTokenInteractor.saveAccessToken(it.accessToken, it.tokenExpiration.time)
                        accountRelay.accept(it)
                    }
            }
            .map { response ->

                val profileAccount =
                    toProfileAccount(response.response as UserResponse)
                // A 200 for a profile that isn't registered yet is reported as 202
                if (response.httpStatusCode.code == 200 && !profileAccount.isRegistered) {
                    202
                } else {
                    response.httpStatusCode.code
                }
            }
    }

    override fun getEmailStatus(email: String): Single<Boolean> {

        val request = EmailStatusRequest.Builder().setEmail(email).create()

        // True when the API reports the email as found.
        return profileApi.getEmailStatus(request).map { it.found }
    }

    /**
     * The password is set only when it is not null. Unlike the login paths, this neither saves a
     * token nor publishes to the relay.
     */
    override fun linkGoogleAccount(email: String, googleToken: String, password: String?): Single<ProfileAccount> {

        val request = LinkAccountRequest.Builder().setEmail(email).setGoogleToken(googleToken)
            .apply { password?.let { setPassword(it) } }.create()

        return profileApi.linkGoogleAccount(request).map(::toProfileAccount).cast(ProfileAccount::class.java)
    }

    override fun loginUserWithGoogle(email: String, googleToken: String): Single<ProfileAccount> {
        val request = LoginRequest.Builder()
            .setDeviceId(deviceId)
            .setEmail(email)
            .setGoogleToken(googleToken)
            .create()

        return login(request)
    }

    /**
     * Newsletter opt-in is always set to true, and the regcode that is finally set also triggers a
     * regcode registration after the account is created.
     */
    override fun register(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        regCode: String
    ): Single<ProfileAccount> = RegisterRequest.Builder()
        .setDeviceId(deviceId)
        .setEmail(email)
        .setPassword(password)
        .setFirstName(firstName)
        .setLastName(lastName)
        .setNewsLetter(true)
        .apply {
            // A blank argument falls back to the discovery regcode; for example "" with a current
            // regcode of "ABC" sets "ABC", and if both are blank none is set.
            val code = if (regCode.isNotBlank()) regCode else discoveryLoginStatusInteractor.currentRegCode()
            if (!code.isNullOrBlank()) {
                setRegCode(code)
            }
        }
        .create()
        .let {
            // This resolves to the private register(RegisterRequest) overload.
            register(it)
        }

    /**
     * The request carries only the device id, but login() still chains a regcode sign-in if
     * discovery holds one.
     */
    override fun loginAnonymously(): Single<ProfileAccount> = login(
        LoginRequest.Builder()
            .setDeviceId(deviceId)
            .create()
    )

    override fun registerWithFacebook(
        email: String,
        password: String,
        facebookToken: String,
        regCode: String
    ): Single<ProfileAccount> = RegisterRequest.Builder()
        .setDeviceId(deviceId)
        .setEmail(email)
        .setPassword(password)
        .setFacebookToken(facebookToken)
        .setNewsLetter(true)
        .apply {
            val regCodeValue = if (regCode.isNotBlank()) regCode else discoveryLoginStatusInteractor.currentRegCode()
            if (!regCodeValue.isNullOrBlank()) {
                setRegCode(regCodeValue)
            }
        }
        .create().let {
            register(it)
        }

    /**
     * sessionId is not sent to the API and is only copied into the Success result. API errors
     * propagate here because, unlike loginRegCode, this call has no onErrorReturn.
     */
    override fun validateRegcode(regcode: String, sessionId: String): Single<RegcodeValidationStatus> {
        return profileApi
            .validateRegcode(
                ValidateRegCodeRequest.Builder().setRegCode(regcode).setHeaders(getAccountRegcodeHeaders()).create()
            )
            .map {
                // Success depends only on isRegister being non-null, and the other fields are
                // passed through even when null.
                if (it.isRegister != null) {
                    Timber.d("Validate regcode success")
                    RegcodeValidationStatus.Success(
                        regcode = regcode,
                        sessionId = sessionId,
                        isAnonymous = it.isAnonymous,
                        isMvpd = it.isMvpd,
                        isRegister = it.isRegister,
                        apiKey = it.apiKey,
                        mvpdId = it.mvpdId,
                        firstScreenDeviceId = it.firstScreenDeviceId,
                        firstScreenVersion = it.firstScreenVersion,
                        secondScreenVersion = it.secondScreenVersion,
                        linkingStatus = it.linkingStatus,
                        firstScreenToken = it.firstScreenToken,
                        linkedMvpd = it.linkedMvpd,
                        unlinkedMvpd = it.unlinkedMvpd,
                        workflow = it.workflow
                    )
                } else {
                    Timber.d("Validate regcode failed")
                    RegcodeValidationStatus.Error(
                        regcode = regcode,
                        error = Exception("Regcode validation failed - one or more elements are null")
                    )
                }
            }
    }

    /**
     * The request uses the first-screen device id rather than this device's deviceId. The result
     * is saved and published like a login.
     */
    override fun updateJwtWithAccountRegCode(firstScreenDeviceId: String, accountRegCode: String): Single<ProfileAccount> {
        return profileApi.accountRegCodeUpdateJwt(
            AccountRegCodeJwtRequest.Builder().setDeviceId(firstScreenDeviceId).setRegCode(accountRegCode).create()
        )
            .map(::toProfileAccount)
            .doOnSuccess {
                accessTokenInteractor.saveAccessToken(it.accessToken, it.tokenExpiration.time)
                accountRelay.accept(it)
            }
            .cast(ProfileAccount::class.java)
    }

    /**
     * The current account must be logged in, or the Single fails with
     * UserProfileNotLoggedInException without calling the API.
     */
    override fun createBookmark(newBookmark: NewBookmark): Single<VideoBookmark> {
        return accountState.firstOrError()
            .flatMap { currentProfile ->
                if (currentProfile.isLoggedIn) {
                    profileApi.createBookmark(
                        CreateBookmarkRequest.Builder()
                            .setProfileId(currentProfile.profileId)
                            .setVideoId(newBookmark.uid)
                            .setBookmarkTime(newBookmark.bookmark)
                            .create()
                    )
                } else {
                    Single.error(UserProfileNotLoggedInException())
                }
            }
            .map {
                // Missing response fields become an empty uid, a bookmark and percentWatched of 0,
                // and an updated date of Date(0).
                VideoBookmark(
                    uid = it.uid.orEmpty(),
                    bookmark = it.bookmarkTime?.toLong() ?: 0,
                    percentWatched = it.percentWatched ?: 0,
                    updated = Date(it.bookmarkUpdated ?: 0)
                )
            }

    }

    /**
     * Shared by every LoginRequest path. It calls the API, maps the response, saves the token and
     * publishes the account before the regcode step runs.
     */
    private fun login(loginRequest: LoginRequest): Single<ProfileAccount> {
        return profileApi
            .login(loginRequest)
            .map(::toProfileAccount)
            .doOnSuccess {
                accessTokenInteractor.saveAccessToken(it.accessToken, it.tokenExpiration.time)
                accountRelay.accept(it)
            }
            .cast(ProfileAccount::class.java)
            .flatMap {
                // With a non-blank discovery regcode, a regcode sign-in follows, and the account
                // is returned whatever status that call yields.
                discoveryLoginStatusInteractor.currentRegCode().let { regCode ->
                    if (regCode.isBlank()) {
                        Single.just(it)
                    } else {
                        loginRegCode(regCode, false).map { _ -> it }
                    }
                }
            }
    }

    /**
     * Mirrors login(), but the regcode comes from the request itself and is sent with
     * isRegistering set to true, which publishes ProfileCreated.
     */
    private fun register(registerRequest: RegisterRequest): Single<ProfileAccount> {
        return profileApi
            .register(registerRequest)
            .map(::toProfileAccount)
            .doOnSuccess {
                accessTokenInteractor.saveAccessToken(it.accessToken, it.tokenExpiration.time)
                accountRelay.accept(it)
            }
            .cast(ProfileAccount::class.java)
            .flatMap { profileAccount ->
                val regCode: String? = registerRequest.regCode
                if (regCode.isNullOrBlank()) {
                    Single.just(profileAccount)
                } else {
                    loginRegCode(regCode, true).map { _ -> profileAccount }
                }
            }
    }

    private fun logout(): Completable {
        return accountState.firstOrError().flatMapCompletable {
            // When the current account is not logged in, logout completes without any API call.
            if (!it.isLoggedIn) {
                Completable.complete()
            } else {
                // API errors are swallowed so that NoAccount is still published. Unlike
                // clearProfile, the stored token is not reset here.
                profileApi.logout(LogoutRequest.Builder().create())
                    .ignoreElement()
                    .onErrorComplete()
                    .doOnComplete { accountRelay.accept(NoAccount) }
            }
        }
    }

    /**
     * blockingFirst blocks the calling thread, but the seeded relay always has a value, so it
     * returns at once. The token is saved before the upgraded account is emitted.
     */
    override fun upgradeToken(jwtAccessToken: JwtAccessToken) {
        accessTokenInteractor.saveAccessToken(jwtAccessToken)
        // Emit the upgraded form of the current account.
        accountRelay.accept(accountState.blockingFirst().upgrade())
    }

    /**
     * The token is reset first, then subscribers receive NoAccount, and only after that are the
     * stored profile preferences cleared.
     */
    override fun clearProfile() {
        accessTokenInteractor.saveAccessToken(JwtAccessToken())
        accountRelay.accept(NoAccount)
        profileSharedPrefs.clearProfile()
    }

    /** The mapping the calls above name as a function of the response. */
    private fun toProfileAccount(userResponse: UserResponse): ProfileLoginData = userResponse.toProfileAccount()

    companion object {
        const val MIGRATE_FAV_BOOKMARK_TO_PROFILE = "MIGRATE_FAV_BOOKMARK_TO_PROFILE"
    }
}
