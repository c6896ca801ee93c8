/*
 * Builds the episode subtitle from a season, episode and name label, and on tablets adds the
 * description on its own line.
 */
package com.privoza.delta.home.showcase.viewmodel.episode

import com.privoza.delta.home.showcase.viewmodel.SubscriptDelegate
import com.privoza.delta.modeladaptation.home.model.EpisodeCollectionItem

class EpisodeSubscript(private val item: EpisodeCollectionItem) : SubscriptDelegate {

    private val metadata: String
        get() {
            val metadataBuilder = buildString {
                if ((item.seasonNumber ?: 0) > 0) {
                    append("S${item.seasonNumber}")
                }
                if ((item.episodeNumber ?: 0) > 0) {
                    // Checking the text built so far puts the bullet only between two parts, so
                    // season 2 and episode 5 give "S2 • E5".
                    if (isNotBlank()) {
                        append(" \u2022 ")
                    }
                    append("E${item.episodeNumber}")
                }
                // With no numbers the name stands alone, and otherwise " - " comes before it, as
                // in "E3 - Pilot".
                if (isNotBlank()) {
                    append(" - ")
                }
                append(item.episodeName)
            }
            return metadataBuilder
        }

    override fun getSubscript(isTablet: Boolean): String {
        return if (isTablet) {
            // A null description is dropped, which leaves just the label with no trailing newline.
            listOfNotNull(metadata, item.description).joinToString("\n")
        } else {
            metadata
        }
    }
}
