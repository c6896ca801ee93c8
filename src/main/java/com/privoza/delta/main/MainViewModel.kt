package com.privoza.delta.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.launch.AppLaunchInteractor
import com.privoza.delta.eventhandler.screenload.ScreenLoadTracker
import com.privoza.delta.onboarding.redesign.favorites.FavoritesRepository
import javax.inject.Inject

/**
 * The main screen's state that its tabs share: whether the search field may take the keyboard
 * again, the load times of the tracked screens, and the one-time notification settings prompt.
 */
class MainViewModel(
    private val favoritesRepository: FavoritesRepository,
    private val appLaunchInteractor: AppLaunchInteractor,
    private val screenLoadTracker: ScreenLoadTracker
) : ViewModel() {

    private val searchViewFocusable = MutableLiveData<Boolean>()

    /**
     * False while a screen opened from the search results covers them, true once it asks for the
     * keyboard back.
     */
    val searchViewFocusableEvent: LiveData<Boolean>
        get() = searchViewFocusable

    fun setKeyboardStatus(keyboardEvent: KeyboardEvent) {
        searchViewFocusable.value = keyboardEvent == KeyboardEvent.ShowKeyboard
    }

    /**
     * A screen that finishes loading behind the launch flow isn't a load the user waited for, so
     * only loads after launch are reported.
     */
    fun onTrackedScreenComplete(screen: ScreenLoadTracker.SelectedScreen, hasContent: Boolean) {
        if (appLaunchInteractor.isAppLaunchComplete()) {
            screenLoadTracker.onTrackedScreenComplete(screen, hasContent)
        }
    }

    fun onTrackedScreenFailure(screen: ScreenLoadTracker.SelectedScreen, hasContent: Boolean) {
        if (appLaunchInteractor.isAppLaunchComplete()) {
            screenLoadTracker.onTrackedScreenFailure(screen, hasContent)
        }
    }

    /**
     * The prompt to turn notifications on is offered once, and only while they are off.
     */
    fun shouldShowNotificationsSettingsDialog(areNotificationsEnabled: Boolean): Boolean =
        !areNotificationsEnabled && !favoritesRepository.hasShownNotificationsSettingsDialog()

    fun onNotificationsSettingsDialogShown() = favoritesRepository.setHasShownNotificationsSettingsDialog()

    class Factory @Inject constructor(
        private val favoritesRepository: FavoritesRepository,
        private val appLaunchInteractor: AppLaunchInteractor,
        private val screenLoadTracker: ScreenLoadTracker
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            MainViewModel(favoritesRepository, appLaunchInteractor, screenLoadTracker) as T
    }
}
