package com.privoza.delta.network.onscreenerror

/**
 * What an error dialog shows: its title, its body (the message and the bracketed error code) and
 * the detail that is reported with it ("message||code").
 */
data class OnScreenError(
    val dialogTitle: String,
    val dialogBody: String,
    val errorDetail: String
)
