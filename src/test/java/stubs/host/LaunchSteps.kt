package stubs.host

import com.ixnera.international.FoxNewsInternationalApplication
import com.privoza.delta.common.GsonParser
import com.privoza.delta.configuration.forgetStartupInitializers
import com.privoza.delta.configuration.repository.config.ConfigCacheSource
import com.privoza.delta.configuration.repository.strings.StringsCacheSource
import com.privoza.delta.inject.ApplicationComponent
import com.privoza.delta.inject.getAppComponent
import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.billing.ownStoreSubscription
import java.time.Duration

/**
 * The app's graph once its launch steps have run, as at a start after an earlier one: on the [config]
 * and [strings] that the earlier start downloaded (the app takes them at its next start), on a device
 * with the host's decoders.
 */
fun launchedAppGraph(config: String, strings: String): ApplicationComponent {
    installDecoders()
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

/** The store holds a paid subscription; as the paywall does with it, the app signs in with its receipt. */
fun signInAsSubscriber(graph: ApplicationComponent) {
    val purchase = ownStoreSubscription()
    val login = graph.profileAccountInteractor.loginWithReceipt(purchase.purchaseToken, purchase.productId).test()
    idleUntil { login.valueCount() + login.errorCount() > 0 }
    login.assertNoErrors()
}

/**
 * Moves the main looper's clock on 100 ms at a time, after giving the app's background threads 50 ms
 * of real time, until [done] holds or [steps] steps have passed.
 */
fun idleUntil(steps: Int = 200, done: () -> Boolean) {
    repeat(steps) {
        if (done()) return
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
