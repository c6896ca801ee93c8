/*
 * Shows a description cut to a line limit read from resources. setDescMetaData must run first: it
 * sets the text and keeps the fragment manager and data for later. After each layout that finds
 * too many lines, the text is replaced by a truncated version ending in a coloured expand label.
 * The view then becomes clickable and opens the full text in a dialog on tablets or a bottom sheet
 * otherwise.
 */
package com.privoza.delta.commonuilib.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentManager
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.commonuilib.R

class DescriptionTextView : AppCompatTextView {

    /**
     * A null context fails at once through the non-null assertion.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)

    private val expandTextColor = resources.getColor(R.color.white)
    private val maxNumLines = resources.getInteger(R.integer.detail_showcase_desc_max_lines)

    private lateinit var fragmentManager: FragmentManager
    private lateinit var metaData: DetailDescMetaData

    fun setDescMetaData(fragmentManager: FragmentManager, metaData: DetailDescMetaData) {
        this.fragmentManager = fragmentManager
        this.metaData = metaData
        text = metaData.desc
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // lineCount is only known after layout, so the check runs here rather than when the text
        // is set.
        if (lineCount > maxNumLines) {
            ellipsize()
            this.setOnClickListener {
                // This reads the lateinit fields, so it throws if setDescMetaData was never
                // called.
                showFullDesc()
            }
        }
    }

    private fun ellipsize() {
        val expandString = R.string.expanding_description_expand_text
        val moreStr = resources.getString(expandString)
        val endStr = "... $moreStr"
        // Index just past the last character of the last allowed line.
        val lineEndIndex = layout.getLineEnd(maxNumLines - 1)
        // Example: maxNumLines 3, line end 120 and an 8-character endStr keep 112 characters. The
        // result is exactly 120 characters long, so the suffix ends where the last allowed line
        // ended.
        val str = (text.subSequence(0, lineEndIndex - endStr.length).toString() + endStr)
        val spanStr = SpannableString(str)

        // Because the string ends at lineEndIndex, this range colours only the expand label.
        spanStr.setSpan(
            ForegroundColorSpan(expandTextColor),
            lineEndIndex - moreStr.length,
            lineEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setText(spanStr, TextView.BufferType.SPANNABLE)
    }

    private fun showFullDesc() {
        val tabletMode = context.resources.isTablet()
        if (tabletMode) {
            DescAlertDialog
                .newInstance(metaData)
                .show(fragmentManager, DescAlertDialog.TAG)
        } else {
            DescBottomSheet
                .newInstance(metaData)
                .show(fragmentManager, DescBottomSheet.TAG)
        }
    }
}
