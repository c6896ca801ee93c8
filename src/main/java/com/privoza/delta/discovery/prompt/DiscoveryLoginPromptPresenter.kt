/*
 * Shows a sign-in dialog for each reg code from the view model and, when the user accepts, redeems
 * it and reports the outcome. apply() returns one composite holding the regCodes subscription,
 * each dialog's disposable and each redemption, so disposing it stops listening, closes open
 * dialogs and drops pending redemptions. In this class only the dismiss button resets the shared
 * state to Idle, through the view model.
 */
package com.privoza.delta.discovery.prompt

import android.app.AlertDialog
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.privoza.delta.common.FrontDoorPlugin
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.discovery.DiscoveryLoginPromptEventHandler
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * While its fragment is started, asks the user to sign the other screen in with the profile for
 * each reg code that arrives; the prompt closes by itself after the config's time.
 */
@FragmentScope
@Suppress("UNUSED_PARAMETER")
class DiscoveryLoginPromptPresenter @Inject constructor(
    private val fragment: Fragment,
    private val viewModel: DiscoveryLoginPromptViewModel,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val eventHandler: DiscoveryLoginPromptEventHandler,
    frontDoorPlugin: FrontDoorPlugin
) : Policy {

    override fun apply(): Disposable {
        val disposables = CompositeDisposable()
        // A stream error is logged and ends the subscription; if discovery is not ENABLED,
        // regCodes completes at once and no dialog ever shows.
        disposables.add(viewModel.regCodes.observeOn(schedulerProvider.ui()).subscribe({ regCode ->
            disposables.add(showPrompt(regCode, disposables))
        }, { Timber.e(it) }))
        return disposables
    }

    /**
     * The composite is passed in so a redemption started from the button shares the policy's
     * lifetime.
     */
    private fun showPrompt(regCode: String, disposables: CompositeDisposable): Disposable {
        eventHandler.onPromptShown(regCode)
        // requireContext() throws if the fragment is not attached when a code arrives.
        val dialog = AlertDialog.Builder(fragment.requireContext())
            .setTitle(stringProvider.getString(R.string.discovery_login_prompt_title))
            .setMessage(stringProvider.getString(R.string.discovery_login_prompt_message))
            .setPositiveButton(stringProvider.getString(R.string.discovery_login_prompt_sign_in)) { _, _ ->
                disposables.add(redeem(regCode))
            }
            .setNegativeButton(stringProvider.getString(R.string.discovery_prompt_dismiss)) { _, _ -> viewModel.dismiss() }
            .show()
        // Example: with autoDismissTimeInSeconds of 30, the dialog closes after 30 seconds unless
        // the user already chose; the timer runs on the computation scheduler and dismisses on the
        // UI scheduler.
        val autoDismiss = Observable.timer(viewModel.promptConfig.autoDismissTimeInSeconds.toLong(), TimeUnit.SECONDS, schedulerProvider.computation())
            .observeOn(schedulerProvider.ui())
            .subscribe { dialog.dismiss() }
        // Disposing cancels the timer and closes the dialog; a redemption already started is a
        // separate entry in the composite and is not touched by this one.
        return Disposables.fromAction {
            autoDismiss.dispose()
            dialog.dismiss()
        }
    }

    /**
     * Redemption runs on the io scheduler and its result is handled on the UI scheduler; an error
     * from the Single itself is only logged, while a Failed result is logged and also toasted.
     */
    private fun redeem(regCode: String): Disposable =
        viewModel.redeem(regCode)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ result ->
                when (result) {
                    is DiscoveryLoginPromptResult.SignedIn -> eventHandler.onProfileSignedIn(regCode, result.mvpdId)
                    DiscoveryLoginPromptResult.NeedsSignIn -> toast(R.string.discovery_login_prompt_needs_sign_in)
                    is DiscoveryLoginPromptResult.Failed -> {
                        Timber.e(result.error, "The reg code could not be redeemed")
                        toast(R.string.discovery_login_prompt_failed)
                    }
                }
            }, { Timber.e(it) })

    /**
     * Uses context instead of requireContext() so a result arriving after the fragment detaches
     * shows nothing rather than throwing.
     */
    private fun toast(resId: Int) {
        fragment.context?.let { Toast.makeText(it, stringProvider.getString(resId), Toast.LENGTH_LONG).show() }
    }
}
