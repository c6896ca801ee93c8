/*
 * Fallback client for unrecognised device types that reports "UNKNOWN" for both the advertising ID
 * and the limit-ad-tracking flag.
 */
package tv.belsario.utils.ads;

import androidx.annotation.NonNull;

public class NoOpAdvertisingIdClient implements AdvertisingIdClientInterface {
    NoOpAdvertisingIdClient() {}

    @NonNull
    @Override
    public String getDeviceIDFA() {
        return "UNKNOWN";
    }

    @NonNull
    @Override
    public String getLimitAdTracking() {
        return "UNKNOWN";
    }
}
