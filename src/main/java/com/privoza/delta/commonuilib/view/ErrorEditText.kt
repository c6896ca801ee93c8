/*
 * Edit text that can show an error foreground. The drawable is read once from the ErrorEditText
 * styleable at construction, and setErrorState switches the view's foreground between that
 * drawable and nothing.
 */
package com.privoza.delta.commonuilib.view

import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText
import android.content.Context
import kotlin.jvm.JvmOverloads

class ErrorEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle, defStyleRes: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val errorDrawable: Drawable?

    init {
        val ta = context.obtainStyledAttributes(
            attrs, com.privoza.delta.commonuilib.R.styleable.ErrorEditText, defStyleAttr, defStyleRes
        )
        // If errorForeground is not set, this is null, and the error state then shows no
        // foreground.
        errorDrawable = ta.getDrawable(com.privoza.delta.commonuilib.R.styleable.ErrorEditText_errorForeground)
        ta.recycle()
    }

    fun setErrorState(isError: Boolean) {
        foreground = if (isError) errorDrawable else null
    }
}
