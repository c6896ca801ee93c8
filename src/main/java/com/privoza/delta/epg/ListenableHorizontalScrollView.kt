package com.privoza.delta.epg

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

/**
 * A HorizontalScrollView that reports each scroll to one [OnScrollChangedListener] (the guide's
 * grid follows the time columns with it).
 */
class ListenableHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    interface OnScrollChangedListener {
        fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int)
    }

    private var onScrollChangedListener: OnScrollChangedListener? = null

    fun setOnScrollChangeListener(listener: OnScrollChangedListener?) {
        onScrollChangedListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        onScrollChangedListener?.onScrollChanged(l, t, oldl, oldt)
    }
}
