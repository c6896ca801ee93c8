/*
 * Link styling: an underline flag, plus an optional color and typeface that both default to null.
 */
package com.privoza.delta.commonuilib.disclaimerlinkspan.model

import android.graphics.Typeface
import androidx.annotation.ColorInt

data class LinkTextStyle(
    val isUnderlineText: Boolean,
    @ColorInt val color: Int? = null,
    val typeface: Typeface? = null
)
