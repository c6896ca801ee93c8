/*
 * Reads the limit-ad-tracking flag and the advertising ID from the platform's Settings.Secure
 * store through the application context's content resolver, and returns each as a string. Both
 * getters log the value they return and fall back to "UNKNOWN" when the lookup fails, so neither
 * returns null.
 */
package tv.belsario.utils.ads;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import tv.belsario.utils.Logger;

public class FireTvAdvertisingIdClient implements AdvertisingIdClientInterface {
    private static final String LOG_TAG = "FireTvAdvertisingIdClient";
    private Context context;

    FireTvAdvertisingIdClient(Context context) {
        // Keeping the application context rather than the passed one means this client never holds
        // an Activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    @NonNull
    public String getLimitAdTracking() {
        String isLATEnabledOutput = "UNKNOWN";
        try {
            // A non-zero stored value becomes "true" and zero becomes "false"; a missing setting
            // makes getInt throw, which is logged and leaves "UNKNOWN".
            boolean result = Settings.Secure.getInt(context.getContentResolver(),
                    "limit_ad_tracking") != 0;
            isLATEnabledOutput = String.valueOf(result);
        } catch (Exception exception) {
            Logger.w(LOG_TAG, "Error checking isLimitAdTrackingEnabled" + exception.getMessage());
        }
        Logger.d(LOG_TAG, "Limit Ad tracking = " + isLATEnabledOutput);
        return isLATEnabledOutput;
    }

    @Override
    @NonNull
    public String getDeviceIDFA() {
        String advertisingID = "UNKNOWN";
        try {
            advertisingID = Settings.Secure.getString(context.getContentResolver(),
                    "advertising_id");
        } catch (Exception exception) {
            Logger.d(LOG_TAG, exception.getLocalizedMessage());
        }
        // getString returns null when the setting is absent, so null is mapped to "UNKNOWN" to
        // keep the non-null contract.
        if (advertisingID == null) {
            advertisingID = "UNKNOWN";
        }
        Logger.d(LOG_TAG, "Advertising ID = " + advertisingID);
        return advertisingID;
    }
}
