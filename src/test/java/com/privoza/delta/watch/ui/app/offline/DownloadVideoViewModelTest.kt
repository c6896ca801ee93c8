/*
 * Tests the download view model over fakes: a player repository that records each player-screen
 * URL it is asked for and answers with a fixed stream, and an offline repository whose queue size
 * and refusal are chosen per test and which records every request handed to it. The trampoline
 * schedulers let the view model's Rx chains finish inside the calling method, so assertions follow
 * `startDownload` directly. The refusal test also idles the main looper before reading the error
 * event. The last two tests use the real `DefaultOfflineVideoRepo` to check pause and resume, and
 * retrying an asset it does not hold.
 */
package com.privoza.delta.watch.ui.app.offline

import android.os.Looper
import com.privoza.delta.authentication.fake
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.DownloadQueueLimit
import com.privoza.delta.datamanager.PlayerRepository
import com.privoza.delta.network.model.shared.VideoItemDownloadStatus
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.offlinevideo.AssetPermission
import com.privoza.delta.offlinevideo.DefaultOfflineVideoRepo
import com.privoza.delta.offlinevideo.EngineService
import com.privoza.delta.offlinevideo.EngineStatus
import com.privoza.delta.offlinevideo.HlsAssetRequest
import com.privoza.delta.offlinevideo.OfflineVideoRepository
import com.privoza.delta.offlinevideo.QueuedAssetPermissionObserver
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs every step at once on the calling thread. */
internal val syncSchedulers = object : SchedulerProvider {
    // Trampoline queues work on the current thread and runs it before the call returns, so every
    // `subscribeOn` and `observeOn` hop completes synchronously.
    override fun ui() = Schedulers.trampoline()
    override fun io() = Schedulers.trampoline()
    override fun computation() = Schedulers.trampoline()
}

/** Downloads as the download screens start and manage them through the download view model. */
@RunWith(RobolectricTestRunner::class)
class DownloadVideoViewModelTest {

    /**
     * With an empty config stream, the settings repository never receives a `DcgConfig`.
     */
    private val settings = DownloadSettingsRepository(Observable.empty<DcgConfig>())
    /**
     * JUnit creates a fresh test instance for each test method, so this list and `psuUrls` start
     * empty in every test.
     */
    private val requests = mutableListOf<HlsAssetRequest>()
    private val psuUrls = mutableListOf<String?>()

    /**
     * Records the requested URL, null included, and answers with the stream URL and the name
     * "Pilot" that the first test expects to find in the engine request.
     */
    private val players = fake<PlayerRepository>("getPlayerScreenVideoItem" to { args ->
        psuUrls += args[0] as String?
        Single.just(PlayerScreenVideoItem().apply { url = "https://cdn.test/episode.m3u8"; name = "Pilot" })
    })

    /** An engine with an empty queue that takes each request and, when [refusal] is set, refuses it. */
    private fun engine(queueSize: Int = 0, refusal: String? = null) = fake<OfflineVideoRepository>(
        "newService" to { _ -> object : EngineService { override val status = EngineStatus.IDLE; override fun close() = Unit } },
        "getQueueSize" to { _ -> queueSize },
        "getByAssetId" to { _ -> null },
        "downloadItem" to { args ->
            requests += args[0] as HlsAssetRequest
            // When a refusal is set, the fake calls back the observer passed as the third argument
            // inside `downloadItem`. It reports that the asset was not queued, with a permission
            // carrying the message the refusal test expects as `errorMessage`.
            refusal?.let { (args[2] as QueuedAssetPermissionObserver).onQueuedWithAssetPermission(false, AssetPermission(false, it), null) }
            Unit
        }
    )

    /**
     * The full-queue test passes a fake with no handlers in place of the recording one.
     */
    private fun viewModel(repository: OfflineVideoRepository, playerRepository: PlayerRepository = players) =
        DownloadVideoViewModel(RuntimeEnvironment.getApplication(), playerRepository, repository, settings, syncSchedulers)

    /**
     * `playerScreenUrl` is the value expected in `psuUrls`; no stream URL is set here, so the
     * request's URL can only come from the player-screen lookup.
     */
    private fun video() = PlayerScreenVideoItem().apply { id = "ep-1"; name = "Pilot"; playerScreenUrl = "https://api.test/psu/ep-1" }

    @Test
    fun aVideoIsQueuedWithTheStreamOfItsPlayerScreenAndShowsQueuedUntilTheEngineHoldsIt() {
        val vm = viewModel(engine())
        vm.startDownload(video(), DownloadQueueLimit(true, 3))

        // The player repository is asked exactly once, with the video's `playerScreenUrl` rather
        // than its id.
        assertEquals(listOf<String?>("https://api.test/psu/ep-1"), psuUrls)
        val request = requests.single()
        assertEquals("ep-1", request.assetId)
        // The request carries the stream URL from the player-screen item, not anything from the
        // video passed in.
        assertEquals("https://cdn.test/episode.m3u8", request.url.toString())
        assertEquals("Pilot", request.metadata.title)
        // The fake's `getByAssetId` returns null and the engine is IDLE, so the Queued status
        // comes from the view model's own knowledge of the queued id.
        assertTrue(vm.getDownloadStatusOf("ep-1", EngineStatus.IDLE) is VideoItemDownloadStatus.Queued)
    }

    @Test
    fun aDownloadTheEngineRefusesIsReportedAsFailedAndNoLongerQueued() {
        val vm = viewModel(engine(refusal = "device limit reached"))
        vm.startDownload(video(), null)
        // Runs the work posted to the main looper, so the error event is set before it is read.
        shadowOf(Looper.getMainLooper()).idle()

        val error = vm.downloadErrorLiveEvent.value!!
        assertEquals("ep-1", error.failedVideoId)
        assertEquals("device limit reached", error.errorMessage)
        // After the refusal, the id falls back to NotDownloaded instead of staying Queued.
        assertTrue(vm.getDownloadStatusOf("ep-1", EngineStatus.IDLE) is VideoItemDownloadStatus.NotDownloaded)
    }

    @Test
    fun aFullQueueRefusesTheDownloadBeforeAnythingIsFetched() {
        // The limit of 3 is switched on and 3 items are already queued, so the queue counts as
        // full.
        val vm = viewModel(engine(queueSize = 3), fake<PlayerRepository>())
        vm.startDownload(video(), DownloadQueueLimit(true, 3))

        assertEquals("ep-1", vm.downloadErrorLiveEvent.value?.failedVideoId)
        // Nothing reached the engine.
        assertTrue(requests.isEmpty())
    }

    @Test
    fun pausingAndResumingChangeTheEngineStatusTheScreensRead() {
        // The real repository keeps the engine status that `currentEngineStatus` emits.
        val vm = viewModel(DefaultOfflineVideoRepo())
        vm.pauseDownload()
        assertEquals(EngineStatus.PAUSED, vm.currentEngineStatus.blockingGet())
        vm.resumeDownload()
        assertEquals(EngineStatus.IDLE, vm.currentEngineStatus.blockingGet())
    }

    @Test
    fun retryingADownloadTheEngineNoLongerHoldsReportsItsAssetMissing() {
        val vm = viewModel(DefaultOfflineVideoRepo())
        // The fresh real repository holds no asset "gone", so the retry reports
        // `AssetNotFoundException` under that id.
        vm.retryDownload("gone")

        val error = vm.downloadErrorLiveEvent.value!!
        assertEquals("gone", error.failedVideoId)
        assertTrue(error.cause is AssetNotFoundException)
    }
}
