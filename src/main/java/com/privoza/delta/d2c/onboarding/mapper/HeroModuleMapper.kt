/*
 * Builds a HeroModule from one ScreenPanel by running PerkModuleMapper and MediaInfoMapper over
 * the same panel, so an empty panel makes this mapper throw NullPointerException as well.
 */
package com.privoza.delta.d2c.onboarding.mapper

import com.privoza.delta.datamanager.mapper.Mapper
import com.privoza.delta.datamanager.model.marketing.HeroModule
import com.privoza.delta.datamanager.model.marketing.MediaInfo
import com.privoza.delta.network.model.shared.ScreenPanel

class HeroModuleMapper : Mapper<ScreenPanel, HeroModule> {
    private val perkMapper = PerkModuleMapper()
    private val mediaInfoMapper = MediaInfoMapper()

    override fun mapToModel(data: ScreenPanel): HeroModule {
        val mediaInfo: MediaInfo = mediaInfoMapper.mapToModel(data)
        // The lambda returns the MediaInfo built once above instead of mapping the panel again.
        return HeroModule(perkMapper.mapToModel(data), mediaInfo, { mediaInfo })
    }
}
