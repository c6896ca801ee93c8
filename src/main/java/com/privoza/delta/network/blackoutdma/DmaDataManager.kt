package com.privoza.delta.network.blackoutdma

import android.content.Context
import android.text.TextUtils
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.dma.BlackoutDefinition
import com.privoza.delta.dcgdelta.blackoutdma.model.DmaModel
import com.privoza.delta.network.blackoutdma.exception.ZipCodeError
import com.privoza.delta.network.blackoutdma.network.DmaBlackoutGateway
import com.privoza.delta.network.blackoutdma.network.DmaBlackoutRestClient
import io.reactivex.Single
import java.util.Calendar
import kotlin.annotation.AnnotationRetention

object DmaDataManager {

    private const val NETWORK_FOX = "fox"

    private const val DMABLACKOUT_SHAREDPREFERENCE = "dmablackout_sharedpreference"
    private const val DMABLACKOUT_DEFINITION_KEY = "dmablackout_definition_key"

    const val TYPE_LIVE = "live"
    const val TYPE_VOD = "vod"

    private var dmaServiceItem: DmaModel? = null
    private var blackoutDefinitionMap: HashMap<String, BlackoutDefinition> = hashMapOf()
    private var zipCode: String? = ""
    private var mvpdId: String = ""

    fun setBlackoutDefinitionMap(blackoutDefinitionMap: HashMap<String, BlackoutDefinition>) {
        DmaDataManager.blackoutDefinitionMap = blackoutDefinitionMap
    }

    fun setDmaServiceItem(dmaServiceItem: DmaModel?) {
        DmaDataManager.dmaServiceItem = dmaServiceItem
    }

    fun setMvpdId(mvpdId: String) {
        DmaDataManager.mvpdId = mvpdId
    }

    fun setZipCode(zipCode: String) {
        DmaDataManager.zipCode = zipCode
    }

    /**
     * Check video item DMA blackout condition
     * 1. Zip code cache not exist => no blackout
     * 2. Blackout definition cache exceeded its timeout or is empty => request it again before checking
     * @param context
     * @param dcgConfig
     * @param videoType LIVE or VOD
     * @param network Fox or others
     * @return BlackoutObject
     */
    @JvmStatic
    fun shouldVideoItemBlackedOut(context: Context, dcgConfig: DcgConfig, videoType: String, network: String?): Single<BlackoutObject> {
        // Without a zip code no request is made and nothing is blacked out.
        return if (!isZipCodeCached()) {
            Single.just(BlackoutObject.NONE)
        } else {
            // The timestamp lives in SharedPreferences but the map is held only in memory. After a
            // process restart the timestamp can still be fresh while the map is empty, so the
            // emptiness check is what forces the refetch.
            if (isCacheBlackoutDefinitionExceedTimeout(context, dcgConfig) || !isBlackoutDefinitionCached()) {
                requestBlackoutDefinition(context, dcgConfig = dcgConfig).flatMap {
                    obsCheckingVideoItemToBlackout(context, dcgConfig, videoType, network)
                }
            } else {
                obsCheckingVideoItemToBlackout(context, dcgConfig, videoType, network)
            }
        }
    }

    /**
     * Request the blackout definitions and cache them
     * Emits an empty map when no definitions url is configured
     */
    @JvmStatic
    fun requestBlackoutDefinition(context: Context,
                                  dcgConfig: DcgConfig): Single<HashMap<String, BlackoutDefinition>> {
        val dmaBlackoutRestClient = DmaBlackoutRestClient.buildDmaApiService(context,
                DmaBlackoutRestClient.getApiKey(context, dcgConfig),
                false)
        // With no definitions url configured, an empty map is emitted and neither the cache nor
        // its timestamp is touched.
        return dcgConfig.blackoutOrDefault.definitions?.let {
            DmaBlackoutGateway(dmaBlackoutRestClient)
                    .getDmaBlackoutDefinition(it)
                    .map {
                        // The fetched map replaces the in-memory cache and is the value emitted.
                        // The refresh timestamp is written at the same time.
                        cacheBlackoutDefinitionMap(context, it)
                        blackoutDefinitionMap
                    }
        } ?: Single.just(hashMapOf())
    }

    /**
     * Request the DMA service
     *
     * @param zipCode: user input, cached in memory for later use in checking video item to blackout
     */
    @JvmStatic
    fun requestDmaService(context: Context, dcgConfig: DcgConfig, zipCode: String?): Single<DmaModel> {
        return if (TextUtils.isEmpty(zipCode)) {
            Single.error(ZipCodeError("Zip code is empty!"))
        } else {
            // The zip code is stored before the request runs, so it stays cached even if the DMA
            // service call fails.
            DmaDataManager.zipCode = zipCode
            val dmaUrl = dcgConfig.blackoutOrDefault.dmaService?.url
            val apiKey = DmaBlackoutRestClient.getApiKey(context, dcgConfig)
            dmaUrl?.let {
                DmaBlackoutGateway(DmaBlackoutRestClient
                        .buildDmaApiService(context,
                                apiKey,
                                true))
                        .getDmaService(it, zipCode!!)
                        .map {
                            dmaServiceItem = it
                            it
                        }
            } ?: Single.error(ZipCodeError("Dma url is null"))
        }
    }

    /**
     * Clear the cached blackout data
     */
    @JvmStatic
    fun clearCache() {
        // This clears the map instance that was last stored, which is the same object passed to
        // setBlackoutDefinitionMap or returned by the gateway.
        blackoutDefinitionMap.clear()
        dmaServiceItem = null
        // An empty zip code makes shouldVideoItemBlackedOut return NONE until a new zip code is
        // set.
        zipCode = ""
        mvpdId = ""
    }

    private fun requestDmaService(context: Context, dcgConfig: DcgConfig): Single<DmaModel> {
        return requestDmaService(context, dcgConfig, zipCode)
    }

    /**
     * Checking video item to blackout is consist of 2 steps:
     * 1. Check Zip code and Dma service
     * - Zip code is exist but Dma service not exist, call Dma service api
     * 2. Check Video item to blackout
     */
    private fun obsCheckingVideoItemToBlackout(context: Context, dcgConfig: DcgConfig, videoType: String, network: String?): Single<BlackoutObject> {
        // The zip code can be cleared between the definition fetch and this step, so it is checked
        // again. Without one, the check runs against whatever is cached.
        return if (isZipCodeCached()) {
            if (!isDmaServiceCached()) {
                requestDmaService(context, dcgConfig).flatMap {
                    Single.just(performCheckingVideoItemToBlackout(videoType, network))
                }
            } else {
                Single.just(performCheckingVideoItemToBlackout(videoType, network))
            }
        } else {
            Single.just(performCheckingVideoItemToBlackout(videoType, network))
        }
    }

    /**
     * Checking Video item to blackout
     * 1. If mvpdId is not exist in blackout definition or network is not fox => no blackout
     * 2. Find blackout definition for this mvpdId
     * 3. If any DMA code of the DMA service is not in the definition's zones => no blackout
     * 4. Check condition activation: video type is restricted by the zones?
     * @param videoType LIVE or VOD type.
     * @param network returning online network code.
     */
    fun performCheckingVideoItemToBlackout(videoType: String, network: String?): BlackoutObject {
        // The network match ignores case, and a null network never matches. This guard also makes
        // the getValue lookup below safe.
        return if (blackoutDefinitionMap.containsKey(mvpdId) &&
                NETWORK_FOX.equals(network, true)) {

            val dmaCodes = extractListMetroCodeFromDmaService()
            val networkMvpdBlackoutDefinition = extractBlackoutDefinitionBasedOnMvpdId(mvpdId)
            val listDmaZoneBlackoutDefinition = extractDmaListFromBlackoutDefinition(networkMvpdBlackoutDefinition)
            // Blackout applies only when every metro code from the DMA service appears among the
            // definition's zone DMAs. With no service item or no members, this loop never returns
            // early and the type check decides.
            for (dmaCode in dmaCodes) {
                if (!listDmaZoneBlackoutDefinition.contains(dmaCode)) {
                    return BlackoutObject.NONE
                }
            }

            // Collects the union of restricted types over every zone of the definition, not only
            // the zones matching the user's DMA. A null zone types list throws here.
            var setOfVideoType = hashSetOf<String>()
            var isVodLiveTypeInit = false
            for (zone in networkMvpdBlackoutDefinition.zones ?: emptyList()) {
                if (setOfVideoType.size == 0 && !isVodLiveTypeInit) {
                    isVodLiveTypeInit = true
                    setOfVideoType.addAll(zone.types!!)
                } else {
                    setOfVideoType = HashSet(setOfVideoType.union(zone.types!!))
                }

                // Once two distinct types are collected, more zones cannot change the result, so
                // the loop stops early.
                if (isVideoTypeRestrictionSetReachLimitation(setOfVideoType)) {
                    break
                }
            }

            val shouldBlackout = setOfVideoType.contains(videoType)

            // The definition's title, message and buttonLabel must be non-null, or this throws.
            BlackoutObject(shouldBlackout,
                    networkMvpdBlackoutDefinition.title!!,
                    networkMvpdBlackoutDefinition.message!!,
                    networkMvpdBlackoutDefinition.buttonLabel!!
            )
        } else {
            BlackoutObject.NONE
        }
    }

    /**
     * Whether the cached BlackoutDefinition exceeded the refresh interval configured in the configuration file
     */
    private fun isCacheBlackoutDefinitionExceedTimeout(context: Context, dcgConfig: DcgConfig): Boolean {

        // A missing blackout config or interval falls back to 360 minutes.
        val blackoutDefinitionTimeout = dcgConfig.blackout?.refreshDefinitionsIntervalMinutes ?: 360L

        // Converts minutes to milliseconds. The default 360 minutes gives 360 * 60 * 1000 =
        // 21,600,000 ms, which is six hours.
        val MINIMUM_CACHING_DELAY_TIME = blackoutDefinitionTimeout * 60 * 1000

        val lastCachingTime = getBlackoutDefinitionLastCachingTime(context)

        val delayTime = Calendar.getInstance().timeInMillis - lastCachingTime

        return delayTime >= MINIMUM_CACHING_DELAY_TIME

    }

    /*
        SharedPreferences
     */
    private fun cacheBlackoutDefinitionMap(context: Context, blackoutDefinitionMap: HashMap<String, BlackoutDefinition>) {
        this.blackoutDefinitionMap = blackoutDefinitionMap

        context.getSharedPreferences(DMABLACKOUT_SHAREDPREFERENCE, Context.MODE_PRIVATE)
                ?.edit()?.putLong(DMABLACKOUT_DEFINITION_KEY, Calendar.getInstance().timeInMillis)?.apply()

    }

    private fun getBlackoutDefinitionLastCachingTime(context: Context): Long {

        // Returns 0 when nothing has been stored yet, so the elapsed time is the whole epoch
        // offset and the timeout check always reports it as expired.
        return context.getSharedPreferences(DMABLACKOUT_SHAREDPREFERENCE, Context.MODE_PRIVATE).getLong(DMABLACKOUT_DEFINITION_KEY, 0)

    }

    private fun isBlackoutDefinitionCached(): Boolean {
        return blackoutDefinitionMap.size > 0
    }

    private fun isDmaServiceCached(): Boolean {
        return dmaServiceItem != null
    }

    private fun isZipCodeCached(): Boolean {
        return !TextUtils.isEmpty(zipCode)
    }

    /*
        Helper functions
     */
    /**
     * Metro codes from the cached DMA service response
     */
    private fun extractListMetroCodeFromDmaService(): ArrayList<Int> {
        val metroCodeArray = arrayListOf<Int>()
        for (metroCode in dmaServiceItem?.member ?: emptyList()) {
            metroCodeArray.add(metroCode.metroCode)
        }
        return metroCodeArray
    }

    /**
     * Getting Blackout definition object from cached blackout definitions based on mvpdId
     */
    private fun extractBlackoutDefinitionBasedOnMvpdId(mvpdId: String): BlackoutDefinition {
        return blackoutDefinitionMap.getValue(mvpdId)
    }

    /**
     * Getting List of Dma code from Blackout Definition object
     */
    private fun extractDmaListFromBlackoutDefinition(mvpdDefinition: BlackoutDefinition): ArrayList<Int> {
        val dmaList = arrayListOf<Int>()
        for (zone in mvpdDefinition.zones ?: emptyList()) {
            dmaList.add(zone.dma)
        }
        return dmaList
    }

    /**
     * two type (vod and live) is already blacked out
     */
    private fun isVideoTypeRestrictionSetReachLimitation(sets: Set<String>): Boolean {
        return sets.size >= 2
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class VideoType

    data class BlackoutObject(
            val shouldBlackout: Boolean,
            val titleKey: String = "",
            val messageKey: String = "",
            val buttonLabelKey: String = ""
    ) {

        companion object {
            /**
             * Shared result meaning no blackout, with empty title, message and button keys.
             */
            val NONE = BlackoutObject(shouldBlackout = false)
        }

    }

}
