package com.privoza.delta.about

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.configuration.models.Help
import com.privoza.delta.configuration.repository.DcgConfigRepository
import io.reactivex.Single
import javax.inject.Inject

/** A row of the about screen: the config's title, the app's version, or a link from the config. */
sealed class AboutItem {
    data class Title(val text: String) : AboutItem()
    data class Version(val versionName: String) : AboutItem()
    data class Link(val title: String, val url: String) : AboutItem()
}

class AboutViewModel(private val configRepo: DcgConfigRepository) : ViewModel() {

    /** The config's about title if it has one, the app's version, then the about links that have a title and a url. */
    fun getItems(appVersion: String): Single<List<AboutItem>> = configRepo.getConfig().map { config ->
        val about = config.aboutConfig
        val title = if (about.title.isBlank()) emptyList() else listOf(AboutItem.Title(about.title))
        title + AboutItem.Version(appVersion) + about.links.mapNotNull(::toLink)
    }

    private fun toLink(help: Help): AboutItem.Link? {
        val title = help.title
        val url = help.url
        return if (title.isNullOrBlank() || url.isNullOrBlank()) null else AboutItem.Link(title, url)
    }

    class Factory @Inject constructor(
        private val configRepo: DcgConfigRepository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = AboutViewModel(configRepo) as T
    }
}
