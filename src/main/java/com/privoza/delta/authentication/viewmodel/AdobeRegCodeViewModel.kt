/*
 * Each getRegCode call asks AuthManager for the provider form on the io scheduler. On the UI
 * scheduler it writes the result, or an Error wrapping the failure, into regCodeStatus. Calls may
 * overlap: each subscription goes into one CompositeDisposable, which is cleared with the view
 * model. The nested Factory fixes the TV sign-in switch when it creates the view model.
 */
package com.privoza.delta.authentication.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.acdcauth.authentication.AdobeRegCodeStatus
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.scheduler.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

/**
 * Asks for the reg code that opens a TV provider's sign-in page, and shows how the request goes.
 */
class AdobeRegCodeViewModel(
    private val authManager: AuthManager,
    private val schedulerProvider: SchedulerProvider,
    private val isTveEnabled: Boolean
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val mutableRegCodeStatus = MutableLiveData<AdobeRegCodeStatus>()

    val regCodeStatus: LiveData<AdobeRegCodeStatus>
        get() = mutableRegCodeStatus

    /**
     * With TV provider sign-in turned off there is no sign-in page, so the status is an error.
     */
    fun getRegCode(mvpdId: String) {
        // This check runs before any request, so a form is never fetched while sign-in is off.
        if (!isTveEnabled) {
            mutableRegCodeStatus.value = AdobeRegCodeStatus.Error(IllegalStateException("TV provider sign-in is disabled"))
            return
        }
        // Kept in disposables so onCleared can cancel it. With two calls in flight, whichever
        // answer arrives last is the status left.
        disposables.add(
            authManager.getMvpdProviderForm(mvpdId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { mutableRegCodeStatus.value = it },
                    { mutableRegCodeStatus.value = AdobeRegCodeStatus.Error(it) }
                )
        )
    }

    override fun onCleared() {
        // Cancels requests still running, so their callbacks never write to the LiveData after the
        // view model is gone.
        disposables.clear()
        super.onCleared()
    }

    class Factory(
        private val authManager: AuthManager,
        private val schedulerProvider: SchedulerProvider,
        private val isTveEnabled: Boolean
    ) : ViewModelProvider.Factory {
        /**
         * Whatever class is asked for, an AdobeRegCodeViewModel is returned.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AdobeRegCodeViewModel(authManager, schedulerProvider, isTveEnabled) as T
    }
}
