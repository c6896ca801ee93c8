package com.privoza.delta.configuration

import android.app.Application
import android.content.Context
import androidx.startup.AppInitializer
import com.google.gson.Gson
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.GsonParser
import com.privoza.delta.common.inject.JsonParserModule
import com.privoza.delta.configuration.inject.ConfigModule
import com.privoza.delta.configuration.models.Api
import com.privoza.delta.configuration.models.AutoPlayConfig
import com.privoza.delta.configuration.models.IapPaymentMethodsMapping
import com.privoza.delta.configuration.models.IapPaymentMethodsMappingConverter
import com.privoza.delta.configuration.models.Logos
import com.privoza.delta.configuration.models.LogosDeserializer
import com.privoza.delta.configuration.models.SearchResultItemDeserializer
import com.privoza.delta.configuration.models.SearchResultItemType
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.configuration.repository.config.ConfigCacheSource
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment

/** Where the replacement server keeps the config document (the app's config_endpoint). */
const val CONFIG_ENDPOINT = "/local/android/1/android_info_prod.json"

/** A config base where nothing answers (the server serves the config under any path). */
const val UNSERVED_BASE = "http://127.0.0.1:1"

/** The config document's type adapters, as the application registers them. */
val configTypeAdapters: Map<java.lang.reflect.Type, Any> = mapOf(
    Logos::class.java to LogosDeserializer(),
    SearchResultItemType::class.java to SearchResultItemDeserializer(),
    Api::class.java to Api.ApiConverter(),
    AutoPlayConfig::class.java to AutoPlayConfig.AutoPlayConverter(),
    IapPaymentMethodsMapping::class.java to IapPaymentMethodsMappingConverter()
)

fun configJsonParserModule() = JsonParserModule({ emptyList() }, { configTypeAdapters }, { emptyList() }, { emptyList() })

fun configGson(): Gson = configJsonParserModule().provideGson()

/** A front door that names only the config server; the config code reads nothing else of it. */
fun frontDoor(base: String): FrontDoorPlugin =
    Proxy.newProxyInstance(FrontDoorPlugin::class.java.classLoader, arrayOf(FrontDoorPlugin::class.java)) { _, method, _ ->
        when (method.name) {
            "getConfigBaseUrl" -> "$base/"
            "getConfigEndpoint" -> CONFIG_ENDPOINT
            "isD2C" -> false
            else -> throw UnsupportedOperationException(method.name)
        }
    } as FrontDoorPlugin

/** The application as the config start-up sees it: it hands over the JSON set-up. */
class ConfigTestApp : Application(), ConfigInterface {
    override val jsonParserModule: JsonParserModule = configJsonParserModule()
}

/**
 * androidx.startup keeps what it initialized for the whole process; each test starts afresh. The
 * fresh instance is this test's application's at once: work that an earlier test left running and
 * that asks for it later gets this one, and can't bind it to that test's stale application (whose
 * saved config, or none, would then be read). Save the test's config before calling this.
 */
fun forgetStartupInitializers() {
    val fresh = AppInitializer::class.java.getDeclaredConstructor(Context::class.java).apply { isAccessible = true }
        .newInstance(RuntimeEnvironment.getApplication())
    AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, fresh)
}

/** The config repository of a start that has only a strings address saved and no server to reach. */
fun offlineConfigRepository(context: Context): DcgConfigRepository {
    val parser = GsonParser(configGson())
    runBlocking { ConfigCacheSource(context, parser).saveData(null, """{"strings": "$UNSERVED_BASE/strings.json"}""") }
    forgetStartupInitializers()
    val offline = frontDoor(UNSERVED_BASE)
    return DcgConfigRepository(context, offline, ConfigModule.provideConfigService(configGson(), offline, OkHttpClient()), parser, OkHttpClient())
}
