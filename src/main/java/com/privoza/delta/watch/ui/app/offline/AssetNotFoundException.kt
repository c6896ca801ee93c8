package com.privoza.delta.watch.ui.app.offline

/**
 * The cause of a download failure whose asset the download engine no longer holds: the screens
 * then drop the item instead of asking the engine for its status.
 */
class AssetNotFoundException(assetId: String? = null) :
    IllegalStateException(assetId?.let { "no downloaded asset $it" } ?: "downloaded asset not found")
