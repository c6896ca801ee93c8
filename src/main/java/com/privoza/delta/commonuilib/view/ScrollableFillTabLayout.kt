/*
 * Keeps the tab layout in scrollable mode. Before each measure it sets the minimum widths of the
 * tab views, which sit in the layout's first child, so that the tabs either keep their own widths
 * or share out the unused width. The two helpers turn color resources into colors for TabLayout's
 * setters.
 */
package com.privoza.delta.commonuilib.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.JvmOverloads

/**
 * Scrollable TabLayout that widens its tabs to fill any unused width.
 */
class ScrollableFillTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    init {
        tabMode = MODE_SCROLLABLE
    }

    /**
     * The widths compared here come from the previous measure pass, because super.onMeasure runs
     * only at the end. Before any pass they are zero, which takes the reset branch.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Determines if width available needs to be filled.
        val tabGroup = getChildAt(0) as ViewGroup
        val tabCount = tabGroup.childCount
        if (tabCount > 0) {
            val combinedWidths = tabGroup.children.fold(0) { acc, c -> acc + c.measuredWidth }
            if (combinedWidths > measuredWidth || combinedWidths == 0) {
                // Reverts minimum width back to what material components specifies.
                for (i in 0 until tabGroup.childCount) {
                    tabGroup.getChildAt(i).minimumWidth = 0
                }
            } else {
                // Spreads the unused width evenly across the tabs.
                val additionalSpaceNeeded = measuredWidth - combinedWidths
                // Integer division drops the remainder: 100 spare pixels over 3 tabs adds 33 to
                // each, leaving 1 unused.
                val additionalSpacePerTab = additionalSpaceNeeded / tabCount
                for (i in 0 until tabGroup.childCount) {
                    val child = tabGroup.getChildAt(i)
                    // Example: tabs 80 and 120 wide in a 300-wide layout get 50 extra each, so
                    // their minimum widths become 130 and 170.
                    child.minimumWidth = child.measuredWidth + additionalSpacePerTab
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setTabTextColorsResource(
        @ColorRes normalColor: Int,
        @ColorRes selectedColor: Int
    ) {
        setTabTextColors(
            ContextCompat.getColor(context, normalColor), ContextCompat.getColor(context, selectedColor)
        )
    }

    fun setSelectedTabIndicatorColorResource(@ColorRes colorRes: Int) {
        setSelectedTabIndicatorColor(ContextCompat.getColor(context, colorRes))
    }
}
