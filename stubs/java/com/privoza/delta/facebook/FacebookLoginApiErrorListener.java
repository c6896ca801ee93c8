// Stand-in for the Facebook sign-in service's error callbacks (its module is not among the app's sources).
package com.privoza.delta.facebook;

import com.privoza.delta.authentication.facebook.model.FacebookData;

/** The ways a Facebook sign-in can fail, as its screen shows them. */
public interface FacebookLoginApiErrorListener {
    void onPasswordSetUpRequired(String profileId, FacebookData facebookData);

    void onEmailNotAllowed();

    void onRequestFailed();

    void onPermissionNotGrantedOrRemoved();

    void onFacebookUserAlreadyExisted();

    void onLogInError(Throwable throwable);
}
