package com.privoza.delta.configuration;

import timber.log.Timber;

/**
 * The environment the app runs in, as far as its diagnostics go: one per process.
 */
public final class DcgEnvironment {

    private static final DcgEnvironment ENV = new DcgEnvironment();

    private DcgEnvironment() {
    }

    public static DcgEnvironment getEnv() {
        return ENV;
    }

    /**
     * Debug logging is on while a Timber tree is planted to receive it; a build that plants none
     * logs nothing.
     */
    public boolean isDebugLoggingEnabled() {
        return Timber.treeCount() > 0;
    }
}
