package com.privoza.delta.videoplayer.googlecast.model.gateway

import com.privoza.delta.videoplayer.googlecast.model.CastData
import com.privoza.delta.videoplayer.googlecast.model.CastVideoProgress
import io.reactivex.Flowable

/**
 * The app's view of casting, over whichever cast SDK is in use (Google Cast, or the second-screen
 * SDK when it is enabled).
 */
interface ICastGateway {

    /**
     * Whether the second-screen SDK casts instead of Google Cast.
     */
    val isBelsarioEnabled: Boolean

    /**
     * The current cast state first, then each change.
     */
    val castData: Flowable<CastData>

    /**
     * The progress of the video playing on the connected screen, while one is connected.
     */
    fun observeVideoProgress(): Flowable<CastVideoProgress>
}
