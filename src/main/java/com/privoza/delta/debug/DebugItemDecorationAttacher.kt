/*
 * Watches every fragment view that a FragmentActivity's fragments create. While the debug
 * item-decoration toggle reads on at that moment, it adds one shared outline decoration to each
 * RecyclerView found in the new view tree. The toggle is checked on each view creation, so
 * switching it affects only views made afterwards, and lists already decorated keep their
 * outlines.
 */
package com.privoza.delta.debug

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.common.releasetoggle.ReleaseToggle
import com.privoza.delta.common.releasetoggle.ReleaseToggleManager
import com.privoza.delta.common.util.DefaultActivityLifecycleCallbacks
import javax.inject.Inject

/**
 * In debuggable builds, outlines the items of every list a fragment's view holds while the
 * [ReleaseToggle.debugItemDecorations] toggle is on, as each fragment's view is created.
 */
class DebugItemDecorationAttacher @Inject constructor(
    private val releaseToggleManager: ReleaseToggleManager
) : DefaultActivityLifecycleCallbacks() {

    /**
     * Activities that don't extend FragmentActivity get no callbacks. The trailing true registers
     * recursively, so fragments in child fragment managers are covered too.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                    if (releaseToggleManager.isEnabled(ReleaseToggle.debugItemDecorations)) {
                        recyclerViewsIn(v).forEach { it.addItemDecoration(OutlineItemDecoration) }
                    }
                }
            },
            true
        )
    }

    /**
     * Depth-first search that stops at the first RecyclerView on each branch: a FrameLayout
     * holding a TextView and a RecyclerView gives a one-item list, and lists inside a
     * RecyclerView's own rows are not searched.
     */
    private fun recyclerViewsIn(view: View): List<RecyclerView> = when (view) {
        is RecyclerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { recyclerViewsIn(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * One object serves every decorated list, so all of them share this Paint.
     */
    private object OutlineItemDecoration : RecyclerView.ItemDecoration() {
        private val paint = Paint().apply {
            style = Paint.Style.STROKE
            color = Color.MAGENTA
            strokeWidth = 2f
        }

        /**
         * Runs after the rows are drawn, so the outlines lie on top. Each rect uses the child's
         * layout bounds in parent coordinates, and the 2-pixel stroke straddles those edges.
         */
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)
                c.drawRect(child.left.toFloat(), child.top.toFloat(), child.right.toFloat(), child.bottom.toFloat(), paint)
            }
        }
    }
}
