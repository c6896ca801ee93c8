/*
 * Singleton that implements AuthManager by forwarding to the static members of AuthManagerImpl.
 * The plain getters read the manager's state at the moment of the call. Each Async twin first
 * waits on ready, the Single from getAuthManagerWhenReady, then reads the same value, wrapping
 * nullable values in Option because a Single cannot emit null. The Completable forms of sign-out
 * and preview pass first clear the earlier error and start the action. They then watch authState
 * for the first state that shows either the outcome or an error.
 */
package com.privoza.delta.authentication

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.privoza.delta.acdcauth.authentication.AcdcRepository
import com.privoza.delta.acdcauth.authentication.AddSubStatus
import com.privoza.delta.acdcauth.authentication.AdobeRegCodeStatus
import com.privoza.delta.acdcauth.authentication.EntitledResourcesStatus
import com.privoza.delta.acdcauth.authentication.HasSubscriptionStatus
import com.privoza.delta.acdcauth.authentication.JwtAccessTokenStatus
import com.privoza.delta.acdcauth.authentication.network.model.ProviderCollection
import com.privoza.delta.acdcauth.data.AdobeUserMetaData
import com.privoza.delta.acdcauth.data.subscription.AddSubData
import com.privoza.delta.acdcauth.state.AcdcAuthState
import com.privoza.delta.acdcauth.state.NoTvProvider
import com.privoza.delta.acdcauth.util.ConcurrencyMonitoringMetadataCallback
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.authentication.preauth.PreAuthHelper
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.common.util.Option
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The process-wide [AuthManagerImpl] behind the [AuthManager] interface. Async forms wait until
 * the manager has started (see [AuthManagerImpl.getAuthManagerWhenReady]); the Completable forms
 * of sign-in and sign-out complete once the auth state shows their outcome.
 */
object AuthManagerImplAdapter : AuthManager {

    /**
     * A getter, not a stored value: each access calls getAuthManagerWhenReady again instead of
     * keeping one Single from when the object was first loaded.
     */
    private val ready: Single<AuthManagerImpl>
        get() = AuthManagerImpl.getAuthManagerWhenReady()

    /**
     * Passes the application context rather than the given one, so the process-wide manager keeps
     * no reference to an Activity or other short-lived context.
     */
    override fun init(context: Context, acdcRepository: AcdcRepository) = AuthManagerImpl.init(context.applicationContext, acdcRepository)

    override fun destroy() = AuthManagerImpl.destroy()

    override val currentProvider: MvpdProvider?
        get() = AuthManagerImpl.getCurrentProvider()
    /**
     * Option carries a missing provider as a value, since an RxJava Single cannot emit null.
     */
    override val currentProviderAsync: Single<Option<MvpdProvider>>
        get() = ready.map { Option.of(AuthManagerImpl.getCurrentProvider()) }

    override val currentToken: JwtAccessToken?
        get() = AuthManagerImpl.getCurrentToken()
    override val currentTokenAsync: Single<Option<JwtAccessToken>>
        get() = ready.map { Option.of(AuthManagerImpl.getCurrentToken()) }

    override val currentMvpdProviderId: String
        get() = AuthManagerImpl.getCurrentMvpdProviderId()
    override val currentMvpdProviderIdAsync: Single<String>
        get() = ready.map { AuthManagerImpl.getCurrentMvpdProviderId() }

    override val currentMvpdProviderDisplayName: String
        get() = AuthManagerImpl.getCurrentMvpdProviderDisplayName()
    override val currentMvpdProviderDisplayNameAsync: Single<String>
        get() = ready.map { AuthManagerImpl.getCurrentMvpdProviderDisplayName() }

    override val currentProviderLogo: String?
        get() = AuthManagerImpl.getCurrentProviderLogo()
    override val currentProviderLogoAsync: Single<Option<String>>
        get() = ready.map { Option.of(AuthManagerImpl.getCurrentProviderLogo()) }

    override val noProviderUrl: String?
        get() = AuthManagerImpl.getNoProviderUrl()
    override val noProviderUrlAsync: Single<Option<String>>
        get() = ready.map { Option.of(AuthManagerImpl.getNoProviderUrl()) }

    override val preAuthHelper: PreAuthHelper
        get() = AuthManagerImpl.preAuthHelper
    /**
     * Unlike its siblings, this reads preAuthHelper from the manager instance that ready emits,
     * not from the static member.
     */
    override val preAuthHelperAsync: Single<PreAuthHelper>
        get() = ready.map { it.preAuthHelper }

    override val currentAdobeUserMetaData: AdobeUserMetaData
        get() = AuthManagerImpl.adobeUserMetaData

    /**
     * Goes straight to the stream without waiting for ready; the Completable helpers below filter
     * this stream.
     */
    override val authState: Observable<AcdcAuthState>
        get() = AuthManagerImpl.authState

    override val subscriptionStatus: Observable<HasSubscriptionStatus>
        get() = AuthManagerImpl.getSubscriptionStatus()

    override val isAuthenticatedAsync: Single<Boolean>
        get() = ready.map { AuthManagerImpl.isAuthenticated() }

    /**
     * flatMap rather than map, because hasRequiredEntitlements on the ready manager itself returns
     * a Single; its answer becomes this Single's result.
     */
    override fun hasRequiredEntitlements(entitlementIds: List<String>): Single<Boolean> =
        ready.flatMap { it.hasRequiredEntitlements(entitlementIds) }

    /**
     * Runs the check at once, without waiting for ready.
     */
    override fun checkAuthenticated(isManualCheck: Boolean, mockMvpdProvider: String?) =
        AuthManagerImpl.checkAuthenticated(isManualCheck, mockMvpdProvider)

    /**
     * The check starts as a side effect once the manager is ready; the Completable completes right
     * after starting it and does not wait for the check to finish.
     */
    override fun checkAuthenticatedAsync(isManualCheck: Boolean): Completable =
        ready.doOnSuccess { AuthManagerImpl.checkAuthenticated(isManualCheck) }.ignoreElement()

    override val isCurrentTokenExpired: Boolean
        get() = AuthManagerImpl.isCurrentTokenExpired()
    override val isAuthenticated: Boolean
        get() = AuthManagerImpl.isAuthenticated()
    override val isAuthNTokenExpired: Boolean
        get() = AuthManagerImpl.isAuthNTokenExpired()
    override val isUserAuthenticated: Boolean
        get() = AuthManagerImpl.isUserAuthenticated()
    override val isUserAuthenticatedAsync: Single<Boolean>
        get() = ready.map { AuthManagerImpl.isUserAuthenticated() }
    override val isLoggedInPreviewPass: Boolean
        get() = AuthManagerImpl.isLoggedInPreviewPass()
    override val isLoggedInPreviewPassAsync: Single<Boolean>
        get() = ready.map { AuthManagerImpl.isLoggedInPreviewPass() }

    override fun getEntitlements(force: Boolean): Observable<EntitledResourcesStatus> = AuthManagerImpl.getEntitlements(force)

    override fun getMvpdProviderForm(mvpdId: String): Observable<AdobeRegCodeStatus> = AuthManagerImpl.getMvpdProviderForm(mvpdId)

    override fun addSubscription(subscriptionData: AddSubData): Observable<AddSubStatus> = AuthManagerImpl.addSubscription(subscriptionData)

    override fun upgradeJwtToken(): Observable<JwtAccessTokenStatus> = AuthManagerImpl.upgradeJwtToken()

    override fun fetchWhitelistProviders(): Observable<ProviderCollection> = AuthManagerImpl.fetchWhitelistProviders()

    override fun logoutOfCurrentProvider() = AuthManagerImpl.logoutOfCurrentProvider()

    /** Completes once the provider is gone from the auth state, or fails with the sign-out error. */
    override fun logoutOfCurrentProviderAsync(): Completable = ready.flatMapCompletable {
        // Clearing the earlier logout error first means a leftover error flag cannot satisfy the
        // filter below before this logout has run.
        AuthManagerImpl.onLogoutErrorHandled()
        AuthManagerImpl.logoutOfCurrentProvider()
        // Takes the first state in which the provider is NoTvProvider or the logout state asks for
        // an error to be shown; firstOrError fails the Completable if authState ends with neither.
        AuthManagerImpl.authState
            .filter { it.currentProvider == NoTvProvider || it.logoutState.shouldDisplayError }
            .firstOrError()
            .flatMapCompletable { state ->
                val error = state.logoutState.error
                // Being signed out wins over an error. For example, NoTvProvider with an error set
                // completes; a provider still set with error E fails with E; a provider still set
                // with the display flag but no error completes.
                if (state.currentProvider != NoTvProvider && error != null) Completable.error(error) else Completable.complete()
            }
    }

    override fun getPreviewPassToken(isOneTimePass: Boolean) = AuthManagerImpl.getPreviewPassToken(isOneTimePass)

    /**
     * Completes once the user watches on the preview pass, or fails with the pass's token error.
     */
    override fun getPreviewPassTokenAsync(isOneTimePass: Boolean): Completable = ready.flatMapCompletable {
        // Clears the earlier error for the same pass kind (one-time or regular) first, so a
        // leftover error cannot satisfy the filter below straight away.
        AuthManagerImpl.onPreviewPassErrorHandled(isOneTimePass)
        AuthManagerImpl.getPreviewPassToken(isOneTimePass)
        // Matches the first state in which that pass's state asks for an error to be shown, or a
        // provider is set and the manager reports a preview-pass login. If the matched state
        // carries a pass error, the Completable fails with it even when the login condition also
        // holds; otherwise it completes.
        AuthManagerImpl.authState
            .filter { state ->
                state.passState(isOneTimePass).shouldDisplayError ||
                    (state.currentProvider != NoTvProvider && AuthManagerImpl.isLoggedInPreviewPass())
            }
            .firstOrError()
            .flatMapCompletable { state ->
                state.passState(isOneTimePass).error?.let { Completable.error(it) } ?: Completable.complete()
            }
    }

    /**
     * Picks the state to watch: true selects oneTimePassState, false selects previewPassState. The
     * same flag chooses which error is cleared and which token is fetched above.
     */
    private fun AcdcAuthState.passState(isOneTimePass: Boolean) = if (isOneTimePass) oneTimePassState else previewPassState

    override fun onTokenErrorHandled() = AuthManagerImpl.onTokenErrorHandled()

    override fun onLogoutErrorHandled() = AuthManagerImpl.onLogoutErrorHandled()

    override fun onPreviewPassErrorHandled(isOneTime: Boolean) = AuthManagerImpl.onPreviewPassErrorHandled(isOneTime)

    override fun startConcurrencyMonitoringHeartbeat(
        lifecycleOwner: LifecycleOwner,
        mvpdId: String,
        appId: String,
        upstreamUserId: String,
        metadataCallback: ConcurrencyMonitoringMetadataCallback
    ): Completable = AuthManagerImpl.startConcurrencyMonitoringHeartbeat(lifecycleOwner, mvpdId, appId, upstreamUserId, metadataCallback)

    override fun stopConcurrencyMonitoringHeartbeat(): Completable = AuthManagerImpl.stopConcurrencyMonitoringHeartbeat()
}
