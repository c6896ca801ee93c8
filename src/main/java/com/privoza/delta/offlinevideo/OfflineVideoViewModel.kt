/*
 * Coordinates offline-download setup for a screen and publishes the outcome through authStatus.
 * onResume registers the backplane and engine observers on the repository and fetches remote
 * config; if downloads are enabled and keys are available, initialize checks the authentication
 * status. When authenticated, either directly or through a later SYNC or REGISTER backplane
 * callback, handleAuthSuccess fetches the config again, marks the repository available, applies
 * the download limits and posts Success. Each failure path posts an Error, and most of them also
 * mark the repository unavailable. onPause and onCleared unregister the observers, and only
 * onCleared disposes the subscriptions.
 */
package com.privoza.delta.offlinevideo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.inject.getConfigComponent
import com.privoza.delta.configuration.models.DownloadConfig
import com.privoza.delta.configuration.models.DownloadsSettings
import com.privoza.delta.offlinevideo.observers.BackplaneCallbackType
import com.privoza.delta.offlinevideo.observers.BackplaneObserver
import com.privoza.delta.offlinevideo.observers.BackplaneResult
import com.privoza.delta.offlinevideo.observers.EngineObserver
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class OfflineVideoViewModel(
        application: Application,
        private val schedulers: SchedulerProvider
) : AndroidViewModel(application) {

    /**
     * Holds the config subscriptions from onResume and handleAuthSuccess; they are disposed only
     * in onCleared, so repeated resumes add more until then.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Never reset, so initialize runs at most once per ViewModel, even though every resume fetches
     * the config again.
     */
    private var startedInitialization = false
    /**
     * Captured in doOnResumeConfig and read later by setDownloadSettings; it is null when the
     * config has no download settings.
     */
    private var pentheraConfigSettings: DownloadConfig? = null

    /**
     * Calls OfflineVideoRepository.get() on every access instead of keeping a reference.
     */
    private val offlineVideoRepository: OfflineVideoRepository
        get() = OfflineVideoRepository.get()

    /**
     * Observer callbacks use postValue, which works from any thread; paths observed on
     * schedulers.ui() assign value directly.
     */
    private val mutableAuthStatus: MutableLiveData<AuthenticationStatusResult> = MutableLiveData()
    val authStatus: LiveData<AuthenticationStatusResult>
        get() = mutableAuthStatus

    private val backplaneObserver = object : BackplaneObserver {
        override fun requestComplete(callbackType: BackplaneCallbackType, result: BackplaneResult) {
            // SYNC takes the success path whatever its result, so a failed sync still re-reads the
            // status, and handleAuthSuccess posts Error if it is not AUTHENTICATED.
            if (result == BackplaneResult.SUCCESS || callbackType == BackplaneCallbackType.SYNC) {
                handleSuccess(callbackType)
            } else {
                handleFailure(result)
            }
        }

        // Successful callbacks of any type other than SYNC or REGISTER are ignored.
        private fun handleSuccess(callbackType: BackplaneCallbackType) {
            val authenticationStatus = offlineVideoRepository.getAuthenticationStatus()
            when (callbackType) {
                BackplaneCallbackType.SYNC -> {
                    Timber.d("BackplaneCallbackType.SYNC AuthenticationStatus = $authenticationStatus")
                    handleAuthSuccess(authenticationStatus)
                }
                BackplaneCallbackType.REGISTER -> {
                    Timber.d("BackplaneCallbackType.REGISTER AuthenticationStatus = $authenticationStatus")
                    handleAuthSuccess(authenticationStatus)
                }
                else -> {
                }
            }
        }

        private fun handleFailure(result: BackplaneResult) {
            val authenticationStatus = offlineVideoRepository.getAuthenticationStatus()
            Timber.d("AuthenticationStatus = $authenticationStatus")
            // The enum name of the backplane result becomes the error message.
            mutableAuthStatus.postValue(AuthenticationStatusResult.Error(authenticationStatus, result.name))
        }
    }

    private val engineObserver = object : EngineObserver {
        override fun backplaneSettingChanged(flags: Int) {
        }

        override fun assetDeleted(uuid: String, assetId: String) {
        }

        override fun settingChanged(flags: Int) {
            // Any settings change, whatever its flags, refreshes the gateway services.
            offlineVideoRepository.updateVirtuosoServicesForGateway()
        }

        override fun engineDidNotStart(reason: String) {
            // The status is reported as UNKNOWN because no authentication state is read here.
            mutableAuthStatus.postValue(AuthenticationStatusResult.Error(AuthenticationStatus.UNKNOWN, "engine did not start, reason = $reason"))
        }

        override fun engineStatusChanged(status: EngineStatus) {
        }
    }

    /**
     * Observers are registered before the config fetch, so backplane callbacks that arrive during
     * the fetch are handled; a caller that omits the key flag always ends on the error path.
     */
    fun onResume(arePentheraKeysAvailable: Boolean = false) {
        offlineVideoRepository.onResume()
        offlineVideoRepository.addObserver(backplaneObserver)
        offlineVideoRepository.addObserver(engineObserver)

        compositeDisposable.add(
                getConfigComponent(getApplication()).getDcgConfigRepository().getConfig()
                        .observeOn(schedulers.ui())
                        .subscribe(
                                { config ->
                                    doOnResumeConfig(config.downloadsSettings, arePentheraKeysAvailable)
                                },
                                { e ->
                                    Timber.e(e, "Unable to get config!")
                                    // A failed config fetch is treated the same way as downloads
                                    // being disabled.
                                    onInitError(ERROR_OFFLINE_DOWNLOAD_NOT_ENABLED)
                                }
                        )
        )
    }

    private fun doOnResumeConfig(downloadSettings: DownloadsSettings?, arePentheraKeysAvailable: Boolean) {
        // Stored before the checks, so it is kept even when the result is an error.
        pentheraConfigSettings = downloadSettings?.settings
        if (downloadSettings == null) {
            onInitError(ERROR_OFFLINE_DOWNLOAD_NOT_ENABLED)
        } else {
            // Both conditions are needed; for example, enabled=true with no keys still reports
            // ERROR_OFFLINE_DOWNLOAD_NOT_ENABLED.
            if (downloadSettings.enabled && arePentheraKeysAvailable) {
                initialize()
            } else {
                onInitError(ERROR_OFFLINE_DOWNLOAD_NOT_ENABLED)
            }
        }
    }

    /**
     * Assigns value directly, so it must run on the main thread; every caller reaches it from a
     * callback observed on schedulers.ui().
     */
    private fun onInitError(errorMsg: String, status: AuthenticationStatus = AuthenticationStatus.UNKNOWN) {
        Timber.w(errorMsg)
        offlineVideoRepository.setIsAvailable(false)
        mutableAuthStatus.value = AuthenticationStatusResult.Error(status, errorMsg)
    }

    fun onPause() {
        offlineVideoRepository.removeObserver(backplaneObserver)
        offlineVideoRepository.removeObserver(engineObserver)
        offlineVideoRepository.onPause()
    }

    private fun initialize() {
        if (startedInitialization) return
        startedInitialization = true

        val authenticationStatus = offlineVideoRepository.getAuthenticationStatus()
        Timber.d("AuthenticationStatus = $authenticationStatus")

        when (authenticationStatus) {
            // Only starts repository initialization and posts no status here; if getRepoConfig
            // returns null, nothing happens at all.
            AuthenticationStatus.NOT_AUTHENTICATED, AuthenticationStatus.INVALID -> {
                offlineVideoRepository.getRepoConfig()?.let {
                    offlineVideoRepository.initialize(it)
                }
            }
            AuthenticationStatus.AUTHENTICATED -> handleAuthSuccess(authenticationStatus)
            else ->
                onInitError(ERROR_OFFLINE_ERROR_INITIALIZING, authenticationStatus)
        }
    }

    /**
     * Shared by initialize and the backplane success path; a status other than AUTHENTICATED posts
     * an Error with no message and skips the rest.
     */
    private fun handleAuthSuccess(status: AuthenticationStatus) {
        if (status != AuthenticationStatus.AUTHENTICATED) {
            mutableAuthStatus.postValue(AuthenticationStatusResult.Error(status))
            return
        }

        // Set before the enabled check below, so it stays true even if downloads later turn out to
        // be disabled.
        offlineVideoRepository.authenticated = true

        // check feature flag
        offlineVideoRepository.restoreConfigSettings()
        compositeDisposable.add(
                getConfigComponent(getApplication()).getDcgConfigRepository().getConfig()
                        .observeOn(schedulers.ui())
                        .subscribe(
                                { config -> handleAuthSuccessForConfig(config.downloadsSettings, status) },
                                { e ->
                                    Timber.e(e, "Unable to get config!")
                                    // Unlike onInitError, this path leaves the repository's
                                    // availability unchanged.
                                    mutableAuthStatus.value = AuthenticationStatusResult.Error(status, ERROR_OFFLINE_DOWNLOAD_NOT_ENABLED)
                                }
                        )
        )


    }

    private fun handleAuthSuccessForConfig(downloadSettings: DownloadsSettings?, status: AuthenticationStatus) {
        if (downloadSettings != null && downloadSettings.enabled) {

            // Availability and all limits are applied before Success is posted, so observers of
            // authStatus see a fully configured repository.
            offlineVideoRepository.setIsAvailable(true)

            setDownloadSettings()

            offlineVideoRepository.setMaxStorageAllowed()
            mutableAuthStatus.value = AuthenticationStatusResult.Success(status)
        } else {
            onInitError(ERROR_OFFLINE_DOWNLOAD_NOT_ENABLED, status)
        }
    }

    private fun setDownloadSettings() {
        // The battery threshold changes only when the config supplies one.
        pentheraConfigSettings?.batteryThresholdPercent?.let {
            offlineVideoRepository.setBatteryThreshold(it.toInt())
        }

        // Because also returns its non-null receiver, the no-argument setMaxBitrate runs only when
        // the settings or maxBitrate are null.
        pentheraConfigSettings?.maxBitrate?.also {
            offlineVideoRepository.setMaxBitrate(it.toInt())
        } ?: offlineVideoRepository.setMaxBitrate()

        pentheraConfigSettings?.headRoomMb?.let {
            offlineVideoRepository.setHeadroom(it.toLong())
        }
    }

    /**
     * Removes the observers again, which also covers a ViewModel cleared without onPause, and then
     * stops any pending config callbacks.
     */
    override fun onCleared() {
        offlineVideoRepository.removeObserver(backplaneObserver)
        offlineVideoRepository.removeObserver(engineObserver)
        compositeDisposable.dispose()
        super.onCleared()
    }

    companion object {
        const val ERROR_OFFLINE_DOWNLOAD_NOT_ENABLED = "Offline video not initialized; config setting not enabled."
        /**
         * Both constants serve as error text in AuthenticationStatusResult.Error.
         */
        const val ERROR_OFFLINE_ERROR_INITIALIZING = "Offline video not authenticated:; error authenticating penthera."
    }

    /**
     * Ignores modelClass and always builds an OfflineVideoViewModel, so a request for any other
     * type fails at the unchecked cast.
     */
    open class Factory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                OfflineVideoViewModel(application, AppSchedulerProvider) as T
    }
}
