/*
 * Inflates MyAccountItem with a Robolectric attribute set and checks how its XML attributes,
 * visibility options and setters land on its child views.
 */
package com.privoza.delta.myaccount

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.privoza.delta.dcgdelta.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyAccountItemTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * The attributes are resource references, so the heading and subheading show the resolved
     * strings, not the reference text.
     */
    private fun item() = MyAccountItem(
        context,
        Robolectric.buildAttributeSet()
            .addAttribute(R.attr.heading_text, "@string/upcoming_program_remind_me")
            .addAttribute(R.attr.subheading_text, "@string/preview_pass_sign_in")
            .build()
    )

    @Test
    fun `heading and subheading come from the XML attributes, status starts empty`() {
        val item = item()
        // The heading is compared with literal text, while the subheading is compared with its
        // resource's value.
        assertEquals("Remind me", item.findViewById<TextView>(R.id.item_heading).text.toString())
        assertEquals(context.getString(R.string.preview_pass_sign_in), item.findViewById<TextView>(R.id.item_subheading).text.toString())
        assertEquals("", item.findViewById<TextView>(R.id.text_indicator).text.toString())
    }

    @Test
    fun `options set each part's visibility and setters without text clear it`() {
        val item = item()
        // The test checks only the second value, which hides the subheading with GONE, and the
        // fourth, which makes the next arrow INVISIBLE.
        item.setContentVisibilityState(MyAccountItemOptions(View.VISIBLE, View.GONE, View.VISIBLE, View.INVISIBLE))
        item.setTextStatus("On")
        assertEquals(View.GONE, item.findViewById<TextView>(R.id.item_subheading).visibility)
        assertEquals(View.INVISIBLE, item.findViewById<ImageView>(R.id.navigation_next).visibility)
        assertEquals("On", item.findViewById<TextView>(R.id.text_indicator).text.toString())

        // Called with no argument, the setter leaves the heading as empty text.
        item.setHeadingText()
        assertEquals("", item.findViewById<TextView>(R.id.item_heading).text.toString())
    }
}
