/*
 * Declares account and profile operations: reading user state and the MVPD provider, signing in or
 * up by email, Facebook or Google, linking social accounts, resetting passwords, signing out of
 * the MVPD provider, and reading or saving favorites. Asynchronous work is returned as RxJava
 * Single or Completable values. The two feature checks return plain Booleans. The whole interface
 * is deprecated, so each use draws a compiler warning.
 */
package com.privoza.delta.datamanager.repository.profile

import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.authentication.facebook.model.FacebookData
import com.privoza.delta.datamanager.repository.onboarding.model.UserState
import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.facebook.AccessToken

import io.reactivex.Completable
import io.reactivex.Single

@Deprecated(message = "use one of the ProfileInteractors instead")
interface ProfileRepository {

    companion object {
        /**
         * Kept in the companion so callers reach it through the interface name, with no instance.
         */
        const val FAVORITE_TYPE_SERIES = "series"
    }

    fun getUserState(): Single<UserState>

    fun getUserStateFromProfile(): Single<UserState>

    fun getMvpdProvider(): Single<MvpdProvider>

    fun isSignUpFormDisabled(): Boolean

    fun isProfileSignInThroughFacebookEnabled(): Boolean

    fun getFacebookData(accessToken: AccessToken): Single<FacebookData>

    fun signInWithFacebookData(facebookSignInData: FacebookSignInData): Single<Int>

    fun signInWithGoogleData(googleSignInData: GoogleSignInData): Completable

    fun signUp(
            email: String,
            password: String,
            firstName: String,
            lastName: String,
            migrateFavoritesAndBookmarks: String? = null,
            regCode: String? = null
    ): Completable

    /**
     * A call with four non-null Strings resolves to the name-based overload above, because String
     * is more specific than String?. Here migrateFavoritesAndBookmarks has no default, so it must
     * always be passed.
     */
    fun signUp(
        email: String,
        password: String,
        facebookToken: String,
        migrateFavoritesAndBookmarks: String?,
        regCode: String? = null
    ): Completable

    fun linkProfileWithFacebook(email: String,
                                password: String,
                                facebookToken: String): Completable

    /**
     * password is nullable, so a link request may omit it.
     */
    fun linkGoogleAccount(
        email: String,
        googleToken: String,
        password: String?
    ): Completable

    fun getFavoriteSeries(): Single<List<FavoriteableItem>>

    fun saveFavoritesItems(favorited: List<FavoriteItemDto>?, unfavorited: List<FavoriteItemDto>?): Completable

    fun signIn(email: String, password: String): Completable

    fun resetPassword(email: String): Completable

    fun isMvpdSsoSignIn(): Single<Boolean>

    fun signOutOfMvpdProvider(): Completable

    fun getFavoriteItemsWithFilter(type: String): Single<List<FavoriteItem>>

    fun getFavoriteItems(): Single<List<FavoriteItem>>

    fun getEmailStatus(email: String): Single<Boolean>
}
