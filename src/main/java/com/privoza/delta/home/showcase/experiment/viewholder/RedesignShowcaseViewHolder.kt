/*
 * A showcase view holder for the redesign experiment. It takes every binder the base holder needs,
 * plus three of its own: the on-demand resume bar, the live badge and the play CTA placement. The
 * showcase view model owner and the shared binders go to the base class and are not kept here. Its
 * one override extends bindShowcase: the base binding runs first, then both bookmark lines are set
 * from the same view model, and the CTA is placed last against whatever is visible by then.
 */
package com.privoza.delta.home.showcase.experiment.viewholder

import android.view.View
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoPlayBinder
import com.privoza.delta.home.showcase.ShowcaseViewModelOwner
import com.privoza.delta.home.showcase.experiment.binders.implementations.PlayCtaPositionDecorator
import com.privoza.delta.home.showcase.experiment.binders.implementations.ShowcaseLiveBadgeBookmarkBinder
import com.privoza.delta.home.showcase.experiment.binders.implementations.ShowcaseVODBookmarkProgressBinder
import com.privoza.delta.home.showcase.view.BookmarkProgressBinder
import com.privoza.delta.home.showcase.view.ClockBinder
import com.privoza.delta.home.showcase.view.HeadlineBinder
import com.privoza.delta.home.showcase.view.HeroImageBinder
import com.privoza.delta.home.showcase.view.KickerBinder
import com.privoza.delta.home.showcase.view.MetadataBinder
import com.privoza.delta.home.showcase.view.PipIndicatorSpaceBinder
import com.privoza.delta.home.showcase.view.ShowcaseCtaBinder
import com.privoza.delta.home.showcase.view.ShowcaseViewHolder
import com.privoza.delta.home.showcase.view.SubscriptBinder
import com.privoza.delta.home.showcase.view.TuneInKickerBinder
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.bookmark.ShowcaseBookmarkProgressData
import com.privoza.delta.view.badge.IBadgeBinder

/**
 * The redesigned showcase: binds like the original, then the on-demand resume bar and the live
 * badge, and last places the play CTA beside whichever of those lines is shown.
 */
class RedesignShowcaseViewHolder(
    root: View,
    showcaseViewModelOwner: ShowcaseViewModelOwner,
    badgeBinder: IBadgeBinder?,
    kickerBinder: KickerBinder,
    heroImageBinder: HeroImageBinder,
    headlineBinder: HeadlineBinder,
    subscriptBinder: SubscriptBinder,
    metadataBinder: MetadataBinder,
    ctaBinder: ShowcaseCtaBinder,
    tabletSecondaryCtaBinder: ShowcaseCtaBinder?,
    bookmarkProgressBinder: BookmarkProgressBinder?,
    autoPlayBinder: AutoPlayBinder,
    tuneInKickerBinder: TuneInKickerBinder,
    pipIndicatorSpaceBinder: PipIndicatorSpaceBinder,
    clockBinder: ClockBinder,
    private val playCtaPositionDecorator: PlayCtaPositionDecorator,
    private val vodBookmarkBinder: ShowcaseVODBookmarkProgressBinder,
    private val liveBadgeBookmarkBinder: ShowcaseLiveBadgeBookmarkBinder
) : ShowcaseViewHolder(
    root,
    showcaseViewModelOwner,
    badgeBinder,
    kickerBinder,
    heroImageBinder,
    headlineBinder,
    subscriptBinder,
    metadataBinder,
    ctaBinder,
    tabletSecondaryCtaBinder,
    bookmarkProgressBinder,
    autoPlayBinder,
    tuneInKickerBinder,
    pipIndicatorSpaceBinder,
    clockBinder
) {

    /**
     * The order matters because decorate reads view visibility. It must therefore run after every
     * binder that can show or hide the bookmarks, countdown, subscript or headline.
     */
    override fun bindShowcase(showcaseViewModel: ShowcaseViewModel) {
        super.bindShowcase(showcaseViewModel)
        // isLive is passed so that a live item hides the on-demand bar even when it has time-left
        // data; null data hides the bar as well.
        vodBookmarkBinder.bind(showcaseViewModel.timeLeftVodData, showcaseViewModel.isLive)
        // Display progress and the live flag are wrapped together; for an item that is not live,
        // the badge is hidden whatever its progress.
        liveBadgeBookmarkBinder.bind(
            ShowcaseBookmarkProgressData(showcaseViewModel.displayProgressBookmark, showcaseViewModel.isLive)
        )
        // Example: a live item without progress shows only the badge container, so the CTA centres
        // on it. An item with neither bar falls back to the countdown, the subscript or the
        // headline.
        playCtaPositionDecorator.decorate()
    }
}
