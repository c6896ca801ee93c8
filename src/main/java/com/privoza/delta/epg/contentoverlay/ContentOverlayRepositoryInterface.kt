package com.privoza.delta.epg.contentoverlay

import io.reactivex.Completable
import io.reactivex.Single

/** The profile side of the guide's programme overlay: the viewer's reminders for shows. */
interface ContentOverlayRepositoryInterface {
    /** Whether a signed-in profile can keep reminders. */
    fun canSetReminders(): Single<Boolean>

    /** Adds or removes the profile's reminder for the show. */
    fun setReminder(showCode: String, enabled: Boolean): Completable
}
