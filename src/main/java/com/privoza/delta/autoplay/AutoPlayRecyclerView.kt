/*
 * A RecyclerView that owns an AutoPlayManager and triggers its recompute when scrolling moves
 * content, when a fling settles, when a holder is bound and when auto play is toggled. During a
 * fling the per-frame recomputes are skipped, and a single one runs when the scroll state returns
 * to idle. Public start, stop and settings calls are forwarded to the manager. In debug mode it
 * draws the manager's focus point and active item rect over its children, converting them from
 * screen to local coordinates.
 */
package com.privoza.delta.autoplay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.commonuilib.recyclerview.OnBindViewHolderListener
import com.privoza.delta.commonuilib.recyclerview.OnViewHolderBoundAdapter
import kotlin.math.abs

class AutoPlayRecyclerView : RecyclerView, OnBindViewHolderListener {

    private var isDebugModeEnabled: Boolean = false
    /**
     * Set by dispatchNestedFling when either velocity exceeds minFlingVelocity, and cleared when
     * scrolling goes idle.
     */
    private var isFling: Boolean = false

    private var debugColor: Int = Color.GREEN
    private val debugPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = debugColor
    }
    private val debugFocusPoint = PointF()
    private val debugActiveRect = RectF()

    /**
     * Property initializers run before the constructor body, so the manager exists before init()
     * attaches the scroll listener.
     */
    private val autoPlayManager = AutoPlayManager(this)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        this.addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the idle transition that ends a fling recomputes; a drag that ends has
                // already been handled frame by frame in onScrolled.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isFling) {
                    isFling = false
                    recomputeAutoPlayableStates()
                }

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Zero deltas, such as those RecyclerView reports after a layout pass, are
                // ignored.
                if (!isFling && (dx != 0 || dy != 0)) {
                    recomputeAutoPlayableStates()
                }
            }
        })
    }

    fun setDebugModeEnabled(enabled: Boolean) {
        autoPlayManager.setDebugModeEnabled(enabled)
        isDebugModeEnabled = enabled
        invalidate()
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // Recorded before delegating; both axes are checked so that horizontal and vertical lists
        // behave alike.
        isFling = abs(velocityY) > minFlingVelocity || abs(velocityX) > minFlingVelocity
        return super.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // Drawing after the children keeps the overlay on top of the item content.
        super.dispatchDraw(canvas)
        if (isDebugModeEnabled) {
            drawDebugOverlay(canvas)
        }
    }

    private fun drawDebugOverlay(canvas: Canvas?) {
        if (canvas == null) {
            return
        }

        if (!debugActiveRect.isEmpty) {
            debugPaint.apply {
                // inv() flips every bit including alpha, so alpha is reset to half opacity right
                // after; the rect uses the inverted color and the focus circle the plain one.
                color = debugColor.inv()
                alpha = 127
            }
            canvas.drawRect(debugActiveRect, debugPaint)
        }

        // A point exactly at the local origin is treated as unset and not drawn.
        if (debugFocusPoint.length() != 0f) {
            debugPaint.apply {
                color = debugColor
                alpha = 255
            }
            canvas.drawCircle(debugFocusPoint.x, debugFocusPoint.y, 25f, debugPaint)
        }
    }

    fun setDebugFocusPoint(point: PointF) {
        if (debugFocusPoint.equals(point.x, point.y)) {
            return
        }

        val globalVisibleRect = Rect()
        val globalOffset = Point()
        // The manager passes screen coordinates; subtracting the offset from getGlobalVisibleRect
        // moves them into this view's drawing space. Nothing is stored when the view is not
        // visible at all.
        if (getGlobalVisibleRect(globalVisibleRect, globalOffset)) {
            debugFocusPoint.apply {
                set(point)
                offset(-globalOffset.x.toFloat(), -globalOffset.y.toFloat())
            }
            invalidate()
        }
    }

    fun setDebugActiveRect(rect: RectF) {
        if (debugActiveRect == rect) {
            return
        }

        val globalVisibleRect = Rect()
        val globalOffset = Point()
        if (getGlobalVisibleRect(globalVisibleRect, globalOffset)) {
            debugActiveRect.apply {
                set(rect)
                offset(-globalOffset.x.toFloat(), -globalOffset.y.toFloat())
            }
            invalidate()
        }
    }

    fun clearDebugActiveRect() {
        debugActiveRect.setEmpty()
        invalidate()
    }

    fun setDebugColor(@ColorInt color: Int) {
        debugColor = color
        debugPaint.color = color
        invalidate()
    }

    fun setAutoPlayEnabled(enabled: Boolean) {
        // Recomputes right away, so disabling deactivates the current item and enabling picks one
        // without waiting for a scroll.
        autoPlayManager.isEnabled = enabled
        autoPlayManager.recomputeAutoPlayableStates()
    }

    fun start() {
        autoPlayManager.start()
    }

    fun stop() {
        autoPlayManager.stop()
    }

    fun setOnlyFirstItemEnabled(enabled: Boolean) {
        autoPlayManager.setOnlyFirstItemEnabled(enabled)
    }

    fun recomputeAutoPlayableStates() {
        // Same deferral as in AutoPlayManager.start: before the first layout, or while one is
        // pending, the recompute waits for the next layout change through a self-removing
        // listener.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            autoPlayManager.recomputeAutoPlayableStates()
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    autoPlayManager.recomputeAutoPlayableStates()
                }
            })
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Moves the bind listener from the old adapter to the new one, so only the current
        // adapter's binds trigger recomputes; adapters that are not OnViewHolderBoundAdapter are
        // simply not observed.
        getAdapter()?.let { if (it is OnViewHolderBoundAdapter) it.removeOnBindViewHolderListener(this) }
        super.setAdapter(adapter)
        adapter?.let { if (it is OnViewHolderBoundAdapter) it.addOnBindViewHolderListener(this) }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Posted rather than run inline, so the recompute happens after the current message
        // finishes and not in the middle of the bind pass.
        post {
            autoPlayManager.recomputeAutoPlayableStates()
        }
    }


}
