package com.privoza.delta.network.blackoutdma.exception

/**
 * The video is blacked out in the viewer's DMA.
 */
class VideoBlackoutError(message: String? = null) : Exception(message)
