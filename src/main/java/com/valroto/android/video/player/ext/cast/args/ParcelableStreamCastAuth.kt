/*
 * These classes are Parcelable copies of the StreamCast interfaces, so an authorization or
 * parameter set can travel in a Bundle. Each secondary constructor accepts any implementation and
 * rebuilds its nested values as Parcelable classes. A whole tree built this way is therefore
 * parcelable.
 */
package com.valroto.android.video.player.ext.cast.args

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class ParcelableStreamCastAuth(
    override val geo: ParcelableStreamCastGeo?,
    override val mvpdId: String?,
    override val profile: ParcelableStreamCastProfile?,
    override val authorizingNetwork: String?,
    override val networkEntitlementList: List<String>?
) : StreamCastAuth, Parcelable {
    /**
     * This constructor takes the interface types and copies each nested value into a new
     * Parcelable instance, even one that is already Parcelable. Null nested values stay null.
     */
    constructor(
        geo: StreamCastGeo?,
        mvpdId: String?,
        profile: StreamCastProfile?,
        authorizingNetwork: String?,
        networkEntitlementList: List<String>?
    ) : this(
        geo?.let { ParcelableStreamCastGeo(it.latitude, it.longitude) },
        mvpdId,
        profile?.let { ParcelableStreamCastProfile(it) },
        authorizingNetwork,
        networkEntitlementList
    )

    /**
     * Copies any StreamCastAuth into parcelable form.
     */
    constructor(auth: StreamCastAuth) : this(auth.geo, auth.mvpdId, auth.profile, auth.authorizingNetwork, auth.networkEntitlementList)
}

/**
 * A latitude or longitude can be null on its own and stays null.
 */
@Parcelize
class ParcelableStreamCastGeo(
    override val latitude: Double?,
    override val longitude: Double?
) : StreamCastGeo, Parcelable

/**
 * isAnonymous is a nullable Boolean, so "unknown" is kept distinct from false.
 */
@Parcelize
class ParcelableStreamCastProfile(
    override val profileId: String?,
    override val isAnonymous: Boolean?,
    override val lastKnownProfileId: String?,
    override val anonymousId: String?,
    override val accessToken: String?
) : StreamCastProfile, Parcelable {
    /**
     * This constructor copies the five values field by field from any StreamCastProfile.
     */
    constructor(profile: StreamCastProfile) : this(
        profile.profileId, profile.isAnonymous, profile.lastKnownProfileId, profile.anonymousId, profile.accessToken
    )
}

/**
 * Null ads are kept as null when copied.
 */
@Parcelize
class ParcelableStreamCastParams(
    override val ads: ParcelableStreamCastParamsAds?
) : StreamCastParams, Parcelable {
    /**
     * Copies any StreamCastParams into parcelable form.
     */
    constructor(params: StreamCastParams) : this(params.ads?.let { ParcelableStreamCastParamsAds(it) })
}
