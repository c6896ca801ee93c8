/*
 * Link that picks the show's oldest episode when the show item has one, tagging it OLDEST_EPISODE.
 * Otherwise it passes the same show and panels to the next link, or returns EMPTY_EVALUATION when
 * no next link has been set.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.chain

import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.EvaluationMode
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.SeriesDisplayItemVideoEvaluationChain
import com.privoza.delta.network.model.shared.Panels
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem

import kotlin.Pair

// chain for searching oldest episode
internal class OldestEpisodeSeriesEvaluationChain : SeriesDisplayItemVideoEvaluationChain {

    /**
     * Null until setNextChain is called; while null, this link ends the chain.
     */
    private var seriesDisplayItemVideoEvaluationChain: SeriesDisplayItemVideoEvaluationChain? = null

    override fun setNextChain(seriesDisplayItemVideoEvaluationChain: SeriesDisplayItemVideoEvaluationChain) {
        this.seriesDisplayItemVideoEvaluationChain = seriesDisplayItemVideoEvaluationChain
    }

    override fun process(showItem: ShowItem, panels: Panels?): Pair<VideoItem, EvaluationMode> {
        // A non-null oldestEpisode wins outright; panels are not read by this link at all.
        showItem.oldestEpisode?.let { return Pair(it, EvaluationMode.OLDEST_EPISODE) }

        return seriesDisplayItemVideoEvaluationChain?.process(showItem, panels)
            ?: SeriesDisplayItemVideoEvaluationChain.Companion.EMPTY_EVALUATION
    }
}
