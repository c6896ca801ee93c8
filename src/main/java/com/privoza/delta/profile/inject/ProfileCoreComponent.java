package com.privoza.delta.profile.inject;

import com.privoza.delta.profile.ProfileAccountInteractor;

/**
 * The part of the profile graph that screens signing a profile in need.
 */
public interface ProfileCoreComponent {

    ProfileAccountInteractor getProfileAccountInteractor();
}
