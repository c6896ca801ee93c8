package com.privoza.delta.configuration;

/**
 * The environment a build of the app runs against. A debug build logs its HTTP traffic; this build
 * is the release one, so getEnv() names RELEASE, as a build constant would.
 */
public enum DcgEnvironment {
    DEBUG(true),
    RELEASE(false);

    private static final DcgEnvironment BUILD_ENVIRONMENT = RELEASE;

    private final boolean debugLoggingEnabled;

    DcgEnvironment(boolean debugLoggingEnabled) {
        this.debugLoggingEnabled = debugLoggingEnabled;
    }

    public static DcgEnvironment getEnv() {
        return BUILD_ENVIRONMENT;
    }

    public boolean isDebugLoggingEnabled() {
        return debugLoggingEnabled;
    }
}
