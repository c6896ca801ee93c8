/*
 * Defines the showcase variants a detail view can take, as a sealed hierarchy so a `when` over
 * them can be exhaustive. The movie variant's companion builds one info line from a VideoItem by
 * joining non-empty parts with " . ". The upcoming variant stores a start time and moves between
 * upcoming and live against a given time, returning an adjusted copy or itself.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.model

import android.text.TextUtils
import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.network.model.shared.item.VideoItem
import java.util.Date
import java.util.Locale

sealed class ShowcaseType {

    object NoShowcase: ShowcaseType()
    data class MovieShowcase(val rating: String = "", val mpaaRating: String = "", val actors: String = "") : ShowcaseType() {
        companion object {
            fun getShowcaseWithFormattedRatings(formattedProgramExpiry: String, videoItem: VideoItem): String {
                // The EMPTY item short-circuits to an empty line, so no duration or separators are
                // built for it.
                if (videoItem == VideoItem.EMPTY) {
                    return ""
                }
                val ratingText = videoItem.contentRating?.uppercase(Locale.ROOT) ?: ""
                // joinToString uses its default ", " separator, so sub-ratings ["A", "B"] become
                // "A, B".
                val subRatingText = videoItem.subRatings?.joinToString()?: ""
                val ratingsText = TextUtils.join(" ", listOf(ratingText, subRatingText).filter { it.isNotEmpty() })
                // Null or empty parts are dropped, so separators never double. With an empty
                // expiry, year "2020" and ratingsText "PG", the line starts "2020 . PG", followed
                // by the formatted duration if it is not empty.
                val ratings = TextUtils.join(" . ", listOf(formattedProgramExpiry, videoItem.releaseYear.orEmpty(), ratingsText, TimeFormatter.formatDuration(videoItem.durationInSeconds))
                        .filter { !it.isNullOrEmpty() })
                return ratings
            }
        }
    }

    data class UpcomingShowcase(val startTime: Date, val programmingType: ProgrammingType = ProgrammingType.UpcomingProgram) : ShowcaseType() {

        // Switches between upcoming and live depending on whether the given time has reached the start time
        fun verifyProgramType(time: Date = Date()): UpcomingShowcase {
            return when (programmingType) {
                is ProgrammingType.UpcomingProgram -> {
                    // Because of the negation, a time exactly equal to startTime already counts as
                    // live.
                    if (!time.before(startTime)) {
                        copy(programmingType = ProgrammingType.LiveProgram)
                    } else {
                        this
                    }
                }
                is ProgrammingType.LiveProgram -> {
                    // A live program goes back to upcoming once the time is earlier than
                    // startTime; copy keeps the same startTime.
                    if (time.before(startTime)) {
                        copy(programmingType = ProgrammingType.UpcomingProgram)
                    } else {
                        this
                    }
                }
            }
        }

        sealed class ProgrammingType {
            object UpcomingProgram : ProgrammingType()
            object LiveProgram : ProgrammingType()
        }
    }

    /**
     * This is a plain class, not a data class, so two instances with equal fields are still not
     * equal.
     */
    class SpecialShowcase(val actors: String = "", val rating: String = "") : ShowcaseType()
    object SeriesShowcase : ShowcaseType()
    object LeagueShowcase : ShowcaseType()
    object PersonalityShowcase : ShowcaseType()
}
