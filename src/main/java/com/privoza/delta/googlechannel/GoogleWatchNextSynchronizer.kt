/*
 * Refreshes the watch-next row of a Google home-screen preview channel from the app's home screen
 * content, as a background WorkManager job. doWork checks that the channel is available and reads
 * a content URI from the job input. It then builds or reuses a CollectionItemsAdapter, loads that
 * URI's category screen, and passes the panels' in-progress items to GoogleChannelCreator. The
 * worker thread blocks on a latch until the Rx load ends, and onStopped disposes the load so that
 * wait can end.
 */
package com.privoza.delta.googlechannel

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.scheduledjobs.JobWorkerCreator
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.datamanager.repository.home.HomeCategoryScreen
import com.privoza.delta.datamanager.repository.home.HomeScreenConfig
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.home.EventItemManagerImpl
import com.privoza.delta.modeladaptation.home.adapter.CollectionItemsAdapter
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector
import com.privoza.delta.network.NetworkManager
import com.google.android.mediahome.video.PreviewChannelHelper
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import java.util.concurrent.CountDownLatch
import javax.inject.Inject
import timber.log.Timber

/**
 * Suffix of the job id; getJobId prefixes it with the package name.
 */
private const val JOB_ID = "GoogleWatchNextSynchronizer_JobId"

/**
 * Worker whose doWork blocks until the asynchronous home screen load ends; Factory below supplies
 * every collaborator from its injected fields.
 */
@StabilityInferred(parameters = 0)
class GoogleWatchNextSynchronizer(context: Context,
                                  workerParameters: WorkerParameters,
                                  private val previewChannelHelper: PreviewChannelHelper,
                                  private val googleChannelCreator: GoogleChannelCreator,
                                  private val googleChannelUtilities: GoogleChannelUtilities,
                                  private val homeScreenRepository: HomeScreenRepository,
                                  private val schedulerProvider: SchedulerProvider,
                                  private val videoBookmarkManager: VideoBookmarkManager,
                                  private val authManager: AuthManager,
                                  private val playabilityStateSelector: PlayabilityStateSelector,
                                  private val featureFlagReader: FeatureFlagReader) : Worker(context, workerParameters) {
    /**
     * Set by getCollectionsItemsAdapter once built; the success callback reads this field rather
     * than receiving the adapter from the chain.
     */
    private var collectionItemsAdapter: CollectionItemsAdapter? = null
    /**
     * Kept so onStopped can dispose the running load, which also fires doFinally and releases the
     * latch.
     */
    private var collectionDisposable: Disposable? = null

    override fun doWork(): Result {
        // Without an available preview channel nothing is loaded and the job fails at once.
        return if (previewChannelHelper.isAvailable) {
            try {
                loadHomePrograms()
            } catch (e: Exception) {
                // Also catches an InterruptedException from the latch wait, turning it into a
                // failure result.
                Timber.e(e, "Error while working on updating watch next")
                Result.failure()
            }
        } else {
            Result.failure()
        }
    }

    override fun onStopped() {
        super.onStopped()
        collectionDisposable?.dispose()
    }

    private fun loadHomePrograms(): Result {
        // A missing URI counts as nothing to do and is reported as success.
        val homeUri = inputData.getString(CONTENT_URI) ?: return Result.success()
        // The home screen loads asynchronously; the worker waits until the load ends or is
        // disposed, and a load that fails is reported as a failure, as doWork's catch does.
        var result = Result.success()
        val finished = CountDownLatch(1)
        // The screen load starts only after the adapter Single succeeds, and an error in either
        // step reaches the error callback.
        collectionDisposable = getCollectionsItemsAdapter().flatMap { homeScreenRepository.getHomeCategoryScreen(homeUri) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doFinally { finished.countDown() }
            .subscribe({ screenPanels -> collectionItemsAdapter?.let { updateWatchNext(screenPanels, it) } },
                { error ->
                    Timber.e(error, "Error while loading home programs for watch next")
                    result = Result.failure()
                })
        // Errors swallowed by updateWatchNext never change result, so only a failed adapter build
        // or screen load returns failure.
        finished.await()
        return result
    }

    /**
     * Exceptions are logged and swallowed so a bad watch-next update neither fails the job nor
     * sends an error into the Rx chain.
     */
    private fun updateWatchNext(screenPanels: HomeCategoryScreen, collectionItemsAdapter: CollectionItemsAdapter) {
        try {
            val inProgressItems = googleChannelUtilities.filterForInProgress(collectionItemsAdapter, screenPanels.panels)
            googleChannelCreator.handleWatchNext(inProgressItems)
        } catch (ex: Exception) {
            Timber.e(ex, "Ran into error while updating 'watch next' for Google Home Channel")
        }
    }

    /**
     * Otherwise it waits for both the network manager and the home screen config, builds the
     * adapter, and caches it. The adapter takes the authentication state read at that moment and
     * the config's countdown-to-live time.
     */
    private fun getCollectionsItemsAdapter(): Single<CollectionItemsAdapter> = collectionItemsAdapter?.let { Single.just(it) }
        ?: Single.zip(homeScreenRepository.networkManager,
            homeScreenRepository.homeScreenConfig,
            BiFunction<NetworkManager, HomeScreenConfig, Pair<NetworkManager, HomeScreenConfig>> { networkManager, homeScreenConfig ->
                networkManager to homeScreenConfig
            })
            .map { (networkManager, homeScreenConfig) ->
                CollectionItemsAdapter(networkManager,
                    videoBookmarkManager,
                    authManager.isAuthenticated,
                    homeScreenConfig.countdownTillLiveTimeMillis,
                    playabilityStateSelector,
                    true,
                    EventItemManagerImpl(homeScreenRepository),
                    featureFlagReader)
            }
            .doOnSuccess { collectionItemsAdapter = it }

    /**
     * Needed because this Worker's constructor takes more than a context and parameters.
     */
    @StabilityInferred(parameters = 0)
    class Factory @Inject constructor(private val previewChannelHelper: PreviewChannelHelper,
                                      private val googleChannelCreator: GoogleChannelCreator,
                                      private val googleChannelUtilities: GoogleChannelUtilities,
                                      private val homeScreenRepository: HomeScreenRepository,
                                      private val schedulerProvider: SchedulerProvider,
                                      private val videoBookmarkManager: VideoBookmarkManager,
                                      private val authManager: AuthManager,
                                      private val playabilityStateSelector: PlayabilityStateSelector,
                                      private val featureFlagReader: FeatureFlagReader) : JobWorkerCreator {
        /**
         * Each call builds a new worker, so the cached adapter and disposable never carry over
         * between runs.
         */
        override fun create(appContext: Context, params: WorkerParameters): ListenableWorker {
            return GoogleWatchNextSynchronizer(appContext,
                params,
                previewChannelHelper,
                googleChannelCreator,
                googleChannelUtilities,
                homeScreenRepository,
                schedulerProvider,
                videoBookmarkManager,
                authManager,
                playabilityStateSelector,
                featureFlagReader)
        }
    }

    companion object {
        /**
         * Input data key whose string value is the home URI read by loadHomePrograms.
         */
        const val CONTENT_URI = "CONTENT_URI"

        /**
         * For example, package "com.example.app" gives
         * "com.example.app_GoogleWatchNextSynchronizer_JobId".
         */
        fun getJobId(applicationPackageName: String): String {
            return "${applicationPackageName}_$JOB_ID"
        }
    }
}
