package com.valroto.android.video.player.api.configuration;

/**
 * The ad server environment a playback request asks for (sent as the adenv parameter by name).
 */
public enum AdEnvironment {
    PROD,
    STAGE,
    QA
}
