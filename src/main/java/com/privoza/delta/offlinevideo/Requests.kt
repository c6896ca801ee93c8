package com.privoza.delta.offlinevideo

import java.net.URL

/**
 * A request to download a segmented (HLS) stream.
 */
data class HlsAssetRequest(
    val assetId: String,
    val url: URL,
    val metadata: Asset.Metadata
)

/**
 * A request to download a single file.
 */
data class FileAssetRequest(
    val assetId: String,
    val url: URL,
    val metadata: Asset.Metadata,
    val expectedMimeType: String? = null
)

/**
 * Told whether an asset was queued, and the download service's permission for it.
 */
fun interface QueuedAssetPermissionObserver {
    fun onQueuedWithAssetPermission(queued: Boolean, permission: AssetPermission?, asset: Asset?)
}

/**
 * Told the push token when the download service registers for push messages.
 */
fun interface PushRegistrationObserver {
    fun onPushTokenRegistered(token: String?)
}

/**
 * One segment of a segmented stream, as the stream's playlist names it.
 */
interface Segment {
    val remotePath: String
}

/**
 * How parsing a segmented stream's playlist ended.
 */
enum class SegmentedParserError {
    NONE,
    MANIFEST_PARSING_ERROR,
    NETWORK_ERROR,
    CANCELLED
}
