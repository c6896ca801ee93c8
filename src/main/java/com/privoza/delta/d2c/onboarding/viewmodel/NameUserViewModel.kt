/*
 * Loads the signed-in profile's name into profileInfo and saves a new first and last name,
 * reporting the save through nameUpdate. Both calls run the repository's work on the io scheduler
 * and deliver on the ui scheduler. Every subscription joins one CompositeDisposable, which
 * onCleared empties.
 */
package com.privoza.delta.d2c.onboarding.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.ProfileNameState
import io.reactivex.disposables.CompositeDisposable

/**
 * The signed-in profile's first and last name: loads them, and saves the ones the name step
 * enters.
 */
class NameUserViewModel(
    private val d2CScreenRepository: D2CScreenRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    /**
     * Holds the load and save subscriptions so onCleared can drop them, and no result is delivered
     * after the view model is gone.
     */
    private val disposables = CompositeDisposable()

    private val _profileInfo = MutableLiveData<ProfileNameState>()
    val profileInfo: LiveData<ProfileNameState> get() = _profileInfo

    private val _nameUpdate = MutableLiveData<Status<Boolean>>()
    /** Loading, then whether the profile took the new name, or the error. */
    val nameUpdate: LiveData<Status<Boolean>> get() = _nameUpdate

    /**
     * No Loading is set here: profileInfo keeps its last value until the repository emits, and a
     * failure becomes ProfileNameState.Error instead of an exception.
     */
    fun getProfileFirstLastName() {
        disposables.add(
            d2CScreenRepository.getProfileLogin()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ _profileInfo.value = it }, { _profileInfo.value = ProfileNameState.Error(it) })
        )
    }

    fun updateProfileName(firstName: String, lastName: String) {
        // Loading is set before the work starts. A second call while one save is running starts
        // another save, because nothing here drops the first.
        _nameUpdate.value = Status.Loading
        disposables.add(
            d2CScreenRepository.updateProfileUserName(firstName, lastName)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                    {
                        // A false from the repository counts as a failure, so observers see
                        // Status.Error with an IllegalStateException, never Success(false).
                        _nameUpdate.value =
                            if (it) Status.Success(true) else Status.Error(IllegalStateException("The profile did not take the name"))
                    },
                    { _nameUpdate.value = Status.Error(it) }
                )
        )
    }

    override fun onCleared() {
        disposables.clear()
    }

    class Factory(
        private val d2CScreenRepository: D2CScreenRepository,
        private val schedulerProvider: SchedulerProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            NameUserViewModel(d2CScreenRepository, schedulerProvider) as T
    }
}
