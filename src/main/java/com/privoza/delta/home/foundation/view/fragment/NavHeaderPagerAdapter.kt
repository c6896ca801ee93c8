/*
 * Serves a pager of HomeCategoryFragment pages built from a list of NavHeader items. It keeps a
 * position-keyed map of the fragments that are currently instantiated. instantiateItem adds to
 * that map and destroyItem removes from it. setItems replaces the list and can push new content
 * URLs into the fragments that are still alive.
 */
package com.privoza.delta.home.foundation.view.fragment

import android.util.SparseArray
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.util.forEach
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.privoza.delta.home.foundation.viewmodel.NavHeader

@StabilityInferred(parameters = 0)
class NavHeaderPagerAdapter(fragmentManager: FragmentManager, private val isChannel: Boolean) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val items = mutableListOf<NavHeader>()

    /**
     * Holds only the fragments between instantiateItem and destroyItem for their position, so it
     * never holds pages the pager has dropped.
     */
    private val fragments = SparseArray<HomeCategoryFragment>()

    override fun getItem(position: Int): Fragment {
        val item = items[position]
        return HomeCategoryFragment.newInstance(item.id, item.contentUrl, position, item.name, isChannel)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass may hand back an existing or restored fragment without calling getItem,
        // so the map is filled here rather than in getItem.
        val item = super.instantiateItem(container, position)
        (item as? HomeCategoryFragment)?.also {
            fragments.put(position, it)
        }
        return item
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        fragments.remove(position)
        super.destroyItem(container, position, item)
    }

    override fun getCount() = items.size

    fun setItems(items: List<NavHeader>, cascadeRefresh: Boolean) {
        this.items.run {
            clear()
            addAll(items)
        }
        // getItemPosition is not overridden, so existing pages keep their fragments after this
        // call. cascadeRefresh is then the way to update them.
        notifyDataSetChanged()
        if (cascadeRefresh) {
            updateFragments()
        }
    }

    private fun updateFragments() {
        fragments.forEach { position, fragment ->
            val item = items.getOrNull(position) ?: return@forEach
            fragment.setContentUrl(item.contentUrl)
            fragment.refreshContents()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return items.getOrNull(position)?.name
    }

    fun getFragment(position: Int): HomeCategoryFragment? {
        // Returns null for any position not currently instantiated.
        return fragments[position]
    }
}
