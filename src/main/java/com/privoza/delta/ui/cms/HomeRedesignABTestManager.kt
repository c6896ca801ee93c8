package com.privoza.delta.ui.cms

import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariation
import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariationKey

/** Tells the home screens which variation of the home redesign test to show. */
interface HomeRedesignABTestManager {
    fun getVariation(key: ABVariationKey): ABVariation
}
