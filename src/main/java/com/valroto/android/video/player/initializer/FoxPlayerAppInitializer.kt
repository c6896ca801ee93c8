package com.valroto.android.video.player.initializer

import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.valroto.android.video.player.R
import com.valroto.android.video.player.initializer.cloudconfig.CloudConfigBody
import com.valroto.android.video.player.initializer.cloudconfig.DefaultCloudConfigService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts the player at app start: fetches the player's cloud config in the background. Until it
 * arrives, and when it can't be had, [FoxPlayerApp.cloudConfig] holds the defaults.
 */
class FoxPlayerAppInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        val startMs = System.currentTimeMillis()
        val baseUrl = context.getString(R.string.player_cloud_config_base_url)
        CoroutineScope(Dispatchers.IO).launch {
            val body = DefaultCloudConfigService(baseUrl).getCloudConfigBody()
            FoxPlayerApp.cloudConfig = body
            FoxPlayerApp.initializerDebugLogMessage =
                "FoxPlayerAppInitializer -> cloud config loaded in ${System.currentTimeMillis() - startMs} ms: $body"
            Log.d(DEBUG_LOG_TAG_CLOUD_CONFIG, FoxPlayerApp.initializerDebugLogMessage!!)
        }
        Log.d(DEBUG_LOG_TAG_INITIALIZER, "FoxPlayerAppInitializer::create -> loading the cloud config")
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    /**
     * The player's start-up state, read by the loaders and loggers.
     */
    companion object FoxPlayerApp {
        /**
         * The fetched config, or the defaults until it arrives.
         */
        @JvmStatic
        @Volatile
        var cloudConfig: CloudConfigBody = CloudConfigBody()

        /**
         * What the initializer did, for debug logs; null until the config was fetched.
         */
        @JvmStatic
        @Volatile
        var initializerDebugLogMessage: String? = null
    }
}
