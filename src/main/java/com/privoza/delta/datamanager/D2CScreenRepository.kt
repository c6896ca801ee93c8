/*
 * Contract for the sign-up, login, password, profile name, subscription and payment-method calls
 * used by the d2c screens. Results come back as Observable or Single streams, and
 * suspendHasSubscription returns its status directly from a coroutine.
 */
package com.privoza.delta.datamanager

import com.privoza.delta.acdcauth.authentication.HasMvpdSubscriptionStatus
import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.configuration.models.IapConfigStatus
import com.privoza.delta.profile.login.ProfileStatus
import io.reactivex.Observable
import io.reactivex.Single

interface D2CScreenRepository {
    fun getIapConfig(): Single<IapConfigStatus>
    /**
     * The first and last names default to empty strings, and migrateFavBookmarkToProfile may be
     * null.
     */
    fun registerUser(email: String, password: String, firstName: String = "", lastName: String = "", newsLetter: Boolean, migrateFavBookmarkToProfile: String?): Observable<RegisterProfileStatus>
    fun loginUser(email: String, password: String): Observable<ProfileLoginStatus>
    /**
     * When isOffline is not passed, false is used, as in suspendHasSubscription and
     * hasSubscriptionWithMvpd.
     */
    fun hasSubscription(isOffline: Boolean = false): Observable<HasSubscriptionStatus>
    fun getSubscriptionStatusWhenReady(): Observable<HasSubscriptionStatus>
    suspend fun suspendHasSubscription(isOffline: Boolean = false): HasSubscriptionStatus
    fun hasSubscriptionWithMvpd(isOffline: Boolean = false): Observable<HasMvpdSubscriptionStatus>
    fun loginWithMvpd(mvpdId: String, mvpdHash: String): Single<ProfileLoginStatus>
    fun postLoginWithMvpd(mvpdId: String, mvpdHash: String): Single<ProfileLoginStatus>
    fun getMvpdProfileLogin(): Observable<MvpdProfileLoginState>
    fun checkProfileExists(email: String): Single<ProfileStatus>
    fun getProfileLogin(): Single<ProfileNameState>
    fun resetPassword(email: String): Single<Boolean>
    fun updateProfileUserName(firstName: String, lastName: String): Single<Boolean>
    fun tearDown()
    fun getHelpLink(): Single<HelpLinkState>
    fun clearSubscriptionCache()
    fun findPaymentMethod(): Observable<PaymentMethodStatus>
}
