package com.privoza.delta.videoplayer.googlecast.repository

import io.reactivex.Single

interface AsyncCastConnectionProvider {
    /**
     * Whether a cast session is connected at the time of subscription.
     */
    fun isCastConnected(): Single<Boolean>
}
