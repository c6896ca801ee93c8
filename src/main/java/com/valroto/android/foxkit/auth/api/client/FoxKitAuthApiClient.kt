package com.valroto.android.foxkit.auth.api.client

private const val ADOBE_AUTH = "adobeauth"

private const val ADOBE_PASS_ID = "adobePassId"

private const val APP_VERSION = "app_version"

private const val BASE64_PLACEHOLDER = "{Base64}"

/**
 * Expands to "Basic {Base64}". The placeholder stays literal until something replaces it.
 */
private const val BASIC = "Basic $BASE64_PLACEHOLDER"

private const val CONTENT_TYPE = "application/x-www-form-urlencoded"

/**
 * This is the HTTP date layout, with a weekday, day, month, year, time and zone name.
 */
private const val DATE_PATTERN = "EEE, dd MMM yyyy HH:mm:ss zzz"

private const val DEVICE_ID = "device_id"

private const val DEVICE_MODEL = "model"

private const val DEVICE_TYPE = "device_type"

private const val ENTITLEMENTS_ID = "entitlementsId"

private const val FIRST_SCREEN = "first_screen"

/**
 * This holds the same header name as HEADER_AUTHORIZATION, so either constant produces
 * "Authorization".
 */
private const val KEY_HEADER_AUTHORIZATON = "Authorization"

private const val KEY_HEADER_EXPIRES = "Expires"

private const val IS_FEATURED = "isFeatured"

private const val ITEMS_PER_PAGE = "itemsPerPage"

private const val KEY_HEADER_LOCATION = "Location"

/**
 * This is the only internal constant here. The other constants are private to this file.
 */
internal const val KEY_INTENT = "CALLBACK"

private const val MVPD_ID = "mvpd_id"

private const val OBLIGATION_ACTION_REFRESH = "refresh"

private const val OS_NAME = "osName"

private const val REDIRECT_URL = "redirect_url"

private const val REQUESTOR = "requestor"

private const val RESOURCE = "resource"

private const val HEADER_KEY_X_SIGNATURE_ENABLE = "x-signature-enabled"

/**
 * The header is sent as the text "true", not as a boolean.
 */
private const val HEADER_VALUE_X_SIGNATURE_ENABLE = "true"

private const val HEADER_AUTHORIZATION = "Authorization"

/**
 * These messages set the heartbeat rules. The lifecycle observer must be registered before a
 * heartbeat starts. Start and stop must not be called while the lifecycle is in the background.
 */
private const val RUNTIME_EXCEPTION_LIFECYCLE =
    "Failed to start Heartbeat. You are required to add a lifecycle observer in onCreate() and " +
            "remove this observer in onDestroy()/onDetach(). " +
            "For example, 'foxKitAuthApiClient.addLifecycleObserver(this)' and " +
            "'foxKitAuthApiClient.removeLifecycleObserver()'"
private const val RUNTIME_EXCEPTION_START_HEARTBEAT_BACKGROUND =
    "Failed to start" + " Heartbeat. Start heartbeat request should not be called when" +
            " associated lifecycle is in background."
private const val RUNTIME_EXCEPTION_STOP_HEARTBEAT =
    "Failed to stop Heartbeat. This service is currently not active."
private const val RUNTIME_EXCEPTION_STOP_HEARTBEAT_BACKGROUND =
    "Failed to stop Heartbeat. Stop heartbeat request should not be called when associated lifecycle is in background."
