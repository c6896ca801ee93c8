package com.privoza.delta.exoplayerprovider

import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.upstream.BandwidthMeter

/**
 * ExoPlayer's adaptive selection, which can be held at the lowest bitrate of its group while
 * [forceSelectedIndexToLowestBitrateIndex] is set (for example while segment requests of higher
 * resolutions keep timing out).
 */
class AdaptiveTrackSelection(
    group: TrackGroup,
    tracks: IntArray,
    bandwidthMeter: BandwidthMeter
) : com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection(group, tracks, bandwidthMeter) {

    /**
     * Tracks of a selection are ordered by decreasing bandwidth, so the last index is the lowest
     * bitrate.
     */
    override fun getSelectedIndex(): Int =
        if (forceSelectedIndexToLowestBitrateIndex) length() - 1 else super.getSelectedIndex()

    companion object {
        /**
         * Shared by every selection; read on each selection, so a change applies to the next chunk.
         */
        @JvmStatic
        @Volatile
        var forceSelectedIndexToLowestBitrateIndex: Boolean = false
    }
}
