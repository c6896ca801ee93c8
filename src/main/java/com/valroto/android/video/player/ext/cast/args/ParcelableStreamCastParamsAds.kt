/*
 * Wraps the four ad parameters in a Parcelable that @Parcelize writes from the primary-constructor
 * properties. The secondary constructor copies any StreamCastParamsAds. The renamed backing
 * properties supply the interface's adDebugParameter and privacy.
 */
package com.valroto.android.video.player.ext.cast.args

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class ParcelableStreamCastParamsAds(
    private val debugParameter: String?,
    private val privacyParameter: String?,
    override val publisherId: String?,
    override val siteSection: String?
) : StreamCastParamsAds, Parcelable {
    constructor(ads: StreamCastParamsAds) : this(
        debugParameter = ads.adDebugParameter,
        privacyParameter = ads.privacy,
        publisherId = ads.publisherId,
        siteSection = ads.siteSection
    )

    override val adDebugParameter: String?
        get() = debugParameter

    override val privacy: String?
        get() = privacyParameter
}
