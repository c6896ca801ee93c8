/*
 * A policy that turns the view model's launch-screen stream into UI changes. It shows the consent
 * prompt fragment, removes the contained fragment for sign up, or leaves for the home page or a
 * deep-link target. apply looks up the views and returns one composite disposable holding every
 * subscription. The network manager arrives asynchronously from its Single and is only read when a
 * deep link is parsed. deepLinkDisposable is shared between updateScreen and the composite's
 * dispose action.
 */
package com.ixnera.international.launch

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.reporter.consent.ConsentMetricsEvent
import com.privoza.delta.common.inject.ActivityNode
import com.privoza.delta.common.inject.ActivityScope
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.common.util.combineLatestWith
import com.privoza.delta.main.MainActivity
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.utilities.deeplink.DeepLinkNavigationProvider
import com.ixnera.international.R
import com.ixnera.international.consent.ConsentPromptFragment
import com.ixnera.international.consent.inject.ConsentPromptComponent
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import timber.log.Timber

/**
 * A [policy][Policy] that will handle updating and pushing the correct [Fragment]
 * to [LaunchActivity].
 */
@ActivityScope
class LaunchViewDelegate @Inject constructor(
        node: ActivityNode,
        private val viewModel: LaunchViewModel,
        private val schedulerProvider: SchedulerProvider,
        private val consentPromptComponentBuilder: ConsentPromptComponent.Builder,
        private val networkManagerSingle: Single<NetworkManager>,
        private val deepLinkNavigationProvider: DeepLinkNavigationProvider,
        private val consentMetricsEvent: ConsentMetricsEvent
) : Policy {

    private val fragmentManager: FragmentManager = node.fragmentManager
    private val activity: FragmentActivity = node.activity

    /**
     * It starts as an already disposed instance, so disposing it before any parse has run does
     * nothing.
     */
    private var deepLinkDisposable: Disposable? = Disposables.disposed()
    /**
     * This stays null until networkManagerSingle emits. A deep link parsed before then receives a
     * null screen API.
     */
    private var networkManager: NetworkManager? = null

    /**
     * The activity layout must already be inflated, because both views are non-null locals. The
     * dispose action reads deepLinkDisposable when it runs, so it cancels whichever parse is
     * current at that moment. Each landing event needs both conditions true together. For example,
     * if ConsentScreen is emitted before analytics initializes, the consent event fires once
     * analytics reports true. If the screen has moved on to SignUpScreen by then, the consent
     * event never fires.
     */
    override fun apply(): Disposable {
        val signUpView: View = activity.findViewById(R.id.fragment_sign_up)
        val progressSpinner: View = activity.findViewById(R.id.progress_circular)

        // All subscriptions, including any running deep-link parse, are disposed together. Each
        // landing event waits until analytics is initialized and fires at most once per apply,
        // because of take(1).
        return CompositeDisposable(
                networkManagerSingle.subscribe { networkManager = it },
                Disposables.fromAction { deepLinkDisposable?.dispose() },
                viewModel.currentScreen
                        .observeOn(schedulerProvider.ui())
                        .subscribe { updateScreen(it, signUpView, progressSpinner) },
                viewModel.currentScreen
                        .combineLatestWith(AnalyticsHelper.isInitialized().toObservable())
                        .filter { (launchScreen, analyticsHelperInitialized) ->
                            analyticsHelperInitialized && launchScreen == ConsentScreen
                        }
                        .take(1)
                        .subscribe { consentMetricsEvent.trackScreenUserConsentLanding() },
                viewModel.currentScreen
                        .combineLatestWith(AnalyticsHelper.isInitialized().toObservable())
                        .filter { (launchScreen, analyticsHelperInitialized) ->
                            analyticsHelperInitialized && launchScreen == SignUpScreen
                        }
                        .take(1)
                        .subscribe { AnalyticsHelper.trackScreenMarketingLanding(activity.baseContext) }
        )
    }

    private fun updateScreen(launchScreen: LaunchScreen, signUpView: View, progressSpinner: View) {
        // The fragment already in the container decides whether a transaction is needed.
        val containedFragment = fragmentManager.findFragmentById(R.id.fragment_container)
        // The spinner is hidden once a screen has been decided.
        progressSpinner.visibility = View.GONE

        when (launchScreen) {
            is ConsentScreen -> {
                // This guard keeps a consent prompt that is already in the container, so a
                // re-delivered ConsentScreen does not replace it with a new instance.
                if (containedFragment !is ConsentPromptFragment) {
                    // A fresh component is built for each new prompt.
                    val consentFragment = consentPromptComponentBuilder.build().fragment
                    fragmentManager.beginTransaction()
                            .replace(
                                    R.id.fragment_container,
                                    consentFragment,
                                    "com.ixnera.international.consent.ConsentPromptFragment"
                            )
                            .commit()
                }
            }
            is SignUpScreen -> {
                // With an empty container there is nothing to remove, and the accessibility reset
                // is skipped as well.
                if (containedFragment == null) return

                // Let accessibility services decide again whether the sign up view is important
                signUpView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_AUTO
                // Removes whatever fragment occupies the container, normally the consent prompt.
                fragmentManager.beginTransaction()
                        .remove(containedFragment)
                        .commit()
            }
            is MainScreen -> {
                // An intent without a data URI goes straight to the home page.
                if (viewModel.isDeepLink().not()) {
                    launchHomePage()
                } else {
                    // Any earlier parse is cancelled first, so only the latest one can start
                    // activities.
                    deepLinkDisposable?.dispose()
                    // Parsing runs on the io scheduler and the results arrive on the UI scheduler.
                    // On success the wrapper's task stack is started. On failure the error is
                    // logged and the home page opens instead.
                    deepLinkDisposable =
                            deepLinkNavigationProvider
                                    .parseDeepLink(viewModel.intent?.data, networkManager?.getScreenApi())
                                    .observeOn(schedulerProvider.ui())
                                    .subscribeOn(schedulerProvider.io())
                                    .subscribe(
                                            { deepLinkWrapper ->
                                                deepLinkWrapper.taskBuilder.startActivities()
                                                // Finishing the launch activity keeps it out of the
                                                // back stack behind the deep-linked screens.
                                                activity.finish()
                                            },
                                            {
                                                Timber.e(it, "There was an error linking to the correct page.")
                                                launchHomePage()
                                            }
                                    )
                }
            }
        }
    }

    /**
     * Opens the main activity and finishes the launch one, so back does not return to the launch
     * flow.
     */
    private fun launchHomePage() {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
