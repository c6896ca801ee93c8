/*
 * Holds the key strings and fixed values shared by the Conviva integration. These are a log-level
 * enum, configuration keys, content-info metadata keys, a negative sentinel number and a gateway
 * message. Keys prefixed "Conviva." sit alongside unprefixed custom keys in the same content-info
 * map that ConvivaUtils builds.
 */
package com.valroto.android.video.player.listener.conviva

object FoxConvivaConstants {

    /**
     * Declaration order matches the integer codes 0 to 4 that ConvivaEventHelper.getFoxLogLevel
     * accepts.
     */
    enum class LogLevel {
        DEBUG, INFO, WARNING, ERROR, NONE
    }

    /**
     * Configuration setting keys, kept apart from the content metadata keys that follow.
     */
    const val PRE_PLAY_URL = "preplayUrl"
    const val LOG_LEVEL = "logLevel"
    const val VIDEO_PIPELINE = "videoPipeline"
    const val SESSION_ID = "sessionId"
    const val GATEWAY_URL = "gatewayUrl"
    const val SELECTOR_URL = "selectorUrl"
    const val DEBUG = "debug"

    const val AD_POD_SIZE = "adPodSize"
    const val AD_SIZE = "adSize"
    const val APP_NAME = "appName"
    const val APP_VERSION = "appVersion"
    const val ASSET_NAME = "Conviva.assetName"
    const val CHANNEL = "channel"
    const val CONTENT_TYPE = "contentType"
    const val DRM = "drm"
    const val ENCODED_FRAMERATE = "Conviva.encodedFrameRate"
    const val FRAMEWORK_NAME = "Conviva.framework"
    const val FRAMEWORK_VERSION = "Conviva.frameworkVersion"
    const val LOCAL_STATION = "localStation"
    const val PLAYER_VERSION = "playerVersion"
    const val REGION = "region"
    const val STREAM_URL = "Conviva.streamUrl"
    const val VIEWER_ID = "Conviva.viewerId"

    // Conviva playerName ContentInfo
    const val PLAYER_NAME = "Conviva.playerName"

    // Conviva defaultResource ContentInfo
    const val DEFAULT_RESOURCE = "Conviva.defaultResource"

    // Conviva isLive ContentInfo
    const val IS_LIVE = "Conviva.isLive"

    const val CONVIVA_NOT_INITIALIZED = -2

    const val UNKNOWN_GATEWAY_URL = "Gateway URL is unknown"
}
