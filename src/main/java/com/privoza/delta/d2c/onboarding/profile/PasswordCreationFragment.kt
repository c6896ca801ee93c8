/*
 * Runs the step where the user enters an email and password, for either a new account or an
 * existing one. The bundle set by one of the two newInstance overloads decides the mode: a new
 * user's Continue registers the account with the profile fields carried in the bundle, and an
 * existing user's Continue signs in. Both paths validate locally first and disable the button
 * while the request runs. showError shows any failure under the password field, re-enables the
 * button and sends the matching analytics event.
 */
package com.privoza.delta.d2c.onboarding.profile

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.common.scheduler.AppSchedulerProvider
import com.privoza.delta.commonuilib.extension.getParentAs
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.d2c.R
import com.privoza.delta.d2c.analytics.PlanSelectionAnalyticsListener
import com.privoza.delta.d2c.auth.UserStateInteractor
import com.privoza.delta.d2c.eventhandler.PasswordCreationScreenEventHandler
import com.privoza.delta.d2c.eventhandler.SignUpOptionScreenEventHandler
import com.privoza.delta.d2c.inject.getD2cComponent
import com.privoza.delta.d2c.onboarding.EmailListener
import com.privoza.delta.d2c.onboarding.IapStepListener
import com.privoza.delta.d2c.onboarding.OnPasswordCreationListener
import com.privoza.delta.d2c.onboarding.SignInListener
import com.privoza.delta.d2c.onboarding.SignUpListener
import com.privoza.delta.datamanager.D2CScreenRepository
import com.privoza.delta.datamanager.ProfileLoginStatus
import com.privoza.delta.datamanager.RegisterProfileStatus
import com.privoza.delta.datamanager.repository.profile.ProfileRepository
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper
import com.privoza.delta.profile.ProfileAccountInteractor
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The email and password step. A new user's account is registered with the profile fields the
 * flow collected; an existing user signs in with them instead.
 */
class PasswordCreationFragment : Fragment() {

    @Inject
    lateinit var dcgConfigRepository: DcgConfigRepository

    @Inject
    lateinit var d2CScreenRepository: D2CScreenRepository

    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    lateinit var userStateInteractor: UserStateInteractor

    @Inject
    lateinit var profileAccountInteractor: ProfileAccountInteractor

    @Inject
    lateinit var onScreenErrorHelper: OnScreenErrorHelper

    @Inject
    lateinit var passwordCreationScreenEventHandler: PasswordCreationScreenEventHandler

    @Inject
    lateinit var signUpOptionScreenEventHandler: SignUpOptionScreenEventHandler

    /**
     * Holds running register or sign-in requests, cleared with the view so callbacks never reach a
     * destroyed layout.
     */
    private val disposables = CompositeDisposable()
    /**
     * A fragment built without arguments reads as an empty bundle, so isNewUser is false and
     * source is null.
     */
    private val args: Bundle get() = arguments ?: Bundle()
    private val isNewUser: Boolean get() = args.getBoolean(ARG_IS_NEW_USER)
    private val source: String? get() = args.getString(ARG_SOURCE)
    /**
     * Looked up again on each read, so it reflects the current parent rather than one cached at
     * creation.
     */
    private val analyticsListener get() = getParentAs(PlanSelectionAnalyticsListener::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireContext().getD2cComponent().inject(this)
        // Injection must come first, because reading a lateinit field before it is set throws. The
        // started event is sent on each onCreate, and only in sign-up mode.
        if (isNewUser) passwordCreationScreenEventHandler.trackProfileSignUpPasswordStarted(source, analyticsListener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_password_creation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val email = view.findViewById<EditText>(R.id.email)
        val password = view.findViewById<EditText>(R.id.password)
        val continueButton = view.findViewById<Button>(R.id.btnContinue)
        email.setText(args.getString(ARG_EMAIL))
        view.findViewById<TextView>(R.id.forgot_password).apply {
            // The reset link is shown only in sign-in mode.
            visibility = if (isNewUser) View.GONE else View.VISIBLE
            setOnClickListener {
                passwordCreationScreenEventHandler.trackForgotPassword(source)
                getParentAs(SignInListener::class.java)?.onForgotPassword()
            }
        }
        continueButton.setOnClickListener {
            val emailText = email.text.toString().trim()
            // The password is used as typed, not trimmed, so spaces count toward its length and
            // are sent as entered.
            val passwordText = password.text.toString()
            val validPassword = passwordText.length >= MIN_PASSWORD_LENGTH
            // The parent hears the length result before either field is checked, even when the
            // email then turns out invalid.
            getParentAs(OnPasswordCreationListener::class.java)?.onValidPasswordEntered(validPassword)
            // The email is checked first, so when both fields are wrong only the email error
            // shows. A 5-character password fails against MIN_PASSWORD_LENGTH 6, and 6 or more
            // passes.
            when {
                !Patterns.EMAIL_ADDRESS.matcher(emailText).matches() -> showError(getString(R.string.iap_signupErrorEmailFormatText), ErrorType.INVALID_FORM_INPUT)
                !validPassword -> showError(getString(R.string.iap_password_error), ErrorType.INVALID_FORM_INPUT)
                else -> {
                    // Disabled to stop repeat taps while the request runs. showError re-enables
                    // it, but a successful result leaves it disabled.
                    continueButton.isEnabled = false
                    if (isNewUser) register(emailText, passwordText) else signIn(emailText, passwordText)
                }
            }
        }
    }

    private fun register(email: String, password: String) {
        // Reported before the request, so the parent already holds this email even if registration
        // then fails.
        getParentAs(EmailListener::class.java)?.onValidEmail(email)
        // Missing first or last names are sent as empty strings, a missing newsletter flag counts
        // as true, and the migrate value may be null.
        disposables.add(
            d2CScreenRepository.registerUser(
                email, password, args.getString(ARG_FIRST_NAME).orEmpty(), args.getString(ARG_LAST_NAME).orEmpty(),
                args.getBoolean(ARG_NEWSLETTER, true), args.getString(ARG_MIGRATE)
            )
                .subscribeOn(AppSchedulerProvider.io())
                .observeOn(AppSchedulerProvider.ui())
                .subscribe({ status ->
                    when (status) {
                        RegisterProfileStatus.Success -> {
                            passwordCreationScreenEventHandler.trackProfileSignUpCompleted(source, analyticsListener)
                            getParentAs(SignUpListener::class.java)?.onAccountCreated()
                        }
                        is RegisterProfileStatus.Error ->
                            if (status.statusCode == HTTP_CONFLICT) {
                                // 409 Conflict means the email already has an account, so the
                                // parent is told about it. No error text is shown, and the button
                                // stays disabled.
                                getParentAs(EmailListener::class.java)?.onEmailUserExist(email)
                            } else {
                                // Any other status code, and any failed request below, shows the
                                // generic on-screen error body.
                                showError(onScreenErrorHelper.getOnScreenError("Default").dialogBody, ErrorType.SERVER_SIDE)
                            }
                    }
                }, { showError(onScreenErrorHelper.getOnScreenError("Default").dialogBody, ErrorType.SERVER_SIDE) })
        )
    }

    private fun signIn(email: String, password: String) {
        disposables.add(
            d2CScreenRepository.loginUser(email, password)
                .subscribeOn(AppSchedulerProvider.io())
                .observeOn(AppSchedulerProvider.ui())
                .subscribe({ status ->
                    when (status) {
                        ProfileLoginStatus.Success -> {
                            // On success the sign-in is recorded, then the parent is told the user
                            // signed in, and only then does the flow move to the next step.
                            passwordCreationScreenEventHandler.onProfileSignedIn(context, source)
                            getParentAs(SignInListener::class.java)?.onUserSignedIn()
                            getParentAs(IapStepListener::class.java)?.onContinueClicked()
                        }
                        is ProfileLoginStatus.Error -> showError(status.error.message, ErrorType.SERVER_SIDE)
                        is ProfileLoginStatus.EntitlementError -> showError(status.errorMessage, ErrorType.SERVER_SIDE)
                    }
                }, { showError(it.message, ErrorType.SERVER_SIDE) })
        )
    }

    private fun showError(message: String?, errorType: ErrorType) {
        // If the view is already gone, nothing is shown and no error event is sent.
        val view = view ?: return
        view.findViewById<Button>(R.id.btnContinue).isEnabled = true
        view.findViewById<TextView>(R.id.password_error).apply {
            text = message
            visibility = View.VISIBLE
        }
        // The mode decides which analytics error event is sent, carrying the same type and message
        // that were shown.
        if (isNewUser) {
            passwordCreationScreenEventHandler.trackProfileSignUpError(source, analyticsListener, errorType, message)
        } else {
            passwordCreationScreenEventHandler.trackProfileSignInError(source, analyticsListener, errorType, message)
        }
    }

    override fun onDestroyView() {
        // clear rather than dispose, so the container can take new requests if the fragment builds
        // its view again.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_SOURCE = "ARG_SOURCE"
        private const val ARG_EMAIL = "ARG_EMAIL"
        private const val ARG_IS_NEW_USER = "ARG_IS_NEW_USER"
        private const val ARG_GENDER = "ARG_GENDER"
        private const val ARG_BIRTHDATE = "ARG_BIRTHDATE"
        private const val ARG_FIRST_NAME = "ARG_FIRST_NAME"
        private const val ARG_LAST_NAME = "ARG_LAST_NAME"
        private const val ARG_NEWSLETTER = "ARG_NEWSLETTER"
        private const val ARG_MIGRATE = "ARG_MIGRATE"
        /**
         * Passwords shorter than this fail locally, before any request is made.
         */
        private const val MIN_PASSWORD_LENGTH = 6
        private const val HTTP_CONFLICT = 409

        /** For a new user: the account is registered with these profile fields. */
        @JvmStatic
        fun newInstance(
            source: String, email: String, gender: String?, birthDate: String?, firstName: String?,
            lastName: String?, newsLetter: Boolean, migrateFavBookmarksToProfile: String
        ) = PasswordCreationFragment().apply {
            // ARG_IS_NEW_USER is true here and false in the other overload, and that flag alone
            // chooses registration or sign-in.
            arguments = bundleOf(
                ARG_SOURCE to source, ARG_EMAIL to email, ARG_IS_NEW_USER to true, ARG_GENDER to gender,
                ARG_BIRTHDATE to birthDate, ARG_FIRST_NAME to firstName, ARG_LAST_NAME to lastName,
                ARG_NEWSLETTER to newsLetter, ARG_MIGRATE to migrateFavBookmarksToProfile
            )
        }

        /** For an existing user: signs in. */
        @JvmStatic
        fun newInstance(source: String, email: String) = PasswordCreationFragment().apply {
            // Only the source and email are passed, so the profile keys that register reads stay
            // absent.
            arguments = bundleOf(ARG_SOURCE to source, ARG_EMAIL to email, ARG_IS_NEW_USER to false)
        }
    }
}
