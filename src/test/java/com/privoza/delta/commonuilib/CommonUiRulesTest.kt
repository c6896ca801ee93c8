/*
 * Checks several small commonuilib rules under Robolectric. These are threshold crossings,
 * paginated diffing with a trailing loading row, clickable phrase spans, LiveData zip and the
 * ads-free package check.
 */
package com.privoza.delta.commonuilib

import android.os.Parcel
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.privoza.delta.commonuilib.extension.zip
import com.privoza.delta.commonuilib.formatter.ClickableStringFactory
import com.privoza.delta.commonuilib.helper.PremiumPackageHelper
import com.privoza.delta.network.model.shared.PaginationView
import com.privoza.delta.network.model.shared.item.UnknownItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommonUiRulesTest {

    @Test
    fun aThresholdFiresOnceWhenCrossedInADirectionItWatches() {
        val fired = mutableListOf<Int>()
        // Feeding 8, 10, 12, 9, 11 crosses 10 upward twice, and each crossing fires once. The drop
        // from 12 to 9 fires nothing because only the forward direction is watched.
        val threshold = IntThreshold(10, 0, Threshold.DIRECTION_FORWARD, fired::add)

        listOf(8, 10, 12, 9, 11).forEach(threshold::onChange)
        assertEquals("crossing back down is not watched", listOf(Threshold.DIRECTION_FORWARD, Threshold.DIRECTION_FORWARD), fired)

        fired.clear()
        // Directions are bit flags joined with or. 0.7 to 0.2 passes 0.5 going down, firing
        // REVERSE once; 0.2 to 0.6 fires FORWARD.
        val both = FloatThreshold(0.5f, 1f, Threshold.DIRECTION_FORWARD or Threshold.DIRECTION_REVERSE, fired::add)
        listOf(0.7f, 0.5f, 0.2f, 0.6f).forEach(both::onChange)
        assertEquals(listOf(Threshold.DIRECTION_REVERSE, Threshold.DIRECTION_FORWARD), fired)
    }

    @Test
    fun aPageWithANextLinkEndsInALoadingRowThatNeverMatches() {
        // Writes five strings and rewinds the parcel so CREATOR reads them from the start. The
        // non-null next value makes this pagination report a further page.
        val more = Parcel.obtain().run {
            listOf("page", "pagination", "first", "next", "last").forEach(::writeString)
            setDataPosition(0)
            PaginationView.CREATOR.createFromParcel(this).also { recycle() }
        }
        val a = UnknownItem().apply { refId = "a" }
        val b = UnknownItem().apply { refId = "b" }
        // The old list is [a] plus a loading row, because its pagination has a next page, so it
        // has size 2. The new list is [a', b] with EMPTY pagination, also size 2. Items match by
        // refId even across distinct objects, the loading row matches nothing, and a differs from
        // b.
        val diff = PaginatedDiffCallback(listOf(a), listOf(UnknownItem().apply { refId = "a" }, b), more, PaginationView.EMPTY)

        assertEquals(2, diff.oldListSize)
        assertEquals(2, diff.newListSize)
        assertTrue(diff.areItemsTheSame(0, 0))
        assertFalse(diff.areItemsTheSame(1, 1))
        assertFalse(diff.areItemsTheSame(0, 1))
    }

    @Test
    fun eachClickablePhraseReportsItsIndexAndAMissingPhraseBlanksTheText() {
        val clicked = mutableListOf<Int>()
        // Each phrase's click reports its index in the list, so tapping "Privacy Policy" reports
        // 1.
        val text = ClickableStringFactory().create("Read the Terms and the Privacy Policy", listOf("Terms", "Privacy Policy"), 0) { clicked += it }
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }

        assertEquals(listOf("Terms", "Privacy Policy"), spans.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        spans[1].onClick(TextView(RuntimeEnvironment.getApplication()))
        assertEquals(listOf(1), clicked)
        // A phrase that the text lacks makes the whole result empty.
        assertEquals("", ClickableStringFactory().create("Read the Terms", "Cookies", 0) {}.toString())
    }

    @Test
    fun zipWaitsForEverySourceThenFollowsEachChange() {
        val a = MutableLiveData<Int>()
        val b = MutableLiveData<String?>()
        val seen = mutableListOf<Pair<Int, String?>>()
        // Nothing is emitted until both sources hold a value, and a null counts as one. Setting b
        // to null emits (1, null), then a = 2 emits (2, null).
        a.zip(b).observeForever { seen += it }

        a.value = 1
        assertTrue(seen.isEmpty())
        b.value = null
        a.value = 2
        assertEquals(listOf(1 to null, 2 to null), seen)
    }

    @Test
    fun aUserIsAdsFreeOnlyWithOneOfTheAdsFreePackages() {
        // True only when a package in the user's list is in the ads-free set; an empty set or a
        // null list gives false.
        assertTrue(PremiumPackageHelper.isAdsFree(listOf("basic", "plus"), setOf("plus")))
        assertFalse(PremiumPackageHelper.isAdsFree(listOf("basic"), setOf("plus")))
        assertFalse(PremiumPackageHelper.isAdsFree(listOf("plus"), emptySet()))
        assertFalse(PremiumPackageHelper.isAdsFree(null, setOf("plus")))
    }
}
