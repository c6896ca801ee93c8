package com.privoza.delta.discovery

import android.app.Activity
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.DiscoveryFullscreenInteractor
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.discovery.DiscoveryLoginState
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor
import com.privoza.delta.common.discovery.FrontDoorDiscoveryConfiguration
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.DefaultActivityLifecycleCallbacks
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.discovery.server.DiscoveryServer
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber

/**
 * Second-screen sign-in while the app is in the foreground: the discovery server listens from the
 * first started activity to the last stopped one (if the front door has discovery on). A reg code
 * that the server validated is published as [DiscoveryLoginState.RegCodeReceived] once the player
 * doesn't fill the screen, and the next profile sign-in or sign-up redeems it.
 *
 * The repository, auth manager and strings are those of the sign-in prompts, whose screens are not
 * in this tree.
 */
class DiscoveryLifecycle @Inject constructor(
    private val discoveryServer: DiscoveryServer,
    private val discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor,
    private val discoveryFullscreenInteractor: DiscoveryFullscreenInteractor,
    private val profileRepository: ProfileRepository,
    private val authManager: AuthManager,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val frontDoorPlugin: FrontDoorPlugin,
) : DefaultActivityLifecycleCallbacks() {

    private var startedActivities = 0
    private var regCodeDisposable: Disposable = Disposables.disposed()

    private val isEnabled: Boolean
        get() = frontDoorPlugin.frontDoorDiscoveryConfiguration == FrontDoorDiscoveryConfiguration.ENABLED

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        if (startedActivities == 1 && isEnabled) {
            regCodeDisposable = discoveryServer.validRegcodes
                .switchMap { status ->
                    discoveryFullscreenInteractor.state.filter { fullscreen -> !fullscreen }.take(1).map { status }
                }
                .observeOn(schedulerProvider.ui())
                .subscribeBy(
                    onNext = { discoveryLoginStatusInteractor.publishNewState(DiscoveryLoginState.RegCodeReceived(it.regcode)) },
                    onError = { Timber.e(it) }
                )
            discoveryServer.startIfEnabled()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedActivities == 0) return
        startedActivities--
        if (startedActivities == 0) {
            regCodeDisposable.dispose()
            discoveryServer.stop()
        }
    }
}
