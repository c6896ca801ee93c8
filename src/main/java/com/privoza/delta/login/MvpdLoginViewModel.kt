package com.privoza.delta.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.entitlement.TvEntitlementRepository
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.modeladaptation.login.RequiredEntitlementOptions
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * The TV provider sign-in screen's state: the provider the user picked, whether TVE auth is on,
 * and what follows a finished web login. After the login the sign-in is checked; with the
 * entitlement check on, the required entitlements decide between the activation confirmation and
 * the provider error, otherwise a successful sign-in shows the confirmation.
 */
class MvpdLoginViewModel(
    private val requiredEntitlementOptions: RequiredEntitlementOptions,
    private val tvEntitlementRepository: TvEntitlementRepository,
    private val schedulers: SchedulerProvider,
    private val buildConfigProvider: BuildConfigProvider,
    private val featureFlagReader: FeatureFlagReader,
    private val authManager: AuthManager
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val activationConfirmationSubject = PublishSubject.create<Boolean>()
    private val entitlementCheck = MutableLiveData<Boolean>()
    private var selectedProvider = ""
    private var tveAuthEnabled: Boolean? = null

    /** True when a finished sign-in should show the activation confirmation. */
    val shouldShowActivationConfirmation: Observable<Boolean>
        get() = activationConfirmationSubject

    /** The response code of each token error still to be shown; 0 when no response came. */
    val adobeAuthErrors: Observable<Int>
        get() = authManager.authState
            .filter { it.tokenState.shouldDisplayError }
            .map { it.tokenState.responseCode }
            .observeOn(schedulers.ui())

    /** The Adobe Pass id of the provider picked last; empty before any pick. */
    fun getLastSelectedProvider(): String = selectedProvider

    fun setLastSelectedProvider(providerId: String?) {
        selectedProvider = providerId ?: ""
    }

    /** Whether the user holds the required entitlements, once a sign-in with the check on ends. */
    fun requireEntitlementCheck(): LiveData<Boolean> = entitlementCheck

    /** Reads from the config whether TVE auth is on; the feature flag answers when that fails. */
    fun determineTveAuthStatus() {
        disposables.add(
            tvEntitlementRepository.checkIfTveAuthIsEnabled()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ tveAuthEnabled = it.isTveAuthEnabled }) { throwable ->
                    Timber.e(throwable, "TVE auth status unavailable")
                    tveAuthEnabled = featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_TVE)
                }
        )
    }

    /** The TVE auth status once known, else [default]. */
    fun loadTveFeatures(default: Boolean): Boolean = tveAuthEnabled ?: default

    /**
     * Checks the sign-in that the web login has just finished. A mock build signs in with the
     * picked provider, which only the synchronous check accepts.
     */
    fun startAuthFlow() {
        val check = if (buildConfigProvider.isMock) {
            Completable.fromAction { authManager.checkAuthenticated(true, selectedProvider) }
        } else {
            authManager.checkAuthenticatedAsync(true)
        }
        disposables.add(
            check.subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ onAuthChecked() }) { throwable -> Timber.e(throwable, "sign-in check failed") }
        )
    }

    private fun onAuthChecked() {
        if (!requiredEntitlementOptions.enableEntitlementsCheck) {
            activationConfirmationSubject.onNext(authManager.isAuthenticated)
            return
        }
        disposables.add(
            authManager.hasRequiredEntitlements(requiredEntitlementOptions.requiredNetworkIds)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribe({ entitlementCheck.value = it }) { throwable ->
                    Timber.e(throwable, "entitlement check failed")
                    entitlementCheck.value = false
                }
        )
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
