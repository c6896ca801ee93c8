/*
 * Keeps the stored reminders in step with the current profile. It pairs the reminders state with
 * the account stream and saves each latest pair through the persistence delegate.
 */
package com.privoza.delta.profile.policy

import com.privoza.delta.common.policies.Policy
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.profile.ProfilePersistenceDelegate
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.profile.wheneverProfileChanges
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

class RemindersPersistencePolicy @Inject constructor(
    private val accountInteractor: ProfileAccountInteractor,
    private val remindersInteractor: ProfileRemindersInteractor,
    private val delegate: ProfilePersistenceDelegate
) : Policy {

    override fun apply(): Disposable {
        // combineLatest waits until both sources have emitted once. After that, a change on either
        // side saves again, so switching profiles writes the current reminders under the new
        // profile id.
        return Observables.combineLatest(
            remindersInteractor.remindersState,
            accountInteractor.wheneverProfileChanges()
        ).subscribe { (reminders, account) ->
            delegate.saveReminders(account.profileId, reminders)
        }
    }
}
