/*
 * Implements the profile by keeping the signed-in profile's id, user type, names, favorites (as
 * Gson JSON) and reminder show codes in one private preferences file, and by turning each
 * callback-style call of the profile SDK into an RxJava Single. Every SDK call goes through
 * callForSuccess, which waits for the client, sets the current JWT and bridges the success and
 * failure callbacks, wrapping failures in ProfileCallException. Sign-in paths end in one of the
 * two signedIn overloads, which write the profile fields. Favorites change on the device only
 * after the service accepts them, while reminders never leave the device.
 */
package com.privoza.delta.network

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.profile.ProfileAccount
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.profile.ProfileLoginData
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valroto.android.foxkit.core.http.error.FoxKitErrorItem
import com.valroto.android.foxkit.core.response.EmptyStateInfo
import com.valroto.android.foxkit.core.response.FoxKitResponse
import com.valroto.android.foxkit.core.response.FoxKitResponseCallback
import com.valroto.android.foxkit.profile.api.client.FoxKitProfileApiInterface
import com.valroto.android.foxkit.profile.api.model.Favorites
import com.valroto.android.foxkit.profile.api.requests.FavoritesRequest
import com.valroto.android.foxkit.profile.api.responses.GetFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.EmailStatusResponse
import com.valroto.android.foxkit.profile.api.requests.LinkAccountRequest
import com.valroto.android.foxkit.profile.api.requests.GetFavoritesRequest
import com.valroto.android.foxkit.profile.api.requests.EmailStatusRequest
import com.valroto.android.foxkit.profile.api.requests.LoginRequest
import com.valroto.android.foxkit.profile.api.requests.ResetRequest
import com.valroto.android.foxkit.profile.api.requests.UpdateRequest
import com.valroto.android.foxkit.profile.api.responses.CreateFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.DeleteFavoritesResponse
import com.valroto.android.foxkit.profile.api.responses.ResetResponse
import com.valroto.android.foxkit.profile.api.responses.UserResponse
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Provider
import retrofit2.HttpException
import timber.log.Timber

/**
 * The profile over the profile API of the config document, whose client [profileApi] gives once
 * the config is there. Who is signed in, the favorites and the reminders are kept on the device,
 * so they are known before that; each token a sign-in gives is handed to the app's other requests
 * through the access-token interactor, and every call sends the current one. Sign-in and
 * registration by email go through the account interactor, which holds the account that the rest
 * of the app reads (and saves its token).
 */
class ProfileManagerImpl(
    private val context: Context,
    private val profileApi: Single<FoxKitProfileApiInterface>,
    private val accessTokenInteractor: Provider<AccessTokenInteractor>,
    private val profileAccountInteractor: Provider<ProfileAccountInteractor>
) : ProfileManager {

    /**
     * Every getter reads this file afresh, and apply() updates its in-memory copy at once, so a
     * value written here is read back straight away.
     */
    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * A stored id with any user type but "anonymous" counts as registered, a missing type
     * included: id "p1" and type null gives true, while type "anonymous" gives false.
     */
    override fun isLoggedInUser(): Boolean = profileId != null && prefs.getString(KEY_USER_TYPE, null) != ANONYMOUS

    override fun getProfileId(): String? = prefs.getString(KEY_PROFILE_ID, null)

    override fun getFirstName(): String? = prefs.getString(KEY_FIRST_NAME, null)

    override fun getLastName(): String? = prefs.getString(KEY_LAST_NAME, null)

    /**
     * defer postpones getting the interactor and starting the sign-in until subscription. A failed
     * sign-in passes its error through and writes nothing.
     */
    override fun loginUser(email: String, password: String): Observable<ProfileManager> =
        Single.defer { profileAccountInteractor.get().loginWithEmail(email, password) }
            .map<ProfileManager> { signedIn(it); this }
            .toObservable()

    /**
     * Passes null for the Facebook token and the registration code, so the plain register path is
     * taken.
     */
    override fun registerUser(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        newsLetter: Boolean,
        migrateFavBookmarkToProfile: String?,
        callback: ProfileManager.CreateProfileCallback
    ) = registerUser(email, password, firstName, lastName, newsLetter, migrateFavBookmarkToProfile, null, null, callback)

    override fun registerUser(
        email: String,
        password: String,
        firstName: String?,
        lastName: String?,
        newsLetter: Boolean,
        migrateFavBookmarkToProfile: String?,
        facebookToken: String?,
        regCode: String?,
        callback: ProfileManager.CreateProfileCallback
    ) {
        val profiles = profileAccountInteractor.get()
        // Any non-null Facebook token, even an empty one, picks the Facebook path, which takes no
        // names. Null names and a null code are sent as empty strings.
        val registration = if (facebookToken != null) profiles.registerWithFacebook(email, password, facebookToken, regCode.orEmpty())
        else profiles.register(email, password, firstName.orEmpty(), lastName.orEmpty(), regCode.orEmpty())
        // The subscription starts at once and is not kept, so the callback fires whenever the
        // interactor finishes.
        registration.subscribe({
            // The profile is written before the callback runs, so code reacting to success already
            // reads the new profile.
            signedIn(it)
            callback.onProfileRegistrationSuccess()
        }, { error ->
            // An HTTP failure gives its status and the answer's body; 0 is a failure with no answer.
            val http = error as? HttpException
            // With no error body, an HTTP failure falls back to the exception message, or to an
            // empty string.
            callback.onProfileRegistrationError(http?.code() ?: 0, http?.response()?.errorBody()?.string() ?: error.message.orEmpty())
        })
    }

    override fun loginWithAccountToken(email: String, facebookToken: String?, googleToken: String?): Single<Int> {
        // Either token may be null; the request is built with both as given.
        val request = LoginRequest.Builder().setEmail(email).setFacebookToken(facebookToken).setGoogleToken(googleToken).create()
        // callForSuccess is used so the HTTP status is available. On success the profile and token
        // are saved and the status (e.g. 200) is emitted; a failure the service answered becomes
        // its status as a value, and other failures stay errors.
        return callForSuccess<UserResponse> { api, answer -> api.login(request, answer) }
            .map { signedIn(it.response); it.httpStatusCode.code }
            .onErrorResumeNext { error -> httpStatus(error)?.let { Single.just(it) } ?: Single.error(error) }
    }

    override fun linkAccount(email: String, password: String?, facebookToken: String?, googleToken: String?): Completable {
        // Only the optional fields that are non-null are set on the builder.
        val request = LinkAccountRequest.Builder().setEmail(email).apply {
            password?.let { setPassword(it) }
            facebookToken?.let { setFacebookToken(it) }
            googleToken?.let { setGoogleToken(it) }
        }.create()
        // Completes once the service accepts the link; the returned user is not stored.
        return call<UserResponse> { api, answer -> api.linkAccount(request, answer) }.ignoreElement()
    }

    /**
     * found is nullable; null counts as not registered.
     */
    override fun getEmailStatus(email: String): Single<Boolean> =
        call<EmailStatusResponse> { api, answer -> api.getEmailStatus(EmailStatusRequest.Builder().setEmail(email).create(), answer) }
            .map { it.found == true }

    /**
     * Each entry falls back from favoriteId and favoriteType to id and type. The service's list
     * then replaces the local copy outright.
     */
    override fun getFavorites(): Single<List<FavoriteItemDto>> =
        call<GetFavoritesResponse> { api, answer -> api.getFavorites(GetFavoritesRequest.Builder().create(), answer) }
            .map { answer -> answer.favorites.map { FavoriteItemDto(it.favoriteId ?: it.id, it.favoriteType ?: it.type) } }
            .doOnSuccess { saveFavoritesLocally(it) }

    override fun updateProfileFirstLastName(firstName: String, lastName: String): Single<Boolean> {
        // Fails without any request when no profile id is stored.
        val profileId = profileId ?: return Single.error(IllegalStateException("No profile is signed in"))
        val request = UpdateRequest.Builder().setProfileId(profileId).setFirstName(firstName).setLastName(lastName).create()
        return call<UserResponse> { api, answer -> api.update(request, answer) }.map {
            // Names the service echoes back win, and the ones sent fill in when it returns none.
            prefs.edit().putString(KEY_FIRST_NAME, it.firstName ?: firstName).putString(KEY_LAST_NAME, it.lastName ?: lastName).apply()
            true
        }
    }

    /**
     * Any answer maps to true; only a failed call errors.
     */
    override fun requestPasswordReset(email: String): Observable<Boolean> =
        call<ResetResponse> { api, answer -> api.reset(ResetRequest.Builder().setEmail(email).create(), answer) }.map { true }.toObservable()

    /**
     * Nothing waits for the result, and a failure is only logged.
     */
    override fun saveFavorites(favorites: List<FavoriteItemDto>) {
        createFavorites(favorites).subscribe({}, { Timber.w(it, "Favorites were not saved") })
    }

    /**
     * Adds go first, then removes, then this manager is emitted; a failed add stops the chain
     * before any remove is sent. Empty lists skip their call.
     */
    override fun updateFavorites(added: List<FavoriteItemDto>, removed: List<FavoriteItemDto>): Observable<ProfileManager> =
        createFavorites(added)
            .andThen(deleteFavorites(removed))
            .andThen(Observable.just<ProfileManager>(this))

    override fun addReminder(showCode: String) {
        // Reminders form a set, so adding a code already held changes nothing; an empty code is
        // ignored.
        if (showCode.isNotEmpty()) saveReminders(reminders() + showCode)
    }

    override fun removeReminder(showCode: String) {
        saveReminders(reminders() - showCode)
    }

    override fun migrateProfileReminders() {
        // The union collapses codes held in both places.
        saveReminders(reminders() + ProfileMigrater.getLegacyReminders(context))
    }

    override fun hasNotifOptIn(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    override fun addFavoritesToReminders() {
        // Only favorites whose type equals "series" ignoring case count, minus null ids: [(s1,
        // "Series"), (m1, "movie")] adds s1.
        saveReminders(reminders() + favorites().filter { SERIES.equals(it.type, true) }.mapNotNull { it.id })
    }

    /**
     * Reads the device copy only; no request is made.
     */
    override fun getFavoritesList(): List<FavoriteItemDto> = favorites()

    /** The favorites the profile holds, as last saved from here. */
    private fun favorites(): List<FavoriteItemDto> =
        prefs.getString(KEY_FAVORITES, null)?.let { gson.fromJson<List<FavoriteItemDto>>(it, FAVORITES_TYPE) }.orEmpty()

    /** The show codes the profile wants reminders of. */
    private fun reminders(): Set<String> = prefs.getStringSet(KEY_REMINDERS, null).orEmpty()

    /**
     * After success the given items are dropped from the local list and appended again, so nothing
     * is doubled: local [a, b] plus [b, c] gives [a, b, c]. On failure the local list stays as it
     * was.
     */
    private fun createFavorites(favorites: List<FavoriteItemDto>): Completable =
        if (favorites.isEmpty()) Completable.complete()
        else call<CreateFavoritesResponse> { api, answer -> api.createFavorite(favoritesRequest(favorites), answer) }
            .doOnSuccess { saveFavoritesLocally((this.favorites() - favorites.toSet()) + favorites) }
            .ignoreElement()

    /**
     * Local items equal to the removed ones are dropped only after the service accepts the delete.
     */
    private fun deleteFavorites(favorites: List<FavoriteItemDto>): Completable =
        if (favorites.isEmpty()) Completable.complete()
        else call<DeleteFavoritesResponse> { api, answer -> api.deleteFavorite(favoritesRequest(favorites), answer) }
            .doOnSuccess { saveFavoritesLocally(this.favorites() - favorites.toSet()) }
            .ignoreElement()

    /**
     * Each favorite becomes an SDK Favorites entry, in a mutable list for the builder.
     */
    private fun favoritesRequest(favorites: List<FavoriteItemDto>) =
        FavoritesRequest.Builder().setFavorites(favorites.map { Favorites(it.type, it.id) }.toMutableList()).create()

    private fun saveFavoritesLocally(favorites: List<FavoriteItemDto>) {
        prefs.edit().putString(KEY_FAVORITES, gson.toJson(favorites, FAVORITES_TYPE)).apply()
    }

    private fun saveReminders(reminders: Set<String>) {
        // The set given here is always a new one built with + or -, never the set getStringSet
        // returned, which must not be modified.
        prefs.edit().putStringSet(KEY_REMINDERS, reminders).apply()
    }

    /** Keeps who signed in through the account interactor, which holds the account for the rest of the app. */
    private fun signedIn(account: ProfileAccount) {
        // Any other kind of account writes nothing.
        val data = account as? ProfileLoginData ?: return
        prefs.edit()
            .putString(KEY_PROFILE_ID, data.profileId)
            .putString(KEY_USER_TYPE, data.userType)
            .putString(KEY_FIRST_NAME, data.firstName)
            .putString(KEY_LAST_NAME, data.lastName)
            .apply()
    }

    /**
     * Used for token sign-in, where the SDK answer carries the user directly.
     */
    private fun signedIn(user: UserResponse) {
        prefs.edit()
            .putString(KEY_PROFILE_ID, user.profileId)
            .putString(KEY_USER_TYPE, user.userType)
            .putString(KEY_FIRST_NAME, user.firstName)
            .putString(KEY_LAST_NAME, user.lastName)
            .apply()
        // The token is saved only when present; a missing expiration is passed as 0.
        user.accessToken?.let { accessTokenInteractor.get().saveAccessToken(it, user.tokenExpiration ?: 0L) }
    }

    /** One call of the profile API with the current token, as a Single of its answer. */
    private fun <T : EmptyStateInfo> call(
        request: (FoxKitProfileApiInterface, FoxKitResponseCallback<T>) -> Unit
    ): Single<T> = callForSuccess(request).map { it.response }

    /** As [call], with the HTTP status of the answer. */
    private fun <T : EmptyStateInfo> callForSuccess(
        request: (FoxKitProfileApiInterface, FoxKitResponseCallback<T>) -> Unit
    ): Single<FoxKitResponse.Success<T>> = profileApi.flatMap { api ->
        Single.create { emitter ->
            api.updateJwtAccessToken(accessTokenInteractor.get().currentState.accessToken.takeIf { it.isNotEmpty() })
            // Just before this, the current access token is set on the client, an empty one as
            // null; each subscription repeats it, so the latest token is sent.
            request(api, object : FoxKitResponseCallback<T> {
                // The whole response, status included, is emitted so callers can read the status.
                override fun onSuccess(foxKitResponse: FoxKitResponse.Success<T>) = emitter.onSuccess(foxKitResponse)

                override fun onFailure(foxKitFailure: FoxKitResponse.Failure<T>) {
                    // tryOnError does not throw when the subscriber has already gone, so a late
                    // failure is dropped instead of reaching RxJava's global error handler.
                    emitter.tryOnError(ProfileCallException(foxKitFailure.exception))
                }
            })
        }
    }

    /** The HTTP status of a failed call that the service answered, null for any other failure. */
    private fun httpStatus(error: Throwable): Int? =
        ((error as? ProfileCallException)?.failure as? FoxKitErrorItem.HttpErrorItem)?.errorItem?.httpStatusCode?.code

    /** A failed call of the profile API, with what the SDK reported. */
    class ProfileCallException(val failure: FoxKitErrorItem) : Exception(failure.exception.message, failure.exception)

    private companion object {
        /**
         * All keys live in this one file, shared by every instance.
         */
        const val PREFS = "ProfileManager"
        const val KEY_PROFILE_ID = "profileId"
        const val KEY_USER_TYPE = "userType"
        const val KEY_FIRST_NAME = "firstName"
        const val KEY_LAST_NAME = "lastName"
        const val KEY_FAVORITES = "favorites"
        const val KEY_REMINDERS = "reminders"
        const val ANONYMOUS = "anonymous"
        const val SERIES = "series"
        /**
         * The TypeToken keeps the list's element type, which Gson needs to read the favorites back
         * as FavoriteItemDto.
         */
        val FAVORITES_TYPE = object : TypeToken<List<FavoriteItemDto>>() {}.type
    }
}
