/*
 * Adds an optional drawable, read from the compound_drawable attribute, to the centering tab
 * layout. Callers pass a predicate on tab position, and the drawable is placed at the end of the
 * title of each tab that passes it.
 */
package com.privoza.delta.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import com.privoza.delta.dcgdelta.R
import com.google.android.material.tabs.TabLayout

class CenterAlignedTabLayoutWithCompoundDrawables : CenterAlignedTabLayout {

    private var compoundDrawable: Drawable? = null

    constructor(context: Context) : super(context)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = R.attr.tabStyle) : super(context, attrs, defStyleAttr) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.CenterAlignedTabLayoutWithCompoundDrawables,
            defStyleAttr,
            R.style.Widget_Design_TabLayout
        )

        compoundDrawable = typedArray.getDrawable(R.styleable.CenterAlignedTabLayoutWithCompoundDrawables_compound_drawable)

        typedArray.recycle()
    }

    private fun showCompoundDrawable(tab: TabLayout.Tab) {
        val textView = tab.view.findViewById<TextView>(R.id.tab_title)

        // Works only for tabs whose view contains a TextView with id tab_title. For any other tab
        // the lookup yields null and the tab is left unchanged.
        textView?.setCompoundDrawablesWithIntrinsicBounds(null, null, compoundDrawable, null)
    }

    /**
     * Acts on the tabs present at call time, so call it after the tabs are added. Tabs that fail
     * the predicate are not cleared. With no drawable attribute, which includes the one-argument
     * constructor, nothing happens.
     */
    fun showCompoundDrawableWhen(shouldShowCompoundDrawable: (Int) -> Boolean) {
        if (compoundDrawable != null) {
            for (position in 0 until tabCount) {
                val tab = getTabAt(position)

                if (shouldShowCompoundDrawable.invoke(position) && tab != null) {
                    showCompoundDrawable(tab)
                }
            }
        }
    }
}
