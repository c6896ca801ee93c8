package com.privoza.delta.commonuilib

import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

/**
 * An app bar behaviour that takes part in every vertical nested scroll below it, so the bar
 * collapses and expands with the lists of the pages under it even while their content is short.
 */
class NestedScrollAppBarLayoutBehavior : AppBarLayout.Behavior() {

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean = nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
}
