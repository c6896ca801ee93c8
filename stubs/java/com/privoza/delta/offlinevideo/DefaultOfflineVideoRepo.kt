// Stand-in for the offline video repository bound to the download engine SDK and its licensing
// backplane, which no registry serves. It acts as the engine of a device that is registered and
// ready: downloads are available from the start, and there are none at first. A download the app
// asks for is kept in memory as a queued asset and reported to the app's observers (queued with
// permission, parsed, download started), so the download screens list it until it is deleted.
// Nothing is fetched: an asset stays queued, and the engine's settings are only kept.
package com.privoza.delta.offlinevideo

import android.content.Context
import android.os.Environment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.privoza.delta.offlinevideo.observers.BackplaneCallbackType
import com.privoza.delta.offlinevideo.observers.BackplaneObserver
import com.privoza.delta.offlinevideo.observers.BackplaneResult
import com.privoza.delta.offlinevideo.observers.EngineObserver
import com.privoza.delta.offlinevideo.observers.Observer
import com.privoza.delta.offlinevideo.observers.DownloadObserver
import java.net.URL
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class DefaultOfflineVideoRepo : OfflineVideoRepository {

    override var authenticated: Boolean = true

    private val observers = CopyOnWriteArrayList<Observer>()
    private val assets = LinkedHashMap<String, Asset>()
    private val available = MutableLiveData(true)
    private var config: OfflineVideoRepository.Config? = null
    private val registeredAt = System.currentTimeMillis()

    var batteryThresholdPercent = DEFAULT_BATTERY_THRESHOLD
        private set
    var maxBitrate = Int.MAX_VALUE
        private set
    var maxStorageAllowed = -1L
        private set
    var headroom = 0L
        private set
    var isCellularDataQuotaEnabled = false
        private set
    private var paused = false

    override fun setBatteryThreshold(batteryThresholdPercent: Int) {
        this.batteryThresholdPercent = batteryThresholdPercent.coerceIn(0, 100)
    }

    override fun setMaxBitrate(maxBitrate: Int) {
        this.maxBitrate = maxBitrate
    }

    override fun setMaxStorageAllowed(maxStorageAllowed: Long) {
        this.maxStorageAllowed = maxStorageAllowed
    }

    override fun setHeadroom(remainingHeadroom: Long) {
        headroom = remainingHeadroom
    }

    override fun restoreConfigSettings() {
        batteryThresholdPercent = DEFAULT_BATTERY_THRESHOLD
        maxBitrate = Int.MAX_VALUE
        maxStorageAllowed = -1L
        headroom = 0L
        isCellularDataQuotaEnabled = false
    }

    override fun updateCellularDataQuota(isEnabled: Boolean, shouldSaveToPreferences: Boolean) {
        isCellularDataQuotaEnabled = isEnabled
    }

    override fun isDownloadWifiOnlyEnabled(): Boolean? = isCellularDataQuotaEnabled

    override fun getBroadcastAction(context: Context): String? = "${context.packageName}.offlinevideo.ASSET_EVENT"

    override fun expire(assetId: String) {
        (assets[assetId] as? KeptAsset)?.let {
            it.endWindow = 0L
            it.downloadStatus = AssetStatus.EXPIRED
        }
    }

    override fun update(asset: Asset): Boolean {
        if (!assets.containsKey(asset.assetId)) return false
        assets[asset.assetId] = asset
        return true
    }

    /** The stream is kept as a queued asset, and the observers hear it was queued and started. */
    override fun downloadItem(
        assetRequest: HlsAssetRequest,
        segmentedAssetObserver: SegmentedAssetObserver,
        permObserver: QueuedAssetPermissionObserver?
    ) {
        val asset = KeptSegmentedAsset(assetRequest.assetId, assetRequest.url, assetRequest.metadata)
        segmentedAssetObserver.willAddToQueue(asset)
        keep(asset)
        segmentedAssetObserver.complete(asset, SegmentedParserError.NONE, true)
        permObserver?.onQueuedWithAssetPermission(true, asset.lastPermissionResponse, asset)
        notifyDownload(asset, NotificationType.NOTIFICATION_DOWNLOAD_START)
    }

    override fun downloadItem(assetRequest: FileAssetRequest, permObserver: QueuedAssetPermissionObserver?): Boolean {
        val asset = KeptFileAsset(assetRequest.assetId, assetRequest.url, assetRequest.metadata, assetRequest.expectedMimeType)
        keep(asset)
        permObserver?.onQueuedWithAssetPermission(true, asset.lastPermissionResponse, asset)
        notifyDownload(asset, NotificationType.NOTIFICATION_DOWNLOAD_START)
        return true
    }

    private fun keep(asset: Asset) {
        // A second request for the same video replaces the first, as a retry does.
        assets.remove(asset.assetId)
        assets[asset.assetId] = asset
    }

    private fun notifyDownload(asset: Asset, type: NotificationType) {
        observers.filterIsInstance<DownloadObserver>().forEach { it.onDownloadUpdate(asset.assetId, type, asset) }
    }

    override fun delete(assetId: String) {
        val asset = assets.remove(assetId) ?: return
        observers.filterIsInstance<EngineObserver>().forEach { it.assetDeleted(asset.uuid, assetId) }
    }

    /** Pausing and resuming are kept and reported for the queued assets; nothing is fetched either way. */
    override fun pauseDownloads() {
        paused = true
        observers.filterIsInstance<EngineObserver>().forEach { it.engineStatusChanged(EngineStatus.PAUSED) }
        queued().forEach { notifyDownload(it, NotificationType.NOTIFICATION_DOWNLOADS_PAUSED) }
    }

    override fun resumeDownloads() {
        paused = false
        observers.filterIsInstance<EngineObserver>().forEach { it.engineStatusChanged(EngineStatus.IDLE) }
        queued().forEach { notifyDownload(it, NotificationType.NOTIFICATION_DOWNLOAD_START) }
    }

    private fun queued(): List<Asset> = assets.values.filter {
        it.downloadStatus == AssetStatus.DOWNLOAD_PENDING || it.downloadStatus == AssetStatus.DOWNLOADING
    }

    override fun getAllAssets(): List<Asset> = assets.values.toList()

    override fun getStorageUsed(): Long = assets.values.sumOf { it.currentSize }.toLong()

    override fun getByAssetId(assetId: String): Asset? = assets[assetId]

    override fun getAuthenticationStatus(): AuthenticationStatus = AuthenticationStatus.AUTHENTICATED

    override fun newService(): EngineService = object : EngineService {
        override val status: EngineStatus
            get() = engineStatus()

        override fun close() = Unit
    }

    override fun onResume() = Unit

    override fun onPause() = Unit

    /** A download that expires some time after its first play starts that time now. */
    override fun onStartPlay(assetId: String) {
        val asset = assets[assetId] ?: return
        if (asset.expiryAfterPlay > 0) {
            asset.endWindow = minOf(asset.endWindow, System.currentTimeMillis() / 1000 + asset.expiryAfterPlay)
        }
    }

    override fun getRepoConfig(): OfflineVideoRepository.Config? = config

    override fun getQueueSize(): Int = queued().size

    private fun engineStatus() = if (paused) EngineStatus.PAUSED else EngineStatus.IDLE

    /** The device is registered already: observers hear the registration succeeded. */
    override fun initialize(config: OfflineVideoRepository.Config, pushRegistrationObserver: PushRegistrationObserver?) {
        this.config = config
        observers.filterIsInstance<BackplaneObserver>()
            .forEach { it.requestComplete(BackplaneCallbackType.REGISTER, BackplaneResult.SUCCESS) }
    }

    /**
     * The free space of the volume that holds the device's data folder (or its nearest folder that
     * exists), less the headroom in MB, within the allowed storage when one is set.
     */
    override fun getAllowableStorageRemaining(): Long {
        val volume = generateSequence(Environment.getDataDirectory()) { it.parentFile }.firstOrNull { it.exists() }
        val free = ((volume?.usableSpace ?: 0L) - headroom * BYTES_PER_MB).coerceAtLeast(0L)
        return if (maxStorageAllowed < 0) free else minOf(free, (maxStorageAllowed - getStorageUsed()).coerceAtLeast(0L))
    }

    override fun addObserver(obs: Observer) {
        if (!observers.contains(obs)) observers.add(obs)
    }

    override fun removeObserver(obs: Observer) {
        observers.remove(obs)
    }

    override fun isAvailable(): LiveData<Boolean> = available

    override fun setIsAvailable(isAvailable: Boolean) {
        available.postValue(isAvailable)
    }

    override fun getLastAuthentication(): Long = registeredAt

    override fun updateVirtuosoServicesForGateway() {
        observers.filterIsInstance<EngineObserver>().forEach { it.engineStatusChanged(engineStatus()) }
    }

    /** A download as the engine keeps it: queued, with nothing fetched, and no end to its window. */
    private abstract class KeptAsset(
        override val assetId: String,
        source: URL,
        override var metaData: Asset.Metadata
    ) : Asset {
        override val uuid: String = UUID.randomUUID().toString()
        override val url: String = source.toString()
        override val expectedSize: Double = metaData.expectedSize ?: 0.0
        override val currentSize: Double = 0.0
        override val contentLength: Double = 0.0
        override val downloadProgress: Int = 0
        override var startWindow: Long = 0L
        override var endWindow: Long = Long.MAX_VALUE
        override var expiryAfterPlay: Long = 0L
        override var downloadExpiry: Long = 0L
        override val completionTime: Long = 0L
        override val lastPermissionResponse: AssetPermission = AssetPermission(true)
        override var downloadStatus: AssetStatus? = AssetStatus.DOWNLOAD_PENDING
    }

    private class KeptSegmentedAsset(assetId: String, private val playlist: URL, metaData: Asset.Metadata) :
        KeptAsset(assetId, playlist, metaData), SegmentedAsset {
        override fun getPlaylist(): URL = playlist

        override fun getFileType(): SegmentedAsset.FileType = SegmentedAsset.FileType.HLS
    }

    private class KeptFileAsset(assetId: String, source: URL, metaData: Asset.Metadata, override val expectedMimeType: String?) :
        KeptAsset(assetId, source, metaData), FileAsset {
        override val filePath: String? = null
    }

    private companion object {
        const val DEFAULT_BATTERY_THRESHOLD = 0
        const val BYTES_PER_MB = 1024L * 1024L
    }
}
