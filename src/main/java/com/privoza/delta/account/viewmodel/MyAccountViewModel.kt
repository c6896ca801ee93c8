package com.privoza.delta.account.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privoza.delta.acdcauth.state.AcdcTokenState
import com.privoza.delta.analytics.ccpa.CcpaConfiguration
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.livedata.SingleLiveEvent
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.ConfigurationAdapter
import com.privoza.delta.configuration.model.HelpConfiguration
import com.privoza.delta.configuration.models.Tve
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.network.ProfileManager
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * View Model class for myAccountFragment
 *
 * @param localyticsInstallId Single of a string of the Localytics's install Id for the device
 * @param schedulerProvider The scheduler provider instance of the app
 */
class MyAccountViewModel(
    private val profileManagerId: Observable<ProfileManagerId>,
    private val localyticsInstallId: Single<String>,
    private val schedulerProvider: SchedulerProvider,
    configurationAdapter: ConfigurationAdapter<out Single<HelpConfiguration>>,
    private val profileRepository: ProfileRepository,
    private val authManager: AuthManager
) : ViewModel() {

    private val configurationAdapter: ConfigurationAdapter<Single<HelpConfiguration>> = configurationAdapter as ConfigurationAdapter<Single<HelpConfiguration>>
    private val debugIdClickRelay: PublishRelay<Unit> = PublishRelay.create()
    private val disposables = CompositeDisposable()
    private val helpConfigurationDataStream: MutableLiveData<HelpConfiguration> = MutableLiveData()
    private val tveEnabled: MutableLiveData<Boolean> = MutableLiveData()
    private val isMvpdSsoSignIn: MutableLiveData<Boolean> = MutableLiveData()
    private var debugIdDisposable: Disposable? = null
    private val ccpaConfigurationData: MutableLiveData<CcpaConfiguration> = MutableLiveData()

    /**
     * A [SingleLiveEvent] to expose a trigger to show the debug id in a view
     */
    val debugIdShowRequest = SingleLiveEvent<Status<String>>()

    /**
     * Expose the loaded help configuration data
     */
    fun helpConfigurationData(): LiveData<HelpConfiguration> {
        return helpConfigurationDataStream
    }

    /*
     * Expose whether tve is enabled for the current user
    */
    fun tveEnabled(): LiveData<Boolean> {
        return tveEnabled
    }

    /*
     * Expose whether the current user signed in through MVPD SSO
    */
    fun isMvpdSsoSignIn(): LiveData<Boolean> {
        return isMvpdSsoSignIn
    }

    fun ccpaConfiguration(): MutableLiveData<CcpaConfiguration> {
        return ccpaConfigurationData
    }

    /*
         * Load help configuration data
        */
    fun loadHelpData() {
        disposables.add(configurationAdapter.loadConfiguration()
            .observeOn(schedulerProvider.ui())
            .subscribe({ data ->
                helpConfigurationDataStream.value = data
                ccpaConfigurationData.value = data.ccpaConfiguration
            }, { })
        )
    }

    fun loadMvpdSsoSignIn() {
        disposables.add(profileRepository.isMvpdSsoSignIn()
            .observeOn(schedulerProvider.ui())
            .subscribe({ isSsoSignIn ->
                isMvpdSsoSignIn.value = isSsoSignIn
            }, { })
        )
    }

    /**
     * loads the tve features based on the config enablement and feature flag
    */
    fun loadTveFeatures(tve: Tve?, tveFeatureFlag: Boolean) {
        // The config value wins when tve is present; the feature flag applies only when tve is
        // null.
        tveEnabled.value = tve?.enabled ?: tveFeatureFlag
        loadMvpdSsoSignIn()
    }

    /**
     * Emits only when the provider id changes, not on every auth state update.
     */
    val onTvProviderUpdated: Observable<String> = authManager.authState.map {
        it.currentMvpdProviderId
    }.distinctUntilChanged()

    /**
     * A stream that emits when the tv provider is bad in an unrecoverable way
     *
     * If this is non null, the client should get rid of the id and bounce out to the auth screen. This approximates
     * a logout event, as the client is no longer considered authenticated for acdc purposes at this point.
     */
    val onLogoutError: Observable<AcdcTokenState> = authManager.authState.map {
        it.logoutState
    }.filter {
        it.shouldDisplayError
    }

    /**
     * Handle a click of the DebugId Field value, triggering the display of the delta debug id in a view after the 5th click
     */
    fun onDebugIdFieldClicked() {
        // The pipeline is built only on the first click; later clicks just feed the relay until a
        // result resets it.
        if (debugIdDisposable == null) {
            debugIdDisposable = debugIdClickRelay
                .timestamp(schedulerProvider.computation())
                .buffer(5)
                .filter { it.size == 5 && it.last().time() - it.first().time() < 3000 }
                .flatMap {
                    profileManagerId.subscribeOn(schedulerProvider.io())
                        .switchMapSingle {
                            // Logged-in users see their profile id; anyone else sees the install
                            // id.
                            if (it.isLoggedInUser()) {
                                Single.just(it.profileId!!)
                            } else {
                                localyticsInstallId
                            }
                        }
                }
                .observeOn(schedulerProvider.ui())
                .subscribe ({
                    debugIdShowRequest.value = Status.Success(it)
                    // Disposing and nulling after each result means the next click starts a fresh
                    // five-click count.
                    resetDebugIdRequestAndDisposable()

                }, {
                    debugIdShowRequest.value = Status.Error(it)
                    resetDebugIdRequestAndDisposable()
                }
                )
        }
        // Emitted after subscribing, so the click that builds the pipeline counts as the first of
        // five.
        debugIdClickRelay.accept(Unit)
    }

    /**
     * A [SingleLiveEvent] to expose the anonymous profile after the user signed out
     */
    val anonymousProfileAfterUserSignedOut = SingleLiveEvent<Status<ProfileManager>>()

    private fun resetDebugIdRequestAndDisposable() {
        debugIdDisposable?.dispose()
        debugIdDisposable = null
        debugIdShowRequest.value = null
    }

    override fun onCleared() {
        // debugIdDisposable is not held in disposables, so it has to be disposed separately.
        resetDebugIdRequestAndDisposable()
        disposables.clear()
        super.onCleared()
    }
}
