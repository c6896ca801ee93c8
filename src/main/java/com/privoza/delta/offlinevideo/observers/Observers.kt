package com.privoza.delta.offlinevideo.observers

import com.privoza.delta.offlinevideo.Asset
import com.privoza.delta.offlinevideo.EngineStatus
import com.privoza.delta.offlinevideo.NotificationType

/**
 * Anything that may watch the offline video repository.
 */
interface Observer

/** The requests the download service's backplane answers. */
enum class BackplaneCallbackType {
    REGISTER,
    SYNC,
    UNREGISTER,
    DOWNLOAD_PERMISSION
}

enum class BackplaneResult {
    SUCCESS,
    FAILURE,
    NETWORK_ERROR
}

/**
 * Told when a backplane request completes.
 */
interface BackplaneObserver : Observer {
    fun requestComplete(callbackType: BackplaneCallbackType, result: BackplaneResult)
}

/**
 * Told of the download engine's state and settings.
 */
interface EngineObserver : Observer {
    fun backplaneSettingChanged(flags: Int)

    fun assetDeleted(uuid: String, assetId: String)

    fun settingChanged(flags: Int)

    fun engineDidNotStart(reason: String)

    fun engineStatusChanged(status: EngineStatus)
}

/**
 * Told of each download's progress.
 */
fun interface DownloadObserver : Observer {
    fun onDownloadUpdate(assetId: String, notificationType: NotificationType, asset: Asset?)
}
