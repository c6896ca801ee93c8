package com.privoza.delta.datamanager

import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.datamanager.repository.VideoDataRepository
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import io.reactivex.Single
import javax.inject.Inject

/**
 * The player's data from the config, the data manager and the video repository, as the data
 * manager graph builds it for the download screens.
 */
class PlayerRepositoryImpl @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository,
    private val dataManager: DataManager,
    private val videoDataRepository: VideoDataRepository
) : PlayerRepository {

    override fun getPlayerScreenVideoItem(playerScreenUrl: String?): Single<PlayerScreenVideoItem> =
        videoDataRepository.getPlayerScreenUrl(playerScreenUrl)
}
