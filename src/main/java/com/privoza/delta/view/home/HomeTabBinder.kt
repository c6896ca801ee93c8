package com.privoza.delta.view.home

import android.view.View
import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariationKey
import com.privoza.delta.common.Binder
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import com.privoza.delta.view.home.experiment.HomeTabBinderRedesign

/**
 * Styles the home screen's tab bar for the user's variation of the home redesign test: the
 * original look is the layout's own, any other variation gets the redesigned tabs.
 */
class HomeTabBinder(component: HomeTabBinderCommon) : Binder<HomeTabBinderCommon, HomeRedesignABTestManager>(component) {

    override fun bind(what: HomeRedesignABTestManager) {
        if (what.getVariation(ABVariationKey.HOME_REDESIGN).value != "original") {
            HomeTabBinderRedesign(component).bind(Unit)
        }
    }

    companion object {
        fun newInstance(rootView: View) = HomeTabBinder(
            HomeTabBinderCommon(
                appBar = rootView.findViewById(R.id.appBar),
                tabLayout = rootView.findViewById(R.id.homeNavHeaderTabs),
                homeContentLayout = rootView.findViewById(R.id.homeContentLayout)
            )
        )
    }
}
