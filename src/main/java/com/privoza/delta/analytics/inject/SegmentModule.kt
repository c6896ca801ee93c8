package com.privoza.delta.analytics.inject

import android.content.Context
import com.privoza.delta.analytics.R
import com.privoza.delta.analytics.metrics.segment.ComscoreCustomIntegrationMiddleWare
import com.privoza.delta.analytics.metrics.segment.SegmentContentStartedMiddleware
import com.privoza.delta.analytics.metrics.segment.SegmentCore
import com.privoza.delta.analytics.metrics.segment.SegmentCoreImpl
import com.privoza.delta.analytics.metrics.segment.SegmentWhitelistPropertiesMiddleware
import com.privoza.delta.analytics.metrics.segment.test.SegmentCoreTestWrapper
import com.privoza.delta.build.BuildConfigProvider
import com.privoza.delta.inject.ApplicationContext
import com.segment.analytics.Analytics
import com.segment.analytics.ConnectionFactory
import dagger.Module
import dagger.Provides
import java.net.HttpURLConnection
import timber.log.Timber

@Module
object SegmentModule {

    /**
     * The app's Segment client, also set as Segment's own singleton. Its settings and batches go to
     * the host the segment_base_url setting names. Every event gets the comScore options and the
     * AppsFlyer rule for content starts; Nielsen gets only the properties it may have.
     */
    @JvmStatic
    @Provides
    @JvmName("providesSegmentAnalytics\$com_privoza_delta_analytics")
    internal fun providesSegmentAnalytics(
        @ApplicationContext context: Context,
        writeKey: String,
        buildConfigProvider: BuildConfigProvider
    ): Analytics = built ?: synchronized(this) { built ?: build(context, writeKey, buildConfigProvider).also { built = it } }

    /** The one client of the process: Segment's singleton can be set once only. */
    @Volatile
    private var built: Analytics? = null

    private fun build(context: Context, writeKey: String, buildConfigProvider: BuildConfigProvider): Analytics {
        val analytics = Analytics.Builder(context, writeKey)
            .connectionFactory(SettingsHostConnectionFactory(context.getString(R.string.segment_base_url)))
            .logLevel(if (buildConfigProvider.isDebuggable) Analytics.LogLevel.INFO else Analytics.LogLevel.NONE)
            .useSourceMiddleware(ComscoreCustomIntegrationMiddleWare())
            .useSourceMiddleware(SegmentContentStartedMiddleware())
            .useDestinationMiddleware(NIELSEN_DESTINATION, SegmentWhitelistPropertiesMiddleware())
            .build()
        try {
            Analytics.setSingletonInstance(analytics)
        } catch (e: IllegalStateException) {
            Timber.w(e, "Segment's singleton was set before")
        }
        return analytics
    }

    /** A mock build records what it sends, for its automation to read. */
    @JvmStatic
    @Provides
    @JvmName("provideSegmentCore\$com_privoza_delta_analytics")
    internal fun provideSegmentCore(buildConfigProvider: BuildConfigProvider, segmentCore: SegmentCoreImpl): SegmentCore =
        if (buildConfigProvider.isMock) SegmentCoreTestWrapper(segmentCore) else segmentCore

    private const val NIELSEN_DESTINATION = "Nielsen DTVR"

    /** Segment's calls, made to [baseUrl] rather than Segment's own hosts. */
    private class SettingsHostConnectionFactory(private val baseUrl: String) : ConnectionFactory() {
        override fun projectSettings(writeKey: String): HttpURLConnection =
            openConnection("${baseUrl}v1/projects/$writeKey/settings").apply {
                setRequestProperty("Content-Type", "application/json")
            }

        override fun upload(apiHost: String, writeKey: String): HttpURLConnection =
            openConnection("${baseUrl}v1/import").apply {
                setRequestProperty("Content-Type", "application/json")
                setRequestProperty("Content-Encoding", "gzip")
                doOutput = true
                setChunkedStreamingMode(0)
            }
    }
}
