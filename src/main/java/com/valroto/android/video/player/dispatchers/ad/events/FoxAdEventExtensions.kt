/*
 * Converts a possibly null ad into the stream argument objects that the dispatchers pass to their
 * callbacks. Each converter extends the nullable type, so it can be called on null. The shown
 * bodies build fixed values (empty strings, empty lists, zeros and nulls) without reading the
 * receiver. The composite converters build their parts through the smaller ones.
 */
package com.valroto.android.video.player.dispatchers.ad.events

import com.valroto.android.video.player.FoxAd
import com.valroto.android.video.player.args.ParcelableStreamAd
import com.valroto.android.video.player.args.ParcelableStreamBreak
import com.valroto.android.video.player.args.ParcelableStreamContext
import com.valroto.android.video.player.args.ParcelableStreamEvents
import com.valroto.android.video.player.args.ParcelableStreamFwParameters
import com.valroto.android.video.player.args.ParcelableStreamLocation
import com.valroto.android.video.player.args.ParcelableStreamProperties
import com.valroto.android.video.player.args.ParcelableStreamTrackingData
import com.valroto.android.video.player.args.StreamAd
import com.valroto.android.video.player.args.StreamBreak
import com.valroto.android.video.player.args.StreamContext
import com.valroto.android.video.player.args.StreamEvents
import com.valroto.android.video.player.args.StreamFwParameters
import com.valroto.android.video.player.args.StreamProperties
import com.valroto.android.video.player.args.StreamTrackingData

/**
 * The position argument does not affect the result, so callers passing a duration or a tick count
 * get the same break.
 */
fun FoxAd?.toStreamBreak(position: Long? = 0): StreamBreak = this.let {
    ParcelableStreamBreak("", listOf(), 0.0, 0.0,0.0,0.0, "", "", 0.0)
}

fun FoxAd?.toStreamAd(): StreamAd = this.let {
    // The parameters and events come from the sibling converters, called on the same receiver.
    ParcelableStreamAd("", "", toStreamParameters(),"", listOf(),"", listOf(),0.0, "", toStreamEvents(), false)
}

fun FoxAd?.toStreamTrackingData(): StreamTrackingData = this.let {
    // Combines the context and properties converters, and the third field is always null.
    ParcelableStreamTrackingData(toStreamContext(), toStreamProperties(), null)
}


fun FoxAd?.toStreamParameters(): StreamFwParameters = this.let {
    ParcelableStreamFwParameters("","","", "","","", "","","", "","")
}

fun FoxAd?.toStreamContext(): StreamContext = this.let {
    ParcelableStreamContext("", ParcelableStreamLocation(""), "")
}

fun FoxAd?.toStreamEvents(): StreamEvents = this.let {
    ParcelableStreamEvents(listOf(),listOf(),listOf(),listOf(),listOf(),listOf(),listOf(),listOf())
}

fun FoxAd?.toStreamProperties(): StreamProperties = this.let {
    ParcelableStreamProperties(null)
}
