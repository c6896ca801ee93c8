/*
 * Describes one analytics field that can take its value from any part of an AnalyticRequest. Each
 * getValue overload returns null by default, so an implementer overrides only the inputs it reads.
 * computeValue then asks the overloads in a fixed order, keeps the first non-null answer and ends
 * at the stored value.
 */
package com.valroto.android.video.player.listener.segment.properties

import android.content.Context
import com.valroto.android.video.player.analytics.FoxClientProperties
import com.valroto.android.video.player.analytics.InterruptionType
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.listener.segment.AnalyticRequest
import com.valroto.android.video.player.listener.segment.FoxPlayerMetrics
import com.valroto.android.video.player.listener.segment.PodIdManager
import com.valroto.android.video.player.listener.segment.SegmentListenerState
import com.valroto.android.video.player.listener.segment.VideoEvent

internal interface AnalyticProperty {

    /**
     * The value with no input, which every property must supply. It is also the final fallback in
     * computeValue.
     */
    var value: Any?

    fun getValue(context: Context): Any? {
        // A null answer means "nothing from this input", and computeValue moves on to the next
        // overload.
        return null
    }

    fun getValue(clientProperties: FoxClientProperties?): Any? {
        return null
    }

    fun getValue(streamMedia: StreamMedia?): Any? {
        return null
    }

    fun getValue(streamSlate: StreamAssetInfo?): Any? {
        return null
    }

    fun getValue(request: AnalyticRequest): Any? {
        return null
    }

    fun getValue(interruptionType: InterruptionType?): Any? {
        return null
    }

    fun getValue(contentPosition: Int?): Any? {
        return null
    }

    fun getValue(streamBreak: StreamBreak?): Any? {
        return null
    }

    fun getValue(streamAd: StreamAd?): Any? {
        return null
    }

    fun getValue(segmentListenerState: SegmentListenerState): Any? {
        return null
    }

    fun getValue(event: VideoEvent): Any? {
        return null
    }

    fun getValue(foxPlayerMetrics: FoxPlayerMetrics?): Any? {
        return null
    }

    fun getValue(podIdManager: PodIdManager): Any? {
        return null
    }

    /**
     * This overload is for values that need both the event and the pod manager, and computeValue
     * asks it before the event-only overload.
     */
    fun getValue(event: VideoEvent, podIdManager: PodIdManager?): Any? {
        return null
    }

    /**
     * The first non-null result wins, so this order sets the priority when a property overrides
     * more than one overload, and an entry that overrides computeValue skips the chain entirely. A
     * non-null false or 0 also stops the chain, so an override that returns false on missing input
     * never reaches value.
     */
    fun computeValue(request: AnalyticRequest): Any? {
        // The whole request is asked first, which lets a property build its result from the other
        // properties, as VIDEO_CONTENT does.
        return getValue(request) ?: getValue(request.context)
        ?: getValue(request.contentPosition)
        ?: getValue(request.streamAnalyticProperties)
        ?: getValue(request.streamAd)
        ?: getValue(request.podIdManager)
        ?: getValue(request.foxPlayerMetrics)
        ?: getValue(request.streamBreak)
        ?: getValue(request.streamSlate)
        ?: getValue(request.event, request.podIdManager) ?: getValue(request.event)
        ?: getValue(request.interruptionType)
        ?: getValue(request.clientProperties)
        ?: getValue(request.segmentListenerState)
        ?: value
    }
}
