/*
 * A compound list row that inflates its own layout, binds a heading, subheading, status text and
 * navigation indicator, and fills the two headings from XML attributes at construction. Callers
 * then change visible text through the setters and toggle each child's visibility in one call with
 * an options object. The constructor's order matters: the attribute step writes to views bound
 * just before it.
 */
package com.privoza.delta.myaccount

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import com.privoza.delta.dcgdelta.R

@StabilityInferred(parameters = 0)
class MyAccountItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var heading: TextView
    private lateinit var subHeading: TextView
    private lateinit var textStatus: TextView
    private lateinit var navigationIndicator: ImageView

    init {
        // Passing this as parent attaches the layout to this view, so the returned root is this
        // ConstraintLayout itself.
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.my_account_list_item, this)

        initViews(rootView)

        initAttributes(context, attrs)
    }

    private fun initViews(rootView: View) {
        heading = rootView.findViewById(R.id.item_heading)
        subHeading = rootView.findViewById(R.id.item_subheading)
        textStatus = rootView.findViewById(R.id.text_indicator)
        navigationIndicator = rootView.findViewById(R.id.navigation_next)
    }

    /**
     * A missing heading or subheading attribute yields resource id 0, which getText cannot
     * resolve, so both attributes are expected on every use in XML.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.MyAccountItem
            )
        heading.text =
            resources.getText(typedArray.getResourceId(R.styleable.MyAccountItem_heading_text, 0))
        subHeading.text =
            resources.getText(
                typedArray.getResourceId(
                    R.styleable.MyAccountItem_subheading_text,
                    0
                )
            )
        // Recycled only after both reads, and the typed array must not be used afterwards.
        typedArray.recycle()
    }

    @Suppress("ComplexMethod")
    fun setContentVisibilityState(options: MyAccountItemOptions) {
        heading.visibility = options.headingVisibilityState
        subHeading.visibility = options.subheadingVisibilityState
        textStatus.visibility = options.textStatusVisibilityState
        navigationIndicator.visibility = options.navigationIndicatorVisibilityState
    }

    fun setTextStatus(text: String = "") {
        textStatus.text = text
    }

    fun setSubheadingText(text: String = "") {
        subHeading.text = text
    }

    fun setHeadingText(text: String = "") {
        heading.text = text
    }
}
