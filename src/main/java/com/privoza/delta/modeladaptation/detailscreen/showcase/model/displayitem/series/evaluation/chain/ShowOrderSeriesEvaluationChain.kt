/*
 * Link that features the show's latest episode when its showcase order is the latest setting,
 * tagging it SHOWCASE_ORDER. Any other order, or a missing latest episode, hands off to the next
 * link, or gives EMPTY_EVALUATION when none is set.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.chain

import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.EvaluationMode
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.SeriesDisplayItemVideoEvaluationChain
import com.privoza.delta.network.model.shared.Panels
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem

import kotlin.Pair

// chain for searching episode to play according to showcase order
internal class ShowOrderSeriesEvaluationChain : SeriesDisplayItemVideoEvaluationChain {

    private var seriesDisplayItemVideoEvaluationChain: SeriesDisplayItemVideoEvaluationChain? = null

    override fun setNextChain(seriesDisplayItemVideoEvaluationChain: SeriesDisplayItemVideoEvaluationChain) {
        this.seriesDisplayItemVideoEvaluationChain = seriesDisplayItemVideoEvaluationChain
    }

    override fun process(showItem: ShowItem, panels: Panels?): Pair<VideoItem, EvaluationMode> {
        val latestEpisode = showItem.latest
        val order = showItem.showcaseOrder
        // Both parts must hold; the order check is exact and case-sensitive, unlike the panel
        // match in the continue-watching link, so an order of "Latest" falls through even when a
        // latest episode is present.
        if (order == SHOWCASE_ORDER_LATEST && latestEpisode != null) {
            return Pair(latestEpisode, EvaluationMode.SHOWCASE_ORDER)
        } else {
            return seriesDisplayItemVideoEvaluationChain?.process(showItem, panels)
                ?: SeriesDisplayItemVideoEvaluationChain.Companion.EMPTY_EVALUATION
        }
    }
}

private const val SHOWCASE_ORDER_LATEST = "latest"
