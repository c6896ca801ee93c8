/*
 * Answers the advertising-id interface by asking Google Play services on each call. Each
 * successful result is also copied into the MobileCacheAdvertisingIdClient singleton, and failures
 * are logged and reported as "UNKNOWN".
 */
package tv.belsario.utils.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import tv.belsario.utils.Logger;

/**
 * Reads the advertising id from Google Play services; a blocking call, so never on the main
 * thread. Each successful read also refreshes MobileCacheAdvertisingIdClient.
 */
public class MobileAdvertisingIdClient implements AdvertisingIdClientInterface {
    private static final String LOG_TAG = "MobileAdvertisingIdClient";
    private final Context context;

    MobileAdvertisingIdClient(Context context) {
        // Only the application context is kept, so an activity passed in is not held.
        this.context = context.getApplicationContext();
    }

    @NonNull
    @Override
    public String getDeviceIDFA() {
        // Each getter makes its own Play services read, so calling both reads twice.
        AdvertisingIdClient.Info info = readInfo();
        return info == null || info.getId() == null ? "UNKNOWN" : info.getId();
    }

    @NonNull
    @Override
    public String getLimitAdTracking() {
        AdvertisingIdClient.Info info = readInfo();
        // A readable setting gives "true" or "false".
        return info == null ? "UNKNOWN" : String.valueOf(info.isLimitAdTrackingEnabled());
    }

    private AdvertisingIdClient.Info readInfo() {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            // The cache is updated only on success; after a failure it keeps its previous values.
            MobileCacheAdvertisingIdClient.getInstance().update(
                    info.getId() == null ? "UNKNOWN" : info.getId(),
                    String.valueOf(info.isLimitAdTrackingEnabled()));
            return info;
        } catch (Exception exception) {
            // Any exception ends here, for instance when Play services is missing or the call is
            // made on the main thread, and the caller sees "UNKNOWN".
            Logger.w(LOG_TAG, "Error reading the advertising id: " + exception.getMessage());
            return null;
        }
    }
}
