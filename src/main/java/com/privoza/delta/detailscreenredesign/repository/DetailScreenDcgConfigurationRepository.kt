package com.privoza.delta.detailscreenredesign.repository

import com.privoza.delta.common.CommonStringsProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.modeladaptation.detailscreenredesign.adaptation.DetailScreenConfigurationAdapter
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenConfiguration
import io.reactivex.Single

/**
 * The detail screen settings of the app's configuration document, for one template (the show's
 * series type, or the category type of a personality or league page).
 */
class DetailScreenDcgConfigurationRepository(
    private val dcgConfigRepository: DcgConfigRepository,
    private val configurationAdapter: DetailScreenConfigurationAdapter
) {

    fun getConfiguration(templateType: String): Single<DetailScreenConfiguration> =
        dcgConfigRepository.getConfig().map { configurationAdapter.adapt(it.detailScreen, templateType) }

    class Factory(private val stringProvider: StringProvider = CommonStringsProvider) {
        fun create(dcgConfigRepository: DcgConfigRepository) =
            DetailScreenDcgConfigurationRepository(dcgConfigRepository, DetailScreenConfigurationAdapter(stringProvider))
    }
}
