package com.privoza.delta.analytics

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.privoza.delta.analytics.metrics.segment.SegmentDownloadsMetricsProvider
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.SegmentWrapperListener
import com.privoza.delta.configuration.UNSERVED_BASE
import com.privoza.delta.network.NetworkTestApp
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import stubs.server.ReplacementServerRule

/** A Segment client that keeps what it is asked to send, in order. */
class RecordingSegmentWrapper : SegmentWrapper {
    /** "event:<name>", "screen:<name>" or "identify", with the properties or traits sent. */
    val sent = mutableListOf<Pair<String, Map<String, Any?>>>()
    val traits = Traits()

    override val anonymousId: String? = "anonymous"

    override fun initialize(downloadsMetricsProvider: SegmentDownloadsMetricsProvider) = Unit

    override fun identifyTraitsOnSegmentInitialization() = Unit

    override fun doTrackEvent(pageName: String, properties: Properties) {
        sent += "event:$pageName" to HashMap(properties)
    }

    override fun doTrackScreen(name: String, properties: Properties) {
        sent += "screen:$name" to HashMap(properties)
    }

    override fun identify(traits: Traits) {
        this.traits.putAll(traits)
        sent += "identify" to HashMap(traits)
    }

    override fun getTrait(traitKey: String): Any? = traits[traitKey]

    override fun shouldDefaultDimensions() = false

    override fun turnOffLocalyticsDimensions() = Unit

    override fun addListener(listener: SegmentWrapperListener) = Unit

    fun last(name: String): Map<String, Any?> = sent.last { it.first == name }.second
}

/**
 * Starts the network test app with the replacement server's config document, its analytics
 * sections set from [sections] (JSON objects by key). The app's own config fetch finds nothing,
 * so it can't replace the edited document in the cache.
 */
fun NetworkTestApp.startWithAnalyticsConfig(server: ReplacementServerRule, sections: Map<String, String>) {
    val document = JsonParser.parseString(server.config()).asJsonObject
    sections.forEach { (key, json) -> document.add(key, JsonParser.parseString(json) as JsonObject) }
    startWithConfig(UNSERVED_BASE, document.toString())
}
