/*
 * The Segment calls the app makes; SegmentCoreImpl forwards them and mirrors events and screens
 * into Localytics.
 */
package com.privoza.delta.analytics.metrics.segment

import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits

/**
 * The calls the app makes on the Segment client itself.
 */
interface SegmentCore {

    /**
     * SegmentCoreImpl sends nothing when no user id is given or stored and the traits are empty.
     */
    fun identify(userId: String?, traits: Traits?, options: Options?)

    fun trackEvent(event: String?, properties: Properties?, options: Options?)

    fun trackScreen(category: String?, name: String?, properties: Properties?, options: Options?)

    fun flush()

    fun getTrait(traitKey: String): Any?

    fun getTraits(): Traits
}
