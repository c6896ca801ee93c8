/*
 * Shows a row of small dot views with one marked active. setNumberOfPips rebuilds the dots,
 * createPip sizes and styles each one, and activePipIndex moves the active background from the old
 * dot to the new one.
 */
package com.privoza.delta.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.privoza.delta.commonuilib.ImageScalingUtils
import com.privoza.delta.dcgdelta.R

/**
 *  Custom view that displays pips that can be turned on / off
 */
class PipIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val pipList = mutableListOf<View>()

    var activePipIndex = 0
        set(value) {
            // Out-of-range values are ignored and the old index is kept. getOrNull covers an old
            // index that lies beyond a rebuilt, shorter list. Example: with 3 pips and index 1,
            // setting 2 turns pip 1 inactive and pip 2 active.
            if (value > -1 && value < pipList.size) {
                pipList.getOrNull(field)?.setBackgroundResource(R.drawable.showcase_pip_inactive)
                pipList[value].setBackgroundResource(R.drawable.showcase_pip_active)
                field = value
            }
        }

    /**
     *  Sets up the number of pips needed for an indicator. Removes any existing views.
     */
    fun setNumberOfPips(numPips: Int) {
        // The active index is not reset here, so all new pips start inactive until activePipIndex
        // is assigned again. A count of zero or less leaves the view empty.
        removeAllViews()
        pipList.clear()

        repeat(numPips) {
            val pip = createPip()
            addView(pip)
            pipList.add(pip)
        }
    }

    /**
     *  Creates a pip view and returns it
     */
    private fun createPip(): View {
        val pip = View(context)

        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        val pipDp = ImageScalingUtils.getPxForDp(8f, resources.displayMetrics)
        val pipMargins = ImageScalingUtils.getPxForDp(5f, resources.displayMetrics)

        layoutParams.height = pipDp
        layoutParams.width = pipDp
        layoutParams.marginEnd = pipMargins
        layoutParams.marginStart = pipMargins

        pip.apply {
            this.layoutParams = layoutParams
            setBackgroundResource(R.drawable.showcase_pip_inactive)
            this.elevation = 2f
        }

        return pip
    }
}
