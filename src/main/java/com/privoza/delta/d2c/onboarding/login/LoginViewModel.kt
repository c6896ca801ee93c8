/*
 * Holds the sign-in screens' state as LiveData and runs their repository calls off the main
 * thread. The IAP config request starts as soon as the view model is built. Its result, or its
 * error wrapped as IapConfigStatus.Error, lands in iapConfigStatus, which stays null until then.
 * resetPassword publishes Loading at once and later Success or an Error carrying a localized
 * message. Every subscription joins one CompositeDisposable that onCleared releases, and the
 * nested Factory is what supplies instances to ViewModelProvider.
 */
package com.privoza.delta.d2c.onboarding.login

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.models.IapConfigStatus
import com.privoza.delta.d2c.R
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.ResetPasswordState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * The sign-in screens' state: the IAP config (for their background) and password reset requests.
 */
class LoginViewModel(
    private val d2CScreenRepository: D2CScreenRepository,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider
) : ViewModel() {

    /**
     * Collects every subscription so onCleared can stop any that are still running. This keeps
     * callbacks from writing LiveData after the view model is gone.
     */
    private val disposables = CompositeDisposable()
    private val resetPasswordState = MutableLiveData<ResetPasswordState>()
    private val iapConfig = MutableLiveData<IapConfigStatus?>()

    val resetPasswordStatus: LiveData<ResetPasswordState> = resetPasswordState

    /** The IAP config, loaded once when the view model is made. */
    val iapConfigStatus: LiveData<IapConfigStatus?> = iapConfig

    init {
        // Work runs on the io scheduler and results arrive on the ui scheduler, because setting
        // LiveData.value must happen on the main thread.
        d2CScreenRepository.getIapConfig()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ iapConfig.value = it }, { iapConfig.value = IapConfigStatus.Error(it) })
            .addTo(disposables)
    }

    /**
     * Matches the whole string against the platform's email pattern, so an empty string returns
     * false.
     */
    fun isEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** Asks for a reset email; the service refusing it is an error, as is failing to reach it. */
    fun resetPassword(email: String) {
        // Set synchronously before the request starts, so observers see Loading even when the
        // result comes back quickly.
        resetPasswordState.value = ResetPasswordState.Loading
        d2CScreenRepository.resetPassword(email)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { sent -> resetPasswordState.value = if (sent) ResetPasswordState.Success else resetPasswordError() },
                { resetPasswordState.value = resetPasswordError() }
            )
            .addTo(disposables)
    }

    private fun resetPasswordError() =
        ResetPasswordState.Error(stringProvider.getString(R.string.iap_resetPasswordError))

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    class Factory @Inject constructor(
        private val d2CScreenRepository: D2CScreenRepository,
        private val schedulerProvider: SchedulerProvider,
        private val stringProvider: StringProvider
    ) : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and always builds a LoginViewModel, so the cast holds only
         * when this factory is asked for LoginViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            LoginViewModel(d2CScreenRepository, schedulerProvider, stringProvider) as T
    }
}
