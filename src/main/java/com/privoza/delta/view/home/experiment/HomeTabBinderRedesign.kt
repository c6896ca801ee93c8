/*
 * Restyles the home screen's tab bar and app bar. It sets tab colours, padding and a pill
 * indicator, pulls the content up under the tabs, and fades the app bar background as the bar
 * scrolls. All of this is posted so it runs after layout, when measured heights and
 * totalScrollRange are known. Two IntThreshold instances watch the remaining scroll range and call
 * showGradientBackground. That method drives a single shared colour animator.
 */
package com.privoza.delta.view.home.experiment

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.privoza.delta.common.Binder
import com.privoza.delta.commonuilib.IntThreshold
import com.privoza.delta.commonuilib.dpToPx
import com.privoza.delta.commonuilib.updateHorizontalPadding
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.view.home.HomeTabBinderCommon
import com.google.android.material.appbar.AppBarLayout

class HomeTabBinderRedesign(
        component: HomeTabBinderCommon
) : Binder<HomeTabBinderCommon, Unit>(component) {

    /**
     * Created on first use. Each fade restarts from the current animated colour, so reversing
     * mid-fade continues smoothly rather than jumping.
     */
    private val colorAnimator : ValueAnimator by lazy {
        ValueAnimator.ofArgb(Color.BLACK, Color.TRANSPARENT).apply {
            setEvaluator(ArgbEvaluator())
            duration = 500
            addUpdateListener {
                component.appBar.setBackgroundColor(animatedValue as Int)
            }
        }
    }

    /**
     * Resolved from resources with the app bar's context on every access.
     */
    private val backgroundColor: Int
        get() {
            val context = component.appBar.context
            return ContextCompat.getColor(context, R.color.home_screen_background)
        }


    override fun bind(what: Unit) {
        component.tabLayout.apply {
            post {
                val textColor = R.color.home_tab_text_redesign
                setTabTextColorsResource(textColor, R.color.home_tab_text_selected_redesign)
                updateHorizontalPadding(10.dpToPx)
                setSelectedTabIndicator(R.drawable.pill_shape)
                setSelectedTabIndicatorColorResource(textColor)
            }
        }

        component.appBar.apply {
            post {
                // Covers the range from 1 up to the full scroll range.
                val gradientShower = IntThreshold(
                        start = 1,
                        end = totalScrollRange,
                        event = 0b0001_0000,
                        onInCross = { showGradientBackground(true) }
                )

                // Covers only the top step, from one below the full range up to the full range.
                val gradientRemover = IntThreshold(
                        start = totalScrollRange - 1,
                        end = totalScrollRange,
                        event = 0b0010_0000,
                        onInCross = { showGradientBackground(false) }
                )

                addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                    val state = totalScrollRange + verticalOffset
                    gradientShower.onChange(state)
                    gradientRemover.onChange(state)
                })

                // Pull the content up under the tab bar
                component.homeContentLayout.apply {
                    val layout = layoutParams as CoordinatorLayout.LayoutParams
                    // A negative margin equal to the tab bar's measured height. It depends on
                    // running after layout, when that height is known.
                    layout.topMargin = -component.tabLayout.measuredHeight
                    layoutParams = layout
                }
            }
        }
    }

    private fun showGradientBackground(show: Boolean) {
        val isRunning = colorAnimator.isRunning
        // Cancelling first freezes animatedValue at the colour reached, which becomes the new
        // start colour.
        if (isRunning) {
            colorAnimator.cancel()
        }

        if (show) {
            val startedColor = colorAnimator.animatedValue as Int
            colorAnimator.setIntValues(startedColor, backgroundColor)
        } else {
            val startedColor = colorAnimator.animatedValue as Int
            colorAnimator.setIntValues(startedColor, Color.TRANSPARENT)
        }
        colorAnimator.start()
    }
}
