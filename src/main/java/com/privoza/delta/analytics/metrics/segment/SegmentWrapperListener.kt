package com.privoza.delta.analytics.metrics.segment

/**
 * Told the page name and page type of each screen tracked, for those that tag their own hits.
 */
interface SegmentWrapperListener {
    fun updateUtagData(utagData: Pair<String, String>)
}
