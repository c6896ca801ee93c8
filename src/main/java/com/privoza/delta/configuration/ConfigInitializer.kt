/*
 * Builds the DcgConfig during androidx.startup app start, after StartupInitializer has run. It
 * uses the cached config when the cache returns one and otherwise falls back to the bundled raw
 * resource. Before reading the config, it copies downloaded string overrides into a private
 * SharedPreferences file, but only those whose value differs from what is already stored or
 * bundled. Problems with the strings are reported to telemetry and never block config creation.
 */
package com.privoza.delta.configuration

import android.content.Context
import androidx.core.content.edit
import androidx.startup.Initializer
import com.privoza.delta.common.GsonParser
import com.privoza.delta.common.StartupInitializer
import com.privoza.delta.common.telemetry.LazyTelemetryLog
import com.privoza.delta.common.telemetry.LazyTelemetryLogger
import com.privoza.delta.common.util.getStringResId
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.config.ConfigCacheSource
import com.privoza.delta.configuration.repository.config.ConfigDefaultSource
import com.privoza.delta.configuration.repository.strings.StringsCacheSource
import com.google.gson.reflect.TypeToken
import java.io.IOException
import org.json.JSONObject
import timber.log.Timber

internal class ConfigInitializer : Initializer<DcgConfig> {
    override fun create(context: Context): DcgConfig {
        // The Context must implement ConfigInterface, or this cast throws ClassCastException and
        // the startup fails.
        val configInterface = context as ConfigInterface
        val jsonParserModule = configInterface.jsonParserModule
        val parser = GsonParser(jsonParserModule.provideGson())
        val configCacheSource = ConfigCacheSource(context, parser)
        val configDefaultSource = ConfigDefaultSource(context, R.raw.saved_config, parser)
        // Every exception inside saveStringsToPrefs is caught there, so string syncing cannot stop
        // the config from loading.
        saveStringsToPrefs(context, parser)
        val cacheData = configCacheSource.data
        // The default source is read only when the cache yields null.
        return cacheData ?: configDefaultSource.data
    }

    private fun saveStringsToPrefs(context: Context, parser: GsonParser) {
        try {
            val preferences = context.getSharedPreferences(".externalStrings", Context.MODE_PRIVATE)
            // A missing strings cache returns silently, while an empty or malformed cache is
            // logged as an error below.
            val cachedStrings = StringsCacheSource(context).data ?: return

            if (cachedStrings.isEmpty()) {
                LazyTelemetryLogger.push(
                    LazyTelemetryLog(
                        IOException(DATA_EMPTY),
                        "AppStart",
                        null,
                        emptyMap()
                    )
                )
                return
            }

            // JSONObject accepts only a top-level object, so a JSON array or a bare value is also
            // rejected here.
            if (cachedStrings.isValidJson().not()) {
                LazyTelemetryLogger.push(
                    LazyTelemetryLog(
                        IOException(DATA_SHOULD_BE_VALID),
                        "AppStart",
                        null,
                        mapOf("strings_json_data" to cachedStrings)
                    )
                )
                return
            }

            // The TypeToken keeps the generic Map type at runtime so that Gson can deserialize
            // into it.
            val type = object : TypeToken<Map<String, Any>>() {}.type
            val stringsData: MutableMap<String, Any> =
                parser.fromJson<Map<String, Any>>(cachedStrings, type)?.toMutableMap() ?: run {
                    LazyTelemetryLogger.push(
                        LazyTelemetryLog(
                            IOException(PARSER_DATA_NULL),
                            "AppStart",
                            null,
                            mapOf("strings_json_data" to cachedStrings)
                        )
                    )
                    return
                }

            stringsData.keys.map { key ->
                val resourceId = getStringResId(key, context)
                Pair(key, resourceId)
            }.filter { (key, resourceId) ->
                // Keep only strings whose stored (or bundled) value differs from the downloaded one
                val resourceValue = stringsData[key]
                val preferenceValue = preferences.getString(key, null)
                // With no stored preference, the downloaded value is compared against the bundled
                // string. An unknown resource id makes getString throw, which yields null, so that
                // key is saved. For example, downloaded "Hi" with bundled "Hi" is skipped, but
                // with bundled "Hello" it is stored.
                if (preferenceValue == null) {
                    val bundledValue = try {
                        context.getString(resourceId)
                    } catch (e: Exception) {
                        null
                    }
                    bundledValue != resourceValue
                } else {
                    preferenceValue != resourceValue
                }
            }.forEach { (key, _) ->
                preferences.edit {
                    // Values are stored via toString, so non-string JSON values are saved in their
                    // Kotlin/Gson string form rather than as the original JSON text.
                    val jsonValue = stringsData[key].toString()
                    putString(key, jsonValue)
                }
            }
        } catch (e: Exception) {
            // Any failure, including resource lookup or preference writes, ends the sync early and
            // is logged to telemetry and Timber.
            LazyTelemetryLogger.push(
                LazyTelemetryLog(
                    e,
                    "AppStart",
                    "Exception happened on ConfigInitializer::saveStringsToPrefs",
                    emptyMap()
                )
            )
            Timber.e(e, "ConfigInitializer::saveStringsToPrefs")
        }
    }

    /**
     * This makes androidx.startup run StartupInitializer before create().
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(StartupInitializer::class.java)

    private fun String.isValidJson(): Boolean =
        try {
            JSONObject(this)
            true
        } catch (e: Exception) {
            false
        }

    /**
     * Messages for the IOExceptions sent to telemetry when the strings cache is empty, invalid or
     * unparseable.
     */
    companion object {
        const val PARSER_DATA_NULL = "parser.fromJson is returning null"
        const val DATA_SHOULD_BE_VALID = "Data should be a valid JSON"
        const val DATA_EMPTY = "Data cannot be empty"
    }
}
