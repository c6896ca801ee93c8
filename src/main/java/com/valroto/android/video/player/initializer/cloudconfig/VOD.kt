/*
 * Moshi-mapped pair of optional integers, highend and lowend, both defaulting to null.
 */
package com.valroto.android.video.player.initializer.cloudconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VOD (
        val highend: Int? = null,
        val lowend: Int? = null
)
