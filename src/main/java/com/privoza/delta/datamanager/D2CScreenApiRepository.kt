/*
 * Backs the D2C screens with profile login and registration, MVPD login gated on entitlements,
 * help links from the DCG config, and subscription status built from in-app purchases checked
 * against the IAP config. Subscription results are kept both in memory fields and as JSON in
 * SharedPreferences, so offline calls can answer from the persisted copy. A BehaviorRelay replays
 * the latest subscription status to getSubscriptionStatusWhenReady observers, and
 * clearSubscriptionCache empties both caches and pushes an Error into it. Registration results
 * arrive asynchronously through a PublishRelay fed by RegisterUserCallback, and tearDown disposes
 * the subscription that starts registration.
 */
package com.privoza.delta.datamanager

import android.content.SharedPreferences

import androidx.core.content.edit

import com.privoza.delta.acdcauth.authentication.HasMvpdSubscriptionStatus
import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.acdcauth.data.subscription.UserSubscription
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.iap.interactors.IapInteractor
import com.privoza.delta.configuration.models.IapConfigStatus
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.configuration.repository.IapConfigRepository
import com.privoza.delta.datamanager.iap.HasSubscriptionStatusMapper
import com.privoza.delta.inject.ApplicationScope
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.profile.ProfileService
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.zipWith

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * Subscription caches and relays are instance state, so every caller holding this same instance
 * shares them.
 */
@ApplicationScope
class D2CScreenApiRepository @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository,
    private val iapConfigRepository: IapConfigRepository,
    private val authManager: AuthManager,
    private val profileManager: Single<ProfileManager>,
    private val profileService: ProfileService,
    private val profileInteractor: ProfileAccountInteractor,
    private val sharedPreferences: SharedPreferences,
    private val jsonParser: JsonParser,
    private val iapInteractor: IapInteractor,
    private val hasSubscriptionStatusMapper: HasSubscriptionStatusMapper,
) : D2CScreenRepository {

    /**
     * SharedPreferences keys; within this class PREFS_IAP_ORDER_ID is only ever removed, in
     * clearPersistedCache, never written.
     */
    companion object {
        private const val PREFS_HAS_SUB = "PREFS_HAS_SUB"
        private const val PREFS_HAS_MVPD_SUB = "PREFS_HAS_MVPD_SUB"
        private const val PREFS_IAP_ORDER_ID = "IapOrderId"
    }

    /**
     * Set only after a successful, subscribed result; while non-null, suspendHasSubscription
     * returns it without touching purchases or config.
     */
    private var cachedHasSubscriptionStatus: HasSubscriptionStatus? = null
    /**
     * Set only when an MVPD login passes the entitlement check in hasSubscriptionWithMvpd;
     * clearSubscriptionCache does not reset it.
     */
    private var cachedHasMvpdSubscriptionStatus: HasMvpdSubscriptionStatus? = null
    private var registerUserRelayDisposable: Disposable? = null
    /**
     * A PublishRelay does not replay, so an observer sees only registration results emitted after
     * it subscribed; one relay is shared by every registerUser call.
     */
    private val registerUserRelay: PublishRelay<RegisterProfileStatus> = PublishRelay.create()
    /**
     * Empty until the first accept; afterwards each new subscriber immediately receives the latest
     * status.
     */
    private var hasSubscriptionRelay: BehaviorRelay<HasSubscriptionStatus> = BehaviorRelay.create()

    /**
     * The core-ktx edit block applies the change asynchronously because commit defaults to false.
     */
    private fun persistHasSubscription(userSubscription: UserSubscription) {
        sharedPreferences.edit {
            putString(PREFS_HAS_SUB, jsonParser.toJson(userSubscription))
        }
    }

    /**
     * Any parse failure is swallowed and reported as null, which callers treat as no persisted
     * subscription.
     */
    private fun getPersistedHasSubscription(): UserSubscription? {
        val jsonData: String? = sharedPreferences.getString(PREFS_HAS_SUB, "")
        return try {
            jsonParser.fromJson(jsonData, UserSubscription::class.java)
        } catch (exception: Exception) {
            null
        }
    }

    private fun persistHasMvpdSubscription(mvpdSubscription: MvpdProfileLoginState.Success) {
        sharedPreferences.edit { putString(PREFS_HAS_MVPD_SUB, jsonParser.toJson(mvpdSubscription)) }
    }

    /**
     * Unlike getPersistedHasSubscription, a parse failure is returned as an Error state rather
     * than null.
     */
    private fun getPersistHasMvpdSubscription(): MvpdProfileLoginState? {
        val jsonData: String? = sharedPreferences.getString(PREFS_HAS_MVPD_SUB, "")
        return try {
            jsonParser.fromJson(jsonData, MvpdProfileLoginState.Success::class.java)
        } catch (exception: Exception) {
            MvpdProfileLoginState.Error(exception)
        }
    }

    /**
     * All three keys are removed in a single edit transaction.
     */
    private fun clearPersistedCache() {
        sharedPreferences.edit {
            remove(PREFS_HAS_SUB)
            remove(PREFS_HAS_MVPD_SUB)
            remove(PREFS_IAP_ORDER_ID)
        }
    }

    /**
     * The interactor's single result becomes Success only when isRegistered is true, otherwise an
     * Error; the Observable emits once.
     */
    override fun loginUser(email: String, password: String): Observable<ProfileLoginStatus> =
        profileInteractor
            .loginWithEmail(
                email = email,
                password = password
            )
            .map {
                if (it.isRegistered) {
                    ProfileLoginStatus.Success
                } else {
                    ProfileLoginStatus.Error(Throwable("Error not logged in"))
                }
            }
            .toObservable()

    /**
     * An already authenticated user skips the profile login and goes straight to the entitlement
     * check; errors from login or config loading surface as a Single error.
     */
    override fun loginWithMvpd(
        mvpdId: String,
        mvpdHash: String,
    ): Single<ProfileLoginStatus> {
        val profileLogin =
            when {
                authManager.isAuthenticated -> {
                    Completable.complete()
                }

                else -> {
                    profileInteractor
                        .loginWithMvpd(
                            mvpdId = mvpdId,
                            mvpdHash = mvpdHash
                        )
                        .ignoreElement()
                }
            }
        return profileLogin
            .andThen(doesUserHaveRequiredEntitlements())
            .flatMap { hasEntitlements ->
                when {
                    hasEntitlements -> {
                        Single.just(ProfileLoginStatus.Success)
                    }

                    else -> {
                        // Logging out before emitting EntitlementError ensures an MVPD session
                        // without the required entitlements is not left active.
                        authManager
                            .logoutOfCurrentProviderAsync()
                            .andThen(Single.just(ProfileLoginStatus.EntitlementError("Account does not have the required entitlement")))
                    }
                }
            }
    }

    /**
     * Unlike loginWithMvpd, this always performs the profile login and skips the entitlement
     * check; any successful result maps to Success, while failures propagate as errors.
     */
    override fun postLoginWithMvpd(
        mvpdId: String,
        mvpdHash: String,
    ): Single<ProfileLoginStatus> =
        profileInteractor
            .loginWithMvpd(
                mvpdId = mvpdId,
                mvpdHash = mvpdHash
            )
            .map {
                ProfileLoginStatus.Success
            }

    /**
     * Adapts ProfileManager's callback interface to the repository's registration relay.
     */
    internal class RegisterUserCallback(private val repo: D2CScreenApiRepository) :
        ProfileManager.CreateProfileCallback {
        override fun onProfileRegistrationSuccess() {
            repo.registerUserRelay.accept(RegisterProfileStatus.Success)
        }

        override fun onProfileRegistrationError(
            statusCode: Int,
            responseBody: String,
        ) {
            repo.registerUserRelay.accept(
                RegisterProfileStatus.Error(
                    statusCode = statusCode,
                    responseBody = responseBody
                ),
            )
        }
    }

    /**
     * Returns the relay immediately; the outcome is emitted later, once ProfileManager resolves
     * and the callback fires. If obtaining ProfileManager fails, an Error with statusCode 0 and
     * the throwable's message is emitted instead.
     */
    override fun registerUser(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        newsLetter: Boolean,
        migrateFavBookmarkToProfile: String?,
    ): Observable<RegisterProfileStatus> {
        // The stored disposable lets tearDown and the error branch cancel this subscription.
        registerUserRelayDisposable =
            profileManager.subscribe(
                {
                    it.registerUser(
                        email,
                        password,
                        firstName,
                        lastName,
                        newsLetter,
                        migrateFavBookmarkToProfile,
                        RegisterUserCallback(this),
                    )
                },
                {
                    registerUserRelay.accept(
                        RegisterProfileStatus.Error(
                            statusCode = 0,
                            responseBody = it.message.orEmpty(),
                        ),
                    )
                    registerUserRelayDisposable?.dispose()
                },
            )
        return registerUserRelay
    }

    override fun getHelpLink(): Single<HelpLinkState> =
        dcgConfigRepository
            .getConfig()
            .map { dcgConfig ->
                val helpLinkList = dcgConfig.helpsOrDefault
                // Entries missing an id or url are dropped; associate keeps the last url for a
                // repeated id, so ("terms", u1) then ("terms", u2) maps terms to u2.
                val helpLinks = helpLinkList
                    .filter { help -> help.id != null && help.url != null }
                    .associate { help -> help.id to help.url }
                // The unfiltered list is passed along with the two looked-up links, either of
                // which is null when absent.
                HelpLinkState.Success(
                    helpLinks["terms"],
                    helpLinks["privacypolicy"],
                    helpLinkList
                )
            }

    override fun checkProfileExists(email: String) = profileService.checkProfileStatus(email)

    override fun updateProfileUserName(
        firstName: String,
        lastName: String,
    ): Single<Boolean> =
        profileManager
            .flatMap { it.updateProfileFirstLastName(firstName, lastName) }

    override fun getProfileLogin(): Single<ProfileNameState> =
        profileManager.map { ProfileNameState.Success(it.firstName, it.lastName) }

    /**
     * Returns Success only while the user is authenticated, taking the Adobe metadata userId as
     * the mvpdHash; it emits once either way.
     */
    override fun getMvpdProfileLogin(): Observable<MvpdProfileLoginState> =
        when {
            authManager.isUserAuthenticated -> {
                val adobeMetaData = authManager.currentAdobeUserMetaData
                Observable.just(
                    MvpdProfileLoginState.Success(
                        mvpdId = adobeMetaData.mvpdId,
                        mvpdHash = adobeMetaData.userId
                    )
                )
            }

            else -> {
                Observable.just(MvpdProfileLoginState.Error(IllegalArgumentException("No MVPD login found")))
            }
        }

    /**
     * Checks run in order: offline guard, in-memory cache, then a live re-login with the stored
     * MVPD credentials. When offline with a persisted value, execution still continues to the
     * cache or live path below.
     */
    override fun hasSubscriptionWithMvpd(isOffline: Boolean): Observable<HasMvpdSubscriptionStatus> {
        if (isOffline && getPersistHasMvpdSubscription() == null) {
            return Observable.just(HasMvpdSubscriptionStatus.Error(IllegalStateException("Could not find persisted mvpd subscription")))
        }

        // reuse the cached status instead of validating the MVPD login again
        return cachedHasMvpdSubscriptionStatus?.let {
            Observable.just(it)
        } ?: getMvpdProfileLogin().flatMap {
            when (it) {
                is MvpdProfileLoginState.Success -> {
                    // loginWithMvpd re-runs the entitlement check, so only an entitled login is
                    // cached and persisted here.
                    loginWithMvpd(it.mvpdId, it.mvpdHash).toObservable()
                        .map { status ->
                            when (status) {
                                is ProfileLoginStatus.Success -> {
                                    cachedHasMvpdSubscriptionStatus =
                                        HasMvpdSubscriptionStatus.Success
                                    persistHasMvpdSubscription(it)
                                    HasMvpdSubscriptionStatus.Success
                                }

                                is ProfileLoginStatus.EntitlementError -> {
                                    HasMvpdSubscriptionStatus.Error(
                                        IllegalArgumentException(status.errorMessage),
                                    )
                                }

                                is ProfileLoginStatus.Error -> {
                                    HasMvpdSubscriptionStatus.Error(status.error)
                                }

                                else -> {
                                    HasMvpdSubscriptionStatus.Error(
                                        IllegalArgumentException("No MVPD login found"),
                                    )
                                }
                            }
                        }
                }

                else -> {
                    Observable.just(
                        HasMvpdSubscriptionStatus.Error(
                            IllegalArgumentException("No MVPD login found"),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Resolution order: offline answers come only from SharedPreferences; online answers come from
     * the memory cache, or else from purchases mapped by the mapper and validated against the IAP
     * config.
     */
    override suspend fun suspendHasSubscription(isOffline: Boolean): HasSubscriptionStatus {
        if (isOffline) {
            val persistedSubscription = getPersistedHasSubscription()

            return if (persistedSubscription == null) {
                HasSubscriptionStatus.Error(IllegalStateException("Could not find persisted subscription"))
            } else {
                HasSubscriptionStatus.Success(persistedSubscription)
            }
        }

        val cachedHasSubscriptionStatus = cachedHasSubscriptionStatus
        if (cachedHasSubscriptionStatus != null) {
            return cachedHasSubscriptionStatus
        }

        val hasSubscriptionStatus = hasSubscriptionStatusMapper.mapToModel(
            iapInteractor.getPurchases()
        )
        // blockingGet blocks its thread, so it runs on the IO dispatcher; an error from
        // getIapConfig is thrown out of this suspend function.
        val iapConfig = withContext(Dispatchers.IO) {
            iapConfigRepository.getIapConfig().blockingGet()
        }

        // a purchase only counts as subscribed if it belongs to the configured app
        if (hasSubscriptionStatus is HasSubscriptionStatus.Success) {
            // Rebuilds the subscription with isUserSubscribed replaced by the validity check,
            // keeping the original serviceDetails.
            val updatedSubscriptionStatus = HasSubscriptionStatus.Success(
                UserSubscription(
                    isSubscriptionValid(
                        subscription = hasSubscriptionStatus.userSubscription,
                        status = iapConfig
                    ),
                    hasSubscriptionStatus.userSubscription.serviceDetails
                )
            )

            // cache in memory and persist
            if (updatedSubscriptionStatus.userSubscription.isUserSubscribed) {
                this.cachedHasSubscriptionStatus = updatedSubscriptionStatus
                persistHasSubscription(updatedSubscriptionStatus.userSubscription)
            }

            hasSubscriptionRelay.accept(updatedSubscriptionStatus)
            return updatedSubscriptionStatus
        }

        // Non-Success mapper results are returned unchanged and are not pushed to the relay.
        return hasSubscriptionStatus
    }

    override fun hasSubscription(isOffline: Boolean): Observable<HasSubscriptionStatus> {
        // rxSingle runs the suspend call and turns a thrown exception into onError.
        return rxSingle { suspendHasSubscription(isOffline) }.toObservable()
    }

    /**
     * Zips the subscription status with a separate IAP config fetch; both emit once, so the result
     * emits once.
     */
    override fun findPaymentMethod(): Observable<PaymentMethodStatus> =
        rxSingle { suspendHasSubscription() }.toObservable()
            .zipWith(iapConfigRepository.getIapConfig().toObservable())
            .map {
                val hasSubscriptionStatus = it.first
                val iapConfigStatus = it.second

                if (hasSubscriptionStatus is HasSubscriptionStatus.Success) {
                    // A subscription that is not active, or a config that failed to load, yields
                    // Success with an empty payment method instead of an error.
                    if (!hasSubscriptionStatus.userSubscription.isUserSubscribed || iapConfigStatus !is IapConfigStatus.Success) {
                        return@map PaymentMethodStatus.Success("")
                    }

                    // Picks the first service detail whose appId matches the configured product
                    // appId.
                    val validOrderId =
                        hasSubscriptionStatus.userSubscription.serviceDetails
                            .firstOrNull { serviceDetail ->
                                serviceDetail.appId == iapConfigStatus.iapConfig.products?.appId
                            }

                    val paymentMethodsMapping = iapConfigStatus.iapConfig.paymentMethodsMapping

                    // Each package's paymentMethod is looked up in the mapping and the first
                    // non-empty value wins: packages A then B with the map {A: "", B: "card"} give
                    // "card"; no match gives "".
                    val paymentMethod =
                        when {
                            paymentMethodsMapping != null && validOrderId != null -> {
                                validOrderId.packageDetails
                                    .map { packageDetail ->
                                        paymentMethodsMapping.map[
                                            packageDetail.paymentMethod,
                                        ]
                                    }
                                    .firstOrNull { method -> method?.isNotEmpty() == true }
                                    .orEmpty()
                            }

                            else -> {
                                ""
                            }
                        }

                    PaymentMethodStatus.Success(paymentMethod ?: "")
                } else {
                    // Errors are forwarded; any other non-Success status is reported as Loading.
                    when (hasSubscriptionStatus) {
                        is HasSubscriptionStatus.Error -> {
                            PaymentMethodStatus.Error(hasSubscriptionStatus.throwable)
                        }

                        else -> {
                            PaymentMethodStatus.Loading
                        }
                    }
                }
            }

    override fun getIapConfig(): Single<IapConfigStatus> = iapConfigRepository.getIapConfig()

    /**
     * Only the registration subscription is disposed; caches and relays keep their values.
     */
    override fun tearDown() {
        registerUserRelayDisposable?.dispose()
    }

    /**
     * Returns false when the subscription is inactive or the config is not Success, logging a
     * warning only for a config Error; otherwise returns true if any service detail's appId
     * matches the configured product appId.
     */
    private fun isSubscriptionValid(
        subscription: UserSubscription,
        status: IapConfigStatus,
    ) = when {
        !subscription.isUserSubscribed || status !is IapConfigStatus.Success -> {
            if (status is IapConfigStatus.Error) {
                Timber.w("Failed to download iapConfig: ${status.throwable}")
            }
            false
        }
        else -> {
            val contains = subscription.serviceDetails.any { serviceDetail ->
                serviceDetail.appId == status.iapConfig.products?.appId
            }
            contains
        }
    }

    /**
     * The required entitlements come from the DCG config; a missing link along the chain yields an
     * empty list.
     */
    private fun doesUserHaveRequiredEntitlements(): Single<Boolean> {
        return dcgConfigRepository.getConfig()
            .flatMap {
                authManager.hasRequiredEntitlements(
                    it.mvpdSubscription?.appSignIn?.requiredEntitlements ?: listOf(),
                )
            }
    }

    /**
     * singleOrError makes the Single fail if the reset Observable completes without an item or
     * emits more than one.
     */
    override fun resetPassword(email: String) =
        profileManager
            .flatMapObservable { it.requestPasswordReset(email) }
            .singleOrError()

    /**
     * Clears the memory subscription cache and all persisted keys, then pushes an Error so relay
     * observers stop seeing the old status; the in-memory MVPD status is left as is.
     */
    override fun clearSubscriptionCache() {
        cachedHasSubscriptionStatus = null
        clearPersistedCache()
        hasSubscriptionRelay.accept(
            HasSubscriptionStatus.Error(
                Throwable("Subscription cached has been cleared")
            )
        )
    }

    /**
     * Returns the BehaviorRelay itself, so subscribers get the latest status at once, or wait for
     * the first one.
     */
    override fun getSubscriptionStatusWhenReady(): Observable<HasSubscriptionStatus> {
        return hasSubscriptionRelay
    }
}
