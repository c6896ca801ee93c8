/*
 * Builds the season-and-episode subtitle for series tiles by making an optional season part and an
 * optional episode part, then joining the parts that are present with the separator. Labels come
 * from StringProvider by key, with a string resource id passed alongside.
 */
package com.privoza.delta.home.series

import androidx.compose.runtime.internal.StabilityInferred

import com.privoza.delta.common.StringProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.network.model.shared.Season

@StabilityInferred(parameters = 0)
object SeriesMetadataComposer {
    @JvmStatic
    fun composeSeasonsAndEpisodes(
        currentSeason: Season?,
        numberOfSeasons: Int,
        numberOfEpisodes: Int,
        stringProvider: StringProvider,
        separator: String = ", "
    ): String {
        val components = mutableListOf<String>()

        val seasonValue = seasonComponent(currentSeason, numberOfSeasons, stringProvider)
        var episodeValue = episodeComponent(numberOfEpisodes, stringProvider)

        // With 3 seasons and 24 episodes, the result is "3 " plus the seasons label, then ", 24 "
        // plus the lowercased episodes label; if neither part exists, the result is an empty
        // string.
        if (seasonValue != null) {
            components += seasonValue
            // "Season 7, 24 episodes" vs "Season 7, 24 Episodes"
            episodeValue = episodeValue?.lowercase()
        }

        if (episodeValue != null) {
            components += episodeValue
        }

        return components.joinToString(separator)
    }

    @JvmStatic
    private fun seasonComponent(
        currentSeason: Season?,
        numberOfSeasons: Int,
        stringProvider: StringProvider
    ): String? = when {
        // For a single season, its non-blank name wins, then the season label followed by its
        // positive number; a season with neither gives no part.
        numberOfSeasons == 1 -> {
            when {
                currentSeason?.name?.isNotBlank() == true -> currentSeason.name
                currentSeason != null && currentSeason.number > 0 -> "${stringProvider.getString(
                    "global_seasonLabel",
                    R.string.global_season
                )} ${currentSeason.number}"

                else -> null
            }
        }

        // Zero or negative counts fall to the else branch and produce no season part.
        numberOfSeasons > 1 -> {
            "$numberOfSeasons ${stringProvider.getString(
                "global_seasonsLabel",
                R.string.global_seasons
            )}"
        }

        else -> null
    }

    @JvmStatic
    private fun episodeComponent(
        numberOfEpisodes: Int,
        stringProvider: StringProvider
    ): String? = when {
        // One episode picks the singular label; zero or negative counts produce no episode part.
        numberOfEpisodes == 1 -> {
            "$numberOfEpisodes ${stringProvider.getString(
                "global_episodeLabel",
                R.string.global_episode
            )}"
        }
        numberOfEpisodes > 1 -> {
            "$numberOfEpisodes ${stringProvider.getString(
                "global_episodesLabel",
                R.string.global_episodes
            )}"
        }
        else -> null
    }
}
