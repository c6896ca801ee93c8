/*
 * Builds CcpaViewModel through its generated factory from several parts: a repository over the
 * test app's key-value cache, a job manager that only records requests, a fixed configuration,
 * trampoline schedulers and a ComscoreWrapper that counts opt-out calls. The first two tests call
 * saveOptOutValue and then read the repository, the counter and the recorded jobs. The third test
 * runs the tracking worker directly against a local port with nothing listening.
 */
package com.privoza.delta.myaccount.ccpa

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.privoza.delta.analytics.ccpa.CcpaConfiguration
import com.privoza.delta.analytics.ccpa.CcpaMigrator
import com.privoza.delta.analytics.ccpa.CcpaRepo
import com.privoza.delta.analytics.metrics.comscore.ComscoreWrapper
import com.privoza.delta.analytics.metrics.google.AdIdProvider
import com.privoza.delta.common.scheduledjobs.JobRequest
import com.privoza.delta.common.scheduledjobs.ScheduledJobManager
import com.privoza.delta.common.scheduler.AppCoroutineDispatcherProvider
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.network.NetworkTestApp
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.net.ServerSocket
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The "do not sell my info" screen's view model: the toggle's state, saving, and the tracking pixel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NetworkTestApp::class)
class CcpaSettingsTest {

    private val app = RuntimeEnvironment.getApplication() as NetworkTestApp
    /**
     * The repository shares the app's key-value cache with the view model, so the test reads
     * exactly what a save wrote.
     */
    private val repo by lazy { CcpaRepo(app.commonComponent.keyValueCache, CcpaMigrator()) }
    private val jobs = mutableListOf<JobRequest>()
    private var comscoreCalls = 0
    /**
     * Trampoline runs each Rx step on the calling thread, so a call's effects are in place when it
     * returns.
     */
    private val sync = object : SchedulerProvider {
        override fun ui() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
        override fun computation() = Schedulers.trampoline()
    }

    /**
     * initCcpaConfiguration is called at construction, so each test starts with the
     * configuration's pixel URL and screen flag loaded.
     */
    private fun viewModel(pixelUrl: String = "http://127.0.0.1/pixel"): CcpaViewModel =
        CcpaViewModel_ViewModelFactory_Factory.newInstance(
            repo,
            object : ScheduledJobManager { override fun addToJobSchedule(request: JobRequest) { jobs += request } },
            Single.just(CcpaConfiguration(pixelTrackingUrl = pixelUrl, displayCcpaScreen = true)),
            sync,
            object : ComscoreWrapper {
                override var c2Id = ""
                override fun setPrivacyOptOut() { comscoreCalls++ }
            }
        ).create(CcpaViewModel::class.java).apply { initCcpaConfiguration() }

    @Test
    fun optingOutSavesTheChoiceShowsTheConfirmationAndSchedulesThePixel() {
        val viewModel = viewModel()
        // Fresh storage starts not opted out with the toggle enabled; the stored settings value is
        // checked before any save.
        assertEquals(false, viewModel.observeOptOutState().value)
        assertEquals(true, viewModel.shouldEnableCcpaToggleInteraction().value)
        assertEquals("1YNN", repo.ccpaSettingsValue)

        viewModel.saveOptOutValue(true)

        assertTrue(repo.isOptedOut)
        assertEquals(false, viewModel.hideConfirmationMessage().value)
        assertEquals(1, comscoreCalls)
        // Exactly one job is recorded, a unique one-time job whose worker input carries the URL
        // and the opt-out flag.
        val job = jobs.single() as JobRequest.UniqueOneTimeJob
        val input = job.request.workSpec.input
        assertEquals("http://127.0.0.1/pixel", input.getString(CcpaTrackingRequestWorker.DATA_INPUT_REQUEST_URL))
        assertTrue(input.getBoolean(CcpaTrackingRequestWorker.DATA_INPUT_OPT_OUT_VALUE, false))
    }

    @Test
    fun savingAnUnchangedChoiceNeitherTellsComscoreNorSendsThePixelAndNoPixelUrlSendsNone() {
        // With an empty pixel URL, the later checks show that no job is scheduled while the
        // opt-out is still saved and confirmed.
        val viewModel = viewModel(pixelUrl = "")
        // False matches the stored state, so nothing changes and Comscore is not called.
        viewModel.saveOptOutValue(false)
        assertEquals(0, comscoreCalls)

        viewModel.saveOptOutValue(true)
        assertEquals(1, comscoreCalls)
        assertTrue(jobs.isEmpty())
        assertFalse(viewModel.hideConfirmationMessage().value!!)
    }

    @Test
    fun aPixelThatGetsNoResponseIsRetried() {
        // Binding port 0 and closing the socket gives a free local port that most likely has no
        // listener.
        val closedPort = ServerSocket(0).use { it.localPort }
        val input = workDataOf(
            CcpaTrackingRequestWorker.DATA_INPUT_REQUEST_URL to "http://127.0.0.1:$closedPort/pixel",
            CcpaTrackingRequestWorker.DATA_INPUT_OPT_OUT_VALUE to true
        )
        val executor = Executors.newSingleThreadExecutor()
        // The progress and foreground updaters throw, so the worker has to finish without
        // reporting either.
        val parameters = WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })
        // A real OkHttp client makes the request actually fail to connect; the ad id is fixed.
        val delegate = CcpaTrackingDelegate(OkHttpClient(), AppCoroutineDispatcherProvider, object : AdIdProvider {
            override suspend fun getAdId() = "ad-1"
        })

        val result = runBlocking { CcpaTrackingRequestWorker(app, parameters, delegate).doWork() }

        // A failed connection gives retry rather than failure, so WorkManager runs the worker
        // again later.
        assertEquals(ListenableWorker.Result.retry(), result)
    }
}
