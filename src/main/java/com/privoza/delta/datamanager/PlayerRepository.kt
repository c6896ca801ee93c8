package com.privoza.delta.datamanager

import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import io.reactivex.Single

/**
 * What the download screens ask of the player's data (DownloadOverlayFragment and
 * ContentDetailFragment hand it to the download view model): the player screen item a video is
 * downloaded from.
 */
interface PlayerRepository {
    fun getPlayerScreenVideoItem(playerScreenUrl: String?): Single<PlayerScreenVideoItem>
}
