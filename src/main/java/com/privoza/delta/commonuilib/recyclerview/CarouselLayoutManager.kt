/*
 * LinearLayoutManager that resizes MATCH_PARENT items along its orientation to cardSizeRatio of
 * the RecyclerView's size, making each card smaller than the viewport.
 */
package com.privoza.delta.commonuilib.recyclerview

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

/**
 * Assumptions:
 * - each item set to MATCH_PARENT occupies cardSizeRatio of the RecyclerView's size along the orientation
 */
class CarouselLayoutManager(
        context: Context,
        @RecyclerView.Orientation orientation: Int = RecyclerView.HORIZONTAL,
        reverseLayout: Boolean = false,
        private val cardSizeRatio: Float,
        private val recyclerView: RecyclerView
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * Rewrites the params in place while RecyclerView checks them. For example, a ratio of 0.8 on
     * a 1000px wide list gives a width of 800. Fixed and WRAP_CONTENT sizes are left alone. Before
     * the RecyclerView is laid out its size is 0, so matched items get 0.
     */
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        when (orientation) {
            RecyclerView.HORIZONTAL -> {
                if (lp != null && lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    lp.width = (recyclerView.width * cardSizeRatio).roundToInt()
                }
            }
            RecyclerView.VERTICAL -> {
                if (lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    lp.height = (recyclerView.height * cardSizeRatio).roundToInt()
                }
            }
        }
        // The base check still decides whether the params are accepted.
        return super.checkLayoutParams(lp)
    }
}
