/*
 * Keeps the show codes that have reminders in a behavior relay and reports changes to
 * RemindersDelegate. Each mutator reads the current set, pushes the new set, and then calls the
 * delegate, so observers see the change before the delegate runs.
 */
package com.privoza.delta.profile

import com.privoza.delta.common.inject.InitialState
import com.privoza.delta.inject.ApplicationScope
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import javax.inject.Inject

@ApplicationScope
class ProfileRemindersInteractor @Inject constructor(
    @InitialState
    initialRemindersState: Set<String>,
    private val remindersDelegate: RemindersDelegate
) {

    internal val remindersRelay: Relay<Set<String>> = BehaviorRelay.createDefault(initialRemindersState)
    val remindersState: Observable<Set<String>> = remindersRelay.distinctUntilChanged()

    fun addReminders(showCodes: Collection<String>) {
        // blockingFirst returns at once because the relay always holds a value.
        val reminders: Set<String> = remindersState.blockingFirst()
        val newReminders = showCodes.filter { it.isNotEmpty() }
        val updatedReminders = reminders + newReminders
        remindersRelay.accept(updatedReminders)
        // This is true whenever any non-empty code was passed, even one already set. For example,
        // {A} with ["", "A"] still calls the delegate with [A].
        if (newReminders.isNotEmpty()) {
            remindersDelegate.onRemindersAdded(updatedReminders.toTypedArray())
        }
    }

    fun addReminder(showCode: String) {
        if (showCode.isEmpty()) return
        val reminders: Set<String> = remindersState.blockingFirst()
        val updatedReminders = reminders + showCode
        remindersRelay.accept(updatedReminders)
        remindersDelegate.onRemindersAdded(updatedReminders.toTypedArray())
    }

    fun removeReminder(id: String) {
        if (id.isEmpty()) return
        val reminders = remindersState.blockingFirst()
        val updatedReminders = reminders - id
        remindersRelay.accept(updatedReminders)
        // The delegate is told only when the id was actually present.
        if (reminders != updatedReminders) {
            this.remindersDelegate.onReminderRemoved(id)
        }
    }

    fun isReminderSet(showCode: String) = remindersRelay.blockingFirst().contains(showCode)

}
