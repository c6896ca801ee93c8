/*
 * Maps each endpoint to the request name that its toString returns. The client passes that name to
 * its response and failure handlers, so results and errors carry the name of the step that
 * produced them.
 */
package com.valroto.android.foxkit.auth.api.client

internal enum class EndpointIdentifier(private val requestName: String) {
    UPGRADE_JWT("UpgradeJWT"),
    USER_METADATA("UserMetadata"),
    ACCOUNT_REG_CODE("AccountRegCode"),
    ACCOUNT_REG_CODE_PREVIEW_PASS("AccountRegCodePreviewPass"),
    ADOBE_REG_CODE("AdobeRegCode"),
    CHECK_ADOBE_AUTHN("CheckAdobeAuthn"),
    ANONYMOUS_LOGIN("AnonymousLogin"),
    PREVIEW_PASS("PreviewPass"),
    MVPDS("Mvpds"),
    LOGOUT_MVPD("LogoutMvpd"),
    GET_ENTITLEMENTS("GetEntitlements"),
    CONCURRENCY_MONITORING_METADATA("Metadata"),
    CONCURRENCY_MONITORING_INIT_SESSION("InitSession"),
    CONCURRENCY_MONITORING_HEARTBEAT("Heartbeat"),
    CONCURRENCY_MONITORING_TERMINATE_SESSION("TerminateSession");

    /**
     * Returns the name without the enum prefix. For example, CONCURRENCY_MONITORING_METADATA gives
     * Metadata.
     */
    override fun toString(): String {
        return this.requestName
    }
}
