/*
 * Both creators are built up front from the same eleven arguments, so a change of variation
 * between calls only changes which existing creator builds the next holder. Only the A/B test
 * manager is kept as a field; every other constructor argument reaches the holders through the
 * creators alone. The carousel and local-station flags pass through untouched.
 */
package com.privoza.delta.home.showcase.view.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariationKey
import com.privoza.delta.common.StringProvider
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.showcase.ViewHolderFactory
import com.privoza.delta.home.showcase.experiment.viewholder.factory.RedesignedShowCaseViewHolderCreator
import com.privoza.delta.home.showcase.view.OriginalShowCaseViewHolderCreator
import com.privoza.delta.home.showcase.view.ShowcaseViewHolder
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.network.UserAgentProvider
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import io.reactivex.disposables.CompositeDisposable

/**
 * Builds showcase holders in the layout of the home redesign test's variation: "original" gets the
 * original showcase, any other variation the redesign. The variation is read on every call.
 */
class ShowcaseViewHolderFactory(
    disposable: CompositeDisposable,
    inflater: LayoutInflater,
    userAgentProvider: UserAgentProvider,
    videoCollectionItemClickListener: VideoCollectionItemClickListener,
    collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    navControllerProvider: NavControllerProvider,
    heroImageAspectRatio: String,
    lifecycle: Lifecycle,
    featureFlagReader: FeatureFlagReader,
    remindersInteractor: ProfileRemindersInteractor,
    stringProvider: StringProvider,
    private val homeRedesignABTestManager: HomeRedesignABTestManager
) : ViewHolderFactory<ShowcaseViewHolder> {

    /**
     * Builds holders in the original layout when the variation asks for it.
     */
    private val original = OriginalShowCaseViewHolderCreator(
        disposable, inflater, userAgentProvider, videoCollectionItemClickListener, collectionItemsAdapterCallbacks,
        navControllerProvider, heroImageAspectRatio, lifecycle, featureFlagReader, remindersInteractor, stringProvider
    )

    /**
     * Receives the same arguments, in the same order, as the original creator.
     */
    private val redesigned = RedesignedShowCaseViewHolderCreator(
        disposable, inflater, userAgentProvider, videoCollectionItemClickListener, collectionItemsAdapterCallbacks,
        navControllerProvider, heroImageAspectRatio, lifecycle, featureFlagReader, remindersInteractor, stringProvider
    )

    /**
     * Asks the test manager again on each call, so holders created in one list can differ if the
     * variation changes meanwhile.
     */
    override fun createViewHolder(parent: ViewGroup, isLocalStation: Boolean, isInCarousel: Boolean): ShowcaseViewHolder {
        // The match is exact and case-sensitive: "Original", or any value not equal to "original",
        // selects the redesigned creator.
        val creator = if (homeRedesignABTestManager.getVariation(ABVariationKey.HOME_REDESIGN).value == "original") original else redesigned
        return creator.createViewHolder(parent, isLocalStation, isInCarousel)
    }
}
