package com.privoza.delta.detailscreenredesign.content

import android.content.res.Resources
import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.google.android.material.tabs.TabLayout
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsPanels
import com.privoza.delta.network.model.shared.item.AbstractItem
import java.util.WeakHashMap

/**
 * The pages below the detail screen's header: one tab per item of [tabItems], and for each tab the
 * option chosen in its selector ([selectorOptions], keyed by tab position), e.g. the season whose
 * episodes the "Episodes" tab shows. Changing an option rebuilds that page.
 */
abstract class DetailContentPagerAdapter(
    protected val fragmentManager: FragmentManager,
    protected val videoItemRefId: String,
    private val contentLoadedListener: DetailContentLoadedListener?,
    protected val resources: Resources
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /** Told when the detail screen's user picks an entry of a tab's category selector. */
    interface OnCategorySelectedListener {
        fun onCategorySelected(item: AbstractItem)
    }

    /** Told when the content of the selected page is shown, so the screen can stop its spinner. */
    interface DetailContentLoadedListener {
        fun onContentLoaded()
    }

    protected val tabItems: MutableList<AbstractItem> = ArrayList()
    protected val selectorOptions = SparseArrayCompat<AbstractItem>()

    /** The screen the tabs come from; set through [setScreen]. */
    @JvmField
    protected var screen: DetailScreenModel? = null

    /** The url of the detail screen whose content is paged. */
    var seriesDetailUri: String? = null

    /** The tab position whose selector option the screen shows in its header. */
    var selectedPosition: Int = 0

    val selectorSize: Int
        get() = selectorOptions.size()

    protected val panels: DetailsPanels?
        get() = screen?.panels

    fun setScreen(screen: DetailScreenModel?) {
        this.screen = screen
    }

    abstract fun createItem(position: Int): Fragment

    abstract fun shouldShowDownArrow(position: Int): Boolean

    abstract fun onTabReselected(position: Int)

    /** What each page shown was built from: its position, its tab's item and that tab's option then. */
    private val pageSources = WeakHashMap<Any, Triple<Int, AbstractItem?, AbstractItem?>>()

    override fun getItem(position: Int): Fragment =
        createItem(position).also { pageSources[it] = Triple(position, tabItems.getOrNull(position), selectorOptions[position]) }

    override fun getCount(): Int = tabItems.size

    /**
     * A page stays while its tab is at the same place with the same option; one whose tab moved
     * or whose option changed is built again.
     */
    override fun getItemPosition(`object`: Any): Int {
        val (position, tabItem, option) = pageSources[`object`] ?: return POSITION_NONE
        val unchanged = tabItems.getOrNull(position) == tabItem && selectorOptions[position] == option
        return if (unchanged) POSITION_UNCHANGED else POSITION_NONE
    }

    fun hasSelectorOptions(): Boolean = selectorOptions.size() > 0

    fun getCurrentSelectorOption(position: Int): AbstractItem? = selectorOptions[position]

    /**
     * Makes [item] the option of the tab at [position] and rebuilds its page. When it is already
     * that tab's option nothing needs loading, and the listener is told the content is there.
     */
    fun setCurrentSelectorOption(item: AbstractItem, position: Int) {
        if (selectorOptions[position] == item) {
            contentLoadedListener?.onContentLoaded()
            return
        }
        selectorOptions.put(position, item)
        notifyDataSetChanged()
    }

    /** Makes [item] the option of the tab at [position] and rebuilds that page even when it was already chosen. */
    fun refreshCurrentSelectedOption(item: AbstractItem, position: Int) {
        selectorOptions.put(position, item)
        pageSources.values.removeAll { it.first == position }
        notifyDataSetChanged()
    }

    /** The season's own headline, or "Season N" when it has none. */
    protected fun getSeasonTitleFromHeadline(headline: String?, seasonNumber: Int): String =
        if (headline.isNullOrBlank()) resources.getString(R.string.detail_title_season_fmt, seasonNumber) else headline

    /** The header scrolled fully into view: the tabs show their page titles again. */
    open fun pagerAtTop(tabs: TabLayout) {
        retitleTabs(tabs)
    }

    /** The header scrolled away: the tabs show their page titles. */
    open fun pagerAwayFromTop(tabs: TabLayout) {
        retitleTabs(tabs)
    }

    private fun retitleTabs(tabs: TabLayout) {
        for (i in 0 until count) {
            tabs.getTabAt(i)?.text = getPageTitle(i)
        }
    }
}
