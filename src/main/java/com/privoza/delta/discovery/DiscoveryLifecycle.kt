package com.privoza.delta.discovery

import android.app.Activity
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.common.DiscoveryFullscreenInteractor
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.discovery.DiscoveryLoginState
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.DefaultActivityLifecycleCallbacks
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.discovery.server.DiscoveryServer
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.withLatestFrom
import javax.inject.Inject
import timber.log.Timber

/**
 * Second-screen sign-in while the app is in the foreground: the discovery server listens from the
 * first started activity to the last stopped one. A TV's valid reg code becomes the code waiting
 * to be redeemed, and the user is asked on the screen in front to sign in (or create an account),
 * which redeems it; once a profile has redeemed it, the user is told the TV is signed in. No prompt
 * covers a full-screen player.
 */
class DiscoveryLifecycle @Inject constructor(
    private val discoveryServer: DiscoveryServer,
    private val discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor,
    private val discoveryFullscreenInteractor: DiscoveryFullscreenInteractor,
    @Suppress("UNUSED_PARAMETER") profileRepository: ProfileRepository,
    @Suppress("UNUSED_PARAMETER") authManager: AuthManager,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    @Suppress("UNUSED_PARAMETER") frontDoorPlugin: FrontDoorPlugin
) : DefaultActivityLifecycleCallbacks() {

    private var startedActivities = 0
    private var resumedActivity: Activity? = null
    private val foreground = CompositeDisposable()

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities++ == 0) onForeground()
    }

    override fun onActivityStopped(activity: Activity) {
        if (--startedActivities == 0) {
            foreground.clear()
            discoveryServer.stop()
        }
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumedActivity === activity) resumedActivity = null
    }

    private fun onForeground() {
        discoveryServer.validRegcodes
            .withLatestFrom(discoveryFullscreenInteractor.state)
            .filter { (_, isFullscreen) -> !isFullscreen }
            .observeOn(schedulerProvider.ui())
            .subscribe({ (status, _) ->
                discoveryLoginStatusInteractor.publishNewState(DiscoveryLoginState.RegCodeReceived(status.regcode))
                val message = if (status.isRegistering) R.string.discovery_prompt_register else R.string.discovery_prompt_sign_in
                resumedActivity?.let { activity ->
                    AlertDialog.Builder(activity)
                        .setTitle(stringProvider.getString(R.string.discovery_prompt_title))
                        .setMessage(stringProvider.getString(message))
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
                }
            }, Timber::e)
            .addTo(foreground)
        discoveryLoginStatusInteractor.state
            .filter { it is DiscoveryLoginState.ProfileSignedIn || it is DiscoveryLoginState.ProfileCreated }
            .observeOn(schedulerProvider.ui())
            .subscribe({
                resumedActivity?.let { activity ->
                    Toast.makeText(activity, stringProvider.getString(R.string.discovery_tv_signed_in), Toast.LENGTH_LONG).show()
                }
                discoveryLoginStatusInteractor.publishNewState(DiscoveryLoginState.Idle)
            }, Timber::e)
            .addTo(foreground)
        discoveryServer.startIfEnabled()
    }
}
