package com.privoza.delta.common.googlesignin;

/**
 * What the application graph offers for Google sign-in: a component per activity.
 */
public interface GoogleSignInApplicationComponent {

    GoogleSignInActivityComponent.Factory getGoogleSignInActivityComponentFactory();
}
