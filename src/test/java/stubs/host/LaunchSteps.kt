package stubs.host

import com.ixnera.international.FoxNewsInternationalApplication
import com.privoza.delta.common.GsonParser
import com.privoza.delta.configuration.forgetStartupInitializers
import com.privoza.delta.configuration.repository.config.ConfigCacheSource
import com.privoza.delta.configuration.repository.strings.StringsCacheSource
import com.privoza.delta.inject.ApplicationComponent
import com.privoza.delta.inject.getAppComponent
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment

/**
 * The app's graph once its launch steps have run, as at a start after an earlier one: on the [config]
 * and [strings] that the earlier start downloaded (the app takes them at its next start). [idleUntil]
 * moves the main looper on until its condition holds.
 */
fun launchedAppGraph(config: String, strings: String, idleUntil: (() -> Boolean) -> Unit): ApplicationComponent {
    val app = RuntimeEnvironment.getApplication() as FoxNewsInternationalApplication
    runBlocking {
        ConfigCacheSource(app, GsonParser(app.jsonParserModule.provideGson())).saveData(null, config)
        StringsCacheSource(app).saveData(null, strings)
    }
    forgetStartupInitializers()
    val graph = app.getAppComponent()
    graph.appLaunchInteractor.run {
        subscribeLaunchSteps()
        performAppLaunch()
        idleUntil { isAppLaunchComplete() }
    }
    return graph
}
