/*
 * Checks the user's state through UserStateInteractor and exposes it as a Status in userState:
 * Loading first, then Success or Error from the check. The check runs on the io scheduler and its
 * result is delivered on the ui scheduler.
 */
package com.privoza.delta.d2c.onboarding.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.d2c.auth.UserStateInteractor
import com.privoza.delta.datamanager.repository.onboarding.model.UserState
import com.privoza.delta.profile.ProfileAccountInteractor
import io.reactivex.disposables.CompositeDisposable

/**
 * Whether the user of the sign-up flow already holds the subscription: Loading, then the user
 * state or the error of the check.
 */
class UserStateViewModel(
    private val userStateInteractor: UserStateInteractor,
    private val profileAccountInteractor: ProfileAccountInteractor,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val _userState = MutableLiveData<Status<UserState>>()
    val userState: LiveData<Status<UserState>> get() = _userState

    /** Checks the user's state again; a check still running is dropped. */
    fun processUserState() {
        // clear disposes any check still running, so its late result cannot overwrite the new one.
        // Unlike dispose, it keeps the CompositeDisposable usable for the add below.
        disposables.clear()
        _userState.value = Status.Loading
        disposables.add(
            userStateInteractor.getUserState()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    { _userState.value = Status.Success(it) },
                    { _userState.value = Status.Error(it) }
                )
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    class LaunchScreenModelFactory(
        private val userStateInteractor: UserStateInteractor,
        private val profileAccountInteractor: ProfileAccountInteractor,
        private val schedulerProvider: SchedulerProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Returns a UserStateViewModel whatever modelClass is asked for. The profile account
         * interactor is only handed on to the constructor.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            UserStateViewModel(userStateInteractor, profileAccountInteractor, schedulerProvider) as T
    }
}
