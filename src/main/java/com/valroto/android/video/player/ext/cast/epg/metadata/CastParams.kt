/*
 * CastParams turns optional ad parameters into the StreamCastParams the cast arguments use.
 */
package com.valroto.android.video.player.ext.cast.epg.metadata

import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastParams
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastParamsAds
import com.valroto.android.video.player.ext.cast.args.StreamCastParams

/**
 * The converted ads are copied once more into ParcelableStreamCastParamsAds, so the result is
 * Parcelable whatever class the converted ads are.
 */
class CastParams(
    private val ads: CastParamsAds?
) {
    /**
     * Null ads pass through as null.
     */
    fun toStreamCastParams(): StreamCastParams =
        ParcelableStreamCastParams(ads?.toStreamCastParamsAds()?.let { ParcelableStreamCastParamsAds(it) })
}
