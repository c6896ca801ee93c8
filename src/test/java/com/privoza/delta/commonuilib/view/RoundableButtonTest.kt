/*
 * Checks that RoundableButton takes its corner radius and margins from XML attributes and animates
 * both between those values and zero. The radius is read from the button's GradientDrawable
 * background and the margins from its layout params. After each animate call, the main looper is
 * idled for DURATION so the animation has finished before the assertions.
 */
package com.privoza.delta.commonuilib.view

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.FrameLayout
import com.privoza.delta.commonuilib.R
import com.privoza.delta.commonuilib.RoundableButton
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class RoundableButtonTest {

    @Test
    fun theButtonAnimatesBetweenItsXmlRoundingAndASquareEdgeToEdgeShape() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Pixel units are not scaled by screen density, so the XML values appear unchanged in the
        // assertions.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.cornerRadius, "12px")
            .addAttribute(R.attr.marginTop, "4px")
            .addAttribute(R.attr.marginStart, "16px")
            .addAttribute(R.attr.marginEnd, "20px")
            .build()
        val button = RoundableButton(activity, attrs)
        // The button must be in a FrameLayout so that its layoutParams are MarginLayoutParams that
        // carry the XML margins.
        activity.setContentView(FrameLayout(activity).apply { addView(button, FrameLayout.LayoutParams(100, 40)) })
        val margins = button.layoutParams as ViewGroup.MarginLayoutParams
        // A lambda, so that each call reads the radius of the background at that moment.
        val radius = { (button.background as GradientDrawable).cornerRadius }

        // Left, top, right, bottom: start maps to left and end to right, and the unset bottom
        // margin stays 0.
        assertEquals(listOf(16, 4, 20, 0), listOf(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin))
        assertEquals(12f, radius())

        // Going to a rectangle drives every margin and the radius to 0.
        button.animateToRectangle()
        ShadowLooper.idleMainLooper(RoundableButton.DURATION, TimeUnit.MILLISECONDS)
        assertEquals(listOf(0, 0, 0, 0), listOf(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin))
        assertEquals(0f, radius())

        // Going back restores the XML values of 16, 4, 20 and 12.
        button.animateToRounded()
        ShadowLooper.idleMainLooper(RoundableButton.DURATION, TimeUnit.MILLISECONDS)
        assertEquals(listOf(16, 4, 20, 0), listOf(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin))
        assertEquals(12f, radius())
    }
}
