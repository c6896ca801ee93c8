/*
 * Checks that a CustomCollapsingToolbarLayout measured with an unspecified height takes its height
 * from its single 100-pixel child alone. The stored top system inset is not added, and the insets
 * object it holds is left in place.
 */
package com.google.android.material.appbar

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CustomCollapsingToolbarLayoutTest {

    @Test
    fun unboundedHeightIsMeasuredWithoutTheTopInsetWhichIsKeptForLater() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light)
        val layout = CustomCollapsingToolbarLayout(context)
        layout.addView(View(context), ViewGroup.LayoutParams(100, 100))
        // The 50-pixel top inset is what would show up if it were counted: the height would then
        // be 150 instead of the asserted 100.
        val insets = WindowInsetsCompat.Builder().setSystemWindowInsets(Insets.of(0, 50, 0, 0)).build()
        layout.lastInsets = insets

        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        assertEquals(100, layout.measuredHeight)
        // assertSame checks identity, so the layout must keep this exact object rather than store
        // a consumed or rebuilt copy.
        assertSame(insets, layout.lastInsets)
    }
}
