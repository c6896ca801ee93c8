/*
 * Builds a SpannableString in which chosen substrings are drawn bold in a given color and call
 * back when tapped. The list overload feeds each section through the single-section create,
 * starting each step from the previous result, and passes the callback that section's index in the
 * list.
 */
package com.privoza.delta.commonuilib.formatter

import android.graphics.Typeface
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableStringFactory {
    fun create(text: CharSequence, clickableSection: String, clickableSectionColor: Int, clickCallback: () -> Unit): SpannableString {
        val spannableString = SpannableString(text)

        val clickableSectionStartInd: Int
        val clickableSectionLastInd: Int

        // A blank input or a section that is not found gives an empty string. In the list overload
        // that empty result also makes every later section fail, so one missing section empties
        // the whole output.
        if (text.isBlank() || clickableSection.isBlank() || !text.contains(clickableSection)) {
            return SpannableString("")
        } else {
            // Only the first occurrence is marked: for "Read terms" and "terms" the span runs from
            // 5 to 10, end exclusive.
            clickableSectionStartInd = spannableString.indexOf(clickableSection)
            clickableSectionLastInd = clickableSectionStartInd + clickableSection.length
        }

        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                clickCallback()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = clickableSectionColor
                ds.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            }
        }, clickableSectionStartInd, clickableSectionLastInd, 0)
        return spannableString
    }

    fun create(text: String, clickableSections: List<String>, clickableSectionsColor: Int, clickCallback: (clickedPosition: Int) -> Unit): SpannableString {
        return clickableSections.foldIndexed(SpannableString(text), { index, acc, clickableSection ->
            create(acc, clickableSection, clickableSectionsColor) { clickCallback(index) }
        })
    }
}
