/*
 * Hosts the channel guide's scrolling grid: a row-header list, a horizontal staggered grid and a
 * vertical scroll container, all from ViewChannelsTwoWayScrollBinding. The init block inflates the
 * layout into this view, and onFinishInflate then attaches layout managers and scroll listeners.
 * Scroll changes are reported to epgTouchInterface as a vertical or horizontal swipe; with no
 * listener set they are dropped.
 */
package com.privoza.delta.epg.channels

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.privoza.delta.dcgdelta.databinding.ViewChannelsTwoWayScrollBinding

import kotlin.jvm.JvmOverloads

class ChannelsTwoWayScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class SwipeDirection {
        VERTICAL, HORIZONTAL
    }

    var epgTouchInterface: EpgGridTouchInterface? = null
    private var viewChannelsTwoWayScrollBinding: ViewChannelsTwoWayScrollBinding
    private val columnHeadersLayoutManager: LinearLayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val rowHeadersLayoutManager: LinearLayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    val staggeredGridManager = StaggeredGridLayoutManager(
        1,
        StaggeredGridLayoutManager.HORIZONTAL,
    )

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as parent attaches the inflated views here, so the binding's views exist by
        // onFinishInflate.
        viewChannelsTwoWayScrollBinding = ViewChannelsTwoWayScrollBinding.inflate(layoutInflater, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        viewChannelsTwoWayScrollBinding.run {
            rvRowHeaders.setHasFixedSize(true)
            rvGrid.setHasFixedSize(true)
            rvRowHeaders.layoutManager = rowHeadersLayoutManager
            rvGrid.layoutManager = staggeredGridManager
            // Only whether the offset changed is checked, so the sign of the difference does not
            // matter; each vertical scroll change event reports VERTICAL again.
            epgChannelsProgramVerticalScroll.setOnScrollChangeListener { _, oldScrollX, oldScrollY, _, newScrollY ->
                val verticalDirection = newScrollY.minus(oldScrollY)
                if (verticalDirection != 0) {
                    epgTouchInterface?.directionTouchGrid(SwipeDirection.VERTICAL)
                }
            }
            // Same check for horizontal scroll changes of the grid, reporting HORIZONTAL.
            rvGrid.setOnScrollChangeListener { _, newScrollX, _, oldScrollX, _ ->
                val horizontalDirection = oldScrollX.minus(newScrollX)
                if (horizontalDirection != 0) {
                    epgTouchInterface?.directionTouchGrid(SwipeDirection.HORIZONTAL)
                }
            }
        }
    }

    interface EpgGridTouchInterface {
        fun directionTouchGrid(direction: SwipeDirection)
    }
}
