/*
 * Checks how the two TV home screen synchronizer workers report a home screen that cannot be
 * loaded. The preview channel worker should ask to be retried, while the watch next worker should
 * report a failure. Both workers get the same WorkerParameters and the same fake
 * HomeScreenRepository, whose network manager fails with an IOException and whose config never
 * arrives. Before each test, a TV provider is registered with Robolectric's package manager, so
 * lookups on that authority resolve.
 */
package com.privoza.delta.googlechannel

import android.content.pm.ProviderInfo
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.google.android.mediahome.video.PreviewChannelHelper
import com.privoza.delta.authentication.fake
import com.privoza.delta.configuration.ConfigTestApp
import com.privoza.delta.configuration.offlineConfigRepository
import com.privoza.delta.datamanager.repository.home.HomeScreenConfig
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository
import com.privoza.delta.launch.ImmediateSchedulers
import com.privoza.delta.network.NetworkManager
import io.reactivex.Single
import java.io.IOException
import java.util.UUID
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The jobs that write the home screen's programs to the TV home screen's preview channel and watch next row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConfigTestApp::class)
class GoogleChannelSynchronizersTest {

    private val context = RuntimeEnvironment.getApplication()
    private val helper = PreviewChannelHelper(context)
    /**
     * The fake answers getNetworkManager with an immediate IOException. It answers
     * getHomeScreenConfig with a Single that never emits, so no step waiting on the config can
     * finish with a result.
     */
    private val offlineHome = fake<HomeScreenRepository>(
        "getNetworkManager" to { Single.error<NetworkManager>(IOException("offline")) },
        "getHomeScreenConfig" to { Single.never<HomeScreenConfig>() }
    )
    /**
     * This single-thread executor backs both the background executor and the WorkManager task
     * executor in the parameters below.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * The input data sets GooglePreviewChannelSynchronizer.CONTENT_URI to a loopback address. The
     * progress and foreground updaters throw when called, so a worker that tried to report
     * progress or run in the foreground would fail the test.
     */
    private val parameters = WorkerParameters(UUID.randomUUID(), workDataOf(GooglePreviewChannelSynchronizer.CONTENT_URI to "http://127.0.0.1:1/home"),
        emptyList(), WorkerParameters.RuntimeExtras(), 0, executor, WorkManagerTaskExecutor(executor),
        WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })

    /** The device has the TV provider that the channel and watch next are written to. */
    @Before
    fun installTheTvProvider() {
        // Adds a provider under the android.media.tv authority to Robolectric's shadow package
        // manager, so that authority resolves for the test's context.
        shadowOf(context.packageManager).addOrUpdateProvider(ProviderInfo().apply {
            authority = "android.media.tv"
            packageName = "com.android.providers.tv"
            name = "TvProvider"
        })
    }

    @Test
    fun aHomeScreenThatFailsToLoadIsRetriedForThePreviewChannelAndAFailureForWatchNext() {
        // Unlike the watch next worker, the preview worker also takes an offline config
        // repository; both share the failing home repository.
        val preview = GooglePreviewChannelSynchronizer(
            context, parameters, helper, GoogleChannelCreator(context, helper, GoogleChannelUtilities()), GoogleChannelUtilities(),
            offlineHome, offlineConfigRepository(context), fake(), ImmediateSchedulers, fake(), fake(), fake(), fake()
        )
        // Gets the same parameters, helper, creator and failing repository as the preview worker,
        // so the differing results come from the workers themselves.
        val watchNext = GoogleWatchNextSynchronizer(
            context, parameters, helper, GoogleChannelCreator(context, helper, GoogleChannelUtilities()), GoogleChannelUtilities(),
            offlineHome, ImmediateSchedulers, fake(), fake(), fake(), fake()
        )

        // For the same failing home screen, the preview channel expects Result.retry(), while
        // watch next expects Result.failure().
        assertEquals(ListenableWorker.Result.retry(), preview.doWork())
        assertEquals(ListenableWorker.Result.failure(), watchNext.doWork())
    }
}
