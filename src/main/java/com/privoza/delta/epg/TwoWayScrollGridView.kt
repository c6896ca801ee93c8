/*
 * Hosts an EPG grid made of three RecyclerViews and a horizontal scroll view, and keeps them
 * working together. Vertical scrolling of the grid is copied onto the row headers with the same
 * dy, so rows stay in line with the grid. Each scroll step on either axis reports a direction
 * string to epgTouchInterface. Horizontal scroll offsets are matched against the column header
 * children to find the first and last visible columns. Those indices are cached in
 * firstVisibleColumn and lastVisibleColumn, and visibleColumnListener is told when either one
 * changes. epgTouchInterface must be set before the first scroll, because both scroll listeners
 * call it without a check.
 */
package com.privoza.delta.epg

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.dcgdelta.databinding.MergeTwoWayScrollGridViewBinding
import timber.log.Timber
import kotlin.math.abs

class TwoWayScrollGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Direction values passed to EpgGridTouchInterface.directionTouchGrid.
     */
    companion object {
        const val RIGHT = "right"
        const val LEFT = "left"
        const val DOWN = "down"
        const val UP = "up"
    }

    /**
     * Called only when a cached column index actually changes, not on every scroll step.
     */
    var visibleColumnListener: VisibleColumnListener? = null
    var layoutChildrenListener: LayoutChildrenListener? = null

    /**
     * One pixel threshold serves both as the row headers' RecyclerView scrolling slop and as the
     * manual vertical drag check in onInterceptTouchEvent.
     */
    private val touchSlop: Int =
        resources.getDimensionPixelSize(R.dimen.live_epg_touch_slop)

    /* Notified of the direction in which the grid is scrolled */
    lateinit var epgTouchInterface: EpgGridTouchInterface

    private lateinit var bindings: MergeTwoWayScrollGridViewBinding

    val columnHeadersLayoutManager: LinearLayoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
        override fun supportsPredictiveItemAnimations() = false
    }

    private val rowHeadersLayoutManager: LinearLayoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
        override fun supportsPredictiveItemAnimations() = false
    }

    /**
     * Uses a span count of 1. An IndexOutOfBoundsException during layout is logged and swallowed.
     * The finished callback still fires if any children are attached, even when layout threw.
     */
    val gridLayoutManager = object : GridLayoutManager(context, 1) {
        override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                Timber.e(e)
            }
            if (childCount > 0) {
                layoutChildrenListener?.onLayoutChildrenFinished()
            }
        }

        override fun supportsPredictiveItemAnimations() = false
    }

    /**
     * -1 means not yet resolved. The value is a child index in columnHeadersLayoutManager, not an
     * adapter position.
     */
    var firstVisibleColumn: Int = -1

    var lastVisibleColumn: Int = -1

    /**
     * Y of the last ACTION_DOWN on the row headers; it is the baseline for drag distance.
     */
    private var startY: Float = 0F

    private fun calculateDistance(y: Float): Float = abs(y - startY)

    /**
     * Returns null when the row header adapter is not a NetworkLogoAdapter.
     */
    fun getActiveChannelCallSign() =
        (bindings.rvRowHeaders.adapter as? NetworkLogoAdapter)?.getFirstActiveChannelCallSign()

    /**
     * Inflates the layout straight into this view, so the bindings exist before onFinishInflate
     * wires them up.
     */
    init {
        bindings = MergeTwoWayScrollGridViewBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        with(bindings) {
            rvColumnHeaders.apply {
                setHasFixedSize(true)
            }
            rvRowHeaders.apply {
                setHasFixedSize(true)
            }
            rvGrid.apply {
                setHasFixedSize(true)
            }

            rvColumnHeaders.layoutManager = columnHeadersLayoutManager
            rvRowHeaders.layoutManager = rowHeadersLayoutManager
            rvGrid.layoutManager = gridLayoutManager

            // A dy of 0, such as a purely horizontal scroll, reports no direction.
            rvGrid.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    rvRowHeaders.scrollBy(0, dy)

                    if (dy > 0) {
                        epgTouchInterface.directionTouchGrid(DOWN)
                    } else if (dy < 0) {
                        epgTouchInterface.directionTouchGrid(UP)
                    }
                }
            })

            rvRowHeaders.setScrollingTouchSlop(touchSlop)
            // Once this returns true, RecyclerView sends the rest of the gesture to the empty
            // onTouchEvent below. This keeps the row headers from being dragged on their own and
            // falling out of line with the grid.
            rvRowHeaders.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    when (e.action) {
                        MotionEvent.ACTION_CANCEL,
                        MotionEvent.ACTION_UP -> {
                            // do nothing
                        }

                        MotionEvent.ACTION_DOWN -> {
                            startY = e.y
                        }

                        MotionEvent.ACTION_MOVE -> {
                            val distance = calculateDistance(e.y)
                            // For example, with a slop of 10, a down at y=100 and a move to y=112
                            // give a distance of 12, so the gesture is intercepted.
                            if (distance > touchSlop) {
                                return true
                            }
                        }

                        // Generic scroll events, such as a mouse wheel, are always intercepted.
                        MotionEvent.ACTION_SCROLL -> {
                            return true
                        }
                    }
                    return false
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                    // do nothing
                }
            })

            horizontalScrollView.setOnScrollChangeListener(object : ListenableHorizontalScrollView.OnScrollChangedListener {
                override fun onScrollChanged(x: Int, y: Int, oldx: Int, oldy: Int) {
                    val diff = x - oldx

                    if (diff > 0) {
                        epgTouchInterface.directionTouchGrid(RIGHT)
                    } else if (diff < 0) {
                        epgTouchInterface.directionTouchGrid(LEFT)
                    }

                    // For example, x=300 with a width of 1000 gives a right edge of 1300.
                    val scrolledX = x + horizontalScrollView.width  // visible right edge

                    // Fast path: the cached children are checked by child index, so this holds
                    // only while the same child views still cover both edges.
                    if(visibleColumnListener != null && firstVisibleColumn > -1 && lastVisibleColumn > -1) {
                        if(isXinChildRange(columnHeadersLayoutManager.getChildAt(firstVisibleColumn), x)
                            && isXinChildRange(columnHeadersLayoutManager.getChildAt(lastVisibleColumn), scrolledX)) {

                            // if first and last visible columns are successfully found and we now know they're still within
                            // the recyclerview's current childView range as reported by the layout manager, then we don't have
                            // to do the expensive iteration of all child views
                            return
                        }
                    }

                    // Both stay -1 if no attached header child covers the edge.
                    var fvc = -1
                    var lvc = -1
                    val count = columnHeadersLayoutManager.childCount
                    if (count >= 0) {
                        var i = 0
                        while (true) {
                            val child: View? = columnHeadersLayoutManager.getChildAt(i)

                            // The child is fetched before the bounds check. It is discarded when i
                            // equals count, and i is already one past the current child below,
                            // hence i - 1.
                            if (i++ == count) break

                            // Bounds are inclusive, so at a shared edge such as x=200 with one
                            // child ending and the next starting at 200, a later child can
                            // overwrite fvc while the loop is still looking for lvc.
                            if (isXinChildRange(child, x)) {
                                // the child to which the current scroll x of the table corresponds
                                fvc = i - 1
                            }
                            if (isXinChildRange(child, scrolledX)) {
                                // the child to which the scroll x + view width corresponds
                                lvc = i - 1
                            }
                            if (fvc != -1 && lvc != -1) {
                                // skip the rest of the looping if we've found both
                                break
                            }
                        }
                    }

                    // True when no last column was found, or when a first column was found and the
                    // view moved right (x greater than oldx).
                    val dir = lvc == -1 || (fvc != -1 && x > oldx)

                    if(firstVisibleColumn != fvc) {
                        firstVisibleColumn = fvc
                        visibleColumnListener?.onFirstVisibleColumnChanged(firstVisibleColumn, dir)
                    }
                    if(lastVisibleColumn != lvc) {
                        lastVisibleColumn = lvc
                        visibleColumnListener?.onLastVisibleColumnChanged(lastVisibleColumn, dir)
                    }
                }
            })
        }
    }

    /**
     * A null child never matches, and both edges count as inside.
     */
    private fun isXinChildRange(child: View?, x: Int) = child != null && child.left <= x && x <= child.right

    interface EpgGridTouchInterface {
        fun directionTouchGrid(direction: String)
    }
}
