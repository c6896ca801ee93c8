package com.privoza.delta.home.previews

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the previews screen shows: the pages of one preview collection, titled [title], opened at
 * [initialPageIndex]. Parcelable, as it travels in the screen's arguments.
 */
@Parcelize
data class PreviewsConfiguration(
    val title: String?,
    val pages: List<PreviewPage>,
    val initialPageIndex: Int
) : Parcelable
