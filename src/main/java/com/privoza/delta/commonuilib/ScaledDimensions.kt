package com.privoza.delta.commonuilib

/**
 * A width and height in pixels, as worked out by [ImageScalingUtils.getScaledDimensions].
 */
data class ScaledDimensions(val width: Int, val height: Int) {
    companion object {
        /**
         * No size yet; callers compare against it by identity.
         */
        @JvmField
        val EMPTY = ScaledDimensions(0, 0)
    }
}

/**
 * Which side [ImageScalingUtils.getScaledDimensions] derives from the given measurement.
 */
enum class ScaleType {
    /** The measurement is the height; the width follows from the aspect ratio. */
    SCALE_WIDTH,

    /** The measurement is the width; the height follows from the aspect ratio. */
    SCALE_HEIGHT
}
