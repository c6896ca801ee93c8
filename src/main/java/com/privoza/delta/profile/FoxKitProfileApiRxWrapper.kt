/*
 * Turns each callback-based profile SDK call into an RxJava Single that runs on the I/O scheduler.
 * Every public call goes through call, which keeps only the success body, or callWithStatus, which
 * keeps the whole success value. Both load the config first, reconfigure the shared client if its
 * base URL or key differ, and then run the request through foxKitCall. The client is shared state:
 * its configuration is changed in place and its token is set apart, through updateJwtAccessToken,
 * and configure carries the current token into any new configuration.
 */
package com.privoza.delta.profile

import android.app.Application
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.foxKitCall
import com.privoza.delta.configuration.foxKitClientProperties
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface
import com.valroto.android.foxkit.profile.api.configuration.ProfileClientConfiguration
import com.valroto.android.foxkit.profile.api.requests.AccountRegCodeJwtRequest
import com.valroto.android.foxkit.profile.api.requests.CreateBookmarkRequest
import com.valroto.android.foxkit.profile.api.requests.CreateConsolidatedFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.DeleteConsolidatedFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.EmailStatusRequest
import com.valroto.android.foxkit.profile.api.requests.GetBookmarkRequest
import com.valroto.android.foxkit.profile.api.requests.GetConsolidatedFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.LinkAccountRequest
import com.valroto.android.foxkit.profile.api.requests.LoginMvpdRequest
import com.valroto.android.foxkit.profile.api.requests.LoginRegCodeRequest
import com.valroto.android.foxkit.profile.api.requests.LoginRequest
import com.valroto.android.foxkit.profile.api.requests.LogoutRequest
import com.valroto.android.foxkit.profile.api.requests.RegisterRequest
import com.valroto.android.foxkit.profile.api.requests.ResetRequest
import com.valroto.android.foxkit.profile.api.requests.UpdateRequest
import com.valroto.android.foxkit.profile.api.requests.ValidateRegCodeRequest
import com.valroto.android.foxkit.profile.api.responses.ConsolidatedFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.CreateBookmarkResponse
import com.valroto.android.foxkit.profile.api.responses.EmailStatusResponse
import com.valroto.android.foxkit.profile.api.responses.GetBookmarksResponse
import com.valroto.android.foxkit.profile.api.responses.LoginRegCodeResponse
import com.valroto.android.foxkit.profile.api.responses.LogoutResponse
import com.valroto.android.foxkit.profile.api.responses.ResetResponse
import com.valroto.android.foxkit.profile.api.responses.UserResponse
import com.valroto.android.foxkit.profile.api.responses.ValidateRegCodeResponse
import io.reactivex.Single
import javax.inject.Inject

/**
 * The profile SDK client as Singles. Before each call the client is pointed at the config's
 * "profile" API (its SDK base URL and key), keeping the access token it was last given.
 */
class FoxKitProfileApiRxWrapper @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository,
    private val profileApiClient: FoxKitProfileApiInterface,
    private val context: Application,
    private val schedulerProvider: SchedulerProvider
) {

    /** The session id claim of the access token, or null without a token. */
    val sidFromJwt: Any?
        get() = profileApiClient.getClientConfiguration().getJwtAccessTokenClaim(SID_CLAIM)

    /**
     * Sets the token on the client directly. configure later copies current.jwtAccessToken into
     * the configuration it builds, so a token set here survives a later change of base URL or key.
     */
    fun updateJwtAccessToken(token: String) = profileApiClient.updateJwtAccessToken(token)

    /**
     * The two login overloads pick the SDK call by request type: a LoginRequest goes to login and
     * a LoginMvpdRequest goes to loginMvpd.
     */
    fun login(request: LoginRequest): Single<UserResponse> = call { profileApiClient.login(request, it) }

    fun login(request: LoginMvpdRequest): Single<UserResponse> = call { profileApiClient.loginMvpd(request, it) }

    /** Like login, with the HTTP status the service answered. */
    fun loginAndGetStatusCode(request: LoginRequest): Single<FoxKitResponse.Success<UserResponse>> =
        callWithStatus { profileApiClient.login(request, it) }

    fun register(request: RegisterRequest): Single<UserResponse> = call { profileApiClient.register(request, it) }

    fun logout(request: LogoutRequest): Single<LogoutResponse> = call { profileApiClient.logout(request, it) }

    fun reset(request: ResetRequest): Single<ResetResponse> = call { profileApiClient.reset(request, it) }

    fun update(request: UpdateRequest): Single<UserResponse> = call { profileApiClient.update(request, it) }

    fun getEmailStatus(request: EmailStatusRequest): Single<EmailStatusResponse> =
        call { profileApiClient.getEmailStatus(request, it) }

    fun linkGoogleAccount(request: LinkAccountRequest): Single<UserResponse> =
        call { profileApiClient.linkAccount(request, it) }

    fun loginRegCode(request: LoginRegCodeRequest): Single<LoginRegCodeResponse> =
        call { profileApiClient.loginRegCode(request, it) }

    fun validateRegcode(request: ValidateRegCodeRequest): Single<ValidateRegCodeResponse> =
        call { profileApiClient.validateRegCode(request, it) }

    fun accountRegCodeUpdateJwt(request: AccountRegCodeJwtRequest): Single<UserResponse> =
        call { profileApiClient.accountRegCodeUpdateJwt(request, it) }

    fun createBookmark(request: CreateBookmarkRequest): Single<CreateBookmarkResponse> =
        call { profileApiClient.createBookmarkV2(request, it) }

    fun fetchBookmarks(request: GetBookmarkRequest): Single<GetBookmarksResponse> =
        call { profileApiClient.getBookmarks(request, it) }

    fun getFavorites(request: GetConsolidatedFavoritesRequest): Single<ConsolidatedFavoritesResponse> =
        call { profileApiClient.getConsolidatedFavorites(request, it) }

    fun createFavorite(request: CreateConsolidatedFavoritesRequest): Single<ConsolidatedFavoritesResponse> =
        call { profileApiClient.createConsolidatedFavorite(request, it) }

    fun deleteFavorite(request: DeleteConsolidatedFavoritesRequest): Single<ConsolidatedFavoritesResponse> =
        call { profileApiClient.deleteConsolidatedFavorite(request, it) }

    /**
     * Runs the same pipeline as callWithStatus and maps the success value down to its response
     * body.
     */
    private fun <T : EmptyStateInfo> call(request: (FoxKitResponseCallback<T>) -> Unit): Single<T> =
        callWithStatus(request).map { it.response }

    /**
     * Single.defer waits until subscription to read the config, so each subscriber gets a fresh
     * read and a fresh configure step. doOnSuccess runs configure before flatMap starts
     * foxKitCall, so the request goes to the configured base URL. subscribeOn(io) moves the config
     * read, the configure step and the call off the caller's thread. If the config fails to load,
     * the Single fails and no request is made.
     */
    private fun <T : EmptyStateInfo> callWithStatus(
        request: (FoxKitResponseCallback<T>) -> Unit
    ): Single<FoxKitResponse.Success<T>> = Single.defer { dcgConfigRepository.getConfig() }
        .doOnSuccess(::configure)
        .flatMap { foxKitCall(request) }
        .subscribeOn(schedulerProvider.io())

    /** Points the client at the config's profile API when it isn't already. */
    private fun configure(config: DcgConfig) {
        // The current configuration is read first so that the token it holds can be passed into
        // the wanted one.
        val current = profileApiClient.getClientConfiguration()
        val wanted = config.foxKitClientProperties(PROFILE_API, context, current.jwtAccessToken)
        // Only the base URL and key are compared. When both match, the client is left as it is, so
        // repeated calls under one config rebuild the configuration at most once.
        if (wanted.baseUrl != current.baseUrl || wanted.apiKey != current.apiKey) {
            profileApiClient.updateClientConfiguration(ProfileClientConfiguration(wanted))
        }
    }

    /**
     * PROFILE_API picks the profile entry from the config. SID_CLAIM is the claim name that
     * sidFromJwt reads from the access token.
     */
    private companion object {
        const val PROFILE_API = "profile"
        const val SID_CLAIM = "sid"
    }
}
