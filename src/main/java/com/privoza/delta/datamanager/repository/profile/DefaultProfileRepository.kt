/*
 * Turns the profile manager, the auth manager and the content API into Rx results. Each call that
 * needs the profile manager first waits for its Single and then chains the manager's own request,
 * so nothing is sent until the result is subscribed. register adapts the callback-based
 * registration into a Completable. Failing statuses become Retrofit HttpExceptions through
 * httpException, so callers read the code and body the same way on every path. Favorites are read
 * and filtered by type; series favorites are then resolved by id through the content API.
 */
package com.privoza.delta.datamanager.repository.profile

import android.app.Application
import android.content.SharedPreferences
import com.facebook.AccessToken
import com.google.gson.Gson
import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.authentication.facebook.graphapi.GraphRequestClient
import com.privoza.delta.authentication.facebook.model.FacebookData
import com.privoza.delta.common.GsonParser
import com.privoza.delta.datamanager.repository.onboarding.model.UserState
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteableItemAdapter
import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.profile.inject.FavoriteItemDto
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * The profile over the [ProfileManager] (sign-in, sign-up, favorites), the [AuthManager] (the TV
 * provider and the subscription) and the feature flags. Both managers come as Singles: each call
 * waits for them.
 */
@Suppress("DEPRECATION", "UNUSED_PARAMETER")
class DefaultProfileRepository(
    application: Application,
    sharedPreferences: SharedPreferences,
    private val profileManager: Single<ProfileManager>,
    private val networkManager: Single<NetworkManager>,
    private val featureFlagReader: FeatureFlagReader,
    private val authManager: AuthManager
) : ProfileRepository {

    /** The subscription as the service answers it, once it is known; a failed check holds none. */
    override fun getUserState(): Single<UserState> = authManager.subscriptionStatus
        .filter { it !is HasSubscriptionStatus.Loading }
        .firstOrError()
        .map { UserState.FoxUser(hasSubscription = it is HasSubscriptionStatus.Success && it.userSubscription.isUserSubscribed) }

    /** As [getUserState] for a signed-in profile; a user with no profile holds no subscription. */
    override fun getUserStateFromProfile(): Single<UserState> = profileManager.flatMap {
        // A profile that is not logged in answers false at once and never waits for the
        // subscription status.
        if (it.isLoggedInUser) getUserState() else Single.just(UserState.FoxUser(hasSubscription = false))
    }

    /**
     * An empty provider becomes a NoSuchElementException, so a success always carries a real
     * provider.
     */
    override fun getMvpdProvider(): Single<MvpdProvider> = authManager.currentProviderAsync.flatMap { provider ->
        provider.toNullable()?.let { Single.just(it) } ?: Single.error(NoSuchElementException("No TV provider is signed in"))
    }

    /**
     * The flag is inverted: the form is disabled when the profile sign-in and sign-up display flag
     * is off.
     */
    override fun isSignUpFormDisabled(): Boolean =
        !featureFlagReader.isFeatureEnabled(FeatureFlagKey.DISPLAY_MY_ACCOUNT_PROFILE_SIGN_IN_SIGN_UP)

    override fun isProfileSignInThroughFacebookEnabled(): Boolean =
        featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_FACEBOOK_FEATURE)

    /**
     * Each call builds a new Graph API client with its own Gson parser.
     */
    override fun getFacebookData(accessToken: AccessToken): Single<FacebookData> =
        GraphRequestClient(GsonParser(Gson())).getFacebookData(accessToken)

    /** The HTTP status of the sign-in: 404 when no profile holds the Facebook account. */
    override fun signInWithFacebookData(facebookSignInData: FacebookSignInData): Single<Int> = profileManager.flatMap {
        // The Facebook token takes the second slot and the Google slot is null. The status passes
        // through unchanged, so a 404 arrives as a value, not as an error.
        it.loginWithAccountToken(facebookSignInData.email, facebookSignInData.facebookToken, null)
    }

    override fun signInWithGoogleData(googleSignInData: GoogleSignInData): Completable = profileManager.flatMapCompletable {
        // Here the status is turned into the result: 204 completes, while 401 fails with an
        // HttpException that has an empty body.
        it.loginWithAccountToken(googleSignInData.email, null, googleSignInData.googleToken).flatMapCompletable { status ->
            if (status in 200..299) Completable.complete() else Completable.error(httpException(status, ""))
        }
    }

    /**
     * The name-based sign-up registers with no Facebook token.
     */
    override fun signUp(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        migrateFavoritesAndBookmarks: String?,
        regCode: String?
    ): Completable = register(email, password, firstName, lastName, null, migrateFavoritesAndBookmarks, regCode)

    /**
     * The Facebook sign-up registers with null first and last names and passes the token instead.
     */
    override fun signUp(
        email: String,
        password: String,
        facebookToken: String,
        migrateFavoritesAndBookmarks: String?,
        regCode: String?
    ): Completable = register(email, password, null, null, facebookToken, migrateFavoritesAndBookmarks, regCode)

    /**
     * linkAccount takes the Facebook token third and the Google token fourth, and the unused slot
     * is null.
     */
    override fun linkProfileWithFacebook(email: String, password: String, facebookToken: String): Completable =
        profileManager.flatMapCompletable { it.linkAccount(email, password, facebookToken, null) }

    /**
     * The password may be null when linking a Google account.
     */
    override fun linkGoogleAccount(email: String, googleToken: String, password: String?): Completable =
        profileManager.flatMapCompletable { it.linkAccount(email, password, null, googleToken) }

    /** The favorited series, with their names and images from the content API. */
    override fun getFavoriteSeries(): Single<List<FavoriteableItem>> =
        getFavoriteItemsWithFilter(ProfileRepository.FAVORITE_TYPE_SERIES).flatMap { favorites ->
            val ids = favorites.mapNotNull { it.id }
            // Favorites without an id are dropped first, so three favorites that all lack ids give
            // an empty list and make no content API call.
            if (ids.isEmpty()) Single.just(emptyList())
            else networkManager.flatMap { it.getShowsById(ids) }.map { shows ->
                shows.members.map<_, FavoriteableItem>(FavoriteableItemAdapter()::adaptSeriesMember)
            }
        }

    /**
     * A null list is sent as an empty one, so the service always receives both lists.
     */
    override fun saveFavoritesItems(favorited: List<FavoriteItemDto>?, unfavorited: List<FavoriteItemDto>?): Completable =
        profileManager.flatMapCompletable { it.updateFavorites(favorited.orEmpty(), unfavorited.orEmpty()).ignoreElements() }

    /**
     * Only completion or failure matters, and any emitted values are dropped.
     */
    override fun signIn(email: String, password: String): Completable =
        profileManager.flatMapCompletable { it.loginUser(email, password).ignoreElements() }

    /**
     * Only completion or failure matters, and any emitted values are dropped.
     */
    override fun resetPassword(email: String): Completable =
        profileManager.flatMapCompletable { it.requestPasswordReset(email).ignoreElements() }

    /** True when single sign-on is on and a TV provider has signed the user in. */
    override fun isMvpdSsoSignIn(): Single<Boolean> =
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_MVPD_SSO)) authManager.isUserAuthenticatedAsync
        else Single.just(false)

    override fun signOutOfMvpdProvider(): Completable = authManager.logoutOfCurrentProviderAsync()

    /** The favorites of one type, its case ignored. */
    override fun getFavoriteItemsWithFilter(type: String): Single<List<FavoriteItem>> =
        getFavoriteItems().map { items -> items.filter { it.type.equals(type, ignoreCase = true) } }

    /**
     * Only each favorite's id and type are kept.
     */
    override fun getFavoriteItems(): Single<List<FavoriteItem>> = profileManager
        .flatMap { it.favorites }
        .map { favorites -> favorites.map { FavoriteItem(it.id, it.type) } }

    override fun getEmailStatus(email: String): Single<Boolean> = profileManager.flatMap { it.getEmailStatus(email) }

    /** A registration as a Completable; a refusal becomes the HttpException of its status and body. */
    private fun register(
        email: String,
        password: String,
        firstName: String?,
        lastName: String?,
        facebookToken: String?,
        migrateFavoritesAndBookmarks: String?,
        regCode: String?
    ): Completable =
        profileManager.flatMapCompletable { manager ->
            Completable.create { emitter ->
                val callback = object : ProfileManager.CreateProfileCallback {
                    // Registration succeeds without a value, so completing the Completable is
                    // enough.
                    override fun onProfileRegistrationSuccess() = emitter.onComplete()

                    // The profile manager reports a failure through this callback with the
                    // service's status and body.
                    override fun onProfileRegistrationError(statusCode: Int, responseBody: String) {
                        // tryOnError drops the error if the subscriber has already disposed,
                        // instead of passing it to RxJava's global error handler. Retrofit's
                        // Response.error accepts only codes of 400 or more, so 409 becomes an
                        // HttpException that carries the body, while 0 becomes an
                        // IllegalStateException.
                        emitter.tryOnError(
                            if (statusCode >= 400) httpException(statusCode, responseBody)
                            else IllegalStateException("Registration failed: $responseBody")
                        )
                    }
                }
                // This runs only when the Completable is subscribed, and the callback above ends
                // it.
                manager.registerUser(
                    email, password, firstName, lastName, true, migrateFavoritesAndBookmarks, facebookToken, regCode, callback
                )
            }
        }

    /**
     * Response.error requires a status of at least 400; the body is wrapped as a response body so
     * that callers can read it from the exception.
     */
    private fun httpException(statusCode: Int, body: String) =
        HttpException(Response.error<Any>(statusCode, body.toResponseBody()))
}
