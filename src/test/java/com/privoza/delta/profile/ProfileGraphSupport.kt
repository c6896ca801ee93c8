/*
 * Builds the app's CMS, common, config, profile and TV-provider Dagger components in dependency
 * order, on top of the replacement server's config document, which [editConfig] may change first.
 * Before any component exists, init marks the process RESUMED, stores the config document in the
 * config cache and forgets startup initializers. After all components are built it applies the
 * token policies. await and Completable.await let tests block on Rx results while the main looper
 * runs.
 */
package com.privoza.delta.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.privoza.delta.acdcauth.authentication.AcdcRepository
import com.privoza.delta.acdcauth.inject.AcdcApiModule
import com.privoza.delta.acdcauth.inject.AcdcRepoModule
import com.privoza.delta.acdcauth.inject.ConfigAuthModule
import com.privoza.delta.acdcauth.inject.ConfigUpsellPromoModule
import com.privoza.delta.acdcauth.inject.DaggerTveAuthComponent
import com.privoza.delta.acdcauth.inject.NetworkInterceptorModule
import com.privoza.delta.acdcauth.inject.TveAuthComponent
import com.privoza.delta.build.TestBuildConfig
import com.privoza.delta.common.GsonParser
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.common.inject.DaggerCommonComponentImpl
import com.privoza.delta.common.inject.OkHttpModule
import com.privoza.delta.configuration.CONFIG_ENDPOINT
import com.privoza.delta.configuration.UNSERVED_BASE
import com.privoza.delta.configuration.configGson
import com.privoza.delta.configuration.configJsonParserModule
import com.privoza.delta.configuration.forgetStartupInitializers
import com.privoza.delta.configuration.frontDoor
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.configuration.inject.DaggerConfigComponentImpl
import com.privoza.delta.configuration.repository.config.ConfigCacheSource
import com.privoza.delta.featureflag.FeatureFlagInitializer
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.inject.DaggerCMSComponentImpl
import com.privoza.delta.inject.module.ContextModule
import com.privoza.delta.profile.inject.DaggerProfileComponentImpl
import com.privoza.delta.profile.inject.ProfileComponent
import com.valroto.android.foxkit.profile.api.client.runMainLooperUntil
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import stubs.server.ReplacementServerRule

/**
 * The app's graphs up to the profile and TV-provider ones, as the application builds them, on the
 * replacement server's config document (changed by [editConfig] first). Each call is a new launch
 * over the same stored data. The token policies run, as the application runs them.
 */
class ProfileGraphs(
    server: ReplacementServerRule,
    remindersDelegate: RemindersDelegate = RemindersDisabledDelegate,
    flags: FeatureFlagWriter.() -> Unit = {},
    editConfig: JsonObject.() -> Unit = {}
) {
    // Every ProfileGraphs in a test shares this application and its storage, which is why a second
    // instance behaves as a new launch over the same data.
    private val app = RuntimeEnvironment.getApplication()
    val common: CommonComponent
    val config: ConfigComponent
    val profile: ProfileComponent
    val tveAuth: TveAuthComponent

    init {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = Lifecycle.State.RESUMED
        // Equality is checked between re-serialised forms, so only a real edit counts. With no
        // edit, configBase is server.base; with any edit it is UNSERVED_BASE.
        val served = server.config()
        val document = JsonParser.parseString(served).asJsonObject.apply(editConfig).toString()
        // The app fetches the config from the server first, which would replace an edited one in
        // the cache: an edited config is only kept when that fetch finds nothing.
        val configBase = if (document == JsonParser.parseString(served).toString()) server.base else UNSERVED_BASE
        // The document is saved with a null first argument before any component is built, so the
        // config graph finds it when built below.
        runBlocking { ConfigCacheSource(app, GsonParser(configGson())).saveData(null, document) }
        forgetStartupInitializers()
        // The test's flags lambda is applied through this initializer, which both the CMS and the
        // common builders receive.
        val initializer = object : FeatureFlagInitializer {
            override fun initialize(writer: FeatureFlagWriter, buildFlavor: BuildFlavor) = writer.flags()
        }
        val cms = DaggerCMSComponentImpl.builder()
            .contextModule(ContextModule(app))
            .featureFlagInitializer(initializer)
            .buildConfigProvider(TestBuildConfig)
            .build()
        // The value is discarded; reading it only makes the CMS graph provide its flag writer
        // before the common graph is built.
        cms.featureFlagWriter
        common = DaggerCommonComponentImpl.builder()
            .contextModule(ContextModule(app))
            .cmsComponent(cms)
            .jsonParserModule(configJsonParserModule())
            .okHttpModule(OkHttpModule(app.cacheDir, OkHttpModule.CACHE_SUBDIR))
            .buildConfigProvider(TestBuildConfig)
            .frontDoorPlugin(frontDoor(configBase))
            .featureFlagInitializer(initializer)
            .build()
        // The config graph needs the common and CMS graphs, and the profile and TV-provider graphs
        // need all three, hence this order.
        config = DaggerConfigComponentImpl.builder().commonComponent(common).cmsComponent(cms).build()
        profile = DaggerProfileComponentImpl.builder()
            .cmsComponent(cms)
            .commonComponent(common)
            .configComponent(config)
            .remindersDelegate(remindersDelegate)
            .build()
        tveAuth = DaggerTveAuthComponent.builder().cMSComponent(cms).commonComponent(common).configComponent(config).build()
        // The token policies run only after every graph exists; they pass the tokens between the
        // graphs.
        common.accessTokenStoragePolicy.apply()
        profile.profileTokenUpdatePolicy.apply()
        tveAuth.getAuthTokenUpdatePolicy().apply()
    }

    /** The TV-provider sign-in, built from the config as its launch step builds it. */
    val acdcRepository: AcdcRepository by lazy {
        // blockingGet runs on first access of acdcRepository, so only tests that use it read the
        // DCG config.
        val dcgConfig = config.dcgConfig.blockingGet()
        tveAuth.getAcdcAuthComponentBuilder()
            .networkInterceptorModule(NetworkInterceptorModule())
            .configAuthModule(ConfigAuthModule(dcgConfig))
            .configUpsellPromoModule(ConfigUpsellPromoModule(dcgConfig))
            .acdcApiModule(AcdcApiModule())
            .acdcRepoModule(AcdcRepoModule())
            .build()
            .getRepo()
    }
}

/** Waits for the Single, running the main looper that the SDK answers on; gives its value or throws its error. */
fun <T : Any> Single<T>.await(): T {
    // test() subscribes at once. The looper then runs until a value or an error ends the Single;
    // an error is rethrown first, and otherwise exactly one value is there.
    val observer = test()
    runMainLooperUntil { observer.isTerminated }
    observer.errors().firstOrNull()?.let { throw it }
    return observer.values().single()
}

/**
 * The Completable becomes a Single of Unit, so it reuses the same looper-driven wait and error
 * rethrow.
 */
fun Completable.await() = toSingleDefault(Unit).await()
