/*
 * Shows an email-and-password sign-in screen with an optional Facebook sign-in path and legal
 * disclaimer links, and reports the outcome to a target fragment or to a hosting activity that
 * implements SignUpListener. onCreate injects dependencies, handing the two Facebook listener
 * fields to the component builder, and builds the disclaimer view model. onViewCreated binds
 * views, wires click listeners and starts a validation stream that enables the sign-in button only
 * while both fields are valid. A sign-in click runs the login request off the main thread; success
 * goes to handleSuccessfulSignIn, and failures go through handleSignInError to showErrorDialog,
 * which the Facebook error callbacks also use. When the Facebook feature flag is off the Facebook
 * manager is dropped, and the Facebook entry points check it before use.
 */
package com.privoza.delta.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.privoza.delta.activity.GenericWebActivity;
import com.privoza.delta.analytics.AnalyticsHelper;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.model.ErrorType;
import com.privoza.delta.analytics.model.ProfileActivationMethod;
import com.privoza.delta.authentication.facebook.model.FacebookData;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.scheduler.AppSchedulerProvider;
import com.privoza.delta.commonuilib.FormInputUtils;
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment;
import com.privoza.delta.commonuilib.disclaimerlinkspan.model.LinkTextStyle;
import com.privoza.delta.commonuilib.disclaimerlinkspan.respository.ConfigLegalDisclaimerRepository;
import com.privoza.delta.commonuilib.disclaimerlinkspan.viewmodel.LegalDisclaimerLinkClickableSpanViewModel;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.eventhandler.EmailSignInScreenEventHandler;
import com.privoza.delta.facebook.FacebookLoginApiErrorListener;
import com.privoza.delta.facebook.FacebookLoginApiErrorListenerWrapper;
import com.privoza.delta.facebook.FacebookLoginHelper;
import com.privoza.delta.facebook.FacebookManager;
import com.privoza.delta.facebook.FacebookManagerListener;
import com.privoza.delta.facebook.FacebookManagerListenerWrapper;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.ProfileManagerProvider;
import com.facebook.AccessToken;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * Extending RxFragment provides bindToLifecycle, which the login, validation and Facebook streams
 * use so they stop with the fragment's lifecycle.
 */
public class EmailSignInFragment extends RxFragment implements View.OnClickListener {

    /**
     * onConfigurationChanged looks the fragment up by this tag, so the detach and re-attach only
     * happen when the fragment was added under TAG.
     */
    public static final String TAG = EmailSignInFragment.class.getName();

    /**
     * Result code sent to the target fragment when the user chooses to sign up.
     */
    public static final int RESULT_SIGN_UP = 401;

    /**
     * Result code sent to the target fragment when the user chooses to reset the password.
     */
    public static final int RESULT_RESET_PASSWORD = 402;

    /**
     * Bundle keys for the typed email and password, written in onSaveInstanceState and read back
     * in onViewStateRestored.
     */
    private static final String EDIT_TEXT_EMAIL = "editTextEmail";
    private static final String EDIT_TEXT_PASSWORD = "editTextPassword";
    /**
     * Argument key set by newInstance and read by getSourceScreen; the value is passed to every
     * analytics and event call as the source screen.
     */
    private static final String SOURCE_SCREEN = "SourceScreen";

    // views
    private Toolbar mToolbar;
    private TextView mToolbarText;
    private TextView signInSubheading;
    private TextInputLayout mEmailTextInputLayout;
    private TextInputEditText mEmailEditText;
    private TextInputLayout mPasswordTextInputLayout;
    private TextInputEditText mPasswordEditText;
    private TextView mForgotPasswordTextView;
    private TextView mSignUpTextView;
    private TextView mSignInButton;
    private TextView mFacebookSignInTextView;
    private ScrollView mSignInScrollView;
    /**
     * Assigned in showSoftKeyboard during onViewCreated, so it is available to the toolbar and
     * sign-in handlers only after the view exists.
     */
    private InputMethodManager mInputMethodManager;

    /**
     * Set to null when the Facebook feature flag is off and again in onDestroy, which is why
     * onActivityResult, onDestroy and the Facebook button check it first.
     */
    @Inject
    FacebookManager mFacebookManager;

    @Inject
    FeatureFlagReader featureFlagReader;

    @Inject
    StringProvider stringProvider;

    @Inject
    EmailSignInScreenEventHandler emailSignInScreenEventHandler;

    @Inject
    TelemetryProvider telemetryProvider;

    /**
     * Created in onCreate and disposed in onDestroy; it holds the form validation subscription and
     * each email sign-in request.
     */
    private CompositeDisposable compositeDisposable;

    @Inject
    DcgConfigRepository dcgConfigRepository;

    private LegalDisclaimerLinkClickableSpanViewModel legalDisclaimerLinkClickableSpanViewModel;

    @Inject
    ErrorMetricsEvent errorMetricsEvent;

    /**
     * An empty attribute map passed with the screen record in onCreate.
     */
    @NonNull
    private Map attributes = Collections.emptyMap();

    /**
     * migrateBookmarksToProfile may be null; it is stored under a literal key that the password
     * setup path reads back from this fragment's arguments.
     */
    public static EmailSignInFragment newInstance(String sourceScreen, @Nullable String migrateBookmarksToProfile) {
        Bundle args = new Bundle();
        args.putString(SOURCE_SCREEN, sourceScreen);
        args.putString("MIGRATE_FAV_BOOKMARK_TO_PROFILE", migrateBookmarksToProfile);

        EmailSignInFragment fragment = new EmailSignInFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run first because the view model factory below reads dcgConfigRepository
        // and stringProvider. The listener fields are already set here, since field initializers
        // run when the instance is constructed.
        ApplicationComponentKt.getAppComponent(requireContext())
                .getEmailSignInComponent()
                .facebookManagerListener(facebookManagerListener)
                .facebookLoginApiErrorListener(facebookLoginApiErrorListener)
                .build()
                .inject(this);

        setHasOptionsMenu(true);

        // The factory takes the legal disclaimer data from the current config and the link colour
        // and typeface from getClickableSpanTextStyle.
        LegalDisclaimerLinkClickableSpanViewModel.Factory factory = new LegalDisclaimerLinkClickableSpanViewModel.Factory(
                AppSchedulerProvider.INSTANCE,
                new ConfigLegalDisclaimerRepository(dcgConfigRepository.getConfig()),
                stringProvider, getClickableSpanTextStyle(requireContext()));

        // The view model is scoped to this fragment, so the factory is only used when no instance
        // exists yet for this fragment.
        legalDisclaimerLinkClickableSpanViewModel = new ViewModelProvider(this, factory).get(LegalDisclaimerLinkClickableSpanViewModel.class);

        compositeDisposable = new CompositeDisposable();

        telemetryProvider.recordScreen(com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity.VERBOSE, "Profile Sign In", attributes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_email_sign_in, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run before setStrings, setSignUpLink and the listener setup below, since
        // they all read the bound view fields.
        bindViews(view);
        setStrings();
        setSignUpLink();

        // With a target fragment, back pops this screen off the back stack and hides the keyboard;
        // without one, the activity is told RESULT_CANCELED if it is a SignUpListener and is then
        // finished.
        mToolbar.setNavigationOnClickListener(
                v -> {
                    if (getTargetFragment() != null) {
                        requireActivity().getSupportFragmentManager().popBackStack();
                        if (mInputMethodManager != null) {
                            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    } else {
                        if (getActivity() instanceof SignUpListener) {
                            ((SignUpListener) getActivity()).onSignUpResult(Activity.RESULT_CANCELED);
                        }
                        requireActivity().finish();
                    }
                });
        // The keyboard is only requested if the email field already holds focus at this point.
        showSoftKeyboard(mEmailEditText);
        scrollToFormOnFocusChange();
        mForgotPasswordTextView.setOnClickListener(this);
        mSignUpTextView.setOnClickListener(this);
        mSignInButton.setOnClickListener(this);
        // The button starts disabled and is enabled only when the validation stream started by
        // enableSignInButton emits true.
        mSignInButton.setEnabled(false);
        enableSignInButton();
        // With the flag off, the Facebook views are hidden and the manager is dropped so that
        // later null checks skip every Facebook call; with it on, the Facebook button joins the
        // shared click handler.
        if (!featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_FACEBOOK_FEATURE)) {
            hideViewRelatedToFacebook(view);
            mFacebookManager = null;
        } else {
            mFacebookSignInTextView.setOnClickListener(this);
        }

        // Observing needs getViewLifecycleOwner, so this must run after the view is created.
        subscribeToLegalDisclaimers();
    }

    /**
     * Every id here must exist in fragment_email_sign_in; the sign-up text view is bound to the
     * sign_in_footer id.
     */
    private void bindViews(View view) {
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbarText = view.findViewById(R.id.toolbar_text_view);
        signInSubheading = view.findViewById(R.id.signin_subheading);
        mEmailTextInputLayout = view.findViewById(R.id.email_text_input_layout);
        mEmailEditText = view.findViewById(R.id.email_edit_text);
        mPasswordTextInputLayout = view.findViewById(R.id.password_text_input_layout);
        mPasswordEditText = view.findViewById(R.id.password_edit_text);
        mForgotPasswordTextView = view.findViewById(R.id.forgot_password_button);
        mSignUpTextView = view.findViewById(R.id.sign_in_footer);
        mSignInButton = view.findViewById(R.id.sign_in_button);
        mSignInScrollView = view.findViewById(R.id.sign_in_scroll_view);
        mFacebookSignInTextView = view.findViewById(R.id.facebook_sign_in_button);
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration configuration) {
        super.onConfigurationChanged(configuration);

        // The fragment is detached and re-attached so that its views are rebuilt for the new configuration.
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        // The transaction runs only when the fragment is found, added and visible. Detaching
        // destroys the view hierarchy and attaching runs onCreateView and onViewCreated again,
        // which rebinds views and restarts the listeners and validation stream.
        if (fragment != null && fragment.isAdded() && fragment.isVisible()) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.detach(fragment);
            fragmentTransaction.attach(fragment);
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both fields, the password included, are written into the saved state bundle as plain
        // strings under the keys above.
        outState.putString(EDIT_TEXT_EMAIL, mEmailEditText.getText().toString());
        outState.putString(EDIT_TEXT_PASSWORD, mPasswordEditText.getText().toString());
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The bundle is null on first creation, so nothing is restored then. This runs after
        // onViewCreated, so the edit text fields are already bound.
        if (savedInstanceState != null) {
            mEmailEditText.setText(savedInstanceState.getString(EDIT_TEXT_EMAIL));
            mPasswordEditText.setText(savedInstanceState.getString(EDIT_TEXT_PASSWORD));
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);

        // The activity's current mode is read instead of the callback parameter. The bottom
        // padding is kept unchanged in both branches.
        if (requireActivity().isInMultiWindowMode()) {
            // In multi-window mode the sign in layout should be 1dp from the top of the screen
            mSignInScrollView.setPadding(0, convertDpToPx(1), 0, mSignInScrollView.getPaddingBottom());
        } else {
            // getDimension returns pixels as a float and the cast truncates, so a value of 48.7px
            // becomes 48px of top padding.
            int targetHeight = (int) getResources().getDimension(R.dimen.create_profile_top);
            mSignInScrollView.setPadding(0, targetHeight, 0, mSignInScrollView.getPaddingBottom());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarding the result lets the Facebook manager finish a login started by logIn(this) in
        // onClick.
        if (null != mFacebookManager) { mFacebookManager.onActivityResult(requestCode, resultCode, data); }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is torn down before being cleared, and disposing the composite cancels any
        // sign-in or validation stream still held in it.
        if (null != mFacebookManager) mFacebookManager.tearDown();
        mFacebookManager = null;
        compositeDisposable.dispose();
    }

    /**
     * Passed to the injection component in onCreate, so its callbacks are delivered from the
     * Facebook manager.
     */
    private FacebookManagerListener facebookManagerListener = new FacebookManagerListenerWrapper() {

        @Override
        public void onFacebookLoginSuccess(AccessToken token) {
            // If the user declined the email permission, the flow stops here with the permission
            // error dialog instead of checking the profile.
            if (token.getDeclinedPermissions().contains("email")) {
                facebookLoginApiErrorListener.onPermissionNotGrantedOrRemoved();
            } else {
                // The profile status check is bound to the lifecycle, subscribed on the io
                // scheduler and observed on the main thread, then handed to the manager together
                // with the profile manager.
                Observable checkProfileStatusObs = mFacebookManager.obsCheckProfileStatus(
                        token,
                        ProfileManagerProvider.getProfileManager(requireContext())
                ).compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

                mFacebookManager.performCheckEmailExisting(
                        checkProfileStatusObs,
                        ProfileManagerProvider.getProfileManager(requireContext()));
            }
        }

        @Override
        public void onProfileNotLinked(String profileId, FacebookData facebookData) {
            // The link-profile screen is opened through the parent fragment manager with the
            // profile id, the Facebook data and this screen's source.
            FacebookLoginHelper helper = new FacebookLoginHelper();
            helper.openLinkProfileFragment(profileId,
                    facebookData,
                    getSourceScreen(),
                    getParentFragmentManager());
        }

        @Override
        public void onLoginSuccess(ProfileManager profileManager) {
            // Facebook sign-in ends on the same success path as email sign-in.
            handleSuccessfulSignIn(profileManager);
        }
    };

    /**
     * Each error callback shows a dialog under the same Facebook sign-in title, except
     * onLogInError, which goes through the general sign-in error handler.
     */
    private final FacebookLoginApiErrorListener facebookLoginApiErrorListener = new FacebookLoginApiErrorListenerWrapper() {
        @Override
        public void onPasswordSetUpRequired(String profileId, FacebookData facebookData) {
            // The setup screen receives the Facebook email, the profile id and the bookmark
            // migration value taken from this fragment's own arguments.
            Fragment setupFragment = PasswordSetupFragment.newInstance(
                    getSourceScreen(),
                    facebookData.getEmail(),
                    profileId,
                    requireArguments().getString("MIGRATE_FAV_BOOKMARK_TO_PROFILE"));

            // This fragment's own target is passed on with request code 101, so the setup screen
            // reports to the same target instead of to this fragment.
            setupFragment.setTargetFragment(getTargetFragment(), 101);

            // Replacing the container and adding to the back stack lets back navigation return to
            // this sign-in screen.
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, setupFragment, PasswordSetupFragment.TAG)
                    .addToBackStack(null)
                    .commit();
        }

        @Override
        public void onEmailNotAllowed() {
            String dialogTitle = stringProvider.getString(R.string.profile_facebookUnableToSignIn);
            String dialogMsg = stringProvider.getString(R.string.profile_facebook_signinProfileException_emailNotAllowed_message);
            showErrorDialog(null, dialogTitle, dialogMsg, ErrorType.SERVER_SIDE, "Facebook Sign In");
        }

        @Override
        public void onRequestFailed() {
            String dialogTitle = stringProvider.getString(R.string.profile_facebookUnableToSignIn);
            String dialogMsg = stringProvider.getString(R.string.profile_facebook_signinProfileException_requestFailed_message);
            showErrorDialog(null, dialogTitle, dialogMsg, ErrorType.SERVER_SIDE, "Facebook Sign In");
        }

        @Override
        public void onPermissionNotGrantedOrRemoved() {
            String dialogTitle = stringProvider.getString(R.string.profile_facebookUnableToSignIn);
            String dialogMsg = stringProvider.getString(R.string.profile_facebook_signinProfileException_permissionsNotGrantedOrRemoved_message);
            showErrorDialog(null, dialogTitle, dialogMsg, ErrorType.SERVER_SIDE, "Facebook Sign In");
        }

        @Override
        public void onFacebookUserAlreadyExisted() {
            String dialogTitle = stringProvider.getString(R.string.profile_facebookUnableToSignIn);
            // Like the calls in setStrings, this uses the two-argument form with a string key and
            // a resource id.
            String dialogMsg = stringProvider.getString("profile_facebook_signinProfileException_facebookUserAlreadyExisted_message",
                    R.string.facebook_sign_in_facebook_user_already_existed);

            showErrorDialog(null, dialogTitle, dialogMsg, ErrorType.SERVER_SIDE, "Facebook Sign In");
        }

        @Override
        public void onLogInError(Throwable throwable) {
            // The source label passed here is used for the error metrics record.
            handleSignInError(throwable, "Facebook Sign In");
        }
    };

    private void subscribeToLegalDisclaimers() {
        // Each click emits a url; it opens in GenericWebActivity only while the fragment is
        // attached and the url is non-null. Observation ends with the view, and onViewCreated
        // registers it again.
        legalDisclaimerLinkClickableSpanViewModel.getSpannableStringClickEventLiveData().observe(getViewLifecycleOwner(), url -> {
            FragmentActivity activity = getActivity();
            if (activity != null && url != null) {
                startActivity(GenericWebActivity.getDefaultStartIntent(activity, url));
            }
        });
    }

    private LinkTextStyle getClickableSpanTextStyle(Context context) {
        // The colour matches the sign-up link colour set in setSignUpLink; the typeface is the
        // default one in bold.
        return new LinkTextStyle(false, ContextCompat.getColor(context, R.color.whiteOp50), Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    }

    private int convertDpToPx(int dp) {
        // Converts using the screen's logical display density. For example, with a density of
        // 2.0, 1dp becomes 2px, and with a density of 3.0 it becomes 3px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private void showSoftKeyboard(View view) {
        // Storing the manager here is a side effect the back navigation and sign-in handlers
        // depend on.
        mInputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view.hasFocus()) mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Each call builds a separate listener, and both scroll the same scroll view.
     */
    private void scrollToFormOnFocusChange() {
        mEmailEditText.setOnFocusChangeListener(onFocusChangeListener());
        mPasswordEditText.setOnFocusChangeListener(onFocusChangeListener());
    }

    /**
     * The rect sits at 0,0, so rect.bottom is the field's height and the target scroll offset is
     * its height plus its bottom padding. For a field 120px high with 16px bottom padding, the
     * scroll view scrolls to y 136. The offset does not depend on where the field sits in the
     * layout.
     */
    public View.OnFocusChangeListener onFocusChangeListener() {
        return (v, hasFocus) -> {
            if (hasFocus) {
                Rect rect = new Rect(0, 0, v.getWidth(), v.getHeight());
                int bottom = rect.bottom + v.getPaddingBottom();
                mSignInScrollView.smoothScrollTo(0, bottom);
            }
        };
    }

    private void setStrings() {
        // Each string is requested with a key and a resource id, and the results fill the toolbar
        // title, subheading and forgot-password label.
        String headerText = stringProvider.getString("profileSignIn_Heading", R.string.sign_in_to_your_profile_title);
        String subHeaderText = stringProvider.getString("profileSignIn_subHeading", R.string.sign_in_subtitle);
        String forgotPasswordText = stringProvider.getString("profileSignIn_forgotPassword", R.string.forgot_password);

        mToolbarText.setText(headerText);
        signInSubheading.setText(subHeaderText);
        mForgotPasswordTextView.setText(forgotPasswordText);
    }

    private void setSignUpLink() {
        String signUpFooterText = stringProvider.getString("profileSignIn_footer", R.string.sign_in_footer);
        String clickedStringText = getString(R.string.sign_up_text);

        SpannableString spannableString = new SpannableString(signUpFooterText);

        // Only the first occurrence of the sign-up text inside the footer is made clickable; if it
        // is absent the footer is shown without a link.
        if (clickedStringText != null && signUpFooterText.contains(clickedStringText)) {
            int startPos = signUpFooterText.indexOf(clickedStringText);
            // End is exclusive, so for a sign-up text of 7 characters found at index 23, the span
            // covers characters 23 to 29.
            int endPos = startPos + clickedStringText.length();

            ClickableSpan signUpClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NotNull View widget) {
                    // With a target fragment, the result is RESULT_SIGN_UP plus the activity's
                    // intent; otherwise a SignUpListener activity receives the value 2.
                    if (getTargetFragment() != null) {
                        getTargetFragment().onActivityResult(getTargetRequestCode(), RESULT_SIGN_UP,
                                requireActivity().getIntent());
                    } else if (getActivity() instanceof SignUpListener) {
                        ((SignUpListener) getActivity()).onSignUpResult(2);
                    }
                }

                @Override
                public void updateDrawState(@NotNull TextPaint ds) {
                    // Replaces the default link look, which is underlined and in the link colour.
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(requireContext(), R.color.whiteOp50));
                }
            };

            spannableString.setSpan(signUpClickableSpan, startPos, endPos, 0);
        }

        mSignUpTextView.setText(spannableString);
        // LinkMovementMethod is needed for taps on the ClickableSpan to reach its onClick.
        mSignUpTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Forgot-password is tracked twice, through the event handler and through AnalyticsHelper,
        // before RESULT_RESET_PASSWORD goes to the target, or 4 goes to a SignUpListener activity.
        if (id == R.id.forgot_password_button) {
            emailSignInScreenEventHandler.trackForgotPassword(getSourceScreen());
            AnalyticsHelper.trackUserSignInForgotPw(getSourceScreen());
            if (getTargetFragment() != null) {
                getTargetFragment().onActivityResult(getTargetRequestCode(), RESULT_RESET_PASSWORD, requireActivity().getIntent());
            } else if (getActivity() instanceof SignUpListener) {
                ((SignUpListener) getActivity()).onSignUpResult(4);
            }
        } else if (id == R.id.sign_in_button) {
            // The keyboard is hidden before the request starts.
            mInputMethodManager.hideSoftInputFromWindow(requireView().getWindowToken(), 0);
            // The profile manager source is flat-mapped into the login call. singleOrError turns
            // the result into one value and fails if the stream is empty or emits more than one
            // item. The work runs on io and the result is handled on the main thread.
            compositeDisposable.add(
                    ProfileManagerProvider.getProfileManager(requireContext())
                            .toObservable()
                            .flatMap(this::loginUserObs)
                            .compose(bindToLifecycle())
                            .singleOrError()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::handleSuccessfulSignIn, throwable -> handleSignInError(throwable, "Profile Sign In")));
        } else if (id == R.id.facebook_sign_in_button) {
            if (null != mFacebookManager) {
                // Passing this fragment lets the login result come back through onActivityResult,
                // which forwards it to the manager.
                mFacebookManager.logIn(this);
            }
        }
    }

    /**
     * Besides the button, the two divider bars, the "or" label and the guideline are hidden so
     * that no empty separator is left.
     */
    private void hideViewRelatedToFacebook(View view) {
        mFacebookSignInTextView.setVisibility(View.GONE);
        view.findViewById(R.id.divider_bar).setVisibility(View.GONE);
        view.findViewById(R.id.divider_bar2).setVisibility(View.GONE);
        view.findViewById(R.id.label_or).setVisibility(View.GONE);
        view.findViewById(R.id.guideline_bar).setVisibility(View.GONE);
    }

    private Observable<ProfileManager> loginUserObs(ProfileManager profileManager) {
        // The field texts are read when the login is subscribed, not when the button is tapped.
        return profileManager.loginUser(mEmailEditText.getText().toString(), mPasswordEditText.getText().toString());
    }

    private void handleSuccessfulSignIn(ProfileManager profileManager) {
        // If the fragment is no longer attached, the success is ignored entirely, including the
        // event call.
        FragmentActivity activity = getActivity();

        if (activity != null) {
            Timber.tag("foxUserProfileID").d("user profile id: " + profileManager.getProfileId() + " After sign in");
            // The event handler is given a fixed "general" value, an empty string and the UNKNOWN
            // activation method.
            emailSignInScreenEventHandler.onProfileSignedIn(
                    getContext(),
                    getSourceScreen(),
                    "general",
                    "",
                    ProfileActivationMethod.UNKNOWN);

            Fragment targetFragment = getTargetFragment();
            // The target fragment receives RESULT_OK with the activity's intent; otherwise a
            // SignUpListener activity receives the value 1.
            if (targetFragment != null) {
                targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, activity.getIntent());
            } else if (activity instanceof SignUpListener) {
                SignUpListener signUpListener = (SignUpListener) activity;
                signUpListener.onSignUpResult(1);
            }
        }
    }

    private void handleSignInError(Throwable throwable, String sourceScreen) {
        Timber.e(throwable, "An error occurred while trying to login");

        String errorMessage;
        String errorTitle;
        // HTTP 401 maps to the bad-request title and message. Any other HTTP code, such as 500,
        // and every non-HTTP error map to the registration error title.
        if (throwable instanceof HttpException) {
            int errorCode = ((HttpException) throwable).code();

            if (errorCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                errorTitle = stringProvider.getString(R.string.signinProfileException_badRequest_title);
                errorMessage = stringProvider.getString(R.string.signinProfileException_badRequest);
            } else {
                errorTitle = getString(R.string.sign_in_profile_exception_init_registration_error);
                errorMessage = stringProvider.getString(R.string.signinProfileException_initRegistrationError);
            }
        } else {
            errorTitle = getString(R.string.sign_in_profile_exception_init_registration_error);
            // For non-HTTP errors the message is requested by a string key rather than a resource
            // id.
            errorMessage = stringProvider.getString("signinProfileException_initRegistrationError");
        }

        showErrorDialog(throwable, errorTitle, errorMessage, ErrorType.SERVER_SIDE, sourceScreen);
    }

    private Observable<Boolean> obsForEmail() {
        // The error message is resolved once and used both for the field error and for the
        // reported error event.
        String errorMessage = getString(R.string.error_message_validation_email);
        FormInputUtils.OnFormInputEmailListener emailListener = validated -> {
            // A valid, non-empty email is tracked as a sign-in email event; an invalid one is
            // reported as INVALID_FORM_INPUT.
            if (validated && !TextUtils.isEmpty(mEmailEditText.getText().toString())) {
                AnalyticsHelper.trackUserSignInEmail(getSourceScreen());
            } else if (!validated) {
                emailSignInScreenEventHandler.onProfileSignInError(getSourceScreen(), ErrorType.INVALID_FORM_INPUT, errorMessage);
            }
        };
        return FormInputUtils.obsFormEmail(mEmailTextInputLayout, mEmailEditText, errorMessage, emailListener);
    }

    private Observable<Boolean> obsForPassword() {
        String errorMessage = getString(R.string.error_message_validation_password);
        FormInputUtils.OnFormInputPasswordListener passwordListener = validated -> {
            // The password listener follows the same rules as the email listener, with its own
            // tracking call and error message.
            if (validated && !TextUtils.isEmpty(mPasswordEditText.getText().toString())) {
                AnalyticsHelper.trackUserSignInPassword(getSourceScreen());
            } else if (!validated) {
                emailSignInScreenEventHandler.onProfileSignInError(getSourceScreen(), ErrorType.INVALID_FORM_INPUT, errorMessage);
            }
        };
        return FormInputUtils.obsFormPassword(mPasswordTextInputLayout, mPasswordEditText, errorMessage, passwordListener);
    }

    private void enableSignInButton() {
        // combineLatest emits nothing until both field streams have emitted once, then emits again
        // whenever either changes. An email result of true with a password result of false gives
        // false, which keeps the button disabled.
        compositeDisposable.add(Observable.combineLatest(obsForEmail(), obsForPassword(),
                (isEmailValid, isPasswordValid) -> isEmailValid && isPasswordValid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(result -> mSignInButton.setEnabled(result),
                        throwable -> Timber.e(throwable, "There was an error validating the sign in form")
                ));
    }

    private void showErrorDialog(@Nullable Throwable throwable, @NonNull String title, @NonNull String message, ErrorType errorType, String source) {
        // The dialog is shown through the parent fragment manager with a single OK button label.
        ErrorDialogFragment.newInstance(
                title,
                message,
                getString(R.string.cc_enabled_in_settings_ok)
        ).show(getParentFragmentManager(), "Bad sign in request");

        // The metrics record takes a throwable, so dialogs without one, such as the Facebook ones,
        // send an empty Throwable.
        Throwable safeThrowable = throwable == null ? new Throwable() : throwable;

        errorMetricsEvent.recordHandledException(new ErrorMetricsData(safeThrowable,
                source,
                message));

        // The event uses the screen from the arguments, while the source parameter only reaches
        // the metrics record.
        emailSignInScreenEventHandler.onProfileSignInError(getSourceScreen(), errorType, message);
    }

    private String getSourceScreen() {
        // requireArguments throws if no arguments are set; newInstance always sets them.
        return requireArguments().getString(SOURCE_SCREEN);
    }
}
