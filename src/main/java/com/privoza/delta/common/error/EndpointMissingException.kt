package com.privoza.delta.common.error

/**
 * The config document names no URL for the endpoint a call needs, so the call is not made.
 */
class EndpointMissingException(val endpointName: String) :
    IllegalStateException("The config has no \"$endpointName\" endpoint")
