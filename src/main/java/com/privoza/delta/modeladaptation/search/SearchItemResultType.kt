/*
 * Models search results as a sealed hierarchy in which every variant carries an image asset, a
 * network logo asset, a badge text and a title, defaulting to AssetType.NoAsset or an empty
 * string. The episode variant adds a subtitle asset. The past-event variant keeps its aired date
 * private and exposes it only through getAiredDate. Each variant offers an EMPTY instance built
 * from all defaults.
 */
package com.privoza.delta.modeladaptation.search

import com.privoza.delta.modeladaptation.detailscreen.model.AssetType

sealed class SearchItemResultType constructor(
    open val imageUrlAsset: AssetType,
    open val networkLogoAsset: AssetType,
    open val badgeText: String,
    open val searchTitle: String
) {
    data class GenericSearchResultItem(
        override val imageUrlAsset: AssetType = AssetType.NoAsset,
        override val networkLogoAsset: AssetType = AssetType.NoAsset,
        override val badgeText: String = "",
        override val searchTitle: String = ""
    ) : SearchItemResultType(imageUrlAsset, networkLogoAsset, badgeText, searchTitle) {
        companion object {
            val EMPTY = GenericSearchResultItem()
        }
    }

    data class EpisodeSearchResultItem(
        override val imageUrlAsset: AssetType = AssetType.NoAsset,
        override val networkLogoAsset: AssetType = AssetType.NoAsset,
        override val badgeText: String = "",
        override val searchTitle: String = "",
        val searchSubTitle: AssetType = AssetType.NoAsset
        ) : SearchItemResultType(imageUrlAsset, networkLogoAsset, badgeText, searchTitle) {
        companion object {
            val EMPTY = EpisodeSearchResultItem()
        }
    }

    data class PastEventSearchResultItem(
        override val imageUrlAsset: AssetType = AssetType.NoAsset,
        override val networkLogoAsset: AssetType = AssetType.NoAsset,
        override val badgeText: String = "",
        override val searchTitle: String = "",
        private val airedDate: AssetType = AssetType.NoAsset
    ) : SearchItemResultType(imageUrlAsset, networkLogoAsset, badgeText, searchTitle) {
        /**
         * Returns a TextAsset, the stored ErrorOnAsset unchanged, or NoAsset for any other
         * airedDate kind.
         */
        fun getAiredDate(prefix: String?): AssetType =
                when (airedDate) {
                    is AssetType.TextAsset -> {
                        // The prefix and the date are joined with one space only when both are
                        // non-empty, so prefix "Aired" and title "Monday" give "Aired Monday". A
                        // null or empty prefix returns the stored date as is.
                        if (prefix?.isNotEmpty() == true && airedDate.title.isNotEmpty()) {
                            AssetType.TextAsset(prefix + " " + airedDate.title)
                        } else if (airedDate.title.isNotEmpty()) {
                            airedDate
                        } else {
                            // An empty date title yields NoAsset even when a prefix is given.
                            AssetType.NoAsset
                        }
                    }
                    is AssetType.ErrorOnAsset -> airedDate
                    else -> AssetType.NoAsset
                }
        companion object {
            val EMPTY = PastEventSearchResultItem()
        }
    }
}
