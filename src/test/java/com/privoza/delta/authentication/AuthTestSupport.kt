/*
 * Shared scaffolding for the sign-in tests: a reflective fake that turns a table of method names
 * into a working interface, and a Robolectric application that builds the real feature flag,
 * common and config graphs and hands out a fake authentication graph. Each graph property is built
 * on first use, so asking for the config graph builds the common graph, which in turn builds the
 * CMS graph. Tests assign authManager before the code under test asks the authentication graph for
 * it.
 */
package com.privoza.delta.authentication

import android.app.Application
import com.privoza.delta.authentication.fragment.PreviewPassExpiredFragment
import com.privoza.delta.authentication.fragment.PreviewPassExpiredFragment_MembersInjector
import com.privoza.delta.authentication.inject.AuthenticationComponent
import com.privoza.delta.build.TestBuildConfig
import com.privoza.delta.common.inject.CommonComponent
import com.privoza.delta.common.inject.DaggerCommonComponentImpl
import com.privoza.delta.common.inject.JsonParserModule
import com.privoza.delta.common.inject.OkHttpModule
import com.privoza.delta.configuration.ConfigInterface
import com.privoza.delta.configuration.configJsonParserModule
import com.privoza.delta.configuration.frontDoor
import com.privoza.delta.configuration.inject.ConfigComponent
import com.privoza.delta.configuration.inject.DaggerConfigComponentImpl
import com.privoza.delta.featureflag.FeatureFlagInitializer
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.writer.FeatureFlagWriter
import com.privoza.delta.flavor.BuildFlavor
import com.privoza.delta.inject.CMSComponent
import com.privoza.delta.inject.DaggerCMSComponentImpl
import com.privoza.delta.inject.module.ContextModule
import java.lang.reflect.Proxy

/**
 * An implementation of [T] that answers the named members (getters by their JVM name) and fails
 * on any other; for interfaces of which a test needs a few members.
 */
inline fun <reified T> fake(vararg answers: Pair<String, (Array<out Any?>) -> Any?>): T {
    // Later pairs with the same name replace earlier ones, and overloads that share a name all get
    // the same answer, whatever their parameters.
    val byName = answers.toMap()
    // Proxy only accepts interfaces, so T must be one. An answer's value becomes the method's
    // return value, so for a primitive return type it has to be a non-null value of the matching
    // boxed type.
    return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        when {
            // Named answers are checked first, so a test may override toString, hashCode or
            // equals. A method without parameters arrives with null args, which becomes an empty
            // array here.
            method.name in byName -> byName.getValue(method.name)(args ?: emptyArray())
            method.name == "toString" -> "fake ${T::class.java.simpleName}"
            method.name == "hashCode" -> System.identityHashCode(proxy)
            // Equality is identity, so a fake equals only itself.
            method.name == "equals" -> proxy === args?.get(0)
            else -> throw UnsupportedOperationException(method.name)
        }
    } as T
}

/**
 * The application as the sign-in screens see it: the feature flag, common and config graphs built
 * as the application builds them (the config from the bundled document, no server), and an
 * authentication graph whose auth manager each test gives.
 */
class AuthTestApp : Application(), ConfigInterface, CMSComponent.Owner, CommonComponent.Owner,
    ConfigComponent.Owner, AuthenticationComponent.Owner {

    override val jsonParserModule: JsonParserModule = configJsonParserModule()

    /**
     * A fake with no answers, so any call on it fails until a test assigns its own.
     */
    var authManager: AuthManager = fake()

    private val cms: CMSComponent by lazy {
        DaggerCMSComponentImpl.builder().contextModule(ContextModule(this)).featureFlagInitializer(NoFlags)
            .buildConfigProvider(TestBuildConfig).build()
    }

    private val common: CommonComponent by lazy {
        DaggerCommonComponentImpl.builder().contextModule(ContextModule(this)).cmsComponent(cms)
            .jsonParserModule(jsonParserModule).okHttpModule(OkHttpModule(cacheDir, OkHttpModule.CACHE_SUBDIR))
            .buildConfigProvider(TestBuildConfig).frontDoorPlugin(frontDoor("http://127.0.0.1:1"))
            .featureFlagInitializer(NoFlags).build()
    }

    private val configs: ConfigComponent by lazy {
        DaggerConfigComponentImpl.builder().commonComponent(common).cmsComponent(cms).build()
    }

    override fun getCmsComponent(): CMSComponent = cms

    override fun getCommonComponent(): CommonComponent = common

    override fun getConfigComponent(): ConfigComponent = configs

    /**
     * Returns a new fake on each call. getAuthManager reads the property when it is called, so an
     * auth manager assigned after the component was fetched is still the one returned.
     */
    override fun getAuthenticationComponent(): AuthenticationComponent = fake(
        "getAuthManager" to { _ -> authManager },
        "inject" to { args ->
            (args[0] as? PreviewPassExpiredFragment)?.let {
                // Only PreviewPassExpiredFragment gets a member injected, taken from the config
                // graph's repository; injecting any other target does nothing.
                PreviewPassExpiredFragment_MembersInjector.injectDcgConfigRepository(it, configs.dcgConfigRepository)
            }
        }
    )

    /**
     * Writes through the CMS graph's flag writer, building that graph first if it has not been
     * built yet.
     */
    fun setFlag(key: FeatureFlagKey, enabled: Boolean) =
        cms.featureFlagWriter.setFeatureChecked(key, enabled, DEVELOPER_DRAWER)

    /**
     * Sets no flag at start, so every flag keeps its writer default until a test calls setFlag.
     */
    private object NoFlags : FeatureFlagInitializer {
        override fun initialize(writer: FeatureFlagWriter, buildFlavor: BuildFlavor) = Unit
    }

    private companion object {
        const val DEVELOPER_DRAWER = 400
    }
}
