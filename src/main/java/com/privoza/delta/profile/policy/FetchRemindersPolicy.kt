package com.privoza.delta.profile.policy

import com.privoza.delta.common.policies.Policy
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.profile.RemindersDelegate
import com.privoza.delta.profile.wheneverProfileChanges
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Whenever another profile signs in, the reminders the delegate holds for it replace the local
 * ones. A delegate that holds none, or fails, leaves the local reminders as they are.
 */
class FetchRemindersPolicy @Inject constructor(
    private val accountInteractor: ProfileAccountInteractor,
    private val remindersInteractor: ProfileRemindersInteractor,
    private val delegate: RemindersDelegate
) : Policy {

    override fun apply(): Disposable = accountInteractor.wheneverProfileChanges()
        .switchMapMaybe { account ->
            delegate.fetchReminders(account.profileId)
                .doOnError { Timber.e(it, "Fetching reminders failed") }
                .onErrorComplete()
        }
        .subscribe(remindersInteractor.remindersRelay::accept)
}
