package com.privoza.delta.push;

import com.privoza.delta.configuration.DcgEnvironment;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.google.firebase.messaging.FirebaseMessaging;
import com.localytics.androidx.Localytics;

import timber.log.Timber;

/**
 * Turns on push messaging at app start: Localytics logs as the token service's does, and FCM is
 * allowed to create its token, which then reaches FoxFirebaseTokenService.onNewToken.
 */
public final class PushMessagingHelper {

    private PushMessagingHelper() {
    }

    public static void initializePushMessaging(FeatureFlagReader featureFlagReader) {
        Localytics.setLoggingEnabled(DcgEnvironment.getEnv().isDebugLoggingEnabled()
                && featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_ANALYTICS_LOGGING));
        try {
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        } catch (IllegalStateException e) {
            // A build without a Firebase project (no google-services settings) has no default
            // FirebaseApp, so it gets no push token.
            Timber.tag("Firebase").w(e, "Push messaging is off: Firebase is not initialized");
        }
    }
}
