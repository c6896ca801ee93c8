package com.privoza.delta.common.util

import java.util.Locale

/**
 * Parses a "width:height" downsize value (an optional "px" suffix is ignored) into the
 * scaled-down width and height parameters; parts that are not integers are left out.
 */
fun resolveDownsize(downsize: String): Map<String, Any> {
    // "1280:720px" gives width "1280" and height "720"; "abc:720" gives only height. Parts past
    // the second are ignored.
    val dimensions = downsize.lowercase(Locale.ROOT)
        .replace("px", "")
        .split(":")
        .map { it.trim() }

    // Values are stored as strings, not ints.
    return mutableMapOf<String, Any>().apply {
        dimensions.getOrNull(0)?.toIntOrNull()?.let { width ->
            this["width_scaled_down_to_px"] = width.toString()
        }
        dimensions.getOrNull(1)?.toIntOrNull()?.let { height ->
            this["height_scaled_down_to_px"] = height.toString()
        }
    }
}
