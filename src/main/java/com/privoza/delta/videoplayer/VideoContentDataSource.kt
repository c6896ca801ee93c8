package com.privoza.delta.videoplayer

import java.io.IOException

/**
 * Where the player's video content (the preplay answer and its stream) is loaded from.
 */
interface VideoContentDataSource {

    /**
     * Loading the video content failed; the message says which request.
     */
    class VideoDataSourceException(message: String?, cause: Throwable? = null) : IOException(message, cause)
}
