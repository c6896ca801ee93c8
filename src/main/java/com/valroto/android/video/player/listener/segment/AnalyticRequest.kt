/*
 * Bundles everything needed to describe one analytics event and turns it into a property map. Each
 * VideoProperty computes its value from the whole request, so the other fields serve as that
 * computation's input.
 */
package com.valroto.android.video.player.listener.segment

import android.content.Context
import com.valroto.android.video.player.analytics.FoxClientProperties
import com.valroto.android.video.player.analytics.InterruptionType
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamAssetInfo
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.listener.segment.properties.VideoProperty

internal data class AnalyticRequest(
    val event: VideoEvent,
    val context: Context,
    val contentPosition: Int?,
    val streamAnalyticProperties: StreamMedia?,
    val streamAd: StreamAd?,
    val podIdManager: PodIdManager,
    val foxPlayerMetrics: FoxPlayerMetrics?,
    val streamBreak: StreamBreak?,
    val streamSlate: StreamAssetInfo?,
    val interruptionType: InterruptionType?,
    val clientProperties: FoxClientProperties?,
    val segmentListenerState: SegmentListenerState,
    val properties: List<VideoProperty> = VideoProperty.values().toList()
) {
    /**
     * A property is computed only when its scope shares a bit with the event type: type 0b0101
     * with scope 0b0100 matches, while scope 0b0010 gives 0 and yields null. Null values and
     * values whose text is empty are dropped, and associate keeps the last pair for a repeated
     * key.
     */
    fun resolveProperties(): Map<String, Any> {
        return properties.map { property ->
            property.key to (if (event.type and property.scope != 0) property.computeValue(this) else null)
        }.filter { pair -> pair.second != null && pair.second.toString().isNotEmpty() }
            .associate { pair -> pair.first to pair.second!! }
    }
}
