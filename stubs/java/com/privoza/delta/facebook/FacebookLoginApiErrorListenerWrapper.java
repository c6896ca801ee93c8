// Stand-in for the Facebook sign-in service's error callbacks (its module is not among the app's sources).
package com.privoza.delta.facebook;

import com.privoza.delta.authentication.facebook.model.FacebookData;

/** A FacebookLoginApiErrorListener whose callbacks do nothing until a screen overrides them. */
public abstract class FacebookLoginApiErrorListenerWrapper implements FacebookLoginApiErrorListener {
    @Override
    public void onPasswordSetUpRequired(String profileId, FacebookData facebookData) {
    }

    @Override
    public void onEmailNotAllowed() {
    }

    @Override
    public void onRequestFailed() {
    }

    @Override
    public void onPermissionNotGrantedOrRemoved() {
    }

    @Override
    public void onFacebookUserAlreadyExisted() {
    }

    @Override
    public void onLogInError(Throwable throwable) {
    }
}
