/*
 * Maps the repository's config document onto a StoreConfiguration built from its storeConfig part;
 * the result arrives, or fails, when the repository's Single does.
 */
package com.privoza.delta.configuration

import com.privoza.delta.configuration.model.StoreConfiguration
import com.privoza.delta.configuration.repository.DcgConfigRepository
import io.reactivex.Single
import javax.inject.Inject

class StoreConfigurationAdapter @Inject constructor(
    private val dcgConfigRepository: DcgConfigRepository
) : ConfigurationAdapter<Single<StoreConfiguration>> {

    override fun loadConfiguration(): Single<StoreConfiguration> =
        dcgConfigRepository.getConfig().map { StoreConfiguration(it.storeConfig) }
}
