// Stand-in for the Facebook sign-in service's callbacks (its module is not among the app's sources).
package com.privoza.delta.facebook;

import com.facebook.AccessToken;
import com.privoza.delta.authentication.facebook.model.FacebookData;
import com.privoza.delta.network.ProfileManager;

/** A FacebookManagerListener whose callbacks do nothing until a screen overrides them. */
public abstract class FacebookManagerListenerWrapper implements FacebookManagerListener {
    @Override
    public void onFacebookLoginSuccess(AccessToken token) {
    }

    @Override
    public void onProfileNotLinked(String profileId, FacebookData facebookData) {
    }

    @Override
    public void onLoginSuccess(ProfileManager profileManager) {
    }
}
