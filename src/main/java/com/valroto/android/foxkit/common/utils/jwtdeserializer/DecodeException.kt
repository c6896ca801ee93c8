package com.valroto.android.foxkit.common.utils.jwtdeserializer

/**
 * Thrown when a JWT or one of its claims cannot be decoded.
 */
class DecodeException(errorMessage: String, cause: Throwable? = null) : RuntimeException(errorMessage, cause)
