/*
 * Holds one process-wide JSON object of custom session attributes, which callers can replace,
 * merge into or read, plus helpers that fetch advertising-ID values. The three attribute methods
 * are synchronized on the single instance, so a replace or merge never interleaves with another
 * one or with a read.
 */
package tv.belsario.utils.model.session.app;

import androidx.annotation.NonNull;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.utils.Logger;
import tv.belsario.utils.UtilsManager;
import tv.belsario.utils.ads.AdvertisingIdClientFactory;

/**
 * Holds the custom attributes of the app session
 */
public class AppSessionModel {

    private final static String LOG_TAG = "AppSessionModel";

    private static AppSessionModel sInstance;

    @NonNull
    private JSONObject customProperties = new JSONObject();

    public static AppSessionModel getInstance() {
        if (sInstance == null) {
            sInstance = new AppSessionModel();
            Logger.d(LOG_TAG, "New instance of Remote Control created");
        }
        return sInstance;
    }

    ////////////////////////////////////////////////////////////////////////////////
    //
    // Custom attributes
    //
    ////////////////////////////////////////////////////////////////////////////////


    public synchronized void setCustomAttributes(@NonNull JSONObject attributes) {
        // Stores the caller's object itself, so later changes the caller makes to it show through
        // here.
        customProperties = attributes;
    }

    public synchronized void addCustomAttributes(@NonNull JSONObject attributes) {

        // Merging into a fresh object leaves any object returned earlier by getCustomProperties
        // unchanged.
        JSONObject newProps = new JSONObject();

        // append current props, if any
        if (customProperties != null) {
            Iterator<String> keys = customProperties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // A key whose copy throws is logged and skipped, and the merge goes on with
                    // the remaining keys.
                    newProps.put(key, customProperties.get(key));
                } catch (JSONException e) {
                    Logger.e(LOG_TAG, "Error appending property: key = " + key);
                }
            }
        }

        // add new props
        Iterator<String> keys = attributes.keys();
        // New keys are put after the old ones, so a repeated key takes the new value: {a:1,b:2}
        // merged with {b:3} gives {a:1,b:3}.
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                newProps.put(key, attributes.get(key));
            } catch (JSONException e) {
                Logger.e(LOG_TAG, "Error appending property: key = " + key);
            }
        }

        customProperties = newProps;

    }

    @NonNull
    public synchronized JSONObject getCustomProperties() {
        // Returns the stored object itself, not a copy.
        return customProperties;
    }

    ////////////////////////////////////////////////////////////////////////////////
    //
    // Helper
    //
    ////////////////////////////////////////////////////////////////////////////////

    public String getLimitAdTracking(String idfaDelimiter) {
        // Each call asks the factory for a client with the current context and the given
        // delimiter.
        return AdvertisingIdClientFactory.getAdvertisingIdClient(UtilsManager.getContext(), idfaDelimiter).getLimitAdTracking();
    }

    public String getDeviceIDFA(String idfaDelimiter) {
        return AdvertisingIdClientFactory.getAdvertisingIdClient(UtilsManager.getContext(), idfaDelimiter).getDeviceIDFA();
    }

    public String getDeviceIDFAWithUpperCase(String idfaDelimiter) {
        // This is the same value getDeviceIDFA returns, upper-cased with the default locale.
        return getDeviceIDFA(idfaDelimiter).toUpperCase();
    }

}
