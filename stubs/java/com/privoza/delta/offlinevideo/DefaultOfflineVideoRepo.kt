// Stand-in for the offline video repository bound to the download engine SDK and its licensing
// backplane, which no registry serves. It keeps the repository's settings, observers and assets in
// memory and reports what an engine whose backplane can't be reached reports: the device never
// registers, so nothing is authenticated, nothing is queued and no download starts.
package com.privoza.delta.offlinevideo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.privoza.delta.offlinevideo.observers.BackplaneCallbackType
import com.privoza.delta.offlinevideo.observers.BackplaneObserver
import com.privoza.delta.offlinevideo.observers.BackplaneResult
import com.privoza.delta.offlinevideo.observers.EngineObserver
import com.privoza.delta.offlinevideo.observers.Observer
import java.util.concurrent.CopyOnWriteArrayList

class DefaultOfflineVideoRepo : OfflineVideoRepository {

    override var authenticated: Boolean = false

    private val observers = CopyOnWriteArrayList<Observer>()
    private val assets = LinkedHashMap<String, Asset>()
    private val available = MutableLiveData(false)
    private var config: OfflineVideoRepository.Config? = null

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
        assets[assetId]?.let { it.endWindow = 0L }
    }

    override fun update(asset: Asset): Boolean {
        if (!assets.containsKey(asset.assetId)) return false
        assets[asset.assetId] = asset
        return true
    }

    /** The engine is never registered, so the asset is refused and nothing is queued. */
    override fun downloadItem(
        assetRequest: HlsAssetRequest,
        segmentedAssetObserver: SegmentedAssetObserver,
        permObserver: QueuedAssetPermissionObserver?
    ) {
        permObserver?.onQueuedWithAssetPermission(false, AssetPermission(false, NOT_REGISTERED), null)
    }

    override fun downloadItem(assetRequest: FileAssetRequest, permObserver: QueuedAssetPermissionObserver?): Boolean {
        permObserver?.onQueuedWithAssetPermission(false, AssetPermission(false, NOT_REGISTERED), null)
        return false
    }

    override fun delete(assetId: String) {
        val asset = assets.remove(assetId) ?: return
        observers.filterIsInstance<EngineObserver>().forEach { it.assetDeleted(asset.uuid, assetId) }
    }

    /** Pausing is kept and reported, though the unregistered engine has nothing to download. */
    override fun pauseDownloads() {
        paused = true
        observers.filterIsInstance<EngineObserver>().forEach { it.engineStatusChanged(EngineStatus.PAUSED) }
    }

    override fun resumeDownloads() {
        paused = false
        observers.filterIsInstance<EngineObserver>().forEach { it.engineStatusChanged(EngineStatus.DISABLED) }
    }

    override fun getAllAssets(): List<Asset> = assets.values.toList()

    override fun getStorageUsed(): Long = assets.values.sumOf { it.currentSize }.toLong()

    override fun getByAssetId(assetId: String): Asset? = assets[assetId]

    override fun getAuthenticationStatus(): AuthenticationStatus =
        if (config == null) AuthenticationStatus.UNKNOWN else AuthenticationStatus.NOT_AUTHENTICATED

    override fun newService(): EngineService = object : EngineService {
        override val status: EngineStatus
            get() = if (paused) EngineStatus.PAUSED else EngineStatus.DISABLED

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

    override fun getQueueSize(): Int = assets.values.count {
        it.downloadStatus == AssetStatus.DOWNLOAD_PENDING || it.downloadStatus == AssetStatus.DOWNLOADING
    }

    /** Registering needs the backplane, which can't be reached: observers hear it failed. */
    override fun initialize(config: OfflineVideoRepository.Config, pushRegistrationObserver: PushRegistrationObserver?) {
        this.config = config
        observers.filterIsInstance<BackplaneObserver>()
            .forEach { it.requestComplete(BackplaneCallbackType.REGISTER, BackplaneResult.NETWORK_ERROR) }
    }

    override fun getAllowableStorageRemaining(): Long =
        if (maxStorageAllowed < 0) Long.MAX_VALUE else (maxStorageAllowed - getStorageUsed()).coerceAtLeast(0L)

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

    override fun getLastAuthentication(): Long = 0L

    override fun updateVirtuosoServicesForGateway() {
        observers.filterIsInstance<EngineObserver>().forEach { it.engineStatusChanged(EngineStatus.DISABLED) }
    }

    private companion object {
        const val DEFAULT_BATTERY_THRESHOLD = 0
        const val NOT_REGISTERED = "The device is not registered with the download service"
    }
}
