package com.privoza.delta.offlinevideo

/**
 * The download service's answer when an asset asks to be downloaded: whether it may, and why not.
 */
data class AssetPermission(
    val isPermitted: Boolean,
    val reason: String? = null
)
