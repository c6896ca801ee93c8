/*
 * Builds showcase carousel view holders. It picks the carousel layout from the home redesign test
 * variation and inflates it into the parent from the factory data. It then scans the data's view
 * models for auto-play video and passes that flag, the data's local-station flag and its own
 * collaborators to ShowcaseCarouselViewHolder. The constructor-supplied collaborators are shared
 * by every holder it creates, so all carousels from one factory use the same disposable, lifecycle
 * and section name.
 */
package com.privoza.delta.home.showcase.view.factory

import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import com.privoza.delta.analytics.HomeAnalytics
import com.privoza.delta.analytics.metrics.optimizely.entites.ABVariationKey
import com.privoza.delta.analytics.reporter.swiping.SwipeAnalyticsManager
import com.privoza.delta.common.FrontDoor
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.accessibility.AccessibilityHelper
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.models.ShowcaseAutoscroll
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.NavControllerProvider
import com.privoza.delta.home.foundation.model.CollectionItemConfiguration
import com.privoza.delta.home.showcase.interfaces.IViewHolderFactory
import com.privoza.delta.home.showcase.view.ShowcaseCarouselViewHolder
import com.privoza.delta.home.showcase.view.factory.entities.ShowcaseCarousalFactoryData
import com.privoza.delta.home.showcase.viewmodel.ShowcaseCarouselViewModel
import com.privoza.delta.home.showcase.viewmodel.ShowcaseViewModel
import com.privoza.delta.home.video.VideoCollectionItemClickListener
import com.privoza.delta.modeladaptation.home.authstatus.ItemsAdapterCallbacks
import com.privoza.delta.modeladaptation.home.model.VideoCollectionItem
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.ui.cms.HomeRedesignABTestManager
import io.reactivex.disposables.CompositeDisposable

class ShowcaseCarouselViewHolderFactory(
    private val disposable: CompositeDisposable,
    private val navControllerProvider: NavControllerProvider,
    private val videoCollectionItemClickListener: VideoCollectionItemClickListener,
    private val collectionItemsAdapterCallbacks: ItemsAdapterCallbacks,
    private val collectionItemConfiguration: CollectionItemConfiguration,
    private val lifecycle: Lifecycle,
    private val featureFlagReader: FeatureFlagReader,
    private val swipeAnalyticsManager: SwipeAnalyticsManager,
    private val autoscrollConfig: ShowcaseAutoscroll?,
    private val frontDoor: FrontDoor,
    private val accessibilityHelper: AccessibilityHelper,
    private val remindersInteractor: ProfileRemindersInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val homeRedesignABTestManager: HomeRedesignABTestManager,
    private val homeAnalytics: HomeAnalytics,
    private val sectionName: String?
) : IViewHolderFactory<ShowcaseCarousalFactoryData, ShowcaseCarouselViewHolder> {

    /**
     * This is read on each access, so every createViewHolder call checks the current HOME_REDESIGN
     * variation. Only the exact value "original" selects the old layout, and any other value
     * selects the redesign layout.
     */
    private val layoutId: Int
        get() = if (homeRedesignABTestManager.getVariation(ABVariationKey.HOME_REDESIGN).value == "original") {
            R.layout.item_showcase_carousel
        } else {
            R.layout.item_showcase_carousel_redesign
        }

    override fun createViewHolder(data: ShowcaseCarousalFactoryData): ShowcaseCarouselViewHolder {
        // The parent is passed with attachToRoot false, so the view gets the parent's layout
        // params but is not added to it.
        val view = LayoutInflater.from(data.parent.context).inflate(layoutId, data.parent, false)

        // This is true when any carousel view model holds a showcase item whose collection item is
        // a VideoCollectionItem with autoPlayContent true. Other view model types, non-video items
        // and null autoPlayContent count as no auto-play, so an empty list gives false. For
        // example, a carousel with two items where only the second auto-plays gives true.
        val hasAutoPlayVideo = data.viewModels.any {
            (it is ShowcaseCarouselViewModel) && it.items.any { item ->
                (item is ShowcaseViewModel) && (item.item as? VideoCollectionItem)?.autoPlayContent == true
            }
        }

        // The argument order must match the holder's constructor, and only hasAutoPlayVideo and
        // isLocalStation vary per call.
        return ShowcaseCarouselViewHolder(
            view,
            disposable,
            navControllerProvider,
            videoCollectionItemClickListener,
            collectionItemsAdapterCallbacks,
            collectionItemConfiguration,
            lifecycle,
            featureFlagReader,
            swipeAnalyticsManager,
            hasAutoPlayVideo,
            data.isLocalStation,
            autoscrollConfig,
            frontDoor,
            accessibilityHelper,
            remindersInteractor,
            schedulerProvider,
            stringProvider,
            homeRedesignABTestManager,
            homeAnalytics,
            sectionName
        )
    }
}
