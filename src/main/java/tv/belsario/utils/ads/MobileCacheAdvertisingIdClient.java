package tv.belsario.utils.ads;

import androidx.annotation.NonNull;

/**
 * The values last read by a MobileAdvertisingIdClient, for the main thread, where Play services
 * may not be asked; "UNKNOWN" until a first read.
 */
public class MobileCacheAdvertisingIdClient implements AdvertisingIdClientInterface {
    private static final MobileCacheAdvertisingIdClient INSTANCE = new MobileCacheAdvertisingIdClient();

    private volatile String deviceIDFA = "UNKNOWN";
    private volatile String limitAdTracking = "UNKNOWN";

    private MobileCacheAdvertisingIdClient() {}

    public static MobileCacheAdvertisingIdClient getInstance() {
        return INSTANCE;
    }

    void update(@NonNull String deviceIDFA, @NonNull String limitAdTracking) {
        this.deviceIDFA = deviceIDFA;
        this.limitAdTracking = limitAdTracking;
    }

    @NonNull
    @Override
    public String getDeviceIDFA() {
        return deviceIDFA;
    }

    @NonNull
    @Override
    public String getLimitAdTracking() {
        return limitAdTracking;
    }
}
