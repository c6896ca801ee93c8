package com.privoza.delta.commonuilib

import android.util.DisplayMetrics
import android.util.TypedValue

@Suppress("MemberVisibilityCanBePrivate")
class ImageScalingUtils {

    companion object {

        /**
         *  This can be used to change pixel form DP
         *
         *  @return int value after converting DP to pixel
         *  @param dp - value in dp as a float
         *  @param displayMetrics - DisplayMetrics object
         * */
        @JvmStatic
        fun getPxForDp(dp : Float, displayMetrics: DisplayMetrics) : Int{
            // The result is truncated, so 1.5dp at density 1.5 is 2.25px and returns 2.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics).toInt()
        }

        /**
         * This can be used to calculate height and width of an image
         * keeping aspect ratio in mind
         * */
        @JvmStatic
        @JvmOverloads
        fun getScaledDimensions(measurement: Int, fallbackMeasurement: Int,
                      aspectRatio: AspectRatio = AspectRatio.AspectRatio_16_9,
                      scaleType: ScaleType = ScaleType.SCALE_HEIGHT): ScaledDimensions {

            // A zero or negative measurement falls back, which is useful before layout has given
            // the view a size.
            val actualMeasurement = if (measurement > 0) measurement else fallbackMeasurement
            return when (scaleType) {
                ScaleType.SCALE_WIDTH -> ScaledDimensions(actualMeasurement * aspectRatio.w / aspectRatio.h, actualMeasurement) // scale dimension based on height
                // Integer division truncates. A width of 1000 at 16:9 gives 1000 * 9 / 16 = 562.5,
                // stored as 562. Multiplying first keeps precision, but large inputs can overflow
                // Int.
                ScaleType.SCALE_HEIGHT -> ScaledDimensions(actualMeasurement, actualMeasurement * aspectRatio.h / aspectRatio.w) // scale dimension based on width
            }
        }
    }
}
