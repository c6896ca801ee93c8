/*
 * Runs the sign-in screen, where a user signs in with email and password, with Facebook, or by
 * finishing a Google sign-in whose result comes back through onActivityResult. onCreate reads the
 * launch arguments into sourceScreen, activationCode and profileActivationMethod, and
 * onViewCreated hands the first two to the view model before the views are bound and the Facebook
 * callback is registered. Each start subscribes a combined email and password validator that
 * enables the sign-in button, and each stop clears it. The view model reports outcomes as LiveData
 * events that hide the loading overlay, show a snackbar or error dialog, and record analytics or
 * error metrics.
 */
package com.privoza.delta.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import com.privoza.delta.analytics.inject.getAnalyticsComponent
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.model.PageSource
import com.privoza.delta.analytics.model.ProfileActivationMethod
import com.privoza.delta.analytics.model.ProfileType
import com.privoza.delta.analytics.model.UserProfileMetricsData
import com.privoza.delta.analytics.reporter.userprofile.UserProfileMetricsEvent
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor
import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.common.inject.getCommonComponent
import com.privoza.delta.common.util.removeFragmentByTag
import com.privoza.delta.commonuilib.FormInputUtils
import com.privoza.delta.commonuilib.RoundableButton
import com.privoza.delta.commonuilib.extension.hideSoftKeyBoard
import com.privoza.delta.commonuilib.formatter.ClickableStringFactory
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.ProfileEventHandler
import com.privoza.delta.navigation.DeltaNavigator
import com.privoza.delta.navigation.getDeltaNavigator
import com.privoza.delta.onboarding.redesign.OnboardingDialogFragment
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

/**
 * Gets the view model, the metrics event and the Google interactor through its constructor, and
 * pulls its other dependencies from the common and analytics components in onCreate.
 */
@FragmentScope
class SignInFragment @Inject constructor(
    private val signInViewModel: SignInViewModel,
    private val userProfileMetricsEvent: UserProfileMetricsEvent,
    private val googleSignInInteractor: GoogleSignInInteractor
) : Fragment() {

    /**
     * Keys for the arguments bundle written by withArguments and read in onCreate, setupSignUpText
     * and setupFacebookSignIn; the source-screen key is the literal "SourceScreen" in both places,
     * so the two must stay in step.
     */
    companion object {
        const val TAG = "SignInFragment"
        const val QUALIFIED_NAME = "com.privoza.delta.auth.SignInFragment"
        private const val ARG_MIGRATE_FAVORITES_AND_BOOKMARKS = "MIGRATE_FAV_BOOKMARK_TO_PROFILE"
        private const val ARG_ENABLE_FACEBOOK_SIGN_IN = "ENABLE_FACEBOOK_SIGN_IN"
        private const val ARG_ENABLE_SIGN_UP_FLOW_BUTTON = "ARG_ENABLE_SIGN_UP_FLOW_BUTTON"
        private const val ARG_ACTIVATION_CODE = "ARG_ACTIVATION_CODE"
        private const val ARG_PROFILE_ACTIVATION_METHOD = "ARG_PROFILE_ACTIVATION_METHOD"
        private const val ONBOARDING_DIALOG_TAG = "ONBOARDING_DIALOG_TAG"
        /**
         * onActivityResult sends only this request code down the Google path; every other code
         * goes to the Facebook callback manager.
         */
        private const val REQUEST_CODE_SIGN_IN = 9001
    }

    // UI elements
    private lateinit var toolbar: Toolbar
    private lateinit var scrollView: NestedScrollView
    private lateinit var loadingLayout: LinearLayout
    private lateinit var constraintLayoutThirdPartySignIn: ConstraintLayout
    private lateinit var facebookLoginButton: LinearLayout
    private lateinit var googleLoginButton: LinearLayout
    private lateinit var textViewTitle: TextView
    private lateinit var textViewSignInWithFacebook: TextView
    private lateinit var textViewSignInWithGoogle: TextView
    private lateinit var textViewLabelOr: TextView
    private lateinit var textInputLayoutEmail: TextInputLayout
    private lateinit var editTextEmail: TextInputEditText
    private lateinit var textInputLayoutPassword: TextInputLayout
    private lateinit var editTextPassword: TextInputEditText
    private lateinit var textViewForgotPassword: TextView
    private lateinit var textViewSignUp: TextView
    private lateinit var buttonSignIn: RoundableButton

    // Dependencies
    private lateinit var errorMetricsEvent: ErrorMetricsEvent
    private lateinit var stringProvider: StringProvider
    /**
     * Nullable because it only exists between onAttach, which sets it from the context, and
     * onDetach, which clears it.
     */
    private var deltaNavigator: DeltaNavigator? = null
    private lateinit var profileEventHandler: ProfileEventHandler

    // Other
    private var facebookCallbackManager: CallbackManager = CallbackManager.Factory.create()
    /**
     * Holds the validation subscription; onStop clears it so onStart can add a new one, and
     * onDestroy disposes it for good.
     */
    private var compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * These three are set in onCreate, and reading them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sourceScreen: String
    private lateinit var activationCode: String
    private lateinit var profileActivationMethod: ProfileActivationMethod

    /**
     * Reads the launch arguments and records the sign-in start event before any view exists, so
     * the values are ready when onViewCreated runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        stringProvider = getCommonComponent(requireContext()).stringProvider

        val analyticsComponent = getAnalyticsComponent(requireContext())
        profileEventHandler = ProfileEventHandler(analyticsComponent.userProfileMetricsEvent)
        errorMetricsEvent = analyticsComponent.errorMetricsEvent

        // Missing arguments fall back to empty strings, and the activation method to whatever
        // ProfileActivationMethod.fromString returns for an empty string.
        sourceScreen = getSourceScreen()
        activationCode = getActivationCode()
        profileActivationMethod = getProfileActivationMethod()
        profileEventHandler.onProfileSignInStarted(sourceScreen, activationCode, profileActivationMethod)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sign_in, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model gets the source and code before the observers are attached, and views are
        // only bound when the fragment has an activity; if none is bound, later access to the
        // lateinit views throws.
        if (activity != null) {
            signInViewModel.sourceScreen = sourceScreen
            signInViewModel.activationCode = activationCode

            // The observers only touch views such as buttonSignIn when an event fires, which
            // happens after setupUi below has bound them.
            observeViewModel()
            setupUi()
            setupFacebookLoginCallback()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        deltaNavigator = context.getDeltaNavigator()
    }

    override fun onDetach() {
        super.onDetach()
        deltaNavigator = null
    }

    /**
     * A RESULT_OK Google result calls the view model only when both the email and the token are
     * non-null; otherwise nothing is called and the overlay is left as it is. RESULT_CANCELED
     * hides the overlay, and other result codes for this request are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SIGN_IN) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    googleSignInInteractor.setSignedInAccountFromIntent(data)
                    val googleUserEmail = googleSignInInteractor.getGoogleUserEmail()
                    val googleUserToken = googleSignInInteractor.getGoogleUserToken()
                    if (googleUserEmail != null && googleUserToken != null) {
                        signInViewModel.signInWithGoogleIfFound(googleUserEmail, googleUserToken)
                    }
                }
                Activity.RESULT_CANCELED -> showContent()
            }
        } else {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onStart() {
        super.onStart()
        // Needs the views from setupUi, because the validators read the email and password fields
        // and the subscriber enables buttonSignIn.
        observeTextInputChanges()
        googleSignInInteractor.getLastSignedInAccount(requireContext())
    }

    override fun onStop() {
        // clear() disposes the current subscription but leaves the container usable, unlike
        // dispose() in onDestroy.
        compositeDisposable.clear()
        super.onStop()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Finds each view in the inflated layout and sets its text. Each setup helper runs only after
     * the views it uses are assigned; for example, setupFacebookSignIn needs facebookLoginButton,
     * and setupSignInButtonEvents comes last because it also uses scrollView.
     */
    private fun setupUi() {
        view?.apply {
            toolbar = findViewById(R.id.toolbar)
            setupToolbarEvents()

            scrollView = findViewById(R.id.scrollview_sign_in)
            loadingLayout = findViewById(R.id.loading_layout)
            constraintLayoutThirdPartySignIn = findViewById(R.id.constraintlayout_third_party_sign_in)
            facebookLoginButton = findViewById(R.id.linearlayout_facebook_button)
            setupFacebookSignIn()
            googleLoginButton = findViewById(R.id.linearlayout_google_button)
            textViewTitle = findViewById(R.id.textview_toolbar_title)
            textViewTitle.text = stringProvider.getString(R.string.onboarding_step_signInHeaderText)
            textViewSignInWithFacebook = findViewById(R.id.textview_facebook_sign_in_button)
            textViewSignInWithFacebook.text = stringProvider.getString(R.string.onboarding_step_signUpSignInContinueWithFacebookButtonText)
            textViewSignInWithGoogle = findViewById(R.id.textview_google_sign_in_button)
            textViewSignInWithGoogle.text = stringProvider.getString(
                "onboarding_step_signUpSignInContinueWithGoogleButtonText",
                R.string.sign_in_with_google_text
            )
            textViewLabelOr = findViewById(R.id.textview_label_or)
            textViewLabelOr.text = stringProvider.getString(R.string.onboarding_step_signInOrText)
            textInputLayoutEmail = findViewById(R.id.textinputlayout_email)
            textInputLayoutEmail.hint = stringProvider.getString(R.string.onboarding_step_createYourProfileEmailAddressPlaceholderText)
            editTextEmail = findViewById(R.id.edittext_email)
            setupEditTextEmailEvents()
            textInputLayoutPassword = findViewById(R.id.textinputlayout_password)
            textInputLayoutPassword.hint = stringProvider.getString(R.string.onboarding_step_createYourProfilePasswordPlaceholderText)
            editTextPassword = findViewById(R.id.edittext_password)
            setupEditTextPasswordEvents()
            textViewForgotPassword = findViewById(R.id.textview_forgot_password)
            textViewForgotPassword.text = stringProvider.getString(R.string.onboarding_step_signInForgotPasswordText)
            setupTextViewForgotPasswordEvents()
            textViewSignUp = findViewById(R.id.textview_sign_up)
            setupSignUpText(textViewSignUp)
            buttonSignIn = findViewById(R.id.button_sign_in)
            buttonSignIn.text = stringProvider.getString(R.string.onboarding_step_signInButtonText)
            setupSignInButtonEvents()
        }
    }

    /**
     * combineLatest emits only after both validators have emitted once, then on every change of
     * either one, so the button is enabled only while both are true. For example, a valid email
     * with an invalid password gives false and disables it. An error ends the stream after it is
     * logged, and the button keeps its last state until the next onStart subscribes again.
     */
    private fun observeTextInputChanges() {
        compositeDisposable.add(
            Observable.combineLatest(
                getEmailValidatorObservable(),
                getPasswordValidatorObservable(),
                BiFunction { isEmailValid, isPasswordValid -> isEmailValid && isPasswordValid }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer { isValid -> buttonSignIn.isEnabled = isValid },
                    Consumer { Timber.w("Failed validating inputs.") }
                )
        )
    }

    /**
     * Hidden unless the argument is exactly true; no bundle or no key gives false, so the text is
     * gone. withArguments defaults it to true.
     */
    private fun setupSignUpText(signUpTextView: TextView) {
        // Show or not signUp action
        if (arguments?.getBoolean(ARG_ENABLE_SIGN_UP_FLOW_BUTTON) != true) {
            signUpTextView.visibility = View.GONE
            return
        }

        val clickableStringFactory = ClickableStringFactory()
        val fullString = stringProvider.getString(R.string.onboarding_step_signInDontHaveProfileText)
        val tappableString = stringProvider.getString(R.string.onboarding_step_signInSignUpBoldTappableText)
        val spannable = clickableStringFactory.create(
            text = fullString,
            clickableSection = tappableString,
            clickableSectionColor = requireContext().getColor(R.color.sign_in_span_selectable_text_color)
        ) {
            // Only taps on the tappable section of the full sentence reach the view model.
            signInViewModel.requestSignUp()
        }
        signUpTextView.text = spannable
        // Without LinkMovementMethod the clickable span in the text would not receive taps.
        signUpTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * A click hides the keyboard, shows the loading overlay and sends the raw field text to the
     * view model. The overlay goes away only when an error event or a Facebook callback calls
     * showContent.
     */
    private fun setupSignInButtonEvents() {
        buttonSignIn.setOnClickListener {

            hideSoftKeyBoard(context, view)
            showLoading()

            val email = editTextEmail.text.toString()
            val password = editTextPassword.text.toString()

            signInViewModel.signIn(email, password)
        }

        // The old height comes from the previous bounds, so a shrink from 1800 to 1100 pixels
        // squares off the button, and a growth back rounds it. An unchanged height does nothing.
        scrollView.addOnLayoutChangeListener { v, _, _, _, _, _, oldTop, _, oldBottom ->
            val oldHeight = oldBottom - oldTop
            if (v.height < oldHeight) { // keyboard is opened
                buttonSignIn.animateToRectangle()
            } else if (v.height > oldHeight) { // keyboard is closed
                buttonSignIn.animateToRounded()
            }
        }
    }

    /**
     * Records the forgot-password event even when there is no activity, then swaps the reset
     * screen into the container.
     */
    private fun setupTextViewForgotPasswordEvents() {
        textViewForgotPassword.setOnClickListener {

            // Track Forgot Password Event
            profileEventHandler.onProfileSignInForgotPassword(
                source = sourceScreen,
                activationCode = activationCode,
                activationMethod = profileActivationMethod
            )

            // Send to the ResetPasswordFragment
            activity?.supportFragmentManager?.let { supportFragmentManager ->
                val transaction = supportFragmentManager.beginTransaction()
                // The reset screen slides up while this one stays still. On back, the reset screen
                // slides down, and the 0 means this one comes back with no animation.
                transaction.setCustomAnimations(
                    R.anim.slide_in_up,
                    R.anim.static_anim,
                    0,
                    R.anim.slide_out_down
                )
                transaction.replace(R.id.fragment_container, ResetPasswordFragmentRedesign())
                // Being on the back stack lets Back undo the replace and return to this screen.
                transaction.addToBackStack("ResetPasswordFragmentRedesign")
                transaction.commit()
            }
        }
    }

    /**
     * Builds the email validator with FormInputUtils, passing the error message and a callback.
     * The callback records the email analytics event each time FormInputUtils reports the field
     * valid while its text is not empty, so it can fire more than once per session.
     */
    private fun getEmailValidatorObservable(): Observable<Boolean> {
        return getString(R.string.error_message_validation_email).let { emailErrorMessage ->
            FormInputUtils.obsFormEmail(
                textInputLayoutEmail,
                editTextEmail,
                emailErrorMessage,
                { isValid ->
                    if (isValid && editTextEmail.text.toString().isNotEmpty()) {
                        profileEventHandler.onProfileSignInEmail(sourceScreen)
                    }
                },
                true
            )
        }
    }

    /**
     * Works like the email validator, but for the password field and the password analytics event.
     */
    private fun getPasswordValidatorObservable(): Observable<Boolean> {
        return getString(R.string.error_message_validation_password).let { passwordErrorMessage ->
            FormInputUtils.obsFormPassword(
                textInputLayoutPassword,
                editTextPassword,
                passwordErrorMessage,
                { isValid ->
                    if (isValid && editTextPassword.text.toString().isNotEmpty()) {
                        profileEventHandler.onProfileSignInPassword(sourceScreen)
                    }
                },
                true
            )
        }
    }

    /**
     * The hint is reloaded on every focus change and upper-cased with Locale.ROOT while the field
     * has focus or holds non-blank text, so "Email" shows as "EMAIL". When focus leaves an empty
     * field, it goes back to its original case.
     */
    private fun setupEditTextEmailEvents() {
        editTextEmail.setOnFocusChangeListener { v, hasFocus ->
            var hint = stringProvider.getString(R.string.onboarding_step_createYourProfileEmailAddressPlaceholderText)
            if (hasFocus) {
                adjustScrollViewPositionOnEditTextFocus(v.width, v.height, v.paddingBottom)
            }
            if (hasFocus || editTextEmail.text.toString().isNotBlank()) {
                hint = hint.uppercase(Locale.ROOT)
            }
            textInputLayoutEmail.hint = hint
        }
    }

    /**
     * Does the same for the password field: it scrolls on focus and upper-cases the hint while
     * focused or filled.
     */
    private fun setupEditTextPasswordEvents() {
        editTextPassword.setOnFocusChangeListener { v, hasFocus ->
            var hint = stringProvider.getString(R.string.onboarding_step_createYourProfilePasswordPlaceholderText)
            if (hasFocus) {
                adjustScrollViewPositionOnEditTextFocus(v.width, v.height, v.paddingBottom)
            }
            if (hasFocus || editTextPassword.text.toString().isNotBlank()) {
                hint = hint.uppercase(Locale.ROOT)
            }
            textInputLayoutPassword.hint = hint
        }
    }

    /**
     * The button shows only when the view model allows Facebook and the argument is exactly true;
     * a missing argument hides it.
     */
    private fun setupFacebookSignIn() {
        val isFacebookEnabled = signInViewModel.isFacebookSignInEnabled
        val shouldEnableFacebookSignIn = arguments?.getBoolean(ARG_ENABLE_FACEBOOK_SIGN_IN) == true

        if (!isFacebookEnabled || !shouldEnableFacebookSignIn) {
            facebookLoginButton.visibility = View.GONE
        } else {
            facebookLoginButton.setOnClickListener {

                hideSoftKeyBoard(context, view)
                showLoading()

                // The login result comes back through onActivityResult, then
                // facebookCallbackManager, to the callback registered in
                // setupFacebookLoginCallback.
                LoginManager.getInstance()
                    .logInWithReadPermissions(this, signInViewModel.requiredPermissionsToSignInWithFacebook)
            }
        }
    }

    private fun setupToolbarEvents() {
        // Back navigation hides the keyboard first, then pops the parent fragment manager's back
        // stack.
        toolbar.setNavigationOnClickListener {
            hideSoftKeyBoard(context, view)
            parentFragmentManager.popBackStack()
        }
    }

    /**
     * The Rect starts at 0,0, so its bottom equals the field height. The scroll target does not
     * depend on where the field sits: a field 150 pixels tall with 20 pixels of bottom padding
     * scrolls to y = 170.
     */
    private fun adjustScrollViewPositionOnEditTextFocus(
        editTextWidth: Int,
        editTextHeight: Int,
        editTextPaddingBottom: Int
    ) {
        val visibleRect = Rect(0, 0, editTextWidth, editTextHeight)
        scrollView.smoothScrollTo(0, visibleRect.bottom + editTextPaddingBottom)
    }

    /**
     * All observers use viewLifecycleOwner, so they are removed when the view is destroyed and
     * added again on the next onViewCreated.
     */
    private fun observeViewModel() {
        // Bad credentials show a short snackbar instead of a dialog and are tracked with the title
        // text, the activation code and the activation method.
        signInViewModel.onInvalidCredentialsErrorEvent.observe(viewLifecycleOwner) {
            showContent()
            val errorTitle = stringProvider.getString(R.string.onboarding_step_signInInvalidEmailErrorDialogTitleText)
            // Track Error
            profileEventHandler.onProfileSignInError(
                source = sourceScreen,
                errorType = ErrorType.SERVER_SIDE,
                errorMessage = errorTitle,
                activationCode = activationCode,
                profileActivationMethod = profileActivationMethod
            )
            // Display Error Snackbar
            view?.let {
                Snackbar.make(it, errorTitle, Snackbar.LENGTH_SHORT).apply {
                    // The cast needs the snackbar's parent to be a CoordinatorLayout. The bottom
                    // margin set to the button height lifts the snackbar above the sign-in button.
                    this.view.layoutParams = (this.view.layoutParams as CoordinatorLayout.LayoutParams).apply {
                        setMargins(leftMargin, topMargin, rightMargin, buttonSignIn.height)
                    }
                }.show()
            }
        }

        signInViewModel.onFacebookPermissionRefusedEvent.observe(viewLifecycleOwner) {
            showContent()
            val errorMessage = stringProvider.getString(
                R.string.onboarding_step_signInWithFacebookExistingProfileUnableToSignInErrorDialogTitleText
            )
            val exceptionMessage = stringProvider.getString(R.string.profile_facebook_signinProfileException_permissionsNotGrantedOrRemoved_message)
            // Records a new Throwable with the "Profile Sign In" label and the permission message,
            // then shows the same message in the dialog.
            errorMetricsEvent.recordHandledException(ErrorMetricsData(Throwable(), "Profile Sign In", exceptionMessage))
            showErrorDialog(
                title = errorMessage,
                body = exceptionMessage,
                errorType = ErrorType.SERVER_SIDE
            )
        }

        signInViewModel.onGenericErrorEvent.observe(viewLifecycleOwner) {
            showContent()
            val errorMessage = stringProvider.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogTitleText)
            val exceptionMessage = stringProvider.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogBodyText)
            errorMetricsEvent.recordHandledException(ErrorMetricsData(Throwable(), "Profile Sign In", exceptionMessage))
            showErrorDialog(
                title = errorMessage,
                body = exceptionMessage,
                errorType = ErrorType.SERVER_SIDE
            )
            // After a generic failure the Google account is signed out through the interactor,
            // whichever sign-in method failed.
            googleSignInInteractor.signOut()
        }

        // Ordinary sign-ins are tracked with the default GENERAL profile type and Facebook ones
        // with FACEBOOK.
        signInViewModel.onTrackSuccessfulSignInEvent.observe(viewLifecycleOwner) { trackSuccessfulSignIn() }
        signInViewModel.onTrackSuccessfulFacebookSignInEvent.observe(viewLifecycleOwner) {
            trackSuccessfulSignIn(profileType = ProfileType.FACEBOOK)
        }
    }

    /**
     * Maps the source screen string to a PageSource and sends the activation code as the
     * video-to-resume id with the chosen profile type.
     */
    private fun trackSuccessfulSignIn(profileType: ProfileType = ProfileType.GENERAL) {
        val pageSource = PageSource.getPageSource(sourceScreen)

        val userProfileMetricsData = UserProfileMetricsData(
            pageSource = pageSource,
            profileType = profileType,
            videoToResumeGuid = activationCode
        )

        userProfileMetricsEvent.trackEventProfileSignInCompleted(userProfileMetricsData)
    }

    /**
     * Registers this fragment's callback manager on the shared LoginManager instance, once per
     * onViewCreated. Success shows the overlay and passes the access token to the view model,
     * while cancel and error hide the overlay.
     */
    private fun setupFacebookLoginCallback() {
        LoginManager.getInstance().registerCallback(facebookCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                result?.let { loginResult ->
                    showLoading()
                    signInViewModel.signInWithFacebook(loginResult.accessToken)
                }
            }

            override fun onCancel() {
                showContent()
            }

            override fun onError(error: FacebookException) {

                Timber.e(error)

                showContent()

                val errorMessage = stringProvider.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogTitleText)
                val exceptionMessage = stringProvider.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogBodyText)

                // Records a new Throwable labelled "Facebook Sign In" with the body text; the real
                // FacebookException only goes to Timber above.
                errorMetricsEvent.recordHandledException(ErrorMetricsData(Throwable(), "Facebook Sign In", exceptionMessage))
                showErrorDialog(
                    title = errorMessage,
                    body = exceptionMessage,
                    errorType = ErrorType.SERVER_SIDE
                )

                // After an authorization error, the Facebook session is logged out only if a
                // current access token still exists.
                if (error is FacebookAuthorizationException) {
                    val accessToken = AccessToken.getCurrentAccessToken()
                    if (accessToken != null) {
                        LoginManager.getInstance().logOut()
                    }
                }
            }
        })
    }

    private fun showLoading() {
        loadingLayout.visibility = View.VISIBLE
    }

    private fun showContent() {
        loadingLayout.visibility = View.GONE
    }

    /**
     * Tracks the error with only the source, type and body, with no activation code or method. It
     * then removes any dialog under the same tag so only one is shown. The dialog can't be
     * cancelled, so only its upper-cased OK button closes it.
     */
    private fun showErrorDialog(title: String, body: String, errorType: ErrorType) {
        // Track Error
        profileEventHandler.onProfileSignInError(
            source = sourceScreen,
            errorType = errorType,
            errorMessage = body
        )
        // Display Error Dialog
        parentFragmentManager.let { fragmentManager ->
            removeFragmentByTag(fragmentManager, ONBOARDING_DIALOG_TAG)
            val errorDialog = OnboardingDialogFragment.newInstance(
                OnboardingDialogFragment.getBundle(
                    title = title,
                    message = body,
                    positiveButtonText = getString(android.R.string.ok).uppercase(Locale.ROOT)
                )
            )
            errorDialog.isCancelable = false
            errorDialog.show(fragmentManager, ONBOARDING_DIALOG_TAG)
        }
    }

    private fun getSourceScreen(): String {
        // Uses the same literal key as withArguments and returns an empty string when there are no
        // arguments or no value.
        return arguments?.getString("SourceScreen") ?: ""
    }

    private fun getActivationCode(): String {
        return arguments?.getString(ARG_ACTIVATION_CODE) ?: ""
    }

    /**
     * The method travels as its toString() text from withArguments and is turned back into a value
     * by fromString.
     */
    private fun getProfileActivationMethod(): ProfileActivationMethod {
        val profileActivationMethod = arguments?.getString(ARG_PROFILE_ACTIVATION_METHOD) ?: ""
        return ProfileActivationMethod.fromString(profileActivationMethod)
    }

    /**
     * Replaces the whole arguments bundle and returns this so it can be chained. It must run
     * before onCreate, which reads the values. A null source or activation code is stored as null
     * and read back as an empty string.
     */
    fun withArguments(
        sourceScreen: String?,
        migrateFavoritesAndBookmarks: String? = null,
        enableFacebookSignIn: Boolean = true,
        enableSignUpButton: Boolean = true,
        activationCode: String? = "",
        profileActivationMethod: ProfileActivationMethod = ProfileActivationMethod.UNKNOWN
    ): SignInFragment {
        arguments = bundleOf(
            "SourceScreen" to sourceScreen,
            ARG_MIGRATE_FAVORITES_AND_BOOKMARKS to migrateFavoritesAndBookmarks,
            ARG_ENABLE_FACEBOOK_SIGN_IN to enableFacebookSignIn,
            ARG_ENABLE_SIGN_UP_FLOW_BUTTON to enableSignUpButton,
            ARG_ACTIVATION_CODE to activationCode,
            ARG_PROFILE_ACTIVATION_METHOD to profileActivationMethod.toString()
        )
        return this
    }
}
