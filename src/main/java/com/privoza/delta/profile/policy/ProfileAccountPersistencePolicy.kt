/*
 * Writes every emission of the account state to the persistence delegate, so stored account data
 * follows each change the interactor publishes.
 */
package com.privoza.delta.profile.policy

import com.privoza.delta.common.policies.Policy
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.profile.ProfilePersistenceDelegate
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ProfileAccountPersistencePolicy @Inject constructor(
    private val interactor: ProfileAccountInteractor,
    private val delegate: ProfilePersistenceDelegate
) : Policy {

    override fun apply(): Disposable {
        val accountState = interactor.accountState
        return accountState.subscribe(delegate::saveProfileAccount)
    }
}
