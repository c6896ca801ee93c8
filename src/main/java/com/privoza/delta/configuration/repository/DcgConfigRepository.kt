/*
 * Keeps the remote config and strings refreshed by starting two polling pipelines when this
 * application-scoped object is built, and serves the config through a synchronous getter and
 * Single wrappers. The config pipeline polls a network source with a cache source and a bundled
 * raw resource as default. The strings pipeline polls a URL taken from the current config and has
 * a cache but no default. Both feed INITIAL_INTERVAL into an exponential timer graph.
 */
package com.privoza.delta.configuration.repository

import android.content.Context

import androidx.startup.AppInitializer

import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.source.SourcePollingManager
import com.privoza.delta.common.util.repeater.formula.graph.ExponentialTimerGraph
import com.privoza.delta.configuration.ConfigInitializer
import com.privoza.delta.configuration.ConfigService
import com.privoza.delta.configuration.R
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.config.ConfigCacheSource
import com.privoza.delta.configuration.repository.config.ConfigDefaultSource
import com.privoza.delta.configuration.repository.config.ConfigNetworkSource
import com.privoza.delta.configuration.repository.strings.StringsCacheSource
import com.privoza.delta.configuration.repository.strings.StringsNetworkSource
import com.privoza.delta.inject.ApplicationContext
import com.privoza.delta.inject.ApplicationScope

import io.reactivex.Single

import javax.inject.Inject

import okhttp3.OkHttpClient

/**
 * The first wait, in milliseconds, between two polls of the config and strings; each later wait
 * grows from it.
 */
private const val INITIAL_INTERVAL = 60_000L

/**
 * Holds the fully parsed remote config. Use this class
 * to grab remote and cached settings for DCG. New config values belong in the
 * [DcgConfig] object that is served through this class.
 */
@ApplicationScope
class DcgConfigRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val frontDoorPlugin: FrontDoorPlugin,
    private val service: ConfigService,
    private val parser: JsonParser,
    private val client: OkHttpClient
) {

    /**
     * Returns whatever ConfigInitializer produced; AppInitializer keeps that result, so later
     * calls do not rerun the initializer.
     */
    fun getConfigSync(): DcgConfig =
        AppInitializer.getInstance(context).initializeComponent(ConfigInitializer::class.java)

    init {
        fetchAndSaveConfig()
        // Runs after config polling has started and reads the strings URL from the config
        // available at that moment; a null strings field makes !! throw and construction fail.
        fetchAndSaveString(getConfigSync().strings!!)
    }

    private fun fetchAndSaveConfig() {
        val source = ConfigCacheSource(
            context,
            parser
        )
        val defaultSource = ConfigDefaultSource(
            context,
            R.raw.saved_config,
            parser
        )
        val networkSource = ConfigNetworkSource(
            frontDoorPlugin,
            service,
            parser
        )

        // The built manager is not kept, so nothing in this class stops this polling.
        SourcePollingManager.withSource(networkSource)
            .setCache(source)
            .setDefault(defaultSource)
            .setInterval(ExponentialTimerGraph(INITIAL_INTERVAL))
            .build()
            .start()
    }

    private fun fetchAndSaveString(url: String) {
        val cache = StringsCacheSource(
            context
        )
        val network = StringsNetworkSource(
            url,
            client
        )
        // Unlike the config pipeline, no default source is set, so strings have no bundled
        // fallback here.
        SourcePollingManager.withSource(network)
            .setCache(cache)
            .setInterval(ExponentialTimerGraph(INITIAL_INTERVAL))
            .build()
            .start()
    }

    /**
     * Delegates to getConfig, so it has the same eager read.
     */
    fun getConfigWhenReady(): Single<DcgConfig> = getConfig()

    /**
     * Single.just takes the config read when this method is called rather than on subscribe, so
     * every subscriber sees that same value.
     */
    fun getConfig(): Single<DcgConfig> = Single.just(getConfigSync())
}
