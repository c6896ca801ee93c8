/*
 * Runs as a background worker that fills a home-screen preview channel with items from one home
 * category screen. doWork checks the channel helper. loadHomePrograms then builds a collection
 * items adapter, loads the screen named by the CONTENT_URI input and the channel name from config,
 * and combines the two. The combined pair reaches createChannel, which filters the panels into
 * items and inserts or updates the channel. The worker thread blocks on a latch until the stream
 * ends, fails or is disposed by onStopped. The Factory builds one worker per request, and the
 * companion supplies the input key and a per-package job id.
 */
package com.privoza.delta.googlechannel

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.scheduledjobs.JobWorkerCreator
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.combineLatestWith
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.repository.home.HomeCategoryScreen
import com.privoza.delta.datamanager.repository.home.HomeScreenConfig
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.EventItemManagerImpl
import com.privoza.delta.modeladaptation.home.adapter.CollectionItemsAdapter
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.network.NetworkManager
import com.google.android.mediahome.video.PreviewChannelHelper
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.util.concurrent.CountDownLatch
import javax.inject.Inject
import timber.log.Timber

/**
 * Each instance handles a single run, so its adapter cache and disposable last only as long as
 * that run.
 */
class GooglePreviewChannelSynchronizer(
    private val context: Context,
    workerParameters: WorkerParameters,
    private val previewChannelHelper: PreviewChannelHelper,
    private val googleChannelCreator: GoogleChannelCreator,
    private val googleChannelUtilities: GoogleChannelUtilities,
    private val homeScreenRepository: HomeScreenRepository,
    private val configRepository: DcgConfigRepository,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val videoBookmarkManager: VideoBookmarkManager,
    private val authManager: AuthManager,
    private val playabilityStateSelector: PlayabilityStateSelector,
    private val featureFlagReader: FeatureFlagReader
) : Worker(context, workerParameters) {

    /**
     * Assigned in loadHomePrograms and disposed in onStopped.
     */
    private var collectionDisposable: Disposable? = null
    /**
     * Filled by the doOnSuccess in getCollectionsItemsAdapter; once it is set, later calls reuse
     * it instead of zipping the repository sources again.
     */
    private var collectionItemsAdapter: CollectionItemsAdapter? = null

    /**
     * The result is reported once the channel update has run on the io and ui schedulers; a load
     * that fails is retried.
     */
    override fun doWork(): Result {
        // No channel can be written without the helper, so the run is retried later rather than
        // reported as done.
        if (!previewChannelHelper.isAvailable) {
            return Result.retry()
        }
        return loadHomePrograms()
    }

    override fun onStopped() {
        super.onStopped()
        // Disposing triggers doFinally, which releases the latch in loadHomePrograms; result then
        // holds whatever was set before, which is success unless an error arrived first.
        collectionDisposable?.dispose()
    }

    private fun loadHomePrograms(): Result {
        // Without a CONTENT_URI input there is no screen to load, so the run ends as a success
        // without touching the channel.
        val inputSource = inputData.getString(CONTENT_URI) ?: return Result.success()

        // The adapter is resolved before the screen is requested, so the collectionItemsAdapter
        // field is already set when the subscriber receives the combined pair.
        val homeScreenPanelsObservable: Observable<HomeCategoryScreen> =
            getCollectionsItemsAdapter().flatMapObservable {
                homeScreenRepository.getHomeCategoryScreen(inputSource).toObservable()
            }

        // The configured string key is handed to stringProvider together with R.string.app_name;
        // when the config has no channels entry, the key is empty.
        val channelNameObservable: Observable<String> = configRepository.getConfigWhenReady()
            .map { appConfig: DcgConfig ->
                stringProvider.getString(appConfig.googlePlayHomeChannelsConfig?.channelNameStringsKey.orEmpty(), R.string.app_name)
            }.toObservable()

        // Both sources come from Singles, so combineLatest emits at most once and createChannel
        // runs at most once per subscription. The worker waits until the load ends or is disposed.
        var result = Result.success()
        val finished = CountDownLatch(1)
        collectionDisposable =
            homeScreenPanelsObservable.combineLatestWith(channelNameObservable)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .doFinally { finished.countDown() }
                .subscribe({ (categoryScreen, channelName) ->
                    collectionItemsAdapter?.let { collectionItemsAdapter ->
                        createChannel(channelName, categoryScreen, collectionItemsAdapter)
                    }
                }, { error ->
                    Timber.e(error, "An error occurred while loading Google Home Channel content")
                    // Only load failures reach this branch; exceptions thrown while writing the
                    // channel are caught in createChannel and leave result as success.
                    result = Result.retry()
                })
        // doFinally counts down on completion, on error and on disposal alike, so this await
        // cannot outlast onStopped.
        finished.await()
        return result
    }

    /**
     * Turns the screen's panels into CollectionItems through the adapter, then writes them under
     * channelName; any exception is logged and swallowed, so a failed write does not change the
     * run's result.
     */
    private fun createChannel(channelName: String, screenPanels: HomeCategoryScreen, collectionItemsAdapter: CollectionItemsAdapter) {
        try {
            val homeResult: List<CollectionItem> =
                googleChannelUtilities.filterHomeItems(collectionItemsAdapter, screenPanels.panels)
            googleChannelCreator.insertOrUpdateChannel(channelName, homeResult)
        } catch (e: Exception) {
            Timber.e(e, "An error occurred while inserting/updating Google Home Channel")
        }
    }

    /**
     * Returns the cached adapter when one exists. Otherwise it zips the repository's network
     * manager and home config singles and builds the adapter from the current authentication flag
     * and the config's countdown time, then caches it.
     */
    private fun getCollectionsItemsAdapter(): Single<CollectionItemsAdapter> =
        collectionItemsAdapter?.let { Single.just(it) }
            ?: Single.zip(
                homeScreenRepository.networkManager,
                homeScreenRepository.homeScreenConfig,
                BiFunction<NetworkManager, HomeScreenConfig, Pair<NetworkManager, HomeScreenConfig>> { networkManager: NetworkManager, homeScreenConfig: HomeScreenConfig ->
                    Pair(networkManager, homeScreenConfig)
                }
            )
                .map { (networkManager, homeConfig) ->
                    CollectionItemsAdapter(
                        networkManager = networkManager,
                        videoBookmarkManager = videoBookmarkManager,
                        authManager.isAuthenticated,
                        homeConfig.countdownTillLiveTimeMillis,
                        playabilityStateSelector,
                        showPlayerBannerContent = true,
                        eventItemManager = EventItemManagerImpl(homeScreenRepository),
                        featureFlagReader = featureFlagReader
                    )
                }
                .doOnSuccess {
                    collectionItemsAdapter = it
                }

    /**
     * Holds the injected dependencies so that workers can be built with them; create returns a new
     * instance on each call, so no adapter cache is shared between runs.
     */
    class Factory @Inject constructor(
        private val previewChannelHelper: PreviewChannelHelper,
        private val googleChannelCreator: GoogleChannelCreator,
        private val googleChannelUtilities: GoogleChannelUtilities,
        private val homeScreenRepository: HomeScreenRepository,
        private val configRepository: DcgConfigRepository,
        private val stringProvider: StringProvider,
        private val schedulerProvider: SchedulerProvider,
        private val videoBookmarkManager: VideoBookmarkManager,
        private val authManager: AuthManager,
        private val playabilityStateSelector: PlayabilityStateSelector,
        private val featureFlagReader: FeatureFlagReader
    ) : JobWorkerCreator {

        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return GooglePreviewChannelSynchronizer(
                appContext,
                params,
                previewChannelHelper,
                googleChannelCreator,
                googleChannelUtilities,
                homeScreenRepository,
                configRepository,
                stringProvider,
                schedulerProvider,
                videoBookmarkManager,
                authManager,
                playabilityStateSelector,
                featureFlagReader
            )
        }
    }

    companion object {
        private const val JOB_ID = "GooglePreviewChannelSynchronizer_JobId"
        /**
         * Input-data key whose string value names the home category screen to load.
         */
        const val CONTENT_URI = "CONTENT_URI"

        /**
         * Prefixes the fixed id with the package name; for example, "a.b" gives
         * "a.b_GooglePreviewChannelSynchronizer_JobId".
         */
        fun getJobId(applicationPackageName: String): String =
            "${applicationPackageName}_$JOB_ID"
    }
}
