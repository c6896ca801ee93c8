package tv.belsario.utils.ads;

import androidx.annotation.NonNull;

/**
 * The device's advertising id and limit-ad-tracking setting, as strings; "UNKNOWN" when they
 * cannot be read.
 */
public interface AdvertisingIdClientInterface {
    @NonNull
    String getDeviceIDFA();

    @NonNull
    String getLimitAdTracking();
}
