/*
 * Holds a screen's cast button state and the one-time intro flag. The gateway's states flow
 * through connectionState into castConnectionState from construction until onCleared. The intro
 * flag lives in shared preferences, so it outlasts the view model.
 */
package com.privoza.delta.videoplayer.googlecast.viewmodel

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway
import io.reactivex.disposables.Disposable

/**
 * The cast state for a screen's cast button, and whether the one-time introduction to casting is
 * still to be shown.
 */
class CastViewModel(
    castGateway: ICastGateway,
    private val preferences: SharedPreferences
) : ViewModel() {

    private val connectionState = MutableLiveData<CastConnectedState>()

    /**
     * distinctUntilChanged means observers hear a state only when it differs from the last one.
     */
    val castConnectionState: LiveData<CastConnectedState> = connectionState.distinctUntilChanged()

    /**
     * postValue accepts states from any thread. The subscription starts when the view model is
     * built and lasts until onCleared disposes it.
     */
    private val castDataDisposable: Disposable = castGateway.castData
        .map { it.connectedState }
        .subscribe(connectionState::postValue)

    /**
     * True until the introduction overlay has been dismissed once on this device.
     */
    val shouldShowIntroOverlay: Boolean?
        get() = !preferences.getBoolean(KEY_HAS_SHOWN_INTRO_OVERLAY, false)

    /**
     * The same LiveData as castConnectionState, under a second name.
     */
    fun mediaRouteIconLiveData(): LiveData<CastConnectedState> = castConnectionState

    fun setHasShownIntroOverlay() {
        preferences.edit().putBoolean(KEY_HAS_SHOWN_INTRO_OVERLAY, true).apply()
    }

    /**
     * Reads the latest posted state, so it is false before the gateway's first state arrives.
     */
    fun isCastSessionAvailable(): Boolean = connectionState.value == CastConnectedState.Connected

    override fun onCleared() {
        castDataDisposable.dispose()
    }

    companion object {
        const val PREFERENCES_NAME = "cast_preferences"
        private const val KEY_HAS_SHOWN_INTRO_OVERLAY = "has_shown_intro_overlay"
    }
}
