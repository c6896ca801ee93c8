/*
 * Draws a divider taken from the theme's listDivider under each visible RecyclerView row and
 * reserves the divider's height below every item. Rows held by CollectionItemsViewHolder get a
 * divider shortened on both sides by the inset from the dimension resource, and other rows span
 * the full drawing width. With a null context no divider or inset is loaded, so onDraw draws
 * nothing and the offsets are zero.
 */
package com.privoza.delta.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.home.foundation.view.viewholder.CollectionItemsViewHolder
import kotlin.math.roundToInt
import kotlin.reflect.KClass

/**
 * This [RecyclerView] class provides a way of draw a divider with inset to the [RecyclerView]
 * for the elements specified with its [ViewHolder].
 */
class InsetDividerItemDecoration(
    val context: Context?,
    @DimenRes id: Int,
    private val excludeViewTypes: List<KClass<out RecyclerView.ViewHolder>>,
    private val insetDividerItemDecorationRequest: InsetDividerItemDecorationRequest = InsetDividerItemDecorationRequest()
) : RecyclerView.ItemDecoration() {

    private val attrs = intArrayOf(android.R.attr.listDivider)
    private val mBounds = Rect()

    private var divider: Drawable? = null
    private var insetInPx = DEFAULT_INSET

    init {
        context?.run {
            with(obtainStyledAttributes(attrs)) {
                divider = getDrawable(0)
                recycle()
            }
            insetInPx = resources.getDimensionPixelSize(id)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null) return

        divider?.run {
            canvas.save()
            // With clipToPadding the divider spans the padded width and the canvas is clipped to
            // the padded area, which restore undoes below. Otherwise the divider spans the full
            // width.
            val (left, right) =
                if (parent.clipToPadding) {
                    (parent.paddingLeft to parent.width - parent.paddingRight)
                        .also { (left, right) ->
                            canvas.clipRect(
                                left, parent.paddingTop,
                                right, parent.height - parent.paddingBottom
                            )
                        }
                } else {
                    BOUNDS_LEFT_DEFAULT to parent.width
                }

            // Stops one short of childCount, so the last visible child gets no line even though
            // its offset is still reserved.
            for (i in 0 until parent.childCount - 1) {
                val child = parent.getChildAt(i)
                if (insetDividerItemDecorationRequest.hideFirstDivider
                    && parent.getChildAdapterPosition(child) == 0
                ) {
                    continue
                }
                val updatedLeft: Int
                val updatedRight: Int
                when (parent.getChildViewHolder(child)) {
                    is CollectionItemsViewHolder -> {
                        // Example: paddingLeft 16, width 1080, paddingRight 16 and inset 24 give
                        // left 40 and right 1040.
                        updatedLeft = left + insetInPx
                        updatedRight = right - insetInPx
                    }
                    else -> {
                        updatedLeft = left
                        updatedRight = right
                    }
                }

                parent.getDecoratedBoundsWithMargins(child, mBounds)
                // The bounds include the bottom offset from getItemOffsets, so the line fills that
                // reserved gap. Adding translationY keeps the line under rows that are animating.
                // For example, a bottom of 300 and a height of 2 draw from 298 to 300.
                val bottom = mBounds.bottom + child.translationY.roundToInt()
                val top = bottom - intrinsicHeight
                setBounds(updatedLeft, top, updatedRight, bottom)
                draw(canvas)
            }
            canvas.restore()
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, divider?.intrinsicHeight ?: FALLBACK_DIVIDER_HEIGHT)
    }

    companion object {
        private const val DEFAULT_INSET = 0

        private const val FALLBACK_DIVIDER_HEIGHT = 0

        private const val BOUNDS_LEFT_DEFAULT = 0
    }
}
