/*
 * Turns the configuration's help entries into a two-element list holding the terms link and then
 * the privacy link, with the work subscribed on the io scheduler.
 */
package com.privoza.delta.commonuilib.disclaimerlinkspan.respository

import com.privoza.delta.configuration.models.DcgConfig
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

data class ConfigLegalDisclaimerRepository(
    private val config: Single<DcgConfig>
) : LegalDisclaimerRepository {

    override fun getHelpLinks(): Single<List<String>> {
        // Entries lacking an id or url are dropped; if ids repeat, associate keeps the last entry.
        return config.map { configData ->
            configData.helpsOrDefault.filter { help ->
                help.id != null && help.url != null
            }.associate { help ->
                help.id to help.url
            }
        }.map { linksMap ->
            listOf(
                linksMap[TERMS_ID] ?: DEFAULT_LINK,
                linksMap[PRIVACY_ID] ?: DEFAULT_LINK
            )
        }
            .subscribeOn(Schedulers.io())
    }

    private companion object {
        private const val DEFAULT_LINK = ""
        private const val TERMS_ID = "terms"
        private const val PRIVACY_ID = "privacypolicy"
    }
}
