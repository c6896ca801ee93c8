package com.privoza.delta.offlinevideo

/**
 * Whether the device is registered with the download service.
 */
enum class AuthenticationStatus {
    UNKNOWN,
    NOT_AUTHENTICATED,
    AUTHENTICATED,
    INVALID
}

/**
 * How setting up offline video ended: the service's status, and what went wrong if it failed.
 */
sealed class AuthenticationStatusResult(val status: AuthenticationStatus) {
    class Success(status: AuthenticationStatus) : AuthenticationStatusResult(status)

    class Error(status: AuthenticationStatus, val message: String? = null) : AuthenticationStatusResult(status)
}
