package com.privoza.delta.configuration.repository.config

/**
 * Headers of every config request: the document is always asked of the server, never answered
 * from an HTTP cache, since the app keeps its own copy.
 */
internal fun createConfigApiHeader(): Map<String, String> = mapOf("Cache-Control" to "no-cache")
