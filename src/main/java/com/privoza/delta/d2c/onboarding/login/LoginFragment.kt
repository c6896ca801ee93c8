/*
 * Signs in an existing user from the email and password fields. The button disables itself, then
 * sends the trimmed email and the untrimmed password to D2CScreenRepository.loginUser on the io
 * scheduler and handles the result on the ui scheduler. On success it reports the sign-in, then
 * tells the parent SignInListener and afterwards the parent IapStepListener, in that order. Each
 * error status, and a failed stream, goes through showError. showError records the failure,
 * reports it and shows the message under the password field.
 */
package com.privoza.delta.d2c.onboarding.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.commonuilib.extension.getParentAs
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.eventhandler.LoginScreenEventHandler
import com.privoza.delta.d2c.inject.getD2cComponent
import com.privoza.delta.d2c.onboarding.IapStepListener
import com.privoza.delta.d2c.onboarding.SignInListener
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.ProfileLoginStatus
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * Signs an existing user in with email and password; the host then moves the flow on.
 */
class LoginFragment : Fragment() {

    @Inject
    lateinit var dcgConfigRepository: DcgConfigRepository

    @Inject
    lateinit var d2CScreenRepository: D2CScreenRepository

    @Inject
    lateinit var loginScreenEventHandler: LoginScreenEventHandler

    @Inject
    lateinit var errorMetricsEvent: ErrorMetricsEvent

    private val disposables = CompositeDisposable()
    /**
     * The source is read from the arguments on each access, so it is null when the fragment was
     * created without them. That null is passed on to the event handler as is.
     */
    private val source: String? get() = arguments?.getString(ARG_SOURCE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext().getD2cComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_password_creation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.forgot_password).setOnClickListener {
            getParentAs(SignInListener::class.java)?.onForgotPassword()
        }
        val signIn = view.findViewById<Button>(R.id.btnContinue)
        signIn.setOnClickListener {
            // The button stays disabled until showError turns it back on. A success leaves it off,
            // since the flow moves on.
            signIn.isEnabled = false
            // The login is added to disposables, so onDestroyView can cancel it if it is still
            // running when the view goes.
            disposables.add(
                d2CScreenRepository.loginUser(
                    view.findViewById<EditText>(R.id.email).text.toString().trim(),
                    view.findViewById<EditText>(R.id.password).text.toString()
                )
                    .subscribeOn(AppSchedulerProvider.io())
                    .observeOn(AppSchedulerProvider.ui())
                    .subscribe({ status ->
                        when (status) {
                            ProfileLoginStatus.Success -> {
                                // context is nullable here and is passed as is, before either
                                // parent listener runs.
                                loginScreenEventHandler.onProfileSignedIn(context, source)
                                getParentAs(SignInListener::class.java)?.onUserSignedIn()
                                // Sign-in is announced first, then the step is continued; a host
                                // that relies on the signed-in state when showing the next step
                                // depends on this order.
                                getParentAs(IapStepListener::class.java)?.onContinueClicked()
                            }
                            is ProfileLoginStatus.Error -> showError(status.error)
                            is ProfileLoginStatus.EntitlementError -> showError(IllegalStateException(status.errorMessage))
                        }
                    }, ::showError)
            )
        }
    }

    /**
     * The failure is recorded and reported before the view check, so the null view only skips the
     * UI update.
     */
    private fun showError(error: Throwable) {
        errorMetricsEvent.recordHandledException(ErrorMetricsData(error, "Sign In", error.message))
        // Each sign-in failure is reported with the SERVER_SIDE error type, whatever its cause.
        loginScreenEventHandler.onProfileSignInError(source, ErrorType.SERVER_SIDE.errorType, error.message)
        val view = view ?: return
        view.findViewById<Button>(R.id.btnContinue).isEnabled = true
        view.findViewById<TextView>(R.id.password_error).apply {
            text = error.message
            visibility = View.VISIBLE
        }
    }

    /**
     * Clearing before super stops callbacks from touching views that are being torn down. clear is
     * used rather than dispose, so the same CompositeDisposable still accepts logins once a new
     * view is created.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_SOURCE = "ARG_SOURCE"
    }
}
