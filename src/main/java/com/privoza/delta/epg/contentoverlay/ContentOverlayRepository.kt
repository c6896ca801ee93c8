/*
 * Implements the overlay's reminder calls on the profile manager, which arrives as a Single. Each
 * call maps or flat-maps that Single, so nothing happens until the caller subscribes.
 */
package com.privoza.delta.epg.contentoverlay

import com.privoza.delta.network.ProfileManager
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/** Keeps the guide overlay's reminders on the signed-in profile. */
class ContentOverlayRepository @Inject constructor(
    private val profileManager: Single<ProfileManager>
) : ContentOverlayRepositoryInterface {

    override fun canSetReminders(): Single<Boolean> = profileManager.map { it.isLoggedInUser }

    override fun setReminder(showCode: String, enabled: Boolean): Completable =
        profileManager.flatMapCompletable { manager ->
            Completable.fromAction {
                // The add or remove runs inside fromAction, on whichever thread subscribes.
                if (enabled) manager.addReminder(showCode) else manager.removeReminder(showCode)
            }
        }
}
