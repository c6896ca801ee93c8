package com.privoza.delta.home.showcase.viewmodel

import com.privoza.delta.home.showcase.experiment.entities.TimeLeftVodData

/**
 * How much of an on-demand item is watched and left.
 */
interface BookmarkDelegate {
    val timeLeftVodData: TimeLeftVodData?
    val displayProgressBookmark: Int?

    companion object {
        val EMPTY: BookmarkDelegate = object : BookmarkDelegate {
            override val timeLeftVodData: TimeLeftVodData? = null
            override val displayProgressBookmark: Int? = null
        }
    }
}
