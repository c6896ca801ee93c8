/*
 * First-choice rule that returns the first VideoItem in the continue-watching panel, tagged
 * CONTINUE_WATCHING. When there is no such item it hands the same show and panels to the link set
 * through setNextChain. If no next link is set, it returns EMPTY_EVALUATION, so setNextChain must
 * run before process for any fallback to happen.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.chain

import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.EvaluationMode
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation.SeriesDisplayItemVideoEvaluationChain
import com.privoza.delta.network.model.shared.Panels
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem

import kotlin.Pair

internal class ContinueWatchingSeriesEvaluationChain : SeriesDisplayItemVideoEvaluationChain {

    /**
     * Next link; stays null until setNextChain is called, and while null this link ends the chain.
     */
    var seriesDisplayItemVideoEvaluationChain: SeriesDisplayItemVideoEvaluationChain? = null

    override fun setNextChain(seriesDisplayItemVideoEvaluationChain: SeriesDisplayItemVideoEvaluationChain) {
        this.seriesDisplayItemVideoEvaluationChain = seriesDisplayItemVideoEvaluationChain
    }

    override fun process(showItem: ShowItem, panels: Panels?): Pair<VideoItem, EvaluationMode> {
        // The lookup returns VideoItem.EMPTY on no match, so an EMPTY result falls through to the
        // next link.
        getVideoItemFromPanels(panels).takeIf { it != VideoItem.EMPTY }?.let {
            return Pair(it, EvaluationMode.CONTINUE_WATCHING)
        }
        return seriesDisplayItemVideoEvaluationChain?.process(showItem, panels) ?: SeriesDisplayItemVideoEvaluationChain.EMPTY_EVALUATION
    }

    private fun getVideoItemFromPanels(panels: Panels?): VideoItem {
        // panelType is matched ignoring case, so "ContinueWatching" also counts; only the first
        // matching panel is read, and items in it that are not VideoItem are skipped. A null at
        // any step, or an empty panel list, gives VideoItem.EMPTY.
        return panels?.members?.takeIf { it.isNotEmpty() }
            ?.firstOrNull { it.panelType.equals(PANEL_TYPE_CONTINUE_WATCHING, ignoreCase = true) }
            ?.items?.members?.filterIsInstance<VideoItem>()?.firstOrNull() ?: VideoItem.EMPTY
    }
}

private const val PANEL_TYPE_CONTINUE_WATCHING = "continueWatching"
