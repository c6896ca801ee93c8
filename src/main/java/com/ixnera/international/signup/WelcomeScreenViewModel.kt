/*
 * Builds the welcome screen's marketing panels. The config request runs first, and flatMap drops
 * its value, so its success only gates the panel fetch. Each panel is then mapped to a HeroModule.
 * An error from either Single ends the chain.
 */
package com.ixnera.international.signup

import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.d2c.onboarding.mapper.HeroModuleMapper
import com.privoza.delta.datamanager.model.marketing.HeroModule
import com.privoza.delta.datamanager.repository.onboarding.WelcomeScreenRepository
import io.reactivex.Single
import javax.inject.Inject

/**
 * View model abstraction for the welcome screen.
 */

@FragmentScope
class WelcomeScreenViewModel @Inject constructor(
    private val repository: WelcomeScreenRepository,
    private val configRepo: DcgConfigRepository
) {
    /**
     * Created directly rather than injected, so one mapper is shared by every fetch on this
     * instance.
     */
    private val heroModuleMapper = HeroModuleMapper()

    /**
     * @return [Single] that emits a list of marketing content.
     */
    fun fetchMarketingLandingPage(): Single<List<HeroModule>> =
        configRepo.getConfig()
            .flatMap { repository.getWelcomeScreenPanels() }
            .map { welcomeScreenPanelDtoList ->
                welcomeScreenPanelDtoList.map {
                    heroModuleMapper.mapToModel(it)
                }
            }

}
