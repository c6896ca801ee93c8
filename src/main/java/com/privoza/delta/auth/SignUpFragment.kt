/*
 * Sign-up screen whose view models, sign-in component builder and Google interactor come through
 * the constructor, and whose source screen and migration value come through withArguments.
 * onCreate reports that sign-up started, onViewCreated binds views and observes the sign-up view
 * model, and onStart runs the field validation that gates the button until onStop. A tap sends the
 * fields to SignUpViewModel.signUp, and errors open a dialog.
 */
package com.privoza.delta.auth

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.privoza.delta.analytics.inject.getAnalyticsComponent
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.auth.inject.SignInFragmentComponent
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor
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
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.Locale

/**
 * The redesigned sign-up screen: name, email and password make a profile through the shared
 * [SignUpViewModel] (its host moves on once the profile is made); a link leads to sign-in instead.
 * [signInViewModel] is the host's, shared with the sign-in screen this one opens.
 */
class SignUpFragment(
    private val signInViewModel: SignInViewModel,
    private val signUpViewModel: SignUpViewModel,
    private val signInFragmentComponentBuilder: SignInFragmentComponent.Builder,
    private val googleSignInInteractor: GoogleSignInInteractor
) : Fragment() {

    companion object {
        const val TAG = "SignUpFragment"
        /** Must match this class's package and name. */
        const val QUALIFIED_NAME = "com.privoza.delta.auth.SignUpFragment"
        /**
         * Argument keys written by withArguments and read by the sourceScreen getter, signUp() and
         * openSignIn().
         */
        private const val ARG_SOURCE_SCREEN = "SourceScreen"
        private const val ARG_MIGRATE_FAVORITES_AND_BOOKMARKS = "MIGRATE_FAV_BOOKMARK_TO_PROFILE"
        private const val DIALOG_TAG = "SIGN_UP_DIALOG_TAG"
    }

    private lateinit var stringProvider: StringProvider
    private lateinit var profileEventHandler: ProfileEventHandler
    /**
     * Set in onAttach and cleared in onDetach; openSignIn reaches it through ?., so a click while
     * detached opens nothing.
     */
    private var deltaNavigator: DeltaNavigator? = null
    /**
     * Holds only the validation stream, filled in onStart and cleared in onStop, so validation
     * runs only while the fragment is started.
     */
    private val compositeDisposable = CompositeDisposable()

    private lateinit var loadingLayout: View
    private lateinit var firstNameInput: TextInputEditText
    private lateinit var lastNameInput: TextInputEditText
    private lateinit var emailLayout: TextInputLayout
    private lateinit var emailInput: TextInputEditText
    private lateinit var passwordLayout: TextInputLayout
    private lateinit var passwordInput: TextInputEditText
    private lateinit var signUpButton: RoundableButton

    /**
     * Read from the arguments on every access; no arguments or no entry gives an empty string, as
     * when withArguments got null.
     */
    private val sourceScreen: String
        get() = arguments?.getString(ARG_SOURCE_SCREEN).orEmpty()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        deltaNavigator = context.getDeltaNavigator()
    }

    override fun onDetach() {
        deltaNavigator = null
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set up in onCreate because onViewCreated and the error dialog use them, and onCreate
        // comes first in the lifecycle.
        stringProvider = getCommonComponent(requireContext()).stringProvider
        profileEventHandler = ProfileEventHandler(getAnalyticsComponent(requireContext()).userProfileMetricsEvent)
        // Reported in onCreate, so a view rebuilt for the same fragment instance doesn't report it
        // again.
        profileEventHandler.onProfileSignUpStarted(requireContext(), sourceScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sign_up_redesign, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copied onto the shared sign-in view model, which reads it only when tracking a Google
        // sign-in.
        signInViewModel.sourceScreen = sourceScreen
        loadingLayout = view.findViewById(R.id.loading_layout)
        firstNameInput = view.findViewById(R.id.edittext_first_name)
        lastNameInput = view.findViewById(R.id.edittext_last_name)
        emailLayout = view.findViewById(R.id.textinputlayout_email)
        emailInput = view.findViewById(R.id.edittext_email)
        passwordLayout = view.findViewById(R.id.textinputlayout_password)
        passwordInput = view.findViewById(R.id.edittext_password)
        signUpButton = view.findViewById(R.id.button_sign_up)

        view.findViewById<TextView>(R.id.textview_toolbar_title).text =
            stringProvider.getString("onboarding_step_createYourProfileHeaderText", R.string.sign_up_create_profile_title)
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            hideSoftKeyBoard(context, view)
            parentFragmentManager.popBackStack()
        }
        signUpButton.text = stringProvider.getString(R.string.sign_up_text)
        signUpButton.setOnClickListener { signUp() }
        setupSignInText(view.findViewById(R.id.textview_sign_in))
        // Sign-up can be switched off in the config: then only sign-in is offered.
        if (signUpViewModel.isSignUpFormDisabled) {
            view.findViewById<View>(R.id.sign_up_form).visibility = View.GONE
        }
        // The observers are bound to viewLifecycleOwner, so they go with the view and are added
        // again if the view is rebuilt.
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        googleSignInInteractor.getLastSignedInAccount(requireContext())
        val emailError = getString(R.string.error_message_validation_email)
        val passwordError = getString(R.string.error_message_validation_password)
        // combineLatest emits once both fields have produced a value, then on every change of
        // either. The button is on only when both are valid, so a valid email with an invalid
        // password gives false. An error ends the stream and is only logged, leaving the button in
        // its last state until the next onStart.
        compositeDisposable.add(
            Observable.combineLatest(
                FormInputUtils.obsFormEmail(emailLayout, emailInput, emailError, null, true),
                FormInputUtils.obsFormPassword(passwordLayout, passwordInput, passwordError)
            ) { emailValid, passwordValid -> emailValid && passwordValid }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ signUpButton.isEnabled = it }, { Timber.w(it, "Failed validating inputs.") })
        )
    }

    override fun onStop() {
        // Cleared rather than disposed, so onStart can add to the same container again.
        compositeDisposable.clear()
        super.onStop()
    }

    private fun setupSignInText(signInText: TextView) {
        signInText.text = ClickableStringFactory().create(
            text = stringProvider.getString(R.string.sign_up_footer),
            clickableSection = stringProvider.getString(R.string.sign_up_sign_in_text),
            clickableSectionColor = requireContext().getColor(R.color.sign_in_span_selectable_text_color)
        ) { openSignIn() }
        signInText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun openSignIn() {
        signUpViewModel.requestSignIn()
        deltaNavigator?.pushFragment(
            SignInFragment.TAG,
            R.anim.slide_in_up, R.anim.static_anim, popExitAnim = R.anim.slide_out_down
        ) {
            // A new sign-in component is built on each open, and the source screen and migration
            // value are passed on with enableSignUpButton = false.
            signInFragmentComponentBuilder.build().getFragment()
                .withArguments(sourceScreen, arguments?.getString(ARG_MIGRATE_FAVORITES_AND_BOOKMARKS), enableSignUpButton = false)
        }
    }

    private fun signUp() {
        hideSoftKeyBoard(context, view)
        // Hidden again by the success event or by showError; nothing else clears it.
        loadingLayout.visibility = View.VISIBLE
        // Email and names are trimmed but the password goes as typed, so leading or trailing
        // spaces stay part of it.
        signUpViewModel.signUp(
            emailInput.text.toString().trim(),
            passwordInput.text.toString(),
            firstNameInput.text.toString().trim(),
            lastNameInput.text.toString().trim(),
            arguments?.getString(ARG_MIGRATE_FAVORITES_AND_BOOKMARKS)
        )
    }

    private fun observeViewModel() {
        // Tracking and hiding the loading layout come from two separate events; this screen
        // doesn't navigate on success itself.
        signUpViewModel.trackSuccessfulSignUpEvent.observe(viewLifecycleOwner) {
            // activity may be null here, and then a null application is passed on.
            profileEventHandler.onProfileSignUpCompleted(activity?.application, sourceScreen)
        }
        signUpViewModel.onSuccessfullySignedUpEvent.observe(viewLifecycleOwner) {
            loadingLayout.visibility = View.GONE
        }
        // Both error events share the title and go through showError; only the message differs.
        signUpViewModel.emailAlreadyExistsEvent.observe(viewLifecycleOwner) {
            showError(
                stringProvider.getString(R.string.sign_up_error_title),
                stringProvider.getString(R.string.sign_up_email_already_exists)
            )
        }
        signUpViewModel.onGenericErrorEvent.observe(viewLifecycleOwner) {
            showError(
                stringProvider.getString(R.string.sign_up_error_title),
                stringProvider.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogBodyText)
            )
        }
    }

    private fun showError(title: String, message: String) {
        loadingLayout.visibility = View.GONE
        // Every error shown here is reported as SERVER_SIDE with the displayed message, whichever
        // event caused it.
        profileEventHandler.onProfileSignUpError(sourceScreen, errorType = ErrorType.SERVER_SIDE, errorMessage = message)
        removeFragmentByTag(parentFragmentManager, DIALOG_TAG)
        // Not cancelable, so back presses and outside taps don't dismiss it. The OK label is
        // upper-cased with Locale.ROOT, which keeps locale-specific case rules out of it.
        OnboardingDialogFragment.newInstance(
            OnboardingDialogFragment.getBundle(title, message, getString(android.R.string.ok).uppercase(Locale.ROOT))
        ).apply { isCancelable = false }.show(parentFragmentManager, DIALOG_TAG)
    }

    /**
     * Replaces the whole arguments bundle and returns this fragment for chaining; a null value is
     * stored as null and the sourceScreen getter reads it back as an empty string. Call it before
     * the fragment is added, since Fragment.setArguments refuses once the fragment's state is
     * saved.
     */
    fun withArguments(sourceScreen: String?, migrateFavoritesAndBookmarks: String? = null): SignUpFragment = apply {
        arguments = bundleOf(
            ARG_SOURCE_SCREEN to sourceScreen,
            ARG_MIGRATE_FAVORITES_AND_BOOKMARKS to migrateFavoritesAndBookmarks
        )
    }
}
