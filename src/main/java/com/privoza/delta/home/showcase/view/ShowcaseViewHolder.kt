/*
 * Binding a ShowcaseViewModel first stores it in the shared owner, then hands each of its
 * properties to its binder in a fixed order. The badge, tablet secondary CTA and bookmark progress
 * binders are optional and skipped when null. Autoplay is bound inactive on every bind and rebound
 * with the list's active flag from the stored model.
 */
package com.privoza.delta.home.showcase.view

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.privoza.delta.autoplay.AutoPlayable
import com.privoza.delta.common.util.isTablet
import com.privoza.delta.home.foundation.view.viewholder.ViewHolderViewModelBindable
import com.privoza.delta.home.foundation.view.viewholder.autoplay.AutoPlayBinder
import com.privoza.delta.home.showcase.ShowcaseViewModelOwner
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.showcase.viewmodel.bookmark.ShowcaseBookmarkProgressData
import com.privoza.delta.view.badge.IBadgeBinder
import timber.log.Timber

/**
 * A showcase: each part of the bound view model goes to the binder of its view. The bound model
 * is kept in [showcaseViewModelOwner], where the click listeners read it; autoplay starts when the
 * list makes this showcase the active one.
 */
open class ShowcaseViewHolder(
    root: View,
    private val showcaseViewModelOwner: ShowcaseViewModelOwner,
    private val badgeBinder: IBadgeBinder?,
    private val kickerBinder: KickerBinder,
    private val heroImageBinder: HeroImageBinder,
    private val headlineBinder: HeadlineBinder,
    private val subscriptBinder: SubscriptBinder,
    private val metadataBinder: MetadataBinder,
    private val ctaBinder: ShowcaseCtaBinder,
    private val tabletSecondaryCtaBinder: ShowcaseCtaBinder?,
    private val bookmarkProgressBinder: BookmarkProgressBinder?,
    private val autoPlayBinder: AutoPlayBinder,
    private val tuneInKickerBinder: TuneInKickerBinder,
    private val pipIndicatorSpaceBinder: PipIndicatorSpaceBinder,
    private val clockBinder: ClockBinder
) : RecyclerView.ViewHolder(root), ViewHolderViewModelBindable, AutoPlayable {

    /**
     * Read once from the root's resources, so the phone or tablet choice of headline and subscript
     * is fixed for the holder's life.
     */
    private val isTablet = root.resources.isTablet()

    override fun bind(viewModel: ViewModel) {
        // Any other model is logged and ignored, so the views keep whatever the previous bind set.
        if (viewModel !is ShowcaseViewModel) {
            Timber.w("Unrecognized viewModel type. Expected: ${ShowcaseViewModel::class.java.name}, but received: ${viewModel::class.java.name}")
            return
        }
        bindShowcase(viewModel)
    }

    /**
     * Open for subclasses; an override must still set the owner's model, because
     * onAutoPlayableUpdate reads it back from there.
     */
    protected open fun bindShowcase(showcaseViewModel: ShowcaseViewModel) {
        showcaseViewModelOwner.showcaseViewModel = showcaseViewModel
        // With a badge binder present, a null badge source calls reset() rather than skipping, so
        // the previous item's badge is not left bound.
        badgeBinder?.run { showcaseViewModel.badgeSource?.let { bind(it) } ?: reset() }
        kickerBinder.bind(showcaseViewModel.kicker)
        heroImageBinder.bind(showcaseViewModel.hero)
        // isTablet decides which headline form the model returns.
        headlineBinder.bind(showcaseViewModel.getHeadline(isTablet))
        subscriptBinder.bind(showcaseViewModel.getSubscript(isTablet))
        metadataBinder.bind(showcaseViewModel.metadata)
        ctaBinder.bind(showcaseViewModel.primaryCta)
        tabletSecondaryCtaBinder?.bind(showcaseViewModel.secondaryCta)
        // Watched progress and live state go to the bookmark binder as one value.
        bookmarkProgressBinder?.bind(ShowcaseBookmarkProgressData(showcaseViewModel.displayProgressBookmark, showcaseViewModel.isLive))
        // Always inactive here; only onAutoPlayableUpdate passes true.
        autoPlayBinder.bind(showcaseViewModel, false)
        tuneInKickerBinder.bind(showcaseViewModel.tuneInKicker)
        // Takes no model data at all, only the holder's own setup.
        pipIndicatorSpaceBinder.bind()
        // With DefaultClockBinder a null date hides the clock.
        clockBinder.bind(showcaseViewModel.clockDate)
    }

    /**
     * Does nothing while the owner holds no model, such as before the first showcase bind.
     */
    override fun onAutoPlayableUpdate(isActive: Boolean) {
        showcaseViewModelOwner.showcaseViewModel?.let { autoPlayBinder.bind(it, isActive) }
    }
}
