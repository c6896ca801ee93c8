/*
 * Tests the redesigned showcase binders on real Robolectric views: the on-demand progress line,
 * the live badge, the play button's constraints, and the pager listener that hands on the autoplay
 * page. Each binder is built on freshly made views and bound several times in a row, with
 * visibility checked after each bind. The placement test checks the result by cloning the root's
 * constraints into a ConstraintSet.
 */
package com.privoza.delta.home.showcase.experiment

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import org.robolectric.RuntimeEnvironment
import androidx.viewpager.widget.ViewPager
import com.privoza.delta.autoplay.AutoPlayOnPageChangeListener
import com.privoza.delta.home.showcase.experiment.binders.implementations.PlayCtaPositionDecoratorImpl
import com.privoza.delta.home.showcase.experiment.binders.implementations.ShowcaseLiveBadgeBookmarkBinderImpl
import com.privoza.delta.home.showcase.experiment.binders.implementations.ShowcaseVODBookmarkProgressBinder
import com.privoza.delta.home.showcase.experiment.entities.TimeLeftVodData
import com.privoza.delta.home.showcase.viewmodel.bookmark.ShowcaseBookmarkProgressData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The redesigned showcase's bookmark lines and play CTA placement, and the home pager's autoplay page. */
@RunWith(RobolectricTestRunner::class)
class RedesignShowcaseBindersTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Views need ids before ConstraintSet can refer to them, and they must be children of the root
     * for clone to read their constraints.
     */
    private fun <T : View> ConstraintLayout.child(view: T): T = view.also { it.id = View.generateViewId(); addView(it) }

    /**
     * The on-demand line needs progress above zero and an item that is not live.
     */
    @Test
    fun onDemandBarShowsOnlyForAStartedItemThatIsNotLive() {
        val container = ConstraintLayout(context)
        val text = TextView(context)
        val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        val binder = ShowcaseVODBookmarkProgressBinder(container, text, bar)

        // 30 seconds left with 50% watched shows the bar at 50, and the text reads as one minute
        // left.
        binder.bind(TimeLeftVodData(timeLeftInSeconds = 30, progressPercent = 50), isLive = false)
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(50, bar.progress)
        assertEquals("1 min left", text.text.toString())

        // A live item hides the on-demand line even when it has progress.
        binder.bind(TimeLeftVodData(timeLeftInSeconds = 600, progressPercent = 50), isLive = true)
        assertEquals(View.GONE, container.visibility)
        // Zero progress means the item was not started, so the line stays hidden.
        binder.bind(TimeLeftVodData(timeLeftInSeconds = 600, progressPercent = 0), isLive = false)
        assertEquals(View.GONE, container.visibility)
    }

    /**
     * The badge follows the live flag, and its bar shows only when progress is known.
     */
    @Test
    fun liveBadgeShowsForLiveItemsWithItsProgressOnlyWhenKnown() {
        val container = ConstraintLayout(context)
        val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        val binder = ShowcaseLiveBadgeBookmarkBinderImpl(container, bar)

        // Live with unknown progress shows the badge but hides its bar.
        binder.bind(ShowcaseBookmarkProgressData(bookmarkProgress = null, isLive = true))
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(View.GONE, bar.visibility)
        // An item that is not live hides the badge even with progress.
        binder.bind(ShowcaseBookmarkProgressData(bookmarkProgress = 40, isLive = false))
        assertEquals(View.GONE, container.visibility)
    }

    /**
     * The play button is pinned to the lowest visible line below the headline.
     */
    @Test
    fun playCtaFollowsTheLowestShownLine() {
        val root = ConstraintLayout(context)
        val cta = root.child(View(context))
        val headline = root.child(TextView(context))
        val subscript = root.child(TextView(context))
        // The countdown, live and on-demand lines start hidden, so the subscript is the lowest
        // visible line.
        val countdown = root.child(View(context)).apply { visibility = View.GONE }
        val live = root.child(View(context)).apply { visibility = View.GONE }
        val vod = root.child(View(context)).apply { visibility = View.GONE }
        val decorator = PlayCtaPositionDecoratorImpl(root, cta, headline, subscript, countdown, live, vod)

        // With only the headline and subscript visible, the button's top is aligned to the
        // subscript.
        decorator.decorate()
        // Cloning the root reads the constraints that decorate applied to the button.
        assertEquals(subscript.id, ConstraintSet().apply { clone(root) }.getConstraint(cta.id).layout.topToTop)

        // Showing the on-demand line makes it the lowest line, and decorating again re-pins the
        // button to it.
        vod.visibility = View.VISIBLE
        decorator.decorate()
        val constraint = ConstraintSet().apply { clone(root) }.getConstraint(cta.id).layout
        // The button is centred on the on-demand line, with both its top and its bottom aligned to
        // it.
        assertEquals(vod.id, constraint.topToTop)
        assertEquals(vod.id, constraint.bottomToBottom)
    }

    /**
     * A page chosen while the pager is idle is handed on at once. A page chosen mid-scroll waits
     * until the pager is idle again.
     */
    @Test
    fun autoplayPageIsHandedOnOnceThePagerSettles() {
        val selected = mutableListOf<Int>()
        val listener = object : AutoPlayOnPageChangeListener() {
            override fun onAutoPlayPageSelected(position: Int) {
                selected += position
            }
        }

        // The pager is still idle here, so page 2 is handed on immediately.
        listener.onPageSelected(2)
        listener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING)
        // Chosen while dragging, so page 3 is held back.
        listener.onPageSelected(3)
        assertEquals(listOf(2), selected)
        // Settling still counts as scrolling, so nothing is handed on yet.
        listener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING)
        listener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE)
        // Reaching idle hands on the held page 3.
        assertEquals(listOf(2, 3), selected)
    }
}
