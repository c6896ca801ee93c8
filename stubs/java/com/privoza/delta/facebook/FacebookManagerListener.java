// Stand-in for the Facebook sign-in service's callbacks (its module is not among the app's sources).
package com.privoza.delta.facebook;

import com.facebook.AccessToken;
import com.privoza.delta.authentication.facebook.model.FacebookData;
import com.privoza.delta.network.ProfileManager;

/** What a Facebook sign-in reports to its screen. */
public interface FacebookManagerListener {
    void onFacebookLoginSuccess(AccessToken token);

    void onProfileNotLinked(String profileId, FacebookData facebookData);

    void onLoginSuccess(ProfileManager profileManager);
}
