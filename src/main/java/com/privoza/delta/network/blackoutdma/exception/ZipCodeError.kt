package com.privoza.delta.network.blackoutdma.exception

/**
 * The DMA of the user's ZIP code can't be asked for: no ZIP code, or no DMA service configured.
 */
class ZipCodeError(message: String) : Exception(message)
