package com.privoza.delta.network.onscreenerror.strategy.mapping

/**
 * Maps what an error carries to the DCG error code whose on-screen error is shown.
 */
interface ErrorMappingStrategy<in T> {
    fun getErrorCode(content: T): String
}
