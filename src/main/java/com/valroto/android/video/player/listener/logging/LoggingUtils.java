/*
 * Collects the metadata for one log record into a string map keyed by the constants below. Device
 * fields come from android.os.Build, and stream fields come from StreamMedia and its tracking
 * properties. One constructor marks a record as an error with status "err", the other as a debug
 * message with status "debug"; both then run populateFields. Getters never return null: a missing
 * or null map value comes back as the text "null", which ErrorAdapter writes into the tags
 * unchanged.
 */
package com.valroto.android.video.player.listener.logging;

import android.os.Build;

import androidx.annotation.Nullable;

import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.args.StreamTrackingData;

import java.util.HashMap;
import java.util.Map;

public class LoggingUtils {
    private final String ENV = "env";
    private final String APP_NAME = "appName";
    private final String APP_VERSION = "appVersion";
    private final String PLATFORM = "platform";
    private final String PLAYER_VERSION = "playerVersion";
    private final String ASSET_NAME = "assetName";
    private final String STREAM_TYPE = "streamType";
    private final String CDN = "cdn";
    private final String PIPELINE = "pipeline";
    private final String VIEWER_ID = "viewerId";
    private final String DEVICE_NAME = "deviceName";
    private final String DEVICE_MODEL = "deviceModel";
    private final String OS = "os";
    private final String OSV = "osv";
    private final String DRM = "drm";
    private final String REGION = "region";
    private final String LOG_TYPE = "logType";
    private final String DETAILS = "details";
    private final String STATUS = "status";
    private final String EPGLISTING = "epglisting";

    private HashMap<String, String> loggingData = new HashMap<>();
    /**
     * The default "Non-error" stays in place for debug records and is the marker ErrorAdapter
     * checks; the error constructor overwrites it, possibly with null.
     */
    private String error = "Non-error";

    public LoggingUtils (String appVersion, StreamMedia streamMedia, boolean isPlayerError, @Nullable String errorMsg) {
        // logType is set only here, so debug records have no entry and getLogType returns "null".
        // Details is stored as the text "null" rather than left absent.
        this.loggingData.put(LOG_TYPE, isPlayerError ? "player" : "preplay");
        this.loggingData.put(DETAILS, "null");
        this.loggingData.put(STATUS, "err");
        this.error = errorMsg;

        populateFields(appVersion, streamMedia);
    }

    public LoggingUtils (String appVersion, StreamMedia streamMedia, String errorMsg) {
        // Debug records carry their message in details, not in error.
        this.loggingData.put(DETAILS, errorMsg);
        this.loggingData.put(STATUS, "debug");
        populateFields(appVersion, streamMedia);
    }

    /**
     * streamProperties stays null when streamMedia, its tracking data or the properties are null,
     * and every property-based field is then stored as null.
     */
    private void populateFields(String appVersion, StreamMedia streamMedia) {
        StreamProperties streamProperties = null;
        StreamTrackingData dataDogStreamTrackingData = null;
        if (streamMedia != null && streamMedia.getTrackingData() != null) {
            dataDogStreamTrackingData = streamMedia.getTrackingData();
            if (dataDogStreamTrackingData.getProperties() != null) {
                streamProperties = dataDogStreamTrackingData.getProperties();
            }
        }

        // Live restart wins over live, which wins over vod: a null streamMedia gives "vod", and a
        // stream whose getIsLiveRestart is true gives "liveRestart" even if it is also live.
        String streamType = streamMedia != null && streamMedia.getIsLiveRestart() ? "liveRestart" : streamProperties != null && streamProperties.getIsLive() ? "live" : "vod";
        // The comparison is exact and case-sensitive, so only a Build.BRAND of "amazon" yields the
        // Fire TV names.
        String deviceName = Build.BRAND.equals("amazon") ? "Amazon Fire TV" : "Android Device";
        String os = (Build.BRAND.equals("amazon")) ? "FireTV" : "Android";
        String playerVersion = formatPlayerVersion(BuildConfig.VERSION_NAME);

        // The "environment" additional field is cast to String, so a non-string value there throws
        // ClassCastException.
        loggingData.put(ENV, streamMedia == null ? null : (String) streamMedia.getAdditionalFields().get(
                "environment"
        ));
        loggingData.put(APP_NAME, streamProperties == null ? null : streamProperties.getAppName());
        loggingData.put(APP_VERSION, appVersion);
        loggingData.put(PLATFORM, streamProperties == null ? null : streamProperties.getPlatform());
        loggingData.put(PLAYER_VERSION,  playerVersion);
        loggingData.put(ASSET_NAME, streamProperties == null ? null : streamProperties.getAssetName());
        loggingData.put(STREAM_TYPE, streamType);
        loggingData.put(CDN, streamProperties == null ? null : streamProperties.getCDN());
        loggingData.put(PIPELINE, streamProperties == null ? null : streamProperties.getMuxSubPropertyId());
        loggingData.put(VIEWER_ID, streamProperties == null ? null : streamProperties.getMuxViewerUserId());
        loggingData.put(DEVICE_NAME, deviceName);
        loggingData.put(DEVICE_MODEL, Build.MODEL);
        loggingData.put(OS, os);
        loggingData.put(OSV, Build.VERSION.RELEASE);
        loggingData.put(DRM, streamProperties == null ? null : streamProperties.getDRM());
        loggingData.put(REGION, streamProperties == null ? null : streamProperties.getRegion());
        // epglisting holds the StreamMedia id.
        loggingData.put(EPGLISTING, streamMedia == null ? null : streamMedia.getId());
    }

    /**
     * Same pattern as every getter below: a missing or null entry becomes the text "null".
     */
    public String getEnv() {
        return loggingData.get(ENV) != null ? loggingData.get(ENV) : "null";
    }

    public String getappName() {
        return loggingData.get(APP_NAME) != null ? loggingData.get(APP_NAME) : "null";
    }

    public String getAppVersion() {
        return loggingData.get(APP_VERSION) != null ? loggingData.get(APP_VERSION) : "null";
    }

    public String getPlatform() {
        return loggingData.get(PLATFORM) != null ? loggingData.get(PLATFORM) : "null";
    }

    public String getPlayerVersion() {
        return loggingData.get(PLAYER_VERSION) != null ? loggingData.get(PLAYER_VERSION) : "null";
    }

    public String getAssetName() {
        return loggingData.get(ASSET_NAME) != null ? loggingData.get(ASSET_NAME) : "null";
    }

    public String getStreamType() {
        return loggingData.get(STREAM_TYPE) != null ? loggingData.get(STREAM_TYPE) : "null";
    }

    public String getCdn() {
        return loggingData.get(CDN) != null ? loggingData.get(CDN) : "null";
    }

    public String getPipeline() {
        return loggingData.get(PIPELINE) != null ? loggingData.get(PIPELINE) : "null";
    }

    public String getViewerId() {
        return loggingData.get(VIEWER_ID) != null ? loggingData.get(VIEWER_ID) : "null";
    }

    public String getDeviceName() {
        return loggingData.get(DEVICE_NAME) != null ? loggingData.get(DEVICE_NAME) : "null";
    }

    public String getDeviceModel() {
        return loggingData.get(DEVICE_MODEL) != null ? loggingData.get(DEVICE_MODEL) : "null";
    }

    public String getOs() {
        return loggingData.get(OS) != null ? loggingData.get(OS) : "null";
    }

    public String getOsv() {
        return loggingData.get(OSV) != null ? loggingData.get(OSV) : "null";
    }

    public String getDrm() {
        return loggingData.get(DRM) != null ? loggingData.get(DRM) : "null";
    }

    public String getRegion() {
        return loggingData.get(REGION) != null ? loggingData.get(REGION) : "null";
    }

    public String getLogType() {
        return loggingData.get(LOG_TYPE) != null ? loggingData.get(LOG_TYPE) : "null";
    }

    /**
     * error is a plain field rather than a map entry, with the same null-to-"null" rule.
     */
    public String getError() {
        return error == null ? "null" : error;
    }

    public String getDetails() {
        return loggingData.get(DETAILS) != null ? loggingData.get(DETAILS) : "null";
    }

    public String getStatus() {
        return loggingData.get(STATUS) != null ? loggingData.get(STATUS) : "null";
    }

    public String getEPGListing() {  return loggingData.get(EPGLISTING) != null ? loggingData.get(EPGLISTING) : "null";  }


    @Override
    public String toString() {
        // HashMap iteration order is unspecified, so the lines come out in no fixed order; null
        // values print as "null".
        String ret = "";

        for (Map.Entry<String, String> entry: loggingData.entrySet()) {
            ret += entry.getKey() + ": " + entry.getValue() + "\n";
        }

        return ret;
    }

    /**
     * Keeps the text before the first "-" and prefixes "APF ", so "4.8.1-release" becomes "APF
     * 4.8.1". With no "-" in the name, indexOf returns -1 and substring throws.
     */
    private String formatPlayerVersion(String playerVersion) {
        return "APF " + playerVersion.substring(0, playerVersion.indexOf("-"));
    }


}
