/*
 * Holds the player's client settings and a cast receiver configuration built from them, and keeps
 * the two in step. Most properties read and write straight through to ClientConfiguration. Some
 * setters also copy the value into receiverConfiguration, while videoCastSourceName lives only on
 * the receiver. As a SegmentWrapperListener it copies page name and page type into the receiver
 * whenever new tag data arrives. The three conviva fields are plain storage on this object alone.
 */
package com.privoza.delta.videoplayer.mpf

import com.privoza.delta.analytics.adobe.AdobePrivacyInteractor
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper
import com.privoza.delta.analytics.metrics.segment.SegmentWrapperListener
import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration
import com.valroto.android.video.player.api.configuration.AdEnvironment
import com.valroto.android.video.player.api.configuration.ClientConfiguration

import timber.log.Timber

class MpfConfiguration(
    val clientConfiguration: ClientConfiguration,
    segmentWrapper: SegmentWrapper,
    adobePrivacyInteractor: AdobePrivacyInteractor
) : SegmentWrapperListener {

    /**
     * Registers at construction, so tag data sent by segmentWrapper after this point reaches
     * updateUtagData.
     */
    init {
        segmentWrapper.addListener(this)
    }

    /**
     * Built once at construction from the opt-out state, the device id and the US privacy value;
     * the setters below then update it one field at a time instead of rebuilding it.
     */
    val receiverConfiguration = ReceiverConfiguration.Builder()
        .setHeartbeatOptOut(adobePrivacyInteractor.hasOptedOut())
        .setPublisherId(clientConfiguration.deviceId)
        .setPrivacy(clientConfiguration.privacy?.us)
        .create()

    /**
     * The pair's first element becomes the page name and its second the page type.
     */
    override fun updateUtagData(utagData: Pair<String, String>) {
        receiverConfiguration.pageName = utagData.first ?: ""
        receiverConfiguration.pageType = utagData.second ?: ""
    }

    var baseApiUrl: String?
        get() = clientConfiguration.baseApiUrl
        set(value) {
            clientConfiguration.baseApiUrl = value
        }

    var apiKey: String?
        get() = clientConfiguration.apiKey
        set(value) {
            clientConfiguration.apiKey = value
        }

    var liveAssetInfoUrl: String?
        get() = clientConfiguration.liveAssetInfoUrl
        set(value) {
            clientConfiguration.liveAssetInfoUrl = value
        }

    var networkLogoUrl: String?
        get() = clientConfiguration.networkLogoUrl
        set(value) {
            clientConfiguration.networkLogoUrl = value
        }

    var affiliateLogoUrl: String?
        get() = clientConfiguration.affiliateLogoUrl
        set(value) {
            clientConfiguration.affiliateLogoUrl = value
        }

    /**
     * Written to both configurations; a property whose setter writes only clientConfiguration
     * leaves the receiver's copy as it was.
     */
    var googleAdvertisingId: String?
        get() = clientConfiguration.googleAdvertisingId
        set(value) {
            clientConfiguration.googleAdvertisingId = value
            receiverConfiguration.googleAdvertisingId = value
        }

    var jwtAccessToken: String?
        get() = clientConfiguration.jwtAccessToken
        set(value) {
            clientConfiguration.jwtAccessToken = value
            receiverConfiguration.jwtAccessToken = value
        }

    var jwtAccessTokenExpiration: Long
        get() = clientConfiguration.jwtAccessTokenExpiration
        set(value) {
            clientConfiguration.jwtAccessTokenExpiration = value
        }

    /**
     * A missing latitude reads as 0.0; setting always stores a concrete value in both
     * configurations.
     */
    var latitude: Double
        get() = clientConfiguration.latitude ?: 0.0
        set(value) {
            clientConfiguration.setLatitude(value)
            receiverConfiguration.latitude = value
        }

    var longitude: Double
        get() = clientConfiguration.longitude ?: 0.0
        set(value) {
            clientConfiguration.setLongitude(value)
            receiverConfiguration.longitude = value
        }

    var iabusPrivacyString: String
        get() = clientConfiguration.getIABUSPrivacyString()
        set(value) {
            clientConfiguration.setIABUSPrivacyString(value)
        }

    var adDebugParameter: String?
        get() = clientConfiguration.adDebugParameter
        set(value) {
            clientConfiguration.adDebugParameter = value
            receiverConfiguration.adDebugParameter = value
        }

    /**
     * Exposed as the enum constant's name. The setter maps null to null, and it maps a name with
     * no matching AdEnvironment constant, such as a misspelled one, to null after logging the
     * error. An unknown name therefore clears any earlier environment instead of keeping it.
     */
    var adEnvironment: String?
        get() = clientConfiguration.adEnvironment?.name
        set(value) {
            try {
                clientConfiguration.adEnvironment = value?.let { AdEnvironment.valueOf(it) }
            } catch (e: IllegalArgumentException) {
                Timber.e(e, "failed to find AdEnvironment value with name $value")
                clientConfiguration.adEnvironment = null
            }
        }

    var adGracePeriodInSeconds: Int
        get() = clientConfiguration.adGracePeriodInSeconds
        set(value) {
            clientConfiguration.adGracePeriodInSeconds = value
        }

    var profileId: String?
        get() = clientConfiguration.profileId
        set(value) {
            clientConfiguration.profileId = value
            receiverConfiguration.profileId = value
        }

    var isProfileAuthenticated: Boolean
        get() = clientConfiguration.isProfileAuthenticated
        set(value) {
            clientConfiguration.isProfileAuthenticated = value
        }

    var mvpdId: String?
        get() = clientConfiguration.mvpdId
        set(value) {
            clientConfiguration.mvpdId = value
            receiverConfiguration.mvpdId = value
        }

    var mvpdHash: String?
        get() = clientConfiguration.mvpdHash
        set(value) {
            clientConfiguration.mvpdHash = value
        }

    var entitlements: List<String>?
        get() = clientConfiguration.networkEntitlementList
        set(value) {
            clientConfiguration.networkEntitlementList = value
            receiverConfiguration.networkEntitlementList = value
        }

    var upstreamUserID: String?
        get() = clientConfiguration.upstreamUserID
        set(value) {
            clientConfiguration.upstreamUserID = value
        }

    var applicationId: String?
        get() = clientConfiguration.applicationId
        set(value) {
            clientConfiguration.applicationId = value
        }

    var videoCastSourceName: String?
        get() = receiverConfiguration.videoCastSourceName
        set(value) {
            receiverConfiguration.videoCastSourceName = value
        }

    var maxColorSpace: ClientConfiguration.MaxColorSpace?
        get() = clientConfiguration.maxColorSpace
        set(value) {
            clientConfiguration.maxColorSpace = value
        }

    var maxResolution: ClientConfiguration.MaxResolution?
        get() = clientConfiguration.maxResolution
        set(value) {
            clientConfiguration.maxResolution = value
        }

    var useLegacyApiRequests: Boolean
        get() = clientConfiguration.useLegacyApiRequests
        set(value) {
            clientConfiguration.useLegacyApiRequests = value
        }

    var isYoSpaceCompatible: Boolean
        get() = clientConfiguration.isYoSpaceCompatible
        set(value) {
            clientConfiguration.isYoSpaceCompatible = value
        }

    /**
     * The conviva settings are kept only here and are not forwarded to either configuration.
     */
    var convivaAccount: String? = null

    var convivaCustomerKey: String? = null

    var convivaGatewayUrl: String? = null

    /**
     * A null value is ignored and leaves both configurations unchanged; a non-null value reaches
     * the client only when it already has a privacy object, while the receiver is always updated.
     */
    var privacy: String?
        get() = clientConfiguration.privacy?.us
        set(value) {
            value?.let {
                clientConfiguration.privacy?.us = it
                receiverConfiguration.privacy = it
            }
        }

    /**
     * A blank value, such as "" or only spaces, removes the header instead of storing it, so a
     * caller clears a header by passing a blank string.
     */
    fun setRequestHeader(key: String, value: String) {
        if (value.isNullOrBlank()) {
            clientConfiguration.requestHeaders.remove(key)
        } else {
            clientConfiguration.requestHeaders[key] = value
        }
    }
}
