/*
 * Checks how ActivityBackStackParent routes back presses and clearing across the activity's
 * fragment back stack and the child back stack of a HasBackStack fragment. TabFragment hands all
 * of HasBackStack to a FragmentBackStackParent built over itself, and push adds child entries
 * synchronously. A back press pops the tab's child stack and returns false once nothing is left. A
 * clear empties the activity stack on the first call and the tab's stack only on a later call.
 */
package com.privoza.delta.commonuilib.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackStackTest {

    /** A screen whose child fragments form its own back stack. */
    class TabFragment : Fragment(), HasBackStack {
        /**
         * The isBackStackEmpty, onBackPressed and clearBackStack overrides below all forward to
         * this parent.
         */
        private val backStack = FragmentBackStackParent(this)
        override val isBackStackEmpty get() = backStack.isBackStackEmpty
        override fun onBackPressed() = backStack.onBackPressed()
        override fun clearBackStack() = backStack.clearBackStack()

        /**
         * The view is only a container carrying CHILD_CONTAINER, so push has somewhere to replace
         * into.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = CHILD_CONTAINER }

        fun push(tag: String) {
            // Each push adds exactly one child back stack entry. executePendingTransactions makes
            // the new entry count visible to the next assertion at once.
            childFragmentManager.beginTransaction().replace(CHILD_CONTAINER, Fragment(), tag).addToBackStack(tag).commit()
            childFragmentManager.executePendingTransactions()
        }
    }

    /**
     * setup takes the activity through create, start and resume, so showTab can commit fragments
     * right away.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat) }
        .setup().get()

    private fun showTab(): TabFragment {
        activity.setContentView(FrameLayout(activity).apply { id = ACTIVITY_CONTAINER })
        val tab = TabFragment()
        // commitNow runs synchronously and cannot be combined with addToBackStack, so the tab
        // itself never adds an entry to the activity stack.
        activity.supportFragmentManager.beginTransaction().add(ACTIVITY_CONTAINER, tab).commitNow()
        return tab
    }

    @Test
    fun backPopsTheVisibleScreensOwnStackBeforeTheActivityHandlesIt() {
        val tab = showTab()
        tab.push("a")
        tab.push("b")
        val parent = ActivityBackStackParent(activity)

        assertFalse(parent.isBackStackEmpty)
        // The first press pops "b" and leaves one child entry. The second press pops "a".
        assertTrue(parent.onBackPressed())
        assertEquals(1, tab.childFragmentManager.backStackEntryCount)
        assertTrue(parent.onBackPressed())
        assertTrue(tab.isBackStackEmpty)
        assertFalse("an empty stack leaves the press to the caller", parent.onBackPressed())
    }

    @Test
    fun clearingEmptiesTheActivityStackFirstAndOnlyThenTheScreens() {
        val tab = showTab()
        tab.push("a")
        tab.push("b")
        // A view-less fragment put on the activity's own stack gives it one entry above the tab.
        activity.supportFragmentManager.beginTransaction().add(Fragment(), "overlay").addToBackStack("overlay").commit()
        activity.supportFragmentManager.executePendingTransactions()
        val parent = ActivityBackStackParent(activity)

        // The first clear empties only the activity stack and leaves both of the tab's entries.
        // The second clear empties the tab, and the third finds nothing and returns false.
        assertTrue(parent.clearBackStack())
        assertEquals(0, activity.supportFragmentManager.backStackEntryCount)
        assertEquals(2, tab.childFragmentManager.backStackEntryCount)

        assertTrue(parent.clearBackStack())
        assertEquals(0, tab.childFragmentManager.backStackEntryCount)
        assertFalse(parent.clearBackStack())
    }

    private companion object {
        const val ACTIVITY_CONTAINER = 0x7f7f0001
        const val CHILD_CONTAINER = 0x7f7f0002
    }
}
