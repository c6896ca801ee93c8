/*
 * Answers whether a cast session is connected now, from the gateway's first cast state.
 */
package com.privoza.delta.videoplayer.googlecast.repository

import com.privoza.delta.videoplayer.googlecast.model.CastConnectedState
import com.privoza.delta.videoplayer.googlecast.model.gateway.ICastGateway
import io.reactivex.Single

class CastGatewayCastConnectionProvider(private val castGateway: ICastGateway) : AsyncCastConnectionProvider {

    /**
     * The gateway emits its current state first. If the stream completes with no item, the
     * NotInitialized default makes the answer false.
     */
    override fun isCastConnected(): Single<Boolean> =
        castGateway.castData
            .first(com.privoza.delta.videoplayer.googlecast.model.CastData(CastConnectedState.NotInitialized))
            .map { it.connectedState == CastConnectedState.Connected }
}
