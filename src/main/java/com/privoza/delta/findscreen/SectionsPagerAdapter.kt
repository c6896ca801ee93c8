package com.privoza.delta.findscreen

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.privoza.delta.network.model.shared.ScreenPanel

/**
 * The find screen's pages: one [FindSectionFragment] for each panel of the find screen, titled by
 * its headline.
 */
class SectionsPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var panels: List<ScreenPanel> = emptyList()

    fun setPanels(newPanels: List<ScreenPanel>) {
        panels = newPanels
        notifyDataSetChanged()
    }

    /** The panel shown on page [position], or null when there is no such page. */
    fun getScreenPanel(position: Int): ScreenPanel? = panels.getOrNull(position)

    override fun getCount(): Int = panels.size

    override fun getItem(position: Int): Fragment = FindSectionFragment.newInstance(panels[position].refId)

    override fun getPageTitle(position: Int): CharSequence? = panels.getOrNull(position)?.let { it.headline ?: it.name }

    /** Pages whose panel is gone after a refresh are rebuilt. */
    override fun getItemPosition(item: Any): Int = POSITION_NONE
}
