/*
 * A TextView that animates between a rounded, inset look and a square, margin-free look. The
 * corner radius and margins of the rounded state come from XML attributes at construction. The
 * margins are applied to the layout params once the view is attached. animateToRectangle and
 * animateToRounded each build a 200 ms animator that moves the background's corner radius and all
 * four margins from their current values to the chosen state. Only one animator is held at a time:
 * a new one ends the previous one before it starts.
 */
package com.privoza.delta.commonuilib

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutLinearInInterpolator

class RoundableButton @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyle: Int = 0
) : TextView(context, attrSet, defStyle) {

    private var animation: ValueAnimator? = null

    private var fullyRoundedCornerRadius = 0F
    /**
     * These are the margins of the rounded state, truncated to whole pixels, and they are the
     * target of animateToRounded.
     */
    private val fullyRoundedMargins: Margins
    private val backgroundDrawable: GradientDrawable?

    /* reads margins and rounded corner radius from the xml attributes */
    init {
        // Missing attributes default to 0, in which case both states look alike.
        val typedArray = context.theme.obtainStyledAttributes(
            attrSet,
            R.styleable.RoundableButton,
            0, 0
        )
        fullyRoundedCornerRadius = typedArray.getDimension(R.styleable.RoundableButton_cornerRadius, 0F)
        fullyRoundedMargins = Margins(
            typedArray.getDimension(R.styleable.RoundableButton_marginTop, 0F).toInt(),
            typedArray.getDimension(R.styleable.RoundableButton_marginBottom, 0F).toInt(),
            typedArray.getDimension(R.styleable.RoundableButton_marginStart, 0F).toInt(),
            typedArray.getDimension(R.styleable.RoundableButton_marginEnd, 0F).toInt()
        )
        // Every value has already been copied into fields, so the array can be recycled here.
        typedArray.recycle()
        // A GradientDrawable is kept as a field so the animator can change its corner radius
        // directly.
        backgroundDrawable = GradientDrawable().apply {
            cornerRadius = fullyRoundedCornerRadius
            alpha = 255
        }
        background = backgroundDrawable
    }

    private fun setupMargins() {
        // If the parent's params carry no margins, the XML margins are not applied.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            with(layoutParams as ViewGroup.MarginLayoutParams) {
                // setMargins takes left, top, right and bottom, so start and end are passed as
                // left and right.
                setMargins(
                    fullyRoundedMargins.start,
                    fullyRoundedMargins.top,
                    fullyRoundedMargins.end,
                    fullyRoundedMargins.bottom
                )
                // Reassigning the params and requesting layout makes the parent use the new
                // margins.
                layoutParams = this
                requestLayout()
            }
        }
    }

    /**
     * The margins are applied here because the layout params come from the parent the view is
     * attached to.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupMargins()
    }

    private val currentCornerRadius: Float
        get() = backgroundDrawable?.cornerRadius ?: 0F

    private val currentMargins: Margins
        get() {

            // Without margin-capable params, the starting margins count as zero.
            return if (layoutParams is ViewGroup.MarginLayoutParams) {
                with(layoutParams as ViewGroup.MarginLayoutParams) {
                    Margins(topMargin, bottomMargin, marginStart, marginEnd)
                }
            } else {
                Margins(0, 0, 0, 0)
            }
        }

    private fun getAnimator(
        startCornerRadius: Float,
        targetCornerRadius: Float,
        startMargins: Margins,
        targetMargins: Margins
    ): ValueAnimator {
        // The endpoints are captured once, so every frame interpolates between fixed values rather
        // than from margins that have already moved.
        val keepMarginStart = startMargins.start
        val keepMarginTop = startMargins.top
        val keepMarginEnd = startMargins.end
        val keepMarginBottom = startMargins.bottom

        val targetMarginStart = targetMargins.start
        val targetMarginTop = targetMargins.top
        val targetMarginEnd = targetMargins.end
        val targetMarginBottom = targetMargins.bottom

        // The animated float is not read. animatedFraction drives everything, so fraction 0.5 from
        // radius 16 to 0 gives 8.
        return ValueAnimator.ofFloat(startCornerRadius, targetCornerRadius).apply {
            duration = DURATION
            interpolator = FastOutLinearInInterpolator()
            addUpdateListener { va ->
                val fraction = va.animatedFraction
                backgroundDrawable?.cornerRadius = MathUtils.fractionToTarget(
                    startCornerRadius,
                    fraction, targetCornerRadius
                )
                background = backgroundDrawable
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    val marginParams = layoutParams as ViewGroup.MarginLayoutParams
                    val marginTop = MathUtils.fractionToTarget(
                        keepMarginTop,
                        fraction, targetMarginTop
                    )
                    val marginBottom = MathUtils.fractionToTarget(
                        keepMarginBottom,
                        fraction, targetMarginBottom
                    )
                    // A start margin going from 24 to 0 is 18 at fraction 0.25.
                    marginParams.setMargins(
                        MathUtils.fractionToTarget(
                            keepMarginStart,
                            fraction, targetMarginStart
                        ),
                        marginTop,
                        MathUtils.fractionToTarget(
                            keepMarginEnd,
                            fraction, targetMarginEnd
                        ), marginBottom
                    )
                    requestLayout()
                }
            }
        }
    }

    fun animateToRectangle() {
        getAnimator(
            currentCornerRadius, 0F,
            currentMargins, Margins(0, 0, 0, 0)
        ).also {
            // The start values were read before this end() call. The new animation therefore
            // starts from where the old one was interrupted, even though end() first jumps the old
            // one to its target.
            with(animation) {
                this?.end()
            }
            animation = it
            animation?.start()
        }
    }

    fun animateToRounded() {
        getAnimator(
            currentCornerRadius, fullyRoundedCornerRadius,
            currentMargins, fullyRoundedMargins
        ).also {
            with(animation) {
                this?.end()
            }
            animation = it
            animation?.start()
        }
    }

    /**
     * The field order is top, bottom, start, end, which differs from the left, top, right, bottom
     * order of setMargins.
     */
    private data class Margins(
        val top: Int,
        val bottom: Int,
        val start: Int,
        val end: Int
    )


    companion object {
        /**
         * Length of both animations in milliseconds.
         */
        const val DURATION = 200L
    }
}
