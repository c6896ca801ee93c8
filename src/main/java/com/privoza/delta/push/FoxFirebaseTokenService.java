/*
 * Handles new Firebase Cloud Messaging tokens by passing them to two analytics services. AppsFlyer
 * receives a non-empty token at once. The Localytics push registration waits until the app launch
 * interactor reports that launch is complete. That pending subscription is kept in one field,
 * replaced on each new token and disposed when the service is destroyed.
 */
package com.privoza.delta.push;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.privoza.delta.common.launch.LaunchState;
import com.privoza.delta.configuration.DcgEnvironment;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.inject.CMSComponentKt;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.localytics.androidx.Localytics;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import timber.log.Timber;

public class FoxFirebaseTokenService extends FirebaseMessagingService {

    private FeatureFlagReader featureFlagReader;
    /**
     * Starts as an already-disposed instance, so the first dispose() in onNewToken needs no null
     * check.
     */
    private Disposable disposable = Disposables.disposed();

    @Override
    public void onNewToken(@NonNull String s) {
        Timber.tag("Firebase").d("onNewToken() called");
        Timber.tag("Firebase").d("Token provided by FCM received");
        Timber.tag("Firebase").d("Push registration step 1/2 complete");
        featureFlagReader = CMSComponentKt.getCmsComponent(this).getFeatureFlagReader();

        // Drops any earlier subscription still waiting for launch. If two tokens arrive before
        // launch completes, only the latest one is registered with Localytics.
        disposable.dispose();
        disposable = ApplicationComponentKt.getAppComponent(this.getApplicationContext()).getAppLaunchInteractor().onLaunchComplete().subscribe(
                (LaunchState s1) -> {
                    Timber.tag("Firebase").d("Sending refreshToken to Localytics now that it is ready");
                    // Localytics logging is on only when the environment enables debug logging and
                    // the analytics-logging feature flag is also enabled.
                    Localytics.setLoggingEnabled(DcgEnvironment.getEnv().isDebugLoggingEnabled() && featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_ANALYTICS_LOGGING));
                    Localytics.setPushRegistrationId(s);
                    Timber.tag("Firebase").d("Push registration step 2/2 complete");
                }, (Throwable throwable1) ->
                        Timber.tag("Firebase").e(throwable1, "There was an error trying to get the Localytics instance")
        );
        // Unlike the Localytics path, this runs immediately rather than after launch, and
        // TextUtils.isEmpty skips it for a null or empty token.
        if (!TextUtils.isEmpty(s)) {
            AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), s);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Remove all pending subscribers to dispose references to contexts
        disposable.dispose();
    }

}
