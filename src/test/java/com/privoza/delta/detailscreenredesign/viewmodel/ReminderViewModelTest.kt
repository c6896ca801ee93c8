/*
 * Builds a reminder view model over a recording profile manager, the Robolectric app's
 * notification manager and schedulers that run work on the calling thread. Each test taps the
 * reminder, then checks the profile calls, the state events and the request for the settings
 * dialog.
 */
package com.privoza.delta.detailscreenredesign.viewmodel

import androidx.core.app.NotificationManagerCompat
import com.privoza.delta.authentication.fake
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.detailscreenredesign.model.ReminderEvent
import com.privoza.delta.detailscreenredesign.model.ReminderEventItem
import com.privoza.delta.network.ProfileManager
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A show's reminder on the detail screen: tapping adds or removes it through the profile, and without notifications the settings dialog is asked for instead. */
@RunWith(RobolectricTestRunner::class)
class ReminderViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val calls = mutableListOf<String>()
    /**
     * Records each add and remove call with its first argument, the show id.
     */
    private val profile = fake<ProfileManager>(
        "addReminder" to { args -> calls += "add ${args[0]}" },
        "removeReminder" to { args -> calls += "remove ${args[0]}" }
    )
    /**
     * Trampoline schedulers for both io and ui make every profile call and LiveData update finish
     * inside handleReminderSelected.
     */
    private val schedulers = fake<SchedulerProvider>("io" to { _ -> Schedulers.trampoline() }, "ui" to { _ -> Schedulers.trampoline() })

    private fun viewModel(isAdded: Boolean) =
        ReminderViewModel(Single.just(profile), NotificationManagerCompat.from(context), schedulers, ReminderEventItem("show-9", isAdded))

    @Test
    fun tappingAddsThenRemovesTheShowsReminder() {
        val viewModel = viewModel(isAdded = false)
        viewModel.handleReminderSelected()
        // The first tap reports the reminder as enabled and as coming from the user.
        assertEquals(ReminderEvent(enabled = true, fromUser = true), viewModel.listenForReminderStateChange().value)
        assertTrue(viewModel.isReminderAdded())

        viewModel.handleReminderSelected()
        assertFalse(viewModel.isReminderAdded())
        // Both taps reach the profile with the id from the ReminderEventItem, add first and remove
        // second.
        assertEquals(listOf("add show-9", "remove show-9"), calls)
    }

    @Test
    fun withNotificationsOffAddingAsksForTheSettingsDialogInstead() {
        // Notifications are disabled through the Robolectric shadow of the system notification
        // manager.
        shadowOf(context.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        val viewModel = viewModel(isAdded = false)
        viewModel.handleReminderSelected()
        assertEquals(true, viewModel.listenIfShouldShowSettingsDialog().value)
        // With notifications off, the tap asks for the dialog and makes no profile call.
        assertTrue(calls.isEmpty())
    }
}
