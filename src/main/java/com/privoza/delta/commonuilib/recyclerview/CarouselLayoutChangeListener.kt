/*
 * Layout-change listener that pads the view equally on both sides along the carousel orientation,
 * so a card of cardSizeRatio sits centred. In horizontal mode it also moves the optional
 * guidelines to the padded edges.
 */
package com.privoza.delta.commonuilib.recyclerview

import android.view.View

import androidx.constraintlayout.widget.Guideline
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

class CarouselLayoutChangeListener(
    @RecyclerView.Orientation private val orientation: Int = RecyclerView.HORIZONTAL,
    cardSizeRatio: Float,
    private val cardMargin: Float,
    internal val leftGuide: Guideline? = null,
    internal val rightGuide: Guideline? = null
) : View.OnLayoutChangeListener {

    /**
     * Share of the size left on each side. A ratio of 0.8 gives 0.1, so a 1000px wide view with
     * cardMargin 16 gets padding round(100 - 16) = 84.
     */
    private val cardSpaceRatio: Float = (1 - cardSizeRatio) / 2

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                // The margin is subtracted so neighbouring cards show slightly inside the padding.
                // A large margin can make the padding negative.
                val padding = (v.width * cardSpaceRatio - cardMargin).roundToInt()
                v.setPadding(padding, v.paddingTop, padding, v.paddingBottom)

                // Align the guides with the padded card edges before the next draw
                if (leftGuide != null) {
                    leftGuide.doOnPreDraw { leftGuide.setGuidelineBegin(padding) }
                }
                if (rightGuide != null) {
                    rightGuide.doOnPreDraw { rightGuide.setGuidelineEnd(padding) }
                }
            }
            // Vertical mode ignores the guides, and any other orientation value leaves the padding
            // untouched.
            RecyclerView.VERTICAL -> {
                val padding = (v.height * cardSpaceRatio - cardMargin).roundToInt()
                v.setPadding(v.paddingLeft, padding, v.paddingRight, padding)
            }
        }
    }
}
