package com.valroto.android.video.player.api.ima.loaders

import com.valroto.android.video.player.loaders.ImaStreamIdLoader

/**
 * Implemented by the IMA listeners that answer a stream id request: they hold the callback of the
 * request in flight, or null while there is none.
 */
interface ImaStreamIdCallback {
    var imaStreamIdCallback: ImaStreamIdLoader.ImaStreamIdCallback?
}
