/*
 * Tracks whether one show's reminder is on and changes it through the ProfileManager supplied by a
 * Single. The state starts from the item's isAdded value, and the latest ReminderEvent takes over
 * once one exists. handleReminderSelected chooses to remove the reminder, add it, or ask for the
 * settings dialog when notifications are off. Each change runs in the ProfileManager success
 * callback on the ui scheduler, and only that callback publishes the new state.
 */
package com.privoza.delta.detailscreenredesign.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.detailscreenredesign.model.ReminderEvent
import com.privoza.delta.detailscreenredesign.model.ReminderEventItem
import com.privoza.delta.network.ProfileManager
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

@StabilityInferred(parameters = 0)
internal class ReminderViewModel(
    private val profileManagerObs: Single<ProfileManager>,
    private val notificationManagerCompat: NotificationManagerCompat,
    private val schedulerProvider: SchedulerProvider,
    private val reminderItem: ReminderEventItem
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Used only until the first event arrives; the fragment reads the state through
     * isReminderAdded.
     */
    private var initialReminderState = reminderItem.isAdded
    private val isReminderEnabled = MutableLiveData<ReminderEvent>()
    private val shouldShowAppSettingsDialog = MutableLiveData<Boolean>()

    fun listenForReminderStateChange(): LiveData<ReminderEvent> = isReminderEnabled

    fun listenIfShouldShowSettingsDialog(): LiveData<Boolean> = shouldShowAppSettingsDialog

    /**
     * The latest event, whether it came from an add or a remove, takes precedence over the initial
     * state.
     */
    fun isReminderAdded(): Boolean = isReminderEnabled.value?.enabled ?: initialReminderState

    fun getReminderShowCode(): String = reminderItem.showCode

    fun canReceiveReminders() = notificationManagerCompat.areNotificationsEnabled()

    /**
     * Removing is always allowed; adding needs enabled notifications; otherwise the settings
     * dialog is requested and nothing else changes.
     */
    fun handleReminderSelected() {
        if (isReminderAdded()) {
            removeReminder()
        } else if (canReceiveReminders()) {
            addReminder()
        } else {
            shouldShowAppSettingsDialog.value = true
        }
    }

    /**
     * fromUser is carried into the event. The check reads the state at call time, and the state
     * changes only after the call succeeds.
     */
    fun addReminder(fromUser: Boolean = true) {
        if (!isReminderAdded()) {
            compositeDisposable.add(
                profileManagerObs.subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                        // Runs on the ui scheduler; on error nothing is published, so the state
                        // stays off.
                        it.addReminder(reminderItem.showCode)
                        isReminderEnabled.value = ReminderEvent(true, fromUser)
                    }, { e ->
                        Timber.w("error adding reminders $e")
                    })
            )
        }
    }

    @VisibleForTesting
    fun removeReminder() {
        if (isReminderAdded()) {
            compositeDisposable.add(
                profileManagerObs.subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                        it.removeReminder(reminderItem.showCode)
                        // A removal event is always marked as coming from the user.
                        isReminderEnabled.value = ReminderEvent(false, true)
                    }, { e ->
                        Timber.w("error removing reminders $e")
                    })
            )
        }
    }

    override fun onCleared() {
        // Disposes pending add and remove calls, so their callbacks no longer publish.
        compositeDisposable.clear()
        super.onCleared()
    }

    @StabilityInferred(parameters = 0)
    class Factory(
        private val profileManagerObs: Single<ProfileManager>,
        private val notificationManagerCompat: NotificationManagerCompat,
        private val schedulerProvider: SchedulerProvider,
        private val reminderItem: ReminderEventItem
    ) : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ReminderViewModel(
                profileManagerObs,
                notificationManagerCompat,
                schedulerProvider,
                reminderItem
            ) as T
    }
}
