package com.valroto.android.foxkit.rulesengine

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import com.valroto.android.foxkit.epg.api.rulesengine.FoxKitRulesManager
import com.valroto.android.foxkit.rulesengine.configuration.RulesConfiguration
import com.valroto.android.foxkit.rulesengine.download.interfaces.RulesDownloadInterface

/**
 * The rules managers are process-wide singletons: a test drops the ones an earlier test made and
 * builds the rules manager with its own rules source, with event logging off.
 */
internal fun newRulesManager(
    context: Context,
    rulesGetter: RulesDownloadInterface?,
    rulesConfiguration: RulesConfiguration? = null
): RulesManager {
    runCatching { WorkManager.initialize(context, Configuration.Builder().build()) }
    listOf(RulesManager::class.java to "instance", FoxKitRulesManager::class.java to "INSTANCE").forEach { (type, name) ->
        type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
    return RulesManager.getInstance(context, rulesConfiguration, rulesGetter, eventLogging = false)
}
