package com.privoza.delta.common.googlesignin;

import androidx.fragment.app.FragmentActivity;

/**
 * Google sign-in for one activity. Build one per activity, through the factory.
 */
public interface GoogleSignInActivityComponent {

    GoogleSignInInteractor getGoogleSignInInteractor();

    GoogleOneTapSignInInteractor getGoogleOneTapSignInInteractor();

    interface Factory {
        GoogleSignInActivityComponent create(FragmentActivity activity);
    }
}
