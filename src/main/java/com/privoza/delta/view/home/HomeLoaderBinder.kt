package com.privoza.delta.view.home

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariationKey
import com.privoza.delta.common.Binder
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.ui.cms.HomeRedesignABTestManager

/**
 * Places a home tab's pull-to-refresh spinner: the redesign pulls the content up under the tab
 * bar, so there the spinner starts below the bar.
 */
class HomeLoaderBinder(component: SwipeRefreshLayout) : Binder<SwipeRefreshLayout, HomeRedesignABTestManager>(component) {

    override fun bind(what: HomeRedesignABTestManager) {
        if (what.getVariation(ABVariationKey.HOME_REDESIGN).value != "original") {
            val tabBarHeight = component.resources.getDimensionPixelSize(R.dimen.home_tab_bar_height)
            component.setProgressViewOffset(false, tabBarHeight, tabBarHeight + component.progressViewEndOffset)
        }
    }

    companion object {
        fun newInstance(rootView: View) = HomeLoaderBinder(rootView.findViewById(R.id.categorySwipeRefreshLayout))
    }
}
