package com.privoza.delta.network

/**
 * The User-Agent that the app's HTTP requests and players send.
 */
interface UserAgentProvider {
    val userAgent: String
}
