/*
 * Runs the sign-up screen. It validates the email and password as the user types, sends the form
 * to the profile manager, and reports the outcome either to a target fragment through
 * onActivityResult or to a SignUpListener activity. Dependencies are injected in onCreate, views
 * are bound in onViewCreated, and Rx subscriptions go into one CompositeDisposable that is
 * disposed in onDestroy. Facebook sign-up runs through two listener objects built with the
 * fragment; they turn Facebook outcomes into a profile check, a sign-in, a password-setup screen
 * or an error dialog. mFacebookManager is shared state that can become null, so each use checks it
 * first.
 */
package com.privoza.delta.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.AccessToken;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.model.ErrorType;
import com.privoza.delta.analytics.model.ProfileActivationMethod;
import com.privoza.delta.authentication.facebook.model.FacebookData;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.FormInputUtils;
import com.privoza.delta.commonuilib.dialog.ErrorDialogFragment;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.eventhandler.EmailSignInScreenEventHandler;
import com.privoza.delta.eventhandler.EmailSignUpScreenEventHandler;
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
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity;

import java.util.Collections;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Creates a profile from a name, an email and a password (or from a Facebook account, behind a
 * feature flag). Outcomes go to the target fragment if set, otherwise to a SignUpListener
 * activity: 5 once the profile is made, 3 to sign in instead, RESULT_CANCELED on back.
 */
public class EmailSignUpFragment extends RxFragment implements View.OnClickListener {

    public static final String TAG = EmailSignUpFragment.class.getName();

    /** Result code sent to the target fragment when the user chooses to sign in instead. */
    public static final int RESULT_SIGN_IN = 403;

    /**
     * Argument keys read back through requireArguments, so the fragment must be built by
     * newInstance. Without arguments, requireArguments throws IllegalStateException.
     */
    private static final String SOURCE_SCREEN = "SourceScreen";
    private static final String MIGRATE_FAV_BOOKMARK_TO_PROFILE = "MIGRATE_FAV_BOOKMARK_TO_PROFILE";
    /**
     * Used both as the telemetry screen name and as the error source for email registration
     * failures.
     */
    private static final String SCREEN_NAME = "Profile Sign Up";

    /**
     * View references bound in onViewCreated; they are null before it runs.
     */
    private TextInputLayout firstNameLayout;
    private TextInputEditText firstNameEditText;
    private TextInputLayout lastNameLayout;
    private TextInputEditText lastNameEditText;
    private TextInputLayout emailLayout;
    private TextInputEditText emailEditText;
    private TextInputLayout passwordLayout;
    private TextInputEditText passwordEditText;
    private CheckBox newsletterCheckBox;
    private TextView signUpButton;
    private View progress;

    @Inject
    DcgConfigRepository dcgConfigRepository;
    /**
     * Set to null in onViewCreated when the Facebook flag is off, and again in onDestroy, so every
     * use checks it for null first.
     */
    @Inject
    FacebookManager mFacebookManager;
    @Inject
    StringProvider stringProvider;
    @Inject
    EmailSignUpScreenEventHandler emailSignUpScreenEventHandler;
    @Inject
    EmailSignInScreenEventHandler emailSignInScreenEventHandler;
    @Inject
    FeatureFlagReader featureFlagReader;
    @Inject
    ErrorMetricsEvent errorMetricsEvent;
    @Inject
    TelemetryProvider telemetryProvider;

    /**
     * Holds the form-validation and registration subscriptions. It is disposed once in onDestroy,
     * and anything added after that is disposed immediately.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /** migrateBookmarksToProfile may be null; it is handed to the registration unchanged. */
    public static EmailSignUpFragment newInstance(String sourceScreen, @Nullable String migrateBookmarksToProfile) {
        // Both values go into the arguments Bundle, so they survive the system recreating the
        // fragment.
        Bundle args = new Bundle();
        args.putString(SOURCE_SCREEN, sourceScreen);
        args.putString(MIGRATE_FAV_BOOKMARK_TO_PROFILE, migrateBookmarksToProfile);
        EmailSignUpFragment fragment = new EmailSignUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listeners exist from construction, so the component can hand them to its Facebook manager.
        ApplicationComponentKt.getAppComponent(requireContext())
                .getEmailSignUpComponent()
                .facebookManagerListener(facebookManagerListener)
                .facebookLoginApiErrorListener(facebookLoginApiErrorListener)
                .build()
                .inject(this);
        // Records the screen on each onCreate, so a recreated fragment records it again.
        telemetryProvider.recordScreen(FoxKitVerbosity.VERBOSE, SCREEN_NAME, Collections.emptyMap());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_email_sign_up, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        firstNameLayout = view.findViewById(R.id.first_name_text_input_layout);
        firstNameEditText = view.findViewById(R.id.first_name_edit_text);
        lastNameLayout = view.findViewById(R.id.last_name_text_input_layout);
        lastNameEditText = view.findViewById(R.id.last_name_edit_text);
        emailLayout = view.findViewById(R.id.email_text_input_layout);
        emailEditText = view.findViewById(R.id.email_edit_text);
        passwordLayout = view.findViewById(R.id.password_text_input_layout);
        passwordEditText = view.findViewById(R.id.password_edit_text);
        newsletterCheckBox = view.findViewById(R.id.newsletter_check_box);
        signUpButton = view.findViewById(R.id.sign_up_button);
        progress = view.findViewById(R.id.sign_up_progress);

        ((TextView) view.findViewById(R.id.toolbar_text_view)).setText(
                stringProvider.getString("profileSignUp_Heading", R.string.sign_up_create_profile_title));
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // With a target fragment the screen is only popped and no result is sent. Otherwise the
        // activity is finished even when it is not a SignUpListener.
        toolbar.setNavigationOnClickListener(v -> {
            if (getTargetFragment() != null) {
                requireActivity().getSupportFragmentManager().popBackStack();
            } else {
                if (getActivity() instanceof SignUpListener) {
                    ((SignUpListener) getActivity()).onSignUpResult(Activity.RESULT_CANCELED);
                }
                requireActivity().finish();
            }
        });
        setSignInLink(view.findViewById(R.id.sign_up_footer));

        signUpButton.setOnClickListener(this);
        // Starts disabled because combineLatest emits nothing until both fields have produced a
        // first result.
        signUpButton.setEnabled(false);
        enableSignUpButton();

        View facebookButton = view.findViewById(R.id.facebook_sign_up_button);
        // When the flag is off, the button and the "or" label are hidden and the manager is
        // dropped, so the null checks below skip all Facebook handling.
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_FACEBOOK_FEATURE)) {
            facebookButton.setOnClickListener(this);
        } else {
            facebookButton.setVisibility(View.GONE);
            view.findViewById(R.id.label_or).setVisibility(View.GONE);
            mFacebookManager = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the Facebook manager while it is present, including
        // results for request codes it did not start.
        if (null != mFacebookManager) { mFacebookManager.onActivityResult(requestCode, resultCode, data); }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mFacebookManager) mFacebookManager.tearDown();
        mFacebookManager = null;
        // The manager is torn down before being cleared, so a later result or click finds null and
        // is ignored.
        compositeDisposable.dispose();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sign_up_button) {
            register();
        } else if (id == R.id.facebook_sign_up_button && mFacebookManager != null) {
            mFacebookManager.logIn(this);
        }
    }

    private void setSignInLink(TextView footer) {
        String footerText = stringProvider.getString("profileSignUp_footer", R.string.sign_up_footer);
        String linkText = getString(R.string.sign_up_sign_in_text);
        SpannableString spannable = new SpannableString(footerText);
        // The link covers the first occurrence of the link text in the footer. For example, footer
        // "Already have a profile? Sign in" with link "Sign in" gives start 24 and end 31. If the
        // footer from stringProvider lacks the link text, indexOf returns -1 and the footer shows
        // as plain text that cannot be tapped.
        int start = footerText.indexOf(linkText);
        if (start >= 0) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Asks the target fragment to switch to sign-in with RESULT_SIGN_IN and the
                    // activity's intent. With neither a target nor a SignUpListener, the tap does
                    // nothing.
                    if (getTargetFragment() != null) {
                        getTargetFragment().onActivityResult(getTargetRequestCode(), RESULT_SIGN_IN, requireActivity().getIntent());
                    } else if (getActivity() instanceof SignUpListener) {
                        ((SignUpListener) getActivity()).onSignUpResult(3);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Draws the link without an underline, in the whiteOp50 colour, in place of
                    // the default link style.
                    ds.setUnderlineText(false);
                    ds.setColor(ContextCompat.getColor(requireContext(), R.color.whiteOp50));
                }
            }, start, start + linkText.length(), 0);
        }
        footer.setText(spannable);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan; without it the
        // span would not respond.
        footer.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** The button is enabled only while the email and the password are valid. */
    private void enableSignUpButton() {
        // Each error string is both shown on its field and sent to the event handler when that
        // field is invalid.
        String emailError = getString(R.string.error_message_validation_email);
        String passwordError = getString(R.string.error_message_validation_password);
        // The callback reports an invalid value as INVALID_FORM_INPUT. The first and last name
        // fields take no part in enabling the button.
        Observable<Boolean> email = FormInputUtils.obsFormEmail(emailLayout, emailEditText, emailError, valid -> {
            if (!valid) emailSignUpScreenEventHandler.onProfileSignUpError(getSourceScreen(), ErrorType.INVALID_FORM_INPUT, emailError);
        });
        Observable<Boolean> password = FormInputUtils.obsFormPassword(passwordLayout, passwordEditText, passwordError, valid -> {
            if (!valid) emailSignUpScreenEventHandler.onProfileSignUpError(getSourceScreen(), ErrorType.INVALID_FORM_INPUT, passwordError);
        });
        // Emits true only when the latest email and password results are both valid. For example,
        // a valid email with an invalid password gives false and disables the button.
        // bindToLifecycle also ends the stream with the fragment's lifecycle, on top of the
        // CompositeDisposable.
        compositeDisposable.add(Observable.combineLatest(email, password, (e, p) -> e && p)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(signUpButton::setEnabled, throwable -> Timber.e(throwable, "There was an error validating the sign up form")));
    }

    private void register() {
        // Showing progress and disabling the button stops a second tap from starting another
        // registration while one runs. Only the error path turns the button back on.
        progress.setVisibility(View.VISIBLE);
        signUpButton.setEnabled(false);
        // All inputs are read here on the main thread, so the later background work never touches
        // views.
        String email = text(emailEditText);
        String password = text(passwordEditText);
        String firstName = text(firstNameEditText);
        String lastName = text(lastNameEditText);
        boolean newsletter = newsletterCheckBox.isChecked();
        // Passed on unchanged, null included.
        String migrate = requireArguments().getString(MIGRATE_FAV_BOOKMARK_TO_PROFILE);
        // The profile manager is fetched on an io thread and delivered on the main thread.
        // registerUser then answers through the callback, which may run on any thread. A failure
        // fetching the manager goes straight to handleSignUpError.
        compositeDisposable.add(ProfileManagerProvider.getProfileManager(requireContext())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(manager -> manager.registerUser(email, password, firstName, lastName, newsletter, migrate,
                        new ProfileManager.CreateProfileCallback() {
                            @Override
                            public void onProfileRegistrationSuccess() {
                                requireActivityOrNull(() -> handleSuccessfulSignUp());
                            }

                            @Override
                            public void onProfileRegistrationError(int statusCode, @NonNull String responseBody) {
                                // For example, a 409 with body "taken" becomes "Registration
                                // failed (409): taken". That text is logged and recorded in
                                // metrics, while the dialog shows the fixed registration error
                                // message.
                                requireActivityOrNull(() -> handleSignUpError(new IllegalStateException(
                                        "Registration failed (" + statusCode + "): " + responseBody), SCREEN_NAME));
                            }
                        }),
                        throwable -> handleSignUpError(throwable, SCREEN_NAME)));
    }

    /** Registration answers may come on another thread, and after the screen has gone. */
    private void requireActivityOrNull(Runnable action) {
        // If the activity is already gone, the action is dropped. isAdded is checked again on the
        // UI thread because the fragment can be removed between posting and running.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                if (isAdded()) action.run();
            });
        }
    }

    private void handleSuccessfulSignUp() {
        // The sign-up button stays disabled after success.
        progress.setVisibility(View.GONE);
        emailSignUpScreenEventHandler.onProfileSignUpComplete(getSourceScreen());
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            // The target receives RESULT_OK together with the activity's own intent, not a
            // separate result Intent.
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, requireActivity().getIntent());
        } else if (getActivity() instanceof SignUpListener) {
            ((SignUpListener) getActivity()).onSignUpResult(5);
        }
    }

    /** A Facebook account that already has a profile signs in to it. */
    private void handleFacebookSignIn(ProfileManager profileManager) {
        // Reported as a Facebook sign-in with an empty string argument and the UNKNOWN activation
        // method.
        emailSignInScreenEventHandler.onProfileSignedIn(getContext(), getSourceScreen(), "facebook", "", ProfileActivationMethod.UNKNOWN);
        Fragment targetFragment = getTargetFragment();
        // The target fragment receives RESULT_OK, the same as for an email sign-up, while a
        // SignUpListener receives 1 instead of 5.
        if (targetFragment != null) {
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, requireActivity().getIntent());
        } else if (getActivity() instanceof SignUpListener) {
            ((SignUpListener) getActivity()).onSignUpResult(1);
        }
    }

    private void handleSignUpError(Throwable throwable, String source) {
        Timber.e(throwable, "An error occurred while creating the profile");
        progress.setVisibility(View.GONE);
        // Re-enables the button so the user can retry after closing the dialog.
        signUpButton.setEnabled(true);
        showErrorDialog(throwable, getString(R.string.sign_up_error_title),
                stringProvider.getString("signupProfileException_initRegistrationError", R.string.signinProfileException_initRegistrationError),
                source);
    }

    private void showErrorDialog(@Nullable Throwable throwable, @NonNull String title, @NonNull String message, String source) {
        // The dialog is shown on the parent fragment manager, the one that holds this fragment.
        ErrorDialogFragment.newInstance(title, message, getString(R.string.cc_enabled_in_settings_ok))
                .show(getParentFragmentManager(), "Bad sign up request");
        // Facebook errors pass a null throwable, so a new empty Throwable is recorded instead,
        // keeping the metrics data non-null.
        errorMetricsEvent.recordHandledException(new ErrorMetricsData(throwable == null ? new Throwable() : throwable, source, message));
        // Every dialog is also reported as a SERVER_SIDE error, Facebook ones included.
        emailSignUpScreenEventHandler.onProfileSignUpError(getSourceScreen(), ErrorType.SERVER_SIDE, message);
    }

    private void showFacebookError(@NonNull String message) {
        showErrorDialog(null, stringProvider.getString(R.string.profile_facebookUnableToSignIn), message, "Facebook Sign Up");
    }

    private static String text(TextInputEditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }

    private String getSourceScreen() {
        // Returns null if the key is missing from the arguments.
        return requireArguments().getString(SOURCE_SCREEN);
    }

    /**
     * Receives Facebook login results. It calls into facebookLoginApiErrorListener, which is
     * declared below but is already set before any callback can run.
     */
    private final FacebookManagerListener facebookManagerListener = new FacebookManagerListenerWrapper() {
        @Override
        public void onFacebookLoginSuccess(AccessToken token) {
            // A declined email permission is handled like a removed permission and only shows the
            // error dialog.
            if (token.getDeclinedPermissions().contains("email")) {
                facebookLoginApiErrorListener.onPermissionNotGrantedOrRemoved();
            } else if (mFacebookManager != null) {
                // The profile check is bound to the lifecycle, runs on io and is observed on main.
                // It is then handed to performCheckEmailExisting together with a second profile
                // manager lookup.
                Observable checkProfileStatusObs = mFacebookManager.obsCheckProfileStatus(
                        token, ProfileManagerProvider.getProfileManager(requireContext()))
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                mFacebookManager.performCheckEmailExisting(checkProfileStatusObs, ProfileManagerProvider.getProfileManager(requireContext()));
            }
        }

        @Override
        public void onProfileNotLinked(String profileId, FacebookData facebookData) {
            // A Facebook account with no linked profile opens the link-profile screen on the
            // parent fragment manager.
            new FacebookLoginHelper().openLinkProfileFragment(profileId, facebookData, getSourceScreen(), getParentFragmentManager());
        }

        @Override
        public void onLoginSuccess(ProfileManager profileManager) {
            handleFacebookSignIn(profileManager);
        }
    };

    private final FacebookLoginApiErrorListener facebookLoginApiErrorListener = new FacebookLoginApiErrorListenerWrapper() {
        @Override
        public void onPasswordSetUpRequired(String profileId, FacebookData facebookData) {
            // The setup screen gets this fragment's target with request code 101 and the same
            // bookmark migration value, so its result reaches the same target. addToBackStack lets
            // back return to this screen.
            Fragment setupFragment = PasswordSetupFragment.newInstance(getSourceScreen(), facebookData.getEmail(), profileId,
                    requireArguments().getString(MIGRATE_FAV_BOOKMARK_TO_PROFILE));
            setupFragment.setTargetFragment(getTargetFragment(), 101);
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, setupFragment, PasswordSetupFragment.TAG)
                    .addToBackStack(null)
                    .commit();
        }

        @Override
        public void onEmailNotAllowed() {
            showFacebookError(stringProvider.getString(R.string.profile_facebook_signinProfileException_emailNotAllowed_message));
        }

        @Override
        public void onRequestFailed() {
            showFacebookError(stringProvider.getString(R.string.profile_facebook_signinProfileException_requestFailed_message));
        }

        @Override
        public void onPermissionNotGrantedOrRemoved() {
            showFacebookError(stringProvider.getString(R.string.profile_facebook_signinProfileException_permissionsNotGrantedOrRemoved_message));
        }

        @Override
        public void onFacebookUserAlreadyExisted() {
            showFacebookError(stringProvider.getString(R.string.facebook_sign_in_facebook_user_already_existed));
        }

        @Override
        public void onLogInError(Throwable throwable) {
            // Facebook login failures reuse the email error handling, so the button is re-enabled
            // and the error source is "Facebook Sign Up".
            handleSignUpError(throwable, "Facebook Sign Up");
        }
    };
}
