/*
 * Creates the app's Optimizely client through AndroidX App Startup: it builds a manager from the
 * SDK key in string resources, initializes it with a bundled datafile and returns that manager's
 * client.
 */
package com.privoza.delta.featureflag.optimizely

import android.content.Context
import androidx.startup.Initializer
import com.privoza.delta.cms.R
import com.privoza.delta.common.StartupInitializer
import com.privoza.delta.workmanager.CustomWorkManagerInitializer
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyManager
import java.util.concurrent.TimeUnit

class OptimizelyInitializer : Initializer<OptimizelyClient> {
    override fun create(context: Context): OptimizelyClient {
        val optimizelyXEnvKey = context.getString(R.string.optimizely_x_env_key)

        // Events are dispatched every 30 seconds and the datafile is downloaded again every 15
        // minutes.
        val optimizelyManager: OptimizelyManager =
            OptimizelyManager.builder()
                .withSDKKey(optimizelyXEnvKey)
                .withEventDispatchInterval(30L, TimeUnit.SECONDS)
                .withDatafileDownloadInterval(15L, TimeUnit.MINUTES)
                .build(context)

            // Initializes from the raw datafile resource packaged with the app.
            optimizelyManager.initialize(context, R.raw.optimizely_data_file)
        return optimizelyManager.optimizely
    }
    /**
     * App Startup runs these initializers first, so the custom WorkManager setup and the shared
     * startup work are done before the manager is built.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(CustomWorkManagerInitializer::class.java, StartupInitializer::class.java)
}
