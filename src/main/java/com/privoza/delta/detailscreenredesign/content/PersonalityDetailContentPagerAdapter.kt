package com.privoza.delta.detailscreenredesign.content

import android.content.res.Resources
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.privoza.delta.detailscreen.content.PersonalityDetailShowFragment
import com.privoza.delta.modeladaptation.detailscreenredesign.model.CategoryDetailsModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel

/**
 * The pages of a personality's detail screen: one tab per panel of the category screen that holds
 * items, each showing that panel's items in a [PersonalityDetailShowFragment]. The panels have no
 * selector: each tab's option is its own panel.
 */
class PersonalityDetailContentPagerAdapter(
    fm: FragmentManager,
    detailRefId: String,
    onCategorySelectedListener: DetailContentLoadedListener? = null,
    resources: Resources,
    private val detailUrl: String,
    private val collectionTitle: String,
    private val collectionType: String,
    private val seriesType: String
) : DetailContentPagerAdapter(fm, detailRefId, onCategorySelectedListener, resources) {

    override fun createItem(position: Int): Fragment {
        val panel = tabItems[position] as? DetailsScreenPanel
        val option = getCurrentSelectorOption(position) as? DetailsScreenPanel
        return PersonalityDetailShowFragment.newInstance(
            panel?.id, option?.id, videoItemRefId, detailUrl, collectionTitle, collectionType
        ).apply { arguments?.putString("series type", seriesType) }
    }

    override fun shouldShowDownArrow(position: Int): Boolean = false

    /** A personality's tabs have one option each, so reselecting a tab opens nothing. */
    override fun onTabReselected(position: Int) = Unit

    override fun getPageTitle(position: Int): CharSequence {
        val panel = tabItems[position] as? DetailsScreenPanel
        return panel?.headline?.takeIf { it.isNotBlank() } ?: panel?.name.orEmpty()
    }

    fun setScreen(url: String, screen: CategoryDetailsModel) {
        seriesDetailUri = url
        setScreen(screen)
        tabItems.clear()
        screen.panels?.members.orEmpty()
            .filter { !it.items?.members.isNullOrEmpty() }
            .forEachIndexed { index, panel ->
                tabItems.add(panel)
                setCurrentSelectorOption(panel, index)
            }
        notifyDataSetChanged()
    }
}
