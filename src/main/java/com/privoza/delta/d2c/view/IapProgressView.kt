/*
 * Shows a row of step labels above an IapProgressBar and highlights the label for the current
 * position. setLabels rebuilds the labels, giving each one its own vertical Guideline and a
 * TextView centred on that guideline just above the bar. onLayout then moves each guideline to the
 * bar's left edge plus that step's offset and recolours the labels. Changing the labels or the
 * position sets layoutLabels and requests a layout, so this work runs on the next pass even when
 * the view's bounds have not changed.
 */
package com.privoza.delta.d2c.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.res.ResourcesCompat
import com.privoza.delta.d2c.R
import timber.log.Timber

class IapProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val labelViews = mutableListOf<TextView>()
    private val guidelines = mutableListOf<Guideline>()
    private val typeface: Typeface? = ResourcesCompat.getFont(context, R.font.graphik_semibold)
    private val labels = mutableListOf<String>()
    private val activeColor = ResourcesCompat.getColor(resources, R.color.iap_progress_text_primary, context.theme)
    private val inactiveColor = ResourcesCompat.getColor(resources, R.color.iap_progress_text_secondary, context.theme)
    /**
     * True when the guidelines and label colours must be recomputed in the next onLayout; onLayout
     * clears it once that is done.
     */
    private var layoutLabels = true
    private val navIcon: ImageView
    private val progressBar: IapProgressBar
    /**
     * Per-step horizontal positions measured from the bar's left edge, taken from the bar when the
     * view is built.
     */
    private val offsets: List<Float>

    var position = 0
        set(value) {
            // Indexes outside the current labels are ignored, so a position set before setLabels,
            // while labels is still empty, has no effect.
            if (value >= 0 && value < labels.size) {
                field = value
                progressBar.position = value
                progressBar.invalidate()
                layoutLabels = true
                requestLayout()
            }
        }

    init {
        removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.iap_progress_breadcrumbs, this)
        navIcon = findViewById(R.id.nav_icon)
        progressBar = findViewById(R.id.progress_bar)
        offsets = progressBar.offsets
    }

    fun setLabels(newLabels: List<String>) {
        labels.clear()
        labelViews.forEach {
            removeView(it)
        }
        labelViews.clear()
        guidelines.forEach {
            removeView(it)
        }
        guidelines.clear()
        labels += newLabels
        progressBar.steps = labels.size
        // Clamps position to the last label; with an empty list the setter rejects -1, so position
        // keeps its previous value.
        if (position >= labels.size) {
            position = labels.size - 1
        }
        labels.indices.forEach { i ->
            val vertical = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                orientation = LayoutParams.VERTICAL
            }
            val guideView = Guideline(context).apply {
                layoutParams = vertical
                id = View.generateViewId()
            }
            guidelines.add(i, guideView)
            addView(guideView)

            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                // Constraining both the left and right edges to the same guideline centres the
                // label horizontally on it.
                leftToLeft = guideView.id
                rightToRight = guideView.id
                bottomToTop = progressBar.id
                bottomMargin = resources.getDimensionPixelSize(R.dimen.iap_progressbar_tmargin)
            }
            val view = TextView(context).apply {
                layoutParams = params
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.iap_progress_textsize))
                setTextColor(inactiveColor)
                this.setTypeface(typeface)
                text = labels[i]
                // Single labels are hidden from accessibility services because the view as a whole
                // announces the current step.
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            labelViews.add(i, view)
            addView(view)
        }
        layoutLabels = true
        requestLayout()
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        if (!labels.isEmpty()) {
            // For position 1 this reads "Step 2 " followed by the second label.
            info.text = "Step ${position + 1} ${labels[position]}"
        }
        super.onInitializeAccessibilityNodeInfo(info)
    }

    fun setNavigationOnClickListener(listener: View.OnClickListener) {
        navIcon.setOnClickListener(listener)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!offsets.isEmpty() && (layoutLabels || changed)) {
            offsets.indices.forEach { i ->
                if (i < guidelines.size) {
                    // Example: a bar left edge of 40 px and an offset of 120.5 give a guideline
                    // 160 px from the start of this layout, since toInt truncates.
                    guidelines[i].setGuidelineBegin((progressBar.left + offsets[i]).toInt())
                } else {
                    Timber.w("index out of range for guidelines")
                }
            }
            labelViews.indices.forEach { i ->
                labelViews[i].apply {
                    setTextColor(if (i == position) activeColor else inactiveColor)
                    requestLayout()
                }
            }
            layoutLabels = false
        }
    }
}
