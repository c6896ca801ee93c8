/*
 * Declares the account operations the app calls for anonymous, email, Google, Facebook, receipt,
 * MVPD and regcode login, for registration, profile updates, bookmarks, logout and token upgrades.
 * Most calls return an RxJava Single that yields the resulting account, and accountState is a
 * stream that reports the current account as it changes.
 */
package com.privoza.delta.profile

import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.profile.login.NewBookmark
import com.privoza.delta.profile.status.RegCodeLoginStatus
import com.privoza.delta.profile.status.RegcodeValidationStatus

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface ProfileAccountInteractor {

    fun getSidFromJwt(): String?

    fun loginAnonymously(): Single<ProfileAccount>
    
    fun loginUserWithGoogle(email: String, googleToken: String) : Single<ProfileAccount>

    fun linkGoogleAccount(email: String, googleToken: String, password: String?): Single<ProfileAccount>

    /**
     * isRegistering tells the regcode call whether it belongs to a new registration or to a
     * sign-in, and the result is a status rather than an account.
     */
    fun loginRegCode(regCode: String, isRegistering: Boolean): Single<RegCodeLoginStatus>

    fun validateRegcode(regcode: String, sessionId: String): Single<RegcodeValidationStatus>

    fun updateJwtWithAccountRegCode(firstScreenDeviceId: String, accountRegCode: String): Single<ProfileAccount>

    fun loginWithEmail(email: String, password: String): Single<ProfileAccount>

    fun getEmailStatus(email: String): Single<Boolean>

    fun updateProfile(firstName: String, lastName: String): Single<ProfileAccount>

    /**
     * An empty regCode lets the implementation fall back to the regcode held by the discovery
     * login state, if there is one.
     */
    fun register(email: String, password: String, firstName: String, lastName: String, regCode: String = ""): Single<ProfileAccount>

    fun registerWithFacebook(email: String, password: String, facebookToken: String, regCode: String = ""): Single<ProfileAccount>

    fun loginAndLinkWithFacebook(email: String, password: String, facebookToken: String): Single<ProfileAccount>

    fun checkIfProfileLinkedWithFacebook(email: String, facebookToken: String): Single<Int>

    fun clearProfile()

    /**
     * Logout must finish before the anonymous login starts.
     */
    fun logoutAndLoginAnonymously(): Single<ProfileAccount>

    fun requestResetPassword(email: String): Completable

    fun loginWithMockReceipt(): Single<ProfileAccount>

    fun loginWithReceipt(purchaseToken: String, subscriptionId: String): Single<ProfileAccount>

    fun createBookmark(newBookmark: NewBookmark): Single<VideoBookmark>

    fun upgradeToken(jwtAccessToken: JwtAccessToken)
    
    /**
     * Subscribers get the current account first and then each later change.
     */
    val accountState: Observable<ProfileAccount>

    fun loginWithMvpd(mvpdId: String, mvpdHash: String): Single<ProfileLoginData>
}
