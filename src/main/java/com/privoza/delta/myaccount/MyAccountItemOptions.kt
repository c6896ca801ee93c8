package com.privoza.delta.myaccount

/**
 * Which parts of a [MyAccountItem] show: each value is a [android.view.View] visibility
 * (VISIBLE, INVISIBLE or GONE).
 */
data class MyAccountItemOptions(
    val headingVisibilityState: Int,
    val subheadingVisibilityState: Int,
    val textStatusVisibilityState: Int,
    val navigationIndicatorVisibilityState: Int
)
