/*
 * Defines how to fetch a stream ID asynchronously: the stream properties are held on the loader,
 * and each request reports either an ID or a failure description through the callback.
 */
package com.valroto.android.video.player.loaders

interface ImaStreamIdLoader {
    var imaMediaStreamProperties: ImaStreamProperties?

    fun requestImaStreamId(streamIdCallback: ImaStreamIdCallback)

    data class ImaStreamProperties @JvmOverloads constructor(
        val networkCode: String,
        val customAssetKey: String,
        val apiKey: String? = null
    )

    interface ImaStreamIdCallback {
        fun onSuccess(streamId: String)
        fun onFailure(description: String)
    }
}
