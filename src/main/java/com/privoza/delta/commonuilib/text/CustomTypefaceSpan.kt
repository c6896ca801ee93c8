/*
 * Applies a given typeface to a text run during both measuring and drawing. Where the paint's
 * previous typeface had bold or italic that the new typeface lacks, it fakes them with paint
 * settings so the run keeps its look.
 */
package com.privoza.delta.commonuilib.text

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

    override fun updateMeasureState(textPaint: TextPaint) = apply(textPaint)

    override fun updateDrawState(textPaint: TextPaint) = apply(textPaint)

    private fun apply(paint: Paint) {
        // Getting prev style
        val old: Int = paint.typeface?.style ?: 0
        // Styles of the previous typeface that the new typeface lacks
        val fakeStyle: Int = old and typeface.style.inv()

        // Check flag
        if (fakeStyle and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fakeStyle and Typeface.ITALIC != 0) {
            // A negative skew slants the glyphs like italic.
            paint.textSkewX = -0.25f
        }
        // Applying typeface
        paint.typeface = typeface
    }
}
