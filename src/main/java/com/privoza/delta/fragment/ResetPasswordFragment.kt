/*
 * Records a screen view on creation, then enables the reset button only while the email field
 * passes the form check. A tap disables the button and asks the profile manager, on the io
 * scheduler, to send a reset; each Boolean it emits picks the sent or failed text that replaces
 * the instructions. An error shows a dialog and records the exception under this screen's name.
 * Both paths enable the button again, and all subscriptions share one CompositeDisposable that is
 * cleared with the view.
 */
package com.privoza.delta.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.FormInputUtils
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import com.privoza.delta.network.ProfileManagerProvider
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Asks for the profile's email and requests a password reset mail for it. Back returns to sign-in.
 */
class ResetPasswordFragment : Fragment() {

    @Inject lateinit var stringProvider: StringProvider
    @Inject lateinit var errorMetricsEvent: ErrorMetricsEvent
    @Inject lateinit var telemetryProvider: TelemetryProvider

    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        getAppComponent(context).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In onCreate, so it is recorded once per fragment instance, not each time the view is
        // rebuilt; the field is already set because onAttach comes first.
        telemetryProvider.recordScreen(FoxKitVerbosity.VERBOSE, SCREEN_NAME, emptyMap())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_reset_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val emailLayout = view.findViewById<TextInputLayout>(R.id.email_text_input_layout)
        val emailText = view.findViewById<TextInputEditText>(R.id.email_edit_text)
        val message = view.findViewById<TextView>(R.id.reset_password_message)
        val button = view.findViewById<TextView>(R.id.reset_password_button)
        message.text = stringProvider.getString(R.string.reset_password_instructions)
        button.text = stringProvider.getString(R.string.reset_password_button)
        // Back reports RESULT_SIGN_IN to a SignUpListener activity instead of popping the back
        // stack; with any other activity it does nothing.
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { (activity as? SignUpListener)?.onSignUpResult(RESULT_SIGN_IN) }

        // The button is enabled only while the email is valid.
        button.isEnabled = false
        disposables.add(
            FormInputUtils.obsFormEmail(emailLayout, emailText, stringProvider.getString(R.string.reset_password_invalid_email))
                .subscribe { button.isEnabled = it }
        )
        // The message and button views are passed on so the result handler updates the same views.
        button.setOnClickListener { requestReset(emailText.text.toString(), message, button) }
    }

    private fun requestReset(email: String, message: TextView, button: TextView) {
        // Blocks repeat taps while a request is pending.
        button.isEnabled = false
        disposables.add(
            ProfileManagerProvider.getProfileManager(requireContext())
                .flatMapObservable { it.requestPasswordReset(email) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ sent ->
                    message.text = stringProvider.getString(if (sent) R.string.reset_password_sent else R.string.reset_password_failed)
                    button.isEnabled = true
                }, { error ->
                    button.isEnabled = true
                    // One text serves the dialog and the metrics record, so both report the same
                    // failure.
                    val text = stringProvider.getString(R.string.reset_password_failed)
                    ErrorDialogFragment.newInstance(null, text, getString(android.R.string.ok), false)
                        .show(parentFragmentManager, TAG)
                    errorMetricsEvent.recordHandledException(ErrorMetricsData(error, SCREEN_NAME, text))
                })
        )
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        const val TAG = "ResetPasswordFragment"
        /**
         * Shared by the screen telemetry and the error metrics so both are filed under one name.
         */
        private const val SCREEN_NAME = "Profile Reset Password"
        private const val RESULT_SIGN_IN = 3

        @JvmStatic
        fun newInstance(): ResetPasswordFragment = ResetPasswordFragment()
    }
}
