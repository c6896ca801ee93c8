package com.valroto.android.foxkit.profile.api.client

/**
 * Messages for misuse of account registration code polling: a missing lifecycle observer, starting
 * in the background, or stopping while inactive.
 */
private const val RUNTIME_EXCEPTION_LIFECYCLE =
        "Failed to start accountregcode/poll. You are required to add a lifecycle " +
                "observer in onCreate() and remove this observer in onDestroy()/onDetach(). For " +
                "example, 'foxKitAuthApiClient.addLifecycleObserver(this)' and " +
                "'foxKitAuthApiClient.removeLifecycleObserver(this)'"

private const val RUNTIME_EXCEPTION_START_ACCOUNT_REG_CODE_POLL_BACKGROUND =
        "Failed to start /accountregcode/poll. Start /accountregcode/poll request should not be " +
                "called when associated lifecycle is in background."

private const val RUNTIME_EXCEPTION_STOP_ACCOUNT_REG_CODE_POLL =
        "Failed to stop /accountregcode/poll. This service is currently not active."

/**
 * Header key and value constants.
 */
private const val HEADER_KEY_AUTHORIZATON = "Authorization"
private const val HEADER_KEY_X_SIGNATURE_ENABLE = "x-signature-enabled"
private const val HEADER_VALUE_X_SIGNATURE_ENABLE = "true"
private const val EXCEPTION_RETRIEVE_QR_CODE = "Failed to retrieve QR code."
private const val TAG = "FoxKitProfileApiClient"
private const val DOMAINS = "domains"
