/*
 * Builds the application graph that the network tests run against, in the same way the app wires
 * it. contentTypeAdapters adds the content item converters to the config's own adapters, and
 * NetworkTestApp hands that map to Gson through its JsonParserModule. The CMS, common, config and
 * network graphs are built lazily, each on first access, and each later one depends on the earlier
 * ones. startWithConfig has to run before any graph is touched: it sets the server address that
 * the common graph reads once, saves the config document into the config cache, and resets the
 * process-wide startup and NetworkManagerImpl state.
 */
package com.privoza.delta.network

import android.app.Application
import com.privoza.delta.build.TestBuildConfig
import com.privoza.delta.common.GsonParser
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.common.inject.DaggerCommonComponentImpl
import com.privoza.delta.common.inject.JsonParserModule
import com.privoza.delta.common.inject.OkHttpModule
import com.privoza.delta.configuration.ConfigInterface
import com.privoza.delta.configuration.configTypeAdapters
import com.privoza.delta.configuration.forgetStartupInitializers
import com.privoza.delta.configuration.frontDoor
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.configuration.inject.DaggerConfigComponentImpl
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.config.ConfigCacheSource
import com.privoza.delta.featureflag.FeatureFlagInitializer
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.inject.CMSComponent
import com.privoza.delta.inject.DaggerCMSComponentImpl
import com.privoza.delta.inject.module.ContextModule
import com.privoza.delta.network.adapter.ImagesHelper
import com.privoza.delta.network.inject.DaggerNetworkComponentImpl
import com.privoza.delta.network.inject.NetworkComponent
import com.privoza.delta.network.model.search.Member
import com.privoza.delta.network.model.shared.AutoPlay
import com.privoza.delta.network.model.shared.CollectionTitleCta
import com.privoza.delta.network.model.shared.CollectionTitleCtaDeserializer
import com.privoza.delta.network.model.shared.Destination
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.Images
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.converters.AbstractItemConverter
import com.privoza.delta.network.model.shared.item.converters.PlayerScreenVideoItemConverter
import com.privoza.delta.network.model.shared.item.converters.VideoItemTypeAdapterFactory
import io.reactivex.Single
import java.lang.reflect.Type
import javax.inject.Provider
import kotlinx.coroutines.runBlocking

/**
 * The Gson converters of the content items as the application registers them, beside the config
 * document's own.
 */
fun contentTypeAdapters(config: Provider<Single<DcgConfig>>, imagesHelper: ImagesHelper): Map<Type, Any> {
    // A single instance of each shared converter is created. That same instance goes both to its
    // own type and into the PlayerScreenVideoItem and Member converters, so all three read values
    // the same way.
    val autoPlay = AutoPlay.AutoPlayConverter()
    val dates = NetworkManagerImpl.DateAdapter()
    val strings = NetworkManagerImpl.StringListConverter()
    val images = Images.ImagesConverter()
    // With Kotlin's map plus, an entry on the right replaces a config adapter registered for the
    // same type.
    return configTypeAdapters + mapOf(
        AutoPlay::class.java to autoPlay,
        NetworkManagerImpl.STRING_LIST_TYPE to strings,
        Images::class.java to images,
        AbstractItem::class.java to AbstractItemConverter(config),
        PlayerScreenVideoItem::class.java to PlayerScreenVideoItemConverter(autoPlay, strings, images, dates, config),
        Member::class.java to Member.MemberConverter(autoPlay, strings, images, dates, imagesHelper),
        CollectionTitleCta::class.java to CollectionTitleCtaDeserializer(),
        Destination::class.java to CollectionTitleCtaDeserializer.DestinationDeserializer()
    )
}

/**
 * The application as the network part sees it: the feature flag, common, config and network
 * graphs, built as the application builds them, with the app's JSON set-up. [serverBase] is the
 * replacement server that the config document saved by [startWithConfig] points at.
 */
open class NetworkTestApp : Application(), ConfigInterface, CMSComponent.Owner, CommonComponent.Owner,
    ConfigComponent.Owner, NetworkComponent.Owner {

    /**
     * Read only once, when the common graph is first built through frontDoor(serverBase). A change
     * after that does not reach a graph that already exists.
     */
    var serverBase = "http://127.0.0.1:1"

    /**
     * The second and third lists reach into the config and network graphs. Calling them therefore
     * builds those lazy graphs, and through them the common graph, at whatever serverBase holds at
     * that moment.
     */
    override val jsonParserModule: JsonParserModule = JsonParserModule(
        { listOf(VideoItemTypeAdapterFactory()) },
        { contentTypeAdapters(configs.configProvider, networks.imagesHelper) },
        { listOf(networks.jsonAdapterFactory) },
        { emptyList() }
    )

    private val cms: CMSComponent by lazy {
        // Built with NoFlags and TestBuildConfig, so no feature flag is set and the build values
        // come from the test config.
        DaggerCMSComponentImpl.builder().contextModule(ContextModule(this)).featureFlagInitializer(NoFlags)
            .buildConfigProvider(TestBuildConfig).build()
    }

    /**
     * Feeds in the app's jsonParserModule and an OkHttp cache under the app's cacheDir, so the
     * app's Gson and HTTP client are built here.
     */
    private val common: CommonComponent by lazy {
        DaggerCommonComponentImpl.builder()
            .contextModule(ContextModule(this))
            .cmsComponent(cms)
            .jsonParserModule(jsonParserModule)
            .okHttpModule(OkHttpModule(cacheDir, OkHttpModule.CACHE_SUBDIR))
            .buildConfigProvider(TestBuildConfig)
            .frontDoorPlugin(frontDoor(serverBase))
            .featureFlagInitializer(NoFlags)
            .build()
    }

    /**
     * The config graph needs both common and CMS, so first access to it builds both of them.
     */
    private val configs: ConfigComponent by lazy { DaggerConfigComponentImpl.builder().commonComponent(common).cmsComponent(cms).build() }

    /**
     * The network graph sits on top of common and config, so asking for the network manager builds
     * every graph above it.
     */
    private val networks: NetworkComponent by lazy { DaggerNetworkComponentImpl.builder().commonComponent(common).configComponent(configs).build() }

    override fun getCmsComponent(): CMSComponent = cms

    override fun getCommonComponent(): CommonComponent = common

    override fun getConfigComponent(): ConfigComponent = configs

    override fun getNetworkComponent(): NetworkComponent = networks

    /** Saves the server's config document as the one the app last read, as a start that reached it. */
    fun startWithConfig(serverBase: String, document: String) {
        // Must be set before the common graph exists. Once it is built, the front door keeps the
        // address it read.
        this.serverBase = serverBase
        // runBlocking waits for saveData to finish, so the document is already stored when this
        // method returns and the manager is fetched. The GsonParser here uses the app's own Gson
        // set-up.
        runBlocking { ConfigCacheSource(this@NetworkTestApp, GsonParser(jsonParserModule.provideGson())).saveData(null, document) }
        // Clears the startup initializer state and the NetworkManagerImpl held at process level.
        // Otherwise an earlier test in the same process could leave state that a new manager picks
        // up.
        forgetStartupInitializers()
        NetworkManagerImpl.destroy()
    }

    /**
     * Writes no flag at all, so every feature flag keeps whatever default it has.
     */
    private object NoFlags : FeatureFlagInitializer {
        override fun initialize(writer: FeatureFlagWriter, buildFlavor: BuildFlavor) = Unit
    }
}
