/*
 * Picks an advertising-ID client from a device-type string, compared case-insensitively with the
 * constants below: "android" gives a mobile client, "firetv" gives a client that reads system
 * settings, and any other value, null included, gives a client that answers "UNKNOWN".
 */
package tv.belsario.utils.ads;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tv.belsario.utils.Logger;

public class AdvertisingIdClientFactory {
    private static final String LOG_TAG = AdvertisingIdClientFactory.class.getSimpleName();
    public static final String ANDROID = "android";
    public static final String FIRE_TV = "firetv";
    public static final String UNKNOWN = "unknown";

    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceType{
    }

    @NonNull
    public static AdvertisingIdClientInterface getAdvertisingIdClient(@NonNull final Context context,
                                                                            @DeviceType String deviceType) {
        if (ANDROID.equalsIgnoreCase(deviceType)) {
            // On the main thread the shared instance from
            // MobileCacheAdvertisingIdClient.getInstance() is returned; on any other thread a new
            // MobileAdvertisingIdClient bound to the given context is built for each call.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Logger.v(LOG_TAG,"On MainThread creating MobileCacheAdvertisingIdClient");
                return MobileCacheAdvertisingIdClient.getInstance();
            }
            return new MobileAdvertisingIdClient(context);
        }else if(FIRE_TV.equalsIgnoreCase(deviceType)){
            return new FireTvAdvertisingIdClient(context);
        } else {
            return new NoOpAdvertisingIdClient();
        }
    }
}
