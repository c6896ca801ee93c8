package com.privoza.delta.network.inject;

import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.UserAgentProvider;
import com.privoza.delta.network.adapter.ImagesHelper;
import com.privoza.delta.network.onscreenerror.OnScreenErrorHelper;
import com.squareup.moshi.JsonAdapter;

import io.reactivex.Single;

/**
 * The network graph: the content API, the profile, the on-screen errors and what the app's JSON
 * and requests need of them. Kotlin callers reach it through getters, so it is a Java interface.
 */
public interface NetworkComponent {

    /** The content API, once the config document is ready. */
    Single<NetworkManager> getNetworkManager();

    ImagesHelper getImagesHelper();

    /** The profile, once the config document is ready. */
    Single<ProfileManager> getProfileManager();

    /** The profile as it is now. */
    ProfileManager getProfileManagerInstance();

    OnScreenErrorHelper getOnScreenErrorHelper();

    /** Moshi's adapters of the content items. */
    JsonAdapter.Factory getJsonAdapterFactory();

    UserAgentProvider getUserAgentProvider();

    /** Implemented by whatever holds the built component. */
    interface Owner {
        NetworkComponent getNetworkComponent();
    }
}
