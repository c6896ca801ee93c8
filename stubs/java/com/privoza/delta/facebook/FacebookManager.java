/*
 * Stand-in for the Facebook sign-in service (its module is not among the app's sources). No Facebook
 * app or account can be reached from this build, so a sign-in attempt reports a failed request to
 * the screen's error listener, and nothing is ever signed in through Facebook.
 */
package com.privoza.delta.facebook;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.privoza.delta.authentication.facebook.graphapi.GraphRequestClient;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.network.ProfileManager;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

public class FacebookManager {

    @Nullable
    private final FacebookManagerListener listener;
    @Nullable
    private final FacebookLoginApiErrorListener errorListener;
    private final CompositeDisposable disposables = new CompositeDisposable();

    private FacebookManager(@Nullable FacebookManagerListener listener,
                            @Nullable FacebookLoginApiErrorListener errorListener) {
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** The graph client and parser are what a real manager reads the profile with; the stand-in needs neither. */
    public static FacebookManager getInstance(@Nullable FacebookManagerListener listener,
                                              @Nullable FacebookLoginApiErrorListener errorListener,
                                              GraphRequestClient graphRequestClient,
                                              JsonParser jsonParser) {
        return new FacebookManager(listener, errorListener);
    }

    /** Facebook can't be reached: the screen is told that the request failed. */
    public void logIn(Fragment fragment) {
        if (errorListener != null) {
            errorListener.onRequestFailed();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No Facebook activity is ever started, so no result is ours.
    }

    /** The profile lookup for a Facebook token; with no Facebook service it fails. */
    public Observable<Integer> obsCheckProfileStatus(AccessToken token, Single<ProfileManager> profileManager) {
        return Observable.error(new IllegalStateException("Facebook sign-in is not available"));
    }

    /** Runs the lookup; a failure goes to the error listener as a failed request. */
    public void performCheckEmailExisting(Observable<?> checkProfileStatus, Single<ProfileManager> profileManager) {
        disposables.add(checkProfileStatus.subscribe(status -> { }, throwable -> {
            if (errorListener != null) {
                errorListener.onRequestFailed();
            }
        }));
    }

    public void tearDown() {
        disposables.clear();
    }
}
