package com.privoza.delta.detailscreenredesign.ui

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.privoza.delta.detailscreenredesign.content.DetailContentPagerAdapter
import kotlin.math.abs

/**
 * Follows the detail screen's app bar as it scrolls: once the header has scrolled up behind the
 * toolbar, the toolbar shows the show's title and the actions ([showActionBar] true) and the tabs
 * stand out from the pages under them; once the header shows again, they go back. The pages'
 * adapter retitles the tabs as the header reaches the top of its scroll or leaves it.
 */
class DetailsPageOffsetHandler(
    private val toolbar: Toolbar,
    private val toolbarTextView: TextView,
    private val viewPager: ViewPager,
    private val tabs: TabLayout,
    private val showActionBar: (Boolean) -> Unit
) : AppBarLayout.OnOffsetChangedListener {

    private var isCollapsed: Boolean? = null
    private var isAtTop: Boolean? = null
    private var retitledAdapter: DetailContentPagerAdapter? = null

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val adapter = viewPager.adapter as? DetailContentPagerAdapter
        val atTop = verticalOffset == 0
        if (adapter != null && (atTop != isAtTop || adapter !== retitledAdapter)) {
            isAtTop = atTop
            retitledAdapter = adapter
            if (atTop) adapter.pagerAtTop(tabs) else adapter.pagerAwayFromTop(tabs)
        }
        val scrollRange = appBarLayout.totalScrollRange
        val collapsed = scrollRange > 0 && abs(verticalOffset) >= scrollRange - toolbar.height
        if (collapsed == isCollapsed) return
        isCollapsed = collapsed
        toolbarTextView.alpha = if (collapsed) 1f else 0f
        tabs.elevation = if (collapsed) toolbar.elevation + TABS_RAISE else 0f
        // The pages keep the tab of the page they show in view while the header is hidden.
        if (collapsed) tabs.setScrollPosition(viewPager.currentItem, 0f, true)
        showActionBar(collapsed)
    }

    private companion object {
        const val TABS_RAISE = 4f
    }
}
