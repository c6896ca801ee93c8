/*
 * Defines fixed defaults for the player: a bitrate-keyed table of strings, plus timing and retry
 * limits.
 */
package com.privoza.delta.configuration.models

/**
 * 1024 * 1024 = 1,048,576, so the table keys are 1048576, 2097152, 5242880 and 10485760.
 */
private const val ONE_MBPS = 1024 * 1024L
private const val DEFAULT_QUERY_PARAM_KEY = "rays"

/**
 * sortedMapOf orders entries by ascending key, so iteration runs from the lowest threshold up.
 */
internal val DEFAULT_RAYS = sortedMapOf(
        Pair(ONE_MBPS, "abgkjihfedc"),         // ~1 Mbps
        Pair(ONE_MBPS * 2, "cgkjihfedba"),     // ~2 Mbps
        Pair(ONE_MBPS * 5, "dgkjihfecba"),     // ~5 Mbps
        Pair(ONE_MBPS * 10, "egkjihfdcba")     // ~10 Mbps
)

const val DEFAULT_TIME_FOR_HOW_LONG_HIGHER_RESOLUTIONS_ARE_BLACKLISTED_IN_SECONDS = 16
const val DEFAULT_TIME_TO_WAIT_FOR_TS_SEGMENT_REQUESTS_TO_COMPLETE_IN_SECONDS = 8L
const val ALLOTTED_IDLE_TIME_BETWEEN_PLAYLIST_LOADS_IN_SECONDS: Int = 2
const val DEFAULT_MINIMUM_NUMBER_OF_TIMES_TO_RETRY_A_DOWNLOAD_IN_CASE_OF_A_LOAD_ERROR: Int = 10
