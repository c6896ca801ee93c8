package com.privoza.delta.datamanager.repository.home;

/**
 * Home screen settings from the config: how long before a live event its countdown shows. Kotlin
 * callers read it both as a call and as a property, so it is a Java class.
 */
public final class HomeScreenConfig {
    private final long countdownTillLiveTimeMillis;

    public HomeScreenConfig(long countdownTillLiveTimeMillis) {
        this.countdownTillLiveTimeMillis = countdownTillLiveTimeMillis;
    }

    public long getCountdownTillLiveTimeMillis() {
        return countdownTillLiveTimeMillis;
    }
}
