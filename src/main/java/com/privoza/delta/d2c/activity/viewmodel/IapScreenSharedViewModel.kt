package com.privoza.delta.d2c.activity.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privoza.delta.d2c.model.IapConnectionState

/**
 * Shared by the sign-up activity and its step screens: the activity tells the shown step to end its
 * store connection before it leaves or replaces that step.
 */
class IapScreenSharedViewModel : ViewModel() {

    private val connectionState = MutableLiveData(IapConnectionState.IDLE)
    val iapConnectionState: LiveData<IapConnectionState> get() = connectionState

    /**
     * With a step screen shown, its observers get END_CONNECTION at once; the state then rests again,
     * so that the next step's connection is not ended as soon as it starts observing.
     */
    fun endIapConnection(isStepShown: Boolean) {
        if (isStepShown) {
            connectionState.value = IapConnectionState.END_CONNECTION
            connectionState.value = IapConnectionState.IDLE
        }
    }
}
