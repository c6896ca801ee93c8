/*
 * Turns the AppSignIn configuration into an MvpdAppSignInTemplate, emitted through the
 * repository's Single. The factory builds the adapter from DcgConfigRepository's config mapped to
 * AppSignIn.
 */
package com.privoza.delta.d2c.onboarding.mapper

import com.privoza.delta.configuration.models.AppSignIn
import com.privoza.delta.configuration.repository.ConfigItemRepository
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.configuration.repository.mapTo
import io.reactivex.Single

data class MvpdAppSignInTemplateAdapter(private val configRepo: ConfigItemRepository<AppSignIn>) {

    fun adapt(): Single<MvpdAppSignInTemplate> {
        return configRepo.configuration.map { config: AppSignIn ->
            val mvpdAppSignIn = config.supportedMvpds?.filter { it.adobePassId != null }?.map { it.adobePassId ?: "" }?.toSet() ?: emptySet()
            // A null list of entitlements likewise becomes an empty set.
            val mvpdAppSignInRequired = config.requiredEntitlements?.toHashSet() ?: emptySet()
            MvpdAppSignInTemplate(mvpdAppSignIn, mvpdAppSignInRequired)
        }
    }

    companion object {

        fun factory(dcgConfigRepository: DcgConfigRepository): MvpdAppSignInTemplateAdapter =
            dcgConfigRepository.getConfig().mapTo(AppSignIn::class.java).run(::MvpdAppSignInTemplateAdapter)
    }
}
