/*
 * Stand-in for the Facebook sign-in service's profile-linking step (its module is not among the
 * app's sources). The stand-in FacebookManager never reports an unlinked profile, so this is only
 * reached if a real one is plugged in; it then says so in the log.
 */
package com.privoza.delta.facebook;

import androidx.fragment.app.FragmentManager;

import com.privoza.delta.authentication.facebook.model.FacebookData;

import timber.log.Timber;

public class FacebookLoginHelper {

    public void openLinkProfileFragment(String profileId, FacebookData facebookData, String sourceScreen,
                                        FragmentManager fragmentManager) {
        Timber.w("Linking profile %s to Facebook is not available (from %s)", profileId, sourceScreen);
    }
}
