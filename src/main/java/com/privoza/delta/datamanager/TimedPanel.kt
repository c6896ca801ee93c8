package com.privoza.delta.datamanager

import com.privoza.delta.network.model.shared.ScreenPanel

/**
 * A cached panel with the time (epoch millis) it stops being valid; -1 means it stays valid. A
 * stale panel is one whose refresh was skipped while the user couldn't see it; the flag is the
 * panel's own.
 */
class TimedPanel(val validUntil: Long, val panel: ScreenPanel) {

    fun getIsStale(): Boolean = panel.isStale

    fun setIsStale(isStale: Boolean) {
        panel.isStale = isStale
    }

    fun isExpired(currentTimeMillis: Long): Boolean = validUntil in 0..currentTimeMillis
}
