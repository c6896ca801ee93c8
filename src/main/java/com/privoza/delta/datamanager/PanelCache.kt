package com.privoza.delta.datamanager

import com.privoza.delta.network.model.shared.ScreenPanel
import java.util.concurrent.TimeUnit

/**
 * The panels of a screen as fetched at [time], each with its validity, by panel id (the panel's
 * URL). A live panel belongs to the channel whose id ends its panel id.
 */
class PanelCache(val time: Long, val panels: MutableMap<String, TimedPanel>) {

    constructor(time: Long, panels: List<ScreenPanel>) : this(time, getTimedPanels(time, panels))

    fun getExpiredPanelIds(currentTimeMillis: Long): List<String> =
        panels.filterValues { it.isExpired(currentTimeMillis) }.keys.toList()

    fun getExpiredPanelChannelIds(currentTimeMillis: Long): Set<String> =
        getExpiredPanelIds(currentTimeMillis).map(::channelId).toSet()

    /** The cached panel of the channel, or null when the cache holds none. */
    fun getExpiredTimedPanel(channelId: String?): TimedPanel? =
        getExpiredTimedPanelIdForChannelId(channelId)?.let { panels[it] }

    fun getExpiredTimedPanelIdForChannelId(channelId: String?): String? =
        panels.keys.firstOrNull { channelId(it) == channelId }

    /**
     * When the next panel stops being valid: the earliest end of validity, or [currentTimeMillis]
     * when one has already ended; -1 when no panel ever stops being valid.
     */
    fun getNextValidUntilTime(currentTimeMillis: Long): Long =
        panels.values.map { it.validUntil }.filter { it >= 0 }.minOrNull()?.coerceAtLeast(currentTimeMillis) ?: -1

    /**
     * This cache as of [time], with [refreshedPanels] in place of the entries they refresh and
     * without the panels of [removedPanelIds] (null: none removed).
     */
    fun copy(time: Long, refreshedPanels: Map<String, TimedPanel>, removedPanelIds: Collection<String>?): PanelCache {
        val merged = panels.toMutableMap()
        removedPanelIds?.forEach { merged.remove(it) }
        merged.putAll(refreshedPanels)
        return PanelCache(time, merged)
    }

    companion object {
        private fun channelId(panelId: String): String = panelId.substringAfterLast('/')

        /** A panel valid for its validFor seconds from [time]; one without validFor stays valid. */
        fun getTimedPanel(time: Long, screenPanel: ScreenPanel): TimedPanel =
            TimedPanel(if (screenPanel.validFor > 0) time + TimeUnit.SECONDS.toMillis(screenPanel.validFor) else -1, screenPanel)

        fun getTimedPanels(time: Long, panels: List<ScreenPanel>): MutableMap<String, TimedPanel> =
            panels.associateTo(LinkedHashMap()) { it.refId to getTimedPanel(time, it) }
    }
}
