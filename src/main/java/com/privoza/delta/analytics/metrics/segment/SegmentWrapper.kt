package com.privoza.delta.analytics.metrics.segment

import com.segment.analytics.Properties
import com.segment.analytics.Traits

/**
 * The app's Segment client: the events and screens it tracks, the user traits it identifies, and
 * what it tells its listeners about the page on screen.
 */
interface SegmentWrapper {

    /** The id Segment gives this install before a user is known. */
    val anonymousId: String?

    /** Starts the client once the app's graph is built; downloads feed the user traits. */
    fun initialize(downloadsMetricsProvider: SegmentDownloadsMetricsProvider)

    /** Identifies the user with the traits the app knows at start-up. */
    fun identifyTraitsOnSegmentInitialization()

    fun doTrackEvent(pageName: String, properties: Properties = Properties())

    fun doTrackScreen(name: String, properties: Properties = Properties())

    fun identify(traits: Traits)

    /** The value of a trait Segment holds for the user, or null. */
    fun getTrait(traitKey: String): Any?

    /** True until the Localytics custom dimensions have been set once. */
    fun shouldDefaultDimensions(): Boolean

    fun turnOffLocalyticsDimensions()

    fun addListener(listener: SegmentWrapperListener)
}
