/*
 * Centers the first tab of a Material TabLayout by padding the tab strip on both sides after each
 * layout pass whose bounds changed. The ignoreCenterTabAlignment attribute or the public flag
 * turns this off.
 */
package com.privoza.delta.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.privoza.delta.dcgdelta.R
import com.google.android.material.tabs.TabLayout

open class CenterAlignedTabLayout : TabLayout {
    var shouldIgnoreTabAlignment = false

    constructor(context: Context) : super(context)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = R.attr.tabStyle) : super(context, attrs, defStyleAttr) {
        // The one-argument constructor skips this read, so there the flag stays false unless it is
        // set in code.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CenterAlignedTabLayout,
            defStyleAttr,
            R.style.Widget_Design_TabLayout
        )
        shouldIgnoreTabAlignment = typedArray.getBoolean(R.styleable.CenterAlignedTabLayout_ignoreCenterTabAlignment, false)
        typedArray.recycle()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        val slidingTabWrapper = getTabsWrapper()
        val initialContainer = slidingTabWrapper?.getInitialTabContainer()

        // Runs only when the layout bounds changed, and only after super.onLayout has measured the
        // tabs.
        if (!changed || shouldIgnoreTabAlignment || slidingTabWrapper == null || initialContainer == null) return

        val half = initialContainer.measuredWidth / 2
        // The padding puts the first tab's centre at the layout's centre. For example, a width of
        // 1080 and a first tab of 200 give 540 - 100 = 440 on each side. Turning clipToPadding off
        // lets tabs scrolled into that padding still draw.
        val padding = (width / 2) - half

        slidingTabWrapper.apply {
            setPadding(padding, 0, padding, 0)
            clipToPadding = false
        }
    }

    private fun getTabsWrapper(): ViewGroup? {
        val tabStrip = getChildAt(0) as? ViewGroup
        return tabStrip
    }

    private fun ViewGroup.getInitialTabContainer() = getChildAt(0)
}
