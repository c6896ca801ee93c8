/*
 * Holds ad parameters privately and exposes them only by converting them to the cast-argument
 * form.
 */
package com.valroto.android.video.player.ext.cast.epg.metadata

import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastParamsAds
import com.valroto.android.video.player.ext.cast.args.StreamCastParamsAds

class CastParamsAds(
    private val adDebugParameter: String?,
    private val privacy: String?,
    private val publisherId: String?,
    private val siteSection: String?
) {
    /**
     * Each call builds a new ParcelableStreamCastParamsAds, mapping adDebugParameter to
     * debugParameter and privacy to privacyParameter; null values pass through unchanged.
     */
    fun toStreamCastParamsAds(): StreamCastParamsAds =
        ParcelableStreamCastParamsAds(
            debugParameter = adDebugParameter,
            privacyParameter = privacy,
            publisherId = publisherId,
            siteSection = siteSection
        )
}
