/*
 * CastGeo holds a position and turns it into the StreamCastGeo the cast arguments use.
 */
package com.valroto.android.video.player.ext.cast.epg.metadata

import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastGeo
import com.valroto.android.video.player.ext.cast.args.StreamCastGeo

class CastGeo(
    private val latitude: Double?,
    private val longitude: Double?
) {
    /**
     * Each call builds a new instance.
     */
    fun toStreamCastGeo(): StreamCastGeo = ParcelableStreamCastGeo(latitude, longitude)
}
