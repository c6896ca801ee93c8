/*
 * Hosts the email sign-up, sign-in and password-reset screens in one fragment container and
 * reports a result back to the caller. onCreate injects dependencies, reads the two extras and,
 * only on a fresh start, shows either sign-in or sign-up. After that, the fragments drive
 * navigation through SignUpListener.onSignUpResult integer codes. Codes 0 and 1 finish the
 * activity with a cancelled or OK result, codes 2 to 4 replace the shown fragment, and code 5
 * opens a confirmation dialog whose confirm action sends code 1.
 */
package com.privoza.delta.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.annotation.NonNull;

import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.eventhandler.ProfileEventHandler;
import com.privoza.delta.fragment.EmailSignInFragment;
import com.privoza.delta.fragment.EmailSignUpFragment;
import com.privoza.delta.fragment.ResetPasswordFragment;
import com.privoza.delta.fragment.SignUpConfirmFragment;
import com.privoza.delta.fragment.SignUpListener;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.network.ProfileManager;

import javax.inject.Inject;

import timber.log.Timber;

public class SignUpActivity extends BaseActivity implements SignUpListener {
    public static final String EXTRA_SOURCE_SCREEN = "SourceScreen";
    public static final String EXTRA_SIGN_IN = "EXTRA_SIGN_IN";

    /**
     * Passed as the second argument to both the sign-up and sign-in fragment factories.
     */
    private static final String MIGRATE_FAV_BOOKMARK_TO_PROFILE = "1";


    /**
     * Fragment manager tag under which the sign-up confirmation dialog is shown.
     */
    private static final String TAG_CONFIRMATION_DIALOG = "confirmationDialog";

    @Inject
    ProfileManager profileManager;
    @Inject
    ProfileEventHandler profileEventHandler;

    //Variable for event triggering
    private String sourceScreen;
    /**
     * Builds the launch intent; with signIn true the activity opens on the sign-in screen,
     * otherwise on sign-up.
     */
    public static Intent getStartIntent(@NonNull Context context, @NonNull String sourceScreen, boolean signIn) {
        return new Intent(context, SignUpActivity.class)
                .putExtra(EXTRA_SOURCE_SCREEN, sourceScreen)
                .putExtra(EXTRA_SIGN_IN, signIn);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before any fragment is opened, because the open methods call
        // profileEventHandler.
        ApplicationComponentKt.getAppComponent(this).inject(this);

        setContentView(R.layout.activity_sign_up);

        // A missing extra reads as false, which leads to the sign-up screen.
        boolean signIn = getIntent().getBooleanExtra(EXTRA_SIGN_IN, false);

        //Intent to check the source screen
        sourceScreen = getIntent().hasExtra(EXTRA_SOURCE_SCREEN) ? getIntent().getStringExtra(EXTRA_SOURCE_SCREEN) : "my account";
        // sourceScreen falls back to "my account" only when the extra is absent; it is then passed
        // to the started events and to the fragments.
        Timber.tag("SignUpActivity").d("Source screen is %s", sourceScreen);

        // Skipped when savedInstanceState is not null, because the fragment manager restores the
        // fragment already in the container.
        if (savedInstanceState == null && signIn) {
            openProfileSignIn();
        } else if (savedInstanceState == null) {
            openProfileSignUp();
        }
    }

    private void openProfileSignUp() {
        // Looks up by the literal tag "EmailSignUpFragment"; if that fragment already exists,
        // nothing is replaced and no started event fires.
        EmailSignUpFragment emailSignUpFragment = (EmailSignUpFragment) getSupportFragmentManager().findFragmentByTag("EmailSignUpFragment");

        if (emailSignUpFragment == null) {
            // The started event is sent only when a new fragment is actually created.
            profileEventHandler.onProfileSignUpStarted(this.getApplicationContext(),sourceScreen);
            emailSignUpFragment = EmailSignUpFragment.newInstance(sourceScreen,MIGRATE_FAV_BOOKMARK_TO_PROFILE);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, emailSignUpFragment, "EmailSignUpFragment")
                    .commit();
        }
    }

    private void openProfileSignIn() {
        // Same pattern as sign-up, but keyed by EmailSignInFragment.TAG.
        EmailSignInFragment emailSignInFragment = (EmailSignInFragment) getSupportFragmentManager().findFragmentByTag(EmailSignInFragment.TAG);

        if (emailSignInFragment == null) {
            profileEventHandler.onProfileSignInStarted(sourceScreen);
            emailSignInFragment = EmailSignInFragment.newInstance(sourceScreen,MIGRATE_FAV_BOOKMARK_TO_PROFILE);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, emailSignInFragment, EmailSignInFragment.TAG)
                    .commit();
        }
    }

    /**
     * Unlike sign-up and sign-in, opening the reset screen sends no event.
     */
    private void openPasswordReset() {
        ResetPasswordFragment resetPasswordFragment = (ResetPasswordFragment) getSupportFragmentManager().findFragmentByTag(ResetPasswordFragment.TAG);

        if (resetPasswordFragment == null) {
            resetPasswordFragment = ResetPasswordFragment.newInstance();
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, resetPasswordFragment, ResetPasswordFragment.TAG)
                    .commit();
        }
    }

    @Override
    public void onSignUpResult(int result) {
        // Codes come from the hosted fragments; any value outside 0 to 5 is ignored.
        switch (result) {
            case 0: // cancelled
                setResult(RESULT_CANCELED);
                finish();
                break;
            case 1: // signed in
                setResult(RESULT_OK);
                finish();
                break;
            case 2: // sign-up requested
                openProfileSignUp();
                break;
            case 3: // sign-in requested
                openProfileSignIn();
                break;
            case 4: // password reset requested
                openPasswordReset();
                break;
            case 5: // sign-up succeeded
                showSignUpConfirmation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // For a user who is not logged in, back reports code 0, which sets RESULT_CANCELED and
        // calls finish(); for a logged-in user, any result set earlier is left unchanged.
        if (!profileManager.isLoggedInUser()) {
            onSignUpResult(0);
        }
        // Runs in both cases, after any cancel handling above.
        super.onBackPressed();
    }

    private void showSignUpConfirmation() {
        // Confirming the dialog sends code 1, which sets RESULT_OK and finishes the activity.
        SignUpConfirmFragment confirmFragment = SignUpConfirmFragment.newInstance(false);
        confirmFragment.setOnConfirmSignUpListener(() -> onSignUpResult(1));
        confirmFragment.show(getSupportFragmentManager(), TAG_CONFIRMATION_DIALOG);
    }

    /**
     * Returning false keeps the options menu from being shown.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        return false;
    }
}
