package com.privoza.delta.offlinevideo

import android.content.Context
import androidx.lifecycle.LiveData
import com.privoza.delta.offlinevideo.observers.Observer
import java.net.URL

/**
 * OfflineVideoRepository is responsible for making all the necessary calls to the Virtuoso API needed to support offline video downloads.
 *
 */
interface OfflineVideoRepository {

    /**
     * @constructor Builds a [Config] for initializing the [OfflineVideoRepository]
     *
     * @property backplaneUrl The [URL] for making request to the Virtuoso Backplane
     * @property userId The unique ID user for authentication
     * @property externalDeviceID An optional external device identifier
     * @property publicKey The Public Key used for authentication
     * @property privateKey The Private Key used for authentication
     */
    data class Config(
        val backplaneUrl: URL,
        val userId: String,
        val externalDeviceID: String?,
        val publicKey: String,
        val privateKey: String
    )

    /**
     * This acts as one holder for the whole process. Touching any member here, set() included,
     * first builds a DefaultOfflineVideoRepo. So the default is always constructed, even when it
     * is replaced at once.
     */
    companion object {

        /**
         * set() never reads or writes this flag. It changes only where callers assign it directly,
         * so it does not show whether an override has been installed.
         */
        var isSet = false

        /**
         * The current repository instance
         */
        private var instance: OfflineVideoRepository = DefaultOfflineVideoRepo()

        /**
         * Allows overriding default OfflineVideoRepository Singleton with Dependency Injection
         */
        fun set(inst: OfflineVideoRepository) {
            // Only later get() calls see the new instance. Code that has already kept the result
            // of get() goes on using the old one. So an override has to be installed before any
            // consumer fetches the repository. The field is neither volatile nor locked. A set()
            // on one thread is guaranteed to reach get() on another only when the two calls are
            // ordered in some other way. Calling set() twice keeps just the last instance.
            instance = inst
        }

        /**
         * Gets an instance via companion object
         */
        fun get(): OfflineVideoRepository {
            // This never returns null. Until set() is called it returns the default created with
            // the companion. The same object comes back on every call until it is replaced, so
            // callers share one repository and all of its state: authentication, observers, config
            // and availability.
            return instance
        }
    }

    /**
     *  Whether the user is authenticated and available to receive API requests.
     */
    var authenticated: Boolean

    /**
     * This function will set the battery threshold percent for downloads. Downloads / status update will be stopped
     * if the device battery drops below this level and will resume once the level is regained or the device is plugged in
     *
     * @param batteryThresholdPercent The percent at which downloads / status updates need be paused
     */
    fun setBatteryThreshold(batteryThresholdPercent: Int)

    /**
     * This function will set the max allowed bitrate for streaming.
     *
     * @param maxBitrate The max bitrate that will be used during streaming
     */
    fun setMaxBitrate(maxBitrate: Int = Int.MAX_VALUE)

    /**
     * Allows you to set the maximum size you would like to use for storing the downloads.
     *
     * @param maxStorageAllowed The maximum storage size that downloads are allowed to consume
     */
    fun setMaxStorageAllowed(maxStorageAllowed: Long = -1)

    /**
     * This function resets all config settings if desired (e.g. maxStorageAllowed, wifi only etc. ).
     */
    fun restoreConfigSettings()

    /**
     * @return A [String] containing the appropriate Broadcast Action to listen for AssetDownloadEvent callbacks via BroadcastReceiver.
     *
     * @param context The [Context]
     */
    fun getBroadcastAction(context: Context): String?

    /**
     * This function will expire the download that contains a specific [assetId]
     *
     * @param assetId The asset ID for the asset that will be expired
     */
    fun expire(assetId: String)

    /**
     * This function will update the [asset] in the repository.
     *
     * @param asset The asset to be updated
     * @return true if successfully uploaded; otherwise; false.
     */
    fun update(asset: Asset): Boolean

    /**
     * Starts the download of a segmented (HLS) asset.
     *
     * @param assetRequest The [HlsAssetRequest] to be downloaded
     * @param segmentedAssetObserver the SegmentedAssetObserver
     * @param permObserver The Observer to be notified of the queue permission result
     */
    fun downloadItem(
        assetRequest: HlsAssetRequest,
        segmentedAssetObserver: SegmentedAssetObserver,
        permObserver: QueuedAssetPermissionObserver? = null
    )


    /**
     * Starts the download of a file asset.
     *
     * @param assetRequest The  [FileAssetRequest] to be downloaded
     * @param permObserver The Observer to be notified of the queue permission result
     */
    fun downloadItem(
        assetRequest: FileAssetRequest,
        permObserver: QueuedAssetPermissionObserver? = null
    ): Boolean


    /**
     * Deletes the asset with the given [assetId].
     *
     * @param assetId The ID of the asset to be deleted
     */
    fun delete(assetId: String)

    /**
     * Pauses the engine's downloads, all of them at once.
     */
    fun pauseDownloads()

    /**
     * Resumes the downloads that [pauseDownloads] paused.
     */
    fun resumeDownloads()

    /**
     * Lists all downloaded assets
     *
     * @return A [List] of all assets
     */
    fun getAllAssets(): List<Asset>

    /**
     * Returns the storage used by downloads
     *
     * @return The used storage
     */
    fun getStorageUsed(): Long

    /**
     * @return An [Asset] given the [assetId]
     * @param assetId The unique [String] pertaining to the particular [Asset]
     */
    fun getByAssetId(assetId: String): Asset?

    /**
     * Returns the current [AuthenticationStatus]
     *
     * @return The current [AuthenticationStatus]
     */
    fun getAuthenticationStatus(): AuthenticationStatus

    /**
     * Returns new [EngineService]
     * @return New EngineService
     */
    fun newService(): EngineService

    /**
     * Performs any work when the app returns to the foreground.
     */
    fun onResume()

    /**
     * Yields control back to Virtuoso
     */
    fun onPause()

    /**
     * Performs any work when an asset begins to play.
     *
     * @param assetId The ID for the asset that is starting playback.
     */
    fun onStartPlay(assetId: String)

    /**
     * @return The [Config] used to initialize the repository, or null if none is set
     */
    fun getRepoConfig(): OfflineVideoRepository.Config?

    /**
     * A counter for the current number of downloads in the queue
     *
     * @return The current number of downloads in the queue
     */
    fun getQueueSize(): Int

    /**
     * Initializes this [OfflineVideoRepository] with the given [Config]
     *
     * @param config The [Config] object needed to initialize the repository
     * @param pushRegistrationObserver An optional [PushRegistrationObserver] to respond to
     * a request to register and receive the push token.
     */
    fun initialize(
            config: OfflineVideoRepository.Config,
            pushRegistrationObserver: PushRegistrationObserver? = null)

    /**
     * Returns the storage still available for downloads
     *
     * @return Number of bytes available in the device for downloads.
     */
    fun getAllowableStorageRemaining(): Long

    /**
     * Shows whether downloads are restricted to wifi
     *
     * @return true if downloads are wifi only; false otherwise; null if unknown
     */
    fun isDownloadWifiOnlyEnabled(): Boolean?

    /**
     * Adds a new [Observer] to observe changes.
     *
     * @param obs An object that will implement [Observer] to respond based upon what's being observed.
     */
    fun addObserver(obs: Observer)

    /**
     * Removes an [Observer] from receiving subsequent changes.
     *
     * @param obs An [Observer] to remove .
     */
    fun removeObserver(obs: Observer)

    /**
     * Returns a [LiveData] that fires anytime availability/unavailability of download puts/gets/teardowns/suspends/etc.
     */
    fun isAvailable(): LiveData<Boolean>

    /**
     * Let any observers of availability know that the download service has become available.
     *
     * @param isAvailable true of the download service is now available.
     */
    fun setIsAvailable(isAvailable: Boolean)

    /**
     * Returns the time of the last successful authentication.
     * @return Timestamp of last successful authentication.
     */
    fun getLastAuthentication(): Long

    /**
     * This function will update Virtuoso Services to start actively using the gateway.
     */
    fun updateVirtuosoServicesForGateway()

    /**
     * Method to restrict streaming to Wi-Fi only from mobile data
     * @param isEnabled Whether the cellular data quota is enabled
     * @param shouldSaveToPreferences Whether the setting is saved to preferences
     */
    fun updateCellularDataQuota(isEnabled: Boolean, shouldSaveToPreferences: Boolean = false)

    /**
     * Sets the storage headroom to keep free on the device.
     *
     * @param remainingHeadroom The headroom to keep free
     */
    fun setHeadroom(remainingHeadroom: Long)
}
