package com.privoza.delta.legal.landing

import com.privoza.delta.common.inject.FragmentScope
import com.privoza.delta.configuration.models.Help
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/** A row of the legal landing page: a link from the config, or the opt-out settings. */
sealed class LegalLandingItem {
    data class Link(val title: String, val url: String) : LegalLandingItem()
    object OptOut : LegalLandingItem()
}

/** The page's title and its rows. */
data class LegalLandingPage(val title: String, val items: List<LegalLandingItem>)

@FragmentScope
class LegalLandingViewModel @Inject constructor(private val configRepo: DcgConfigRepository) {

    private val itemClicks = PublishRelay.create<LegalLandingItem>()

    /** The config's legal links that have a title and a url, then the opt-out row. */
    fun getPage(): Single<LegalLandingPage> = configRepo.getConfig().map { config ->
        val legalLanding = config.legalLandingConfig
        LegalLandingPage(legalLanding.title, legalLanding.links.mapNotNull(::toLink) + LegalLandingItem.OptOut)
    }

    fun onItemClicked(item: LegalLandingItem) = itemClicks.accept(item)

    fun getItemClicks(): Observable<LegalLandingItem> = itemClicks

    private fun toLink(help: Help): LegalLandingItem.Link? {
        val title = help.title
        val url = help.url
        return if (title.isNullOrBlank() || url.isNullOrBlank()) null else LegalLandingItem.Link(title, url)
    }
}
