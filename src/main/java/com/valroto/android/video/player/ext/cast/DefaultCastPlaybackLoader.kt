/*
 * DefaultCastPlaybackLoader hands the cast screens what the receiver needs for one stream. Both
 * loadCastPlayback overloads pass only the media, the autoPlay flag and the listener on to load.
 * load builds the stream parameters and the authorization from the ReceiverConfiguration it holds
 * and from the media. It then reports everything in one onCastPlaybackLoaded call, or reports an
 * error when there is no media.
 */
package com.valroto.android.video.player.ext.cast

import android.content.Context
import com.valroto.android.video.player.api.cast.configuration.ReceiverConfiguration
import com.valroto.android.video.player.args.StreamMedia
import com.valroto.android.video.player.ext.cast.args.ParcelableCastPlaybackLoader
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastAuth
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastGeo
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastParams
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastParamsAds
import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastProfile
import kotlinx.android.parcel.Parcelize

/**
 * Builds what the cast receiver needs to play [StreamMedia] from the viewer's current
 * [ReceiverConfiguration]: the ad parameters and the authorization (position, TV provider, profile
 * and token, entitlements, the stream's network). It answers with the advertising id, the
 * analytics opt-out and the restart flag it was given, as the cast screens read them.
 */
@Parcelize
class DefaultCastPlaybackLoader(
    private val receiverConfiguration: ReceiverConfiguration
) : ParcelableCastPlaybackLoader() {

    /**
     * This overload ignores the context and the CastConfig, so it gives exactly the same result as
     * the CastConfigKt overload below.
     */
    @Deprecated("This will be removed please switch to using the overload that uses a CastConfigKt.")
    override fun loadCastPlayback(
        context: Context,
        playableMedia: StreamMedia?,
        autoPlay: Boolean,
        castConfig: CastConfig?,
        listener: CastPlaybackLoader.OnLoadCompleteListener
    ) = load(playableMedia, autoPlay, listener)

    /**
     * The context and castConfig are not used. The autoPlay flag arrives in load as its restart
     * flag.
     */
    override fun loadCastPlayback(
        context: Context,
        playableMedia: StreamMedia?,
        autoPlay: Boolean,
        castConfig: CastConfigKt?,
        listener: CastPlaybackLoader.OnLoadCompleteListener
    ) = load(playableMedia, autoPlay, listener)

    /**
     * The result is reported only through the listener, and exactly once: either one error or one
     * loaded call.
     */
    private fun load(media: StreamMedia?, restart: Boolean, listener: CastPlaybackLoader.OnLoadCompleteListener) {
        if (media == null) {
            // This error is reported as not fatal (false) and uses the listener's default code.
            // Nothing is built for a null media.
            listener.onCastPlaybackLoadError(CastPlaybackLoader.OnLoadCompleteListener.DEFAULT_ERROR_CODE, "There is no media to cast", false)
            return
        }
        val configuration = receiverConfiguration
        // The ad site section prefers the media's custom one. For example, if customSiteSection is
        // null and siteSection is "home", "home" is sent.
        val params = ParcelableStreamCastParams(
            ParcelableStreamCastParamsAds(
                configuration.adDebugParameter,
                configuration.privacy,
                configuration.publisherId,
                media.customSiteSection ?: media.siteSection
            )
        )
        // A missing profile id makes the viewer anonymous. With profileId "p1", isAnonymous is
        // false, lastKnownProfileId is "p1" and anonymousId is null. With null, isAnonymous is
        // true and the publisher id is sent as anonymousId.
        val profileId = configuration.profileId
        // The geo comes from the configuration, and the authorizing network comes from the media
        // itself.
        val auth = ParcelableStreamCastAuth(
            ParcelableStreamCastGeo(configuration.latitude, configuration.longitude),
            configuration.mvpdId,
            ParcelableStreamCastProfile(
                profileId = profileId,
                isAnonymous = profileId == null,
                lastKnownProfileId = profileId,
                anonymousId = if (profileId == null) configuration.publisherId else null,
                accessToken = configuration.jwtAccessToken
            ),
            media.network,
            configuration.networkEntitlementList
        )
        // A null advertising id is sent as an empty string. The heartbeat opt-out and the restart
        // flag are passed through as given.
        listener.onCastPlaybackLoaded(params, auth, configuration.googleAdvertisingId.orEmpty(), configuration.heartbeatOptOut, restart)
    }
}
