/*
 * Shows the onboarding profile screen, where the user can create a profile, sign in by email or
 * Facebook, or skip ahead. onCreate reads the launch flags into a source-screen label, builds the
 * analytics handlers and looks up the activity-scoped OnboardingViewModel. onViewCreated then
 * passes the source screen and activation code to SignInViewModel, subscribes to its events,
 * registers the Facebook callback and binds the views. A Facebook tap shows the loading overlay
 * and starts LoginManager. The result returns through onActivityResult into the CallbackManager,
 * and the registered callback hands the access token to SignInViewModel, whose error events hide
 * the overlay and open a dialog. Results with request code 9001 go to the Google interactor
 * instead of the CallbackManager.
 */
package com.privoza.delta.onboarding.redesign.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.analytics.AnalyticsHelper
import com.privoza.delta.analytics.inject.getAnalyticsComponent
import com.privoza.delta.analytics.model.ErrorType
import com.privoza.delta.analytics.picasso.PicassoProvider
import com.privoza.delta.auth.SignInViewModel
import com.privoza.delta.auth.inject.SignInFragmentComponent
import com.privoza.delta.auth.inject.SignUpFragmentComponent
import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.googlesignin.GoogleSignInInteractor
import com.privoza.delta.common.util.removeFragmentByTag
import com.privoza.delta.commonuilib.imageutil.ImageUrl
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.eventhandler.OnboardingProfileScreenEventHandler
import com.privoza.delta.eventhandler.ProfileEventHandler
import com.privoza.delta.navigation.DeltaNavigator
import com.privoza.delta.navigation.getDeltaNavigator
import com.privoza.delta.onboarding.redesign.OnboardingDialogFragment
import com.privoza.delta.onboarding.redesign.OnboardingViewModel
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Collaborators come in through the constructor, while the launch flags travel in the arguments
 * bundle written by withArguments, which is read back in onCreate.
 */
class OnboardingProfileFragment @Inject constructor(
    private val signInViewModel: SignInViewModel,
    private val signInFragmentComponentBuilder: SignInFragmentComponent.Builder,
    private val signUpFragmentComponentBuilder: SignUpFragmentComponent.Builder,
    private val googleSignInInteractor: GoogleSignInInteractor
) : RxFragment() {

    companion object {
        private const val ARG_IS_DEEPLINK = "ARG_IS_DEEPLINK"
        private const val ARG_IS_MY_ACCOUNT = "ARG_IS_MY_ACCOUNT"
        /**
         * Read by getActivationCode, which falls back to an empty string when the key is absent.
         */
        private const val ARG_ACTIVATION_CODE = "ARG_ACTIVATION_CODE"

        /**
         * A dimension resource id, not a pixel value; loadImage resolves it to pixels and uses it
         * as the requested width of remote icons.
         */
        private val ONBOARDING_BENEFIT_ICON_WIDTH = R.dimen.benefit_icon_width_old

        const val TAG = "OnboardingProfileFragment"

        const val QUALIFIED_NAME = "com.privoza.delta.onboarding.redesign.profile.OnboardingProfileFragment"
    }

    /**
     * Assigned in setUpUi, so showLoading and showContent must not run before the view has been
     * bound.
     */
    private lateinit var loadingLayout: LinearLayout
    private lateinit var titleText: TextView
    private lateinit var incentive1TextView: TextView
    private lateinit var incentive2TextView: TextView
    private lateinit var incentive3TextView: TextView
    private lateinit var incentive1IconView: ImageView
    private lateinit var incentive2IconView: ImageView
    private lateinit var incentive3IconView: ImageView
    private lateinit var signUpButtonView: TextView
    private lateinit var signInButtonView: TextView
    private lateinit var facebookSignInButtonTextView: TextView
    private lateinit var facebookSignInButtonLayout: LinearLayout
    private lateinit var googleSignInButtonTextView: TextView
    private lateinit var googleSignInButtonLayout: LinearLayout
    private lateinit var skipButtonView: TextView
    private lateinit var profileEventHandler: ProfileEventHandler
    private lateinit var onboardingProfileScreenEventHandler: OnboardingProfileScreenEventHandler
    /**
     * Both are computed once in onCreate and later handed to SignInViewModel in onViewCreated.
     */
    private lateinit var sourceScreen: String
    private lateinit var activationCode: String

    /**
     * Created with the fragment so it already exists when onActivityResult forwards non-Google
     * results to it.
     */
    private var facebookCallbackManager = CallbackManager.Factory.create()
    /**
     * Cleared in onStop so it can be reused after a restart, and disposed only in onDestroy, after
     * which nothing more can be added.
     */
    private var compositeDisposable = CompositeDisposable()

    private var isFromDeepLink: Boolean = false
    private var isFromMyAccount: Boolean = false
    /**
     * Non-null only between onAttach and onDetach; outside that window openSignIn's safe call
     * skips the navigation push.
     */
    private var deltaNavigator: DeltaNavigator? = null
    private val stringProvider = CommonStringsProvider

    /**
     * Stays null if no activity was attached in onCreate, and every use goes through a safe call.
     */
    private var onboardingViewModel: OnboardingViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments both flags stay false, so getSourceScreen returns "onboarding".
        arguments?.apply {
            isFromDeepLink = getBoolean(ARG_IS_DEEPLINK, false)
            isFromMyAccount = getBoolean(ARG_IS_MY_ACCOUNT, false)
        }

        // Must run after the flags are read above, because getSourceScreen derives its label from
        // them.
        sourceScreen = getSourceScreen()
        activationCode = getActivationCode()

        val analyticsComponent = getAnalyticsComponent(requireContext())
        profileEventHandler = ProfileEventHandler(analyticsComponent.getUserProfileMetricsEvent())
        onboardingProfileScreenEventHandler = OnboardingProfileScreenEventHandler(analyticsComponent.getUserProfileMetricsEvent())

        activity?.apply {
            // Scoped to the activity, so this fragment shares one OnboardingViewModel instance
            // with other fragments hosted by the same activity.
            onboardingViewModel = ViewModelProvider(this)[OnboardingViewModel::class.java]
        }
        // Opens a load breadcrumb that onViewCreated closes once the UI is bound, bracketing
        // screen setup.
        onboardingViewModel?.startNewRelicLoadBreadcrumb()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_onboarding_profile_redesign, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flags change only in onCreate, so this call returns the same value as the cached
        // sourceScreen.
        onboardingProfileScreenEventHandler.onOnboardingProfileScreenLanded(getSourceScreen())

        // Set before setUpUi installs the buttons, so no sign-in action can start without the
        // source screen and activation code.
        signInViewModel.setSourceScreen(sourceScreen)
        signInViewModel.setActivationCode(activationCode)
        // Observers and the Facebook callback are registered before the click listeners, so any
        // result those listeners trigger already has a handler.
        observeViewModel()
        setupFacebookLoginCallback()
        setUpUi()
        onboardingViewModel?.endNewRelicLoadBreadcrumb("Profile Screen")
    }

    override fun onStart() {
        super.onStart()
        // Called on every start, so each return to the screen asks the interactor again for the
        // last signed-in Google account.
        googleSignInInteractor.getLastSignedInAccount(requireContext())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        deltaNavigator = getDeltaNavigator(context)
    }

    override fun onDetach() {
        super.onDetach()
        deltaNavigator = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result of the Google sign-in flow
        if (requestCode == 9001) {
            // With RESULT_OK, sign-in proceeds only if both email and token are present.
            // Cancellation hides the overlay, and any other result code is ignored.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    googleSignInInteractor.setSignedInAccountFromIntent(data)
                    val email = googleSignInInteractor.getGoogleUserEmail()
                    val idToken = googleSignInInteractor.getGoogleUserToken()
                    if (email != null && idToken != null) {
                        signInViewModel.signInWithGoogleIfFound(email, idToken)
                    }
                }
                Activity.RESULT_CANCELED -> showContent()
            }
        } else {
            // Every other request code, including the one the Facebook login flow uses, is passed
            // to the CallbackManager. It then dispatches to the callback registered in
            // setupFacebookLoginCallback.
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onStop() {
        compositeDisposable.clear()
        super.onStop()
    }

    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    private fun openSignUp() {
        // Sign-up is delegated to SignInViewModel, and the start is reported to both the screen
        // event handler and AnalyticsHelper.
        signInViewModel.requestSignUp()
        onboardingProfileScreenEventHandler.onOnboardingProfileSignUpStarted(getSourceScreen())
        AnalyticsHelper.trackUserSignUpStarted(context, getSourceScreen())
    }

    private fun openSignIn() {
        // The lambda builds the sign-in fragment only when the navigator needs it.
        // "SignInFragment" is the tag it is pushed under, with slide-up entry and slide-down
        // pop-exit animations.
        deltaNavigator?.pushFragment(
            "SignInFragment",
            R.anim.slide_in_up, R.anim.static_anim, popExitAnim = R.anim.slide_out_down
        ) {
            signInFragmentComponentBuilder.build().getFragment().withArguments(getSourceScreen(), null)
        }
        onboardingProfileScreenEventHandler.trackEventProfileSignInStarted(getSourceScreen())
        AnalyticsHelper.trackUserSignInStarted(getSourceScreen())
    }

    private fun setUpUi() {
        // Runs only while the view exists; every lateinit view field is assigned here.
        view?.apply {
            loadingLayout = findViewById(R.id.loading_layout)
            titleText = findViewById(R.id.text_view_profile_title)
            // Each label prefers the provider's string and uses the bundled resource when that
            // string is blank.
            loadText(
                stringProvider.getString(R.string.createProfile_title),
                titleText,
                R.string.onboarding_profile_title
            )
            incentive1TextView = findViewById(R.id.text_view_benefit_icon1)
            loadText(
                stringProvider.getString(R.string.createProfile_benefitText1),
                incentive1TextView,
                R.string.onboarding_profile_resume_text
            )
            incentive2TextView = findViewById(R.id.text_view_benefit_icon2)
            loadText(
                stringProvider.getString(R.string.createProfile_benefitText2),
                incentive2TextView,
                R.string.onboarding_profile_switch_devices_text
            )
            incentive3TextView = findViewById(R.id.text_view_benefit_icon3)
            loadText(
                stringProvider.getString(R.string.createProfile_benefitText3),
                incentive3TextView,
                R.string.onboarding_profile_favorites
            )
            incentive1IconView = findViewById(R.id.image_view_benefit_icon1)
            // Each icon is given a blank URL, so loadImage takes its first branch and sets the
            // bundled drawable directly.
            loadImage("", incentive1IconView, R.drawable.ic_onboarding_profile_fav)
            incentive2IconView = findViewById(R.id.image_view_benefit_icon2)
            loadImage("", incentive2IconView, R.drawable.ic_onboarding_profile_resume)
            incentive3IconView = findViewById(R.id.image_view_benefit_icon3)
            loadImage("", incentive3IconView, R.drawable.ic_onboarding_profile_personalization)
            signUpButtonView = findViewById(R.id.buttonOnboardingProfileSignUpButton)
            loadText(
                stringProvider.getString(R.string.onboarding_step_signUpSignInCreateProfileButtonText),
                signUpButtonView,
                R.string.onboarding_profile_create_profile
            )
            signInButtonView = findViewById(R.id.buttonOnboardingProfileSignInButton)
            loadText(
                stringProvider.getString(R.string.onboarding_step_signUpSignInHaveAProfileButtonText),
                signInButtonView,
                R.string.onboarding_profile_profile_sign_in
            )
            facebookSignInButtonTextView = findViewById(R.id.textview_facebook_sign_in_button)
            facebookSignInButtonLayout = findViewById(R.id.linearlayout_facebook_button)
            // When Facebook sign-in is disabled, the button is removed from layout and no listener
            // is attached.
            if (signInViewModel.isFacebookSignInEnabled()) {
                facebookSignInButtonTextView.text = stringProvider.getString(R.string.onboarding_step_signUpSignInContinueWithFacebookButtonText)
                facebookSignInButtonLayout.setOnClickListener {
                    showLoading()
                    // Passing the fragment makes the login result arrive in this fragment's
                    // onActivityResult, which feeds the CallbackManager.
                    LoginManager.getInstance().logInWithReadPermissions(
                        this@OnboardingProfileFragment,
                        signInViewModel.getRequiredPermissionsToSignInWithFacebook()
                    )
                }
            } else {
                facebookSignInButtonLayout.visibility = View.GONE
            }

            // The Google views are looked up here, but no text or listener is set on them in this
            // method.
            googleSignInButtonTextView = findViewById(R.id.textview_google_sign_in_button)
            googleSignInButtonLayout = findViewById(R.id.linearlayout_google_button)

            skipButtonView = findViewById(R.id.buttonOnboardingProfileSkipButton)
            loadText(
                stringProvider.getString(R.string.onboarding_step_signUpSignInDismissButtonText),
                skipButtonView,
                R.string.onboarding_profile_skip_text
            )
            signInButtonView.setOnClickListener {
                openSignIn()
            }

            signUpButtonView.setOnClickListener {
                openSignUp()
            }

            skipButtonView.setOnClickListener {
                // Skipping advances the shared onboarding flow through the activity-scoped view
                // model.
                onboardingViewModel?.toNextOnboardingStep()
            }
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed,
        // and onViewCreated registers them again for a new view.
        signInViewModel.onTrackSuccessfulFacebookSignInEvent.observe(viewLifecycleOwner, {
            trackSuccessfulFacebookSignIn()
        })

        // A refused permission hides the overlay shown by the Facebook button, then opens the
        // error dialog, which also records the error event.
        signInViewModel.onFacebookPermissionRefusedEvent.observe(viewLifecycleOwner, {
            showContent()
            showErrorDialog(
                stringProvider.getString(R.string.onboarding_step_signInWithFacebookExistingProfileUnableToSignInErrorDialogTitleText),
                stringProvider.getString(R.string.profile_facebook_signinProfileException_permissionsNotGrantedOrRemoved_message),
                ErrorType.SERVER_SIDE
            )
        })

        signInViewModel.onGenericErrorEvent.observe(viewLifecycleOwner, {
            showContent()
            showErrorDialog(
                stringProvider.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogTitleText),
                stringProvider.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogBodyText),
                ErrorType.SERVER_SIDE
            )
        })
    }

    private fun trackSuccessfulFacebookSignIn() {
        // The application is passed as nullable because activity may be null once the fragment is
        // detached.
        profileEventHandler.onProfileSignedIn(activity?.application, getSourceScreen(), "facebook")
    }

    private fun setupFacebookLoginCallback() {
        // Registered on the LoginManager singleton against this fragment's own CallbackManager, so
        // results reach these overrides only through onActivityResult.
        LoginManager.getInstance().registerCallback(facebookCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    result?.apply {
                        // The overlay stays visible while SignInViewModel exchanges the token; its
                        // error events call showContent.
                        showLoading()
                        signInViewModel.signInWithFacebook(accessToken)
                    }
                }

                override fun onCancel() {
                    showContent()
                }

                // The error is logged and the overlay hidden before the dialog opens, so the
                // dialog never sits over the loading layout.
                override fun onError(error: FacebookException) {
                    Timber.e(error)
                    showContent()
                    val errorTitle = stringProvider.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogTitleText)
                    val errorBody = stringProvider.getString(R.string.onboarding_step_signInUnableToSignInErrorDialogBodyText)
                    showErrorDialog(errorTitle, errorBody, ErrorType.SERVER_SIDE)

                    // If unable to get current access token then already logged out of FB
                    if (error is FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut()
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

    private fun loadText(text: String, textView: TextView?, offlineResource: Int) {
        // For example, text "" or "  " shows the offlineResource string, while "Welcome" is shown
        // as given. A null textView makes the call a no-op.
        val actualTextToDisplay = if (text.isBlank()) textView?.context?.getString(offlineResource) else text
        textView?.text = actualTextToDisplay
    }

    private fun loadImage(imageUrl: String?, imageView: ImageView, alternateResource: Int) {
        // A null, empty or whitespace-only URL sets the local drawable at once, with no network
        // request.
        if (imageUrl.isNullOrBlank()) {
            imageView.setImageResource(alternateResource)
        } else {
            // When the fragment has no context, the remote branch loads nothing and the ImageView
            // keeps its current image.
            context?.resources?.getDimensionPixelSize(ONBOARDING_BENEFIT_ICON_WIDTH)?.let { desiredWidth ->
                val convertedImageUrl = ImageUrl.FixedWidthImage(imageUrl, desiredWidth).asWebP().getUrl()
                PicassoProvider.with(imageView.context)
                    .load(convertedImageUrl)
                    .error(alternateResource)
                    .into(imageView)
            }
        }
    }

    private fun showErrorDialog(title: String, body: String, errorType: ErrorType) {
        // The analytics event is recorded first, so it is logged even when no fragment manager is
        // available to show the dialog.
        profileEventHandler.onProfileSignInError(getSourceScreen(), errorType, body)

        fragmentManager?.also {
            // Any dialog already shown under the same tag is removed first, so repeated errors
            // leave only one dialog on screen.
            removeFragmentByTag(it, "ONBOARDING_DIALOG_TAG")
            val positiveButtonText = getString(android.R.string.ok)
            val dialog = OnboardingDialogFragment.newInstance(
                OnboardingDialogFragment.getBundle(title, body, positiveButtonText, false)
            ).apply {
                // Not cancelable, so the user has to dismiss the dialog with its OK button.
                isCancelable = false
            }
            dialog.show(it, "ONBOARDING_DIALOG_TAG")
        }
    }

    private fun getSourceScreen(): String {
        // The deep-link flag wins: if both flags are true, the label is "deeplink".
        return if (isFromDeepLink) {
            "deeplink"
        } else if (isFromMyAccount) {
            "my account"
        } else {
            "onboarding"
        }
    }

    private fun getActivationCode(): String {
        return arguments?.getString(ARG_ACTIVATION_CODE) ?: ""
    }

    /**
     * Replaces the whole arguments bundle with just the two flag keys, and returns this fragment
     * so a caller can build and configure it in one expression.
     */
    fun withArguments(
        isDeeplink: Boolean,
        isMyAccount: Boolean
    ) = apply {
        arguments = bundleOf(
            ARG_IS_DEEPLINK to isDeeplink,
            ARG_IS_MY_ACCOUNT to isMyAccount
        )
    }

}
