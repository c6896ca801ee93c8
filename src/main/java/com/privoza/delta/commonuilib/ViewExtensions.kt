package com.privoza.delta.commonuilib

import android.graphics.Typeface
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import com.privoza.delta.commonuilib.helper.ViewSizeObserver
import com.google.android.material.tabs.TabLayout

/**
 * Used to customize the [Typeface] of the [TextView] children of this tab's view.
 */
fun TabLayout.Tab.setFontFamily(@FontRes font: Int) {
    // With a null handler, the callback runs on the main thread, possibly after this call returns,
    // so the typeface may be applied later.
    ResourcesCompat.getFont(view.context, font, object : ResourcesCompat.FontCallback() {
        // If the font can't be loaded, the tab keeps its current typeface.
        override fun onFontRetrievalFailed(reason: Int) {}
        override fun onFontRetrieved(typeface: Typeface) {
            // Only direct TextView children change; TextViews nested deeper are not touched.
            view.children.filterIsInstance<TextView>().forEach {
                it.typeface = typeface
            }
        }
    }, null)
}

/**
 * Convenience method for determining the physical size of this [View] and notifying the callback.
 */
fun View.listenForSizeChanges(onSizeChange: ((ViewSizeObserver) -> Unit)) = ViewSizeObserver(this, onSizeChange)

/**
 * Simplified kotlin convenience method for setting tab selected listener.
 */
fun TabLayout.addOnTabSelectedListener(
        tabSelected: ((TabLayout.Tab) -> Unit)? = null,
        tabUnselected: ((TabLayout.Tab) -> Unit)? = null) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        // Reselecting a tab never calls either lambda.
        override fun onTabReselected(tab: TabLayout.Tab) {}
        // The `?: Unit` returns Unit when no lambda was given, so a missing handler does nothing.
        override fun onTabUnselected(tab: TabLayout.Tab) = tabUnselected?.invoke(tab) ?: Unit
        override fun onTabSelected(tab: TabLayout.Tab) = tabSelected?.invoke(tab) ?: Unit
    })
}

/**
 * Convenient way to run action over all the given [TabLayout] tabs.
 */
fun TabLayout.forEachTab(action: (tab: TabLayout.Tab?) -> Unit) {
    (0 until tabCount).forEach {
        // getTabAt can return null, which is why action takes a nullable tab.
        action.invoke(getTabAt(it))
    }
}

/**
 * Switches the checked state of the receiver between true and false.
 */
fun CheckBox.switchCheck() {
    isChecked = !isChecked
}

/**
 * Convenience method for updating vertical padding.
 */
fun View.updateVerticalPadding(padding: Int) = setPadding(paddingLeft, padding, paddingRight, padding)

/**
 * Convenience method for updating horizontal padding.
 */
fun View.updateHorizontalPadding(padding: Int) = setPadding(padding, paddingTop, padding, paddingBottom)

/** These density-independent pixels in pixels of the device's screen. */
val Int.dpToPx: Int
    get() = (this * android.content.res.Resources.getSystem().displayMetrics.density).toInt()
