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
import com.privoza.delta.datamanager.repository.home.HomeScreenConfig
import com.privoza.delta.datamanager.repository.home.HomeScreenRepository
import com.privoza.delta.launch.ImmediateSchedulers
import com.privoza.delta.network.NetworkManager
import io.reactivex.Single
import java.io.IOException
import java.util.UUID
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The job that writes the viewer's in-progress programs to the TV home screen's watch next row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConfigTestApp::class)
class GoogleWatchNextSynchronizerTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aHomeScreenThatFailsToLoadIsAFailure() {
        // The device has the TV provider that watch next is written to.
        shadowOf(context.packageManager).addOrUpdateProvider(ProviderInfo().apply {
            authority = "android.media.tv"
            packageName = "com.android.providers.tv"
            name = "TvProvider"
        })
        val home = fake<HomeScreenRepository>(
            "getNetworkManager" to { Single.error<NetworkManager>(IOException("offline")) },
            "getHomeScreenConfig" to { Single.never<HomeScreenConfig>() }
        )
        val executor = Executors.newSingleThreadExecutor()
        val parameters = WorkerParameters(UUID.randomUUID(), workDataOf(GoogleWatchNextSynchronizer.CONTENT_URI to "http://127.0.0.1:1/home"),
            emptyList(), WorkerParameters.RuntimeExtras(), 0, executor, WorkManagerTaskExecutor(executor),
            WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })
        val helper = PreviewChannelHelper(context)

        val result = GoogleWatchNextSynchronizer(
            context, parameters, helper, GoogleChannelCreator(context, helper, GoogleChannelUtilities()), GoogleChannelUtilities(),
            home, ImmediateSchedulers, fake(), fake(), fake(), fake()
        ).doWork()

        assertEquals(ListenableWorker.Result.failure(), result)
    }
}
