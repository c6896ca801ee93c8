package com.privoza.delta.analytics.metrics.comscore

/**
 * Builds the options Segment's comScore destination takes for one track event: the publisher's
 * c2 id, the user's opt-out, and the event's content labels (its video network and title, when it
 * has them).
 */
class ComscoreCustomIntegrationOptions {

    fun createOptions(properties: Map<String, Any?>?): Map<String, Any> {
        val settings = ComscoreCoreImpl.current
        val labels = mutableMapOf<String, Any>()
        properties?.get("video_network")?.let { labels["ns_st_pu"] = it.toString() }
        properties?.get("title")?.let { labels["ns_st_ep"] = it.toString() }
        properties?.get("program")?.let { labels["ns_st_pr"] = it.toString() }
        return mapOf(
            "c2" to settings.c2Id,
            "cs_ucfr" to if (settings.optedOut) "0" else "1",
            "labels" to labels
        )
    }
}
