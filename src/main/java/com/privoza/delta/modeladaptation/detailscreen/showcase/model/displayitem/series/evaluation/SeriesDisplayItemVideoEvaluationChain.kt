/*
 * Contract for one link in a chain that picks the video a series showcase should feature and
 * reports which rule picked it.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem.series.evaluation

import com.privoza.delta.network.model.shared.Panels
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.VideoItem

import kotlin.Pair

interface SeriesDisplayItemVideoEvaluationChain {

    // optional function for chain. do not need to use it
    fun setNextChain(seriesDisplayItemVideoEvaluationChain: SeriesDisplayItemVideoEvaluationChain)

    fun process(showItem: ShowItem, panels: Panels?): Pair<VideoItem, EvaluationMode>

    companion object {
        // Result for when no link finds a video: VideoItem.EMPTY with mode NONE; a link with no
        // next link returns it.
        val EMPTY_EVALUATION = Pair(VideoItem.EMPTY, EvaluationMode.NONE)
    }
}
