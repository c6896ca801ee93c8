/*
 * Lays out the detail header from the measured height of the target view, marks the header image
 * ready and asks the fragment to show its view pager; a fragment without a context is left
 * untouched.
 */
package com.privoza.delta.detailscreenredesign

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.extension.getFloat
import com.google.android.material.appbar.CollapsingToolbarLayout

class DetailScreenFragmentPreDrawRunnable(private val targetView: View, private val fragment: DetailScreenFragment) : Runnable {
    override fun run() {
        fragment.context?.let { context ->
            fragment.headerImageReady = true
            // Example: a height of 1000 px with a percentage of 0.3 gives a top margin of 300 px.
            val top = (targetView.height *
                    context.getFloat(R.dimen.detail_header_showcase_top_margin_percentage))
                    .toInt()

            val layoutParams = CollapsingToolbarLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            layoutParams.setMargins(0, top, 0, 0)
            fragment.detailHeaderFrameLayout?.layoutParams = layoutParams
            fragment.maybeShowViewPager()
        }
    }
}
