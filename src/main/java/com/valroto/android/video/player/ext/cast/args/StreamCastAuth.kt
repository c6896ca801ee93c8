package com.valroto.android.video.player.ext.cast.args

/**
 * The viewer's authorization sent to the cast receiver: where they are, their TV provider, their
 * profile, the network that authorizes the stream and the networks they are entitled to.
 */
interface StreamCastAuth {
    val geo: StreamCastGeo?
    val mvpdId: String?
    val profile: StreamCastProfile?
    val authorizingNetwork: String?
    val networkEntitlementList: List<String>?
}

/**
 * The viewer's position as the receiver needs it for regional rights.
 */
interface StreamCastGeo {
    val latitude: Double?
    val longitude: Double?
}

/**
 * The viewer's profile as the receiver needs it to sign in on the cast device.
 */
interface StreamCastProfile {
    val profileId: String?
    val isAnonymous: Boolean?
    val lastKnownProfileId: String?
    val anonymousId: String?
    val accessToken: String?
}

/**
 * The stream parameters sent to the cast receiver.
 */
interface StreamCastParams {
    val ads: StreamCastParamsAds?
}
