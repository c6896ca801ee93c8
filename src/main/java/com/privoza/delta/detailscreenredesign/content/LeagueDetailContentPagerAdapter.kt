/*
 * Pager adapter that creates one LeagueContentDetailFragment per tab. setScreen fills tabItems
 * from the model's panels and registers each panel as the selector option at the same index, so
 * createItem and getPageTitle can look both up by position. Page titles prefer the option's
 * headline, then the current selector's name.
 */
package com.privoza.delta.detailscreenredesign.content

import android.content.res.Resources

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.privoza.delta.modeladaptation.detailscreenredesign.model.CategoryDetailsModel
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailsScreenPanel

class LeagueDetailContentPagerAdapter(
    fragmentManager: FragmentManager,
    videoItemRefId: String,
    contentLoadedListener: DetailContentPagerAdapter.DetailContentLoadedListener? = null,
    resources: Resources,
    val url: String,
    val collectionTitle: String,
    val collectionType: String,
    val seriesType: String
) : DetailContentPagerAdapter(fragmentManager, videoItemRefId, contentLoadedListener, resources) {

    override fun createItem(position: Int): Fragment {

        // Nullable casts let a null tab or option entry pass null ids to the fragment, but
        // position must still be in range for both lists.
        val item = tabItems[position] as DetailsScreenPanel?

        val option = selectorOptions[position] as DetailsScreenPanel?

        return LeagueContentDetailFragment.newInstance(item?.id, option?.id, videoItemRefId, url,
                collectionTitle, collectionType, seriesType)
    }

    /**
     * No tab shows a down arrow.
     */
    override fun shouldShowDownArrow(position: Int): Boolean {
        return false
    }

    override fun onTabReselected(position: Int) {
        //Implement if needed.
    }

    override fun getPageTitle(position: Int): CharSequence? {

        // Unlike createItem, these casts are non-null, so a missing option at this position
        // throws.
        val option = selectorOptions[position] as DetailsScreenPanel
        val dropdownItem = getCurrentSelectorOption(position) as DetailsScreenPanel
        return when {
            // For example, a blank headline "  " with a current selector name "Matches" gives the
            // title "Matches", and if both are blank the title is empty.
            !option.headline.isNullOrBlank() -> option.headline ?: ""
            !dropdownItem.name.isNullOrBlank() -> dropdownItem.name ?: ""
            else -> ""
        }
    }

    fun setScreen(uri: String, screen: CategoryDetailsModel) {
        seriesDetailUri = uri
        setScreen(screen)
        tabItems.clear()

        // Both branches notify, so null members still refresh the pager, leaving it with no tabs.
        if (screen.panels?.members != null) {

            for (i in 0 until (screen.panels?.members?.size ?: 0)) {
                // Each member must be a DetailsScreenPanel, or the cast throws ClassCastException.
                val panelWrapper = screen.panels?.members?.get(i) as DetailsScreenPanel

                tabItems.add(panelWrapper)
                setCurrentSelectorOption(panelWrapper, i)
            }

            notifyDataSetChanged()
        } else {
            notifyDataSetChanged()
        }
    }
}
