package com.privoza.delta.common.constants;

/**
 * The installed app's version, as the package manager reports it.
 */
public final class AppInfo {

    private final String versionName;

    private final long versionCode;

    public AppInfo(String versionName, long versionCode) {
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public long getVersionCode() {
        return versionCode;
    }
}
