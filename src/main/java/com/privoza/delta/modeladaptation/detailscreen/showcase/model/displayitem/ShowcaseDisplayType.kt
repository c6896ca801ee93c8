/*
 * Models the kind of showcase item to show: movie, series, special, personality, or none. The
 * sealed base carries call-to-action state, watched progress and playability, so a when over it
 * must cover every subclass.
 */
package com.privoza.delta.modeladaptation.detailscreen.showcase.model.displayitem

import com.privoza.delta.modeladaptation.detailscreen.model.AssetType
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState

sealed class ShowcaseDisplayType(
    val ctaState: CTAMetadata = CTAMetadata.NO_CTA,
    val watchedProgress: Int = Int.MIN_VALUE,
    val playabilityState: PlayabilityState = PlayabilityState.NonPlayable
) {
    /**
     * Takes every base default: NO_CTA, Int.MIN_VALUE progress and NonPlayable.
     */
    object NoDisplayItem : ShowcaseDisplayType()

    class MoviesDisplayItem(ctaState: CTAMetadata, watchedProgress: Int = Int.MIN_VALUE, playabilityState: PlayabilityState) :
        ShowcaseDisplayType(ctaState, watchedProgress, playabilityState)

    class SeriesDisplayItem(
        ctaState: CTAMetadata,
        playabilityState: PlayabilityState,
        val playcard: PlaycardType = PlaycardType.NoPlaycard
    ) : ShowcaseDisplayType(ctaState, playabilityState = playabilityState) {
        sealed class PlaycardType {
            /**
             * Episode-level card for a series with its own thumbnail, label, title and progress,
             * kept apart from the series' base watchedProgress.
             */
            class CustomizedPlaycard(
                val episodeThumbnail: AssetType,
                val playcardLabel: String,
                val title: String,
                val watchedProgress: Int = Int.MIN_VALUE
            ) : PlaycardType()

            object NoPlaycard : PlaycardType()
        }
    }

    class SpecialsDisplayItem(ctaState: CTAMetadata, watchedProgress: Int = Int.MIN_VALUE, playabilityState: PlayabilityState)
        : ShowcaseDisplayType(ctaState, watchedProgress, playabilityState)

    class PersonalityDisplayItem(ctaState: CTAMetadata, watchedProgress: Int = Int.MIN_VALUE, playabilityState: PlayabilityState)
        : ShowcaseDisplayType(ctaState, watchedProgress, playabilityState)


}
