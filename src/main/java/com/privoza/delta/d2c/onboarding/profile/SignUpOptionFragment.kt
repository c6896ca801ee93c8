/*
 * Offers two actions on the sign-up screen. Continue records the start event and hands the flow to
 * the parent IapStepListener. The terms button fetches the help link on the io scheduler and
 * passes the terms link to the same listener. A missing link, or any stream error, goes to
 * showError. showError records a metric, sends an analytics error and opens a dialog that can run
 * openTerms again. Pending fetches are held in disposables and cleared with the view.
 */
package com.privoza.delta.d2c.onboarding.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.commonuilib.extension.getParentAs
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.analytics.PlanSelectionAnalyticsListener
import com.privoza.delta.d2c.eventhandler.SignUpOptionScreenEventHandler
import com.privoza.delta.d2c.inject.getD2cComponent
import com.privoza.delta.d2c.onboarding.IapStepListener
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.HelpLinkState
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * How to sign up: with an email (the flow moves on) or by reading the terms first.
 */
class SignUpOptionFragment : Fragment() {

    @Inject
    lateinit var d2CScreenRepository: D2CScreenRepository

    @Inject
    lateinit var onScreenErrorHelper: OnScreenErrorHelper

    @Inject
    lateinit var signUpOptionScreenEventHandler: SignUpOptionScreenEventHandler

    @Inject
    lateinit var eventMetricsEvent: ErrorMetricsEvent

    /**
     * Holds the open help-link requests. clear() in onDestroyView cancels them but leaves the
     * container usable, so a new view can add requests again.
     */
    private val disposables = CompositeDisposable()
    private val source: String? get() = arguments?.getString(ARG_SOURCE)
    /**
     * A getter, so the parent is looked up again on every use rather than cached.
     */
    private val analyticsListener get() = getParentAs(PlanSelectionAnalyticsListener::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the @Inject lateinit fields. Every listener below reads them, and reading one
        // before this runs throws UninitializedPropertyAccessException.
        requireContext().getD2cComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sign_up_option, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btnContinue).setOnClickListener {
            signUpOptionScreenEventHandler.trackEventProfileSignUpStarted(source, analyticsListener)
            // When getParentAs returns null, the click only records the event and the flow does
            // not move.
            getParentAs(IapStepListener::class.java)?.onContinueClicked()
        }
        view.findViewById<Button>(R.id.sign_up_terms).setOnClickListener { openTerms() }
    }

    /**
     * Each call starts a new request, so repeated taps or dialog retries can overlap. Only a
     * Success state with a non-null termsLink opens the link. Any other state, or a null link, is
     * turned into an IllegalStateException for showError.
     */
    private fun openTerms() {
        disposables.add(
            d2CScreenRepository.getHelpLink()
                .subscribeOn(AppSchedulerProvider.io())
                .observeOn(AppSchedulerProvider.ui())
                .subscribe({ state ->
                    val link = (state as? HelpLinkState.Success)?.termsLink
                    if (link != null) getParentAs(IapStepListener::class.java)?.webLinkSelected(link)
                    else showError(IllegalStateException("The config has no terms link"))
                }, ::showError)
        )
    }

    private fun showError(error: Throwable) {
        // Every failure here uses the Default entry, so a missing link and a network error show
        // the same text and are both reported as SERVER_SIDE.
        val onScreenError = onScreenErrorHelper.getOnScreenError("Default")
        eventMetricsEvent.recordHandledException(ErrorMetricsData(error, "Sign Up", onScreenError.dialogBody))
        signUpOptionScreenEventHandler.onProfileSignUpError(source, analyticsListener, ErrorType.SERVER_SIDE, onScreenError.dialogBody)
        // openTerms is passed to the dialog as one of its callbacks, so the dialog can start the
        // fetch again.
        ErrorDialogFragment.newInstance(onScreenError, {}, ::openTerms).show(parentFragmentManager, "SIGN_UP_OPTION_ERROR_DIALOG")
    }

    override fun onDestroyView() {
        // Runs before super so that no fetch result reaches a view that is being torn down.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_SOURCE = "ARG_SOURCE"
    }
}
