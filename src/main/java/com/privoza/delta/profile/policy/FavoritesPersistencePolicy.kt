/*
 * Keeps the stored favorites in step with the current profile. It pairs the favorites state with
 * the account stream and saves each latest pair through the persistence delegate.
 */
package com.privoza.delta.profile.policy

import com.privoza.delta.common.policies.Policy
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.profile.ProfileFavoritesInteractor
import com.privoza.delta.profile.ProfilePersistenceDelegate
import com.privoza.delta.profile.wheneverProfileChanges
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

class FavoritesPersistencePolicy @Inject constructor(
    private val accountInteractor: ProfileAccountInteractor,
    private val favoritesInteractor: ProfileFavoritesInteractor,
    private val delegate: ProfilePersistenceDelegate
) : Policy {

    override fun apply(): Disposable {
        // combineLatest waits until both sources have emitted once. After that, a change on either
        // side saves again, so switching profiles writes the current favorites under the new
        // profile id.
        return Observables.combineLatest(
            favoritesInteractor.favoritesState,
            accountInteractor.wheneverProfileChanges()
        ).subscribe { (favorites, account) ->
            delegate.saveFavorites(account.profileId, favorites)
        }
    }
}
