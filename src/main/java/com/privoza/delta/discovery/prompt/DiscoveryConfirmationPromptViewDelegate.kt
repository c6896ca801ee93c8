/*
 * Shows a confirmation dialog each time the shared discovery login state reaches ProfileCreated or
 * ProfileSignedIn, and puts that state back to Idle when the dialog closes. apply() subscribes to
 * the state on the UI scheduler and adds each dialog's disposable to the same composite it
 * returns, so disposing that composite stops listening and closes any open dialog. The dialog's
 * lifetime comes from the view model's config.
 */
package com.privoza.delta.discovery.prompt

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.discovery.DiscoveryLoginState
import com.privoza.delta.common.discovery.DiscoveryLoginStatusInteractor
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.discovery.DiscoveryConfirmationPromptEventHandler
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * While its fragment is started, tells the user that the other screen was signed in once a reg
 * code was redeemed; closing the prompt, or its time running out, ends the second-screen sign-in.
 */
@FragmentScope
class DiscoveryConfirmationPromptViewDelegate @Inject constructor(
    private val fragment: Fragment,
    private val viewModel: DiscoveryConfirmationPromptViewModel,
    private val discoveryLoginStatusInteractor: DiscoveryLoginStatusInteractor,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val eventHandler: DiscoveryConfirmationPromptEventHandler
) : Policy {

    override fun apply(): Disposable {
        val disposables = CompositeDisposable()
        // A stream error is logged and ends the subscription, so no further confirmations appear
        // until apply() runs again; Idle and any other state fall to the else branch and do
        // nothing.
        disposables.add(discoveryLoginStatusInteractor.state.observeOn(schedulerProvider.ui()).subscribe({ state ->
            when (state) {
                is DiscoveryLoginState.ProfileCreated -> disposables.add(showConfirmation(state.regCode, profileCreated = true))
                is DiscoveryLoginState.ProfileSignedIn -> disposables.add(showConfirmation(state.regCode, profileCreated = false))
                else -> Unit
            }
        }, { Timber.e(it) }))
        return disposables
    }

    /**
     * Every way the dialog closes (button, timer or disposal) goes through dialog.dismiss, so the
     * dismiss listener publishes Idle in each case.
     */
    private fun showConfirmation(regCode: String, profileCreated: Boolean): Disposable {
        eventHandler.onConfirmationShown(regCode, profileCreated)
        // requireContext() throws if the fragment is not attached when the state arrives; the
        // positive button has a null listener, so pressing it only closes the dialog.
        val dialog = AlertDialog.Builder(fragment.requireContext())
            .setTitle(stringProvider.getString(R.string.discovery_confirmation_prompt_title))
            .setMessage(stringProvider.getString(R.string.discovery_confirmation_prompt_message))
            .setPositiveButton(stringProvider.getString(R.string.discovery_prompt_dismiss), null)
            .setOnDismissListener { discoveryLoginStatusInteractor.publishNewState(DiscoveryLoginState.Idle) }
            .show()
        // Example: with autoDismissTimeInSeconds of 15, the timer fires once after 15 seconds on
        // the computation scheduler and the dismiss runs on the UI scheduler.
        val autoDismiss = Observable.timer(viewModel.promptConfig.autoDismissTimeInSeconds.toLong(), TimeUnit.SECONDS, schedulerProvider.computation())
            .observeOn(schedulerProvider.ui())
            .subscribe { dialog.dismiss() }
        // Disposing this cancels the pending timer and closes the dialog; dismissing a dialog that
        // is already closed does not run the listener again.
        return CompositeDisposable(autoDismiss, Disposables.fromAction { dialog.dismiss() })
    }
}
