package com.privoza.delta.home.foundation.view.viewholder.autoplay

import com.privoza.delta.home.AutoPlayConfiguration
import com.privoza.delta.home.AutoPlayDelegate
import io.reactivex.Observable

/**
 * Plays an item's autoplay media in a list row while the row is the active one.
 */
interface AutoPlayBinder {
    /** The media now playing, null before any. */
    var current: AutoPlayConfiguration?

    fun activeConfigurationChanged(): Observable<AutoPlayConfiguration>

    fun isPlayerMuted(): Boolean

    fun areClosedCaptionsOn(): Boolean

    fun bind(delegate: AutoPlayDelegate, isActive: Boolean)
}
