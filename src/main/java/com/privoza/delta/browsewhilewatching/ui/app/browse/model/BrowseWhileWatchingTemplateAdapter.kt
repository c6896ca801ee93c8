/*
 * Turns the configuration repository's model into a BrowseWhileWatchingTemplate for one template
 * type. adapt maps the config Single: it looks up the template by id and resolves each named
 * playlist in its compilation to a localized title through StringProvider, with a fallback name.
 * It then fills the timer and logo settings from the config or from the defaults.
 */
package com.privoza.delta.browsewhilewatching.ui.app.browse.model

import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.models.BrowseTemplate
import com.privoza.delta.configuration.models.BrowseWhileWatchingModel
import com.privoza.delta.configuration.repository.ConfigItemRepository
import io.reactivex.Single

data class BrowseWhileWatchingTemplateAdapter(
    private val configRepo: ConfigItemRepository<BrowseWhileWatchingModel>,
    private val stringProvider: StringProvider,
    private val fallbackDisplayNames: BrowsePlaylistFallbackDisplayNames
) {
    /**
     * Set as a side effect of adapt's mapping. Because foldRight visits entries last to first, it
     * ends up holding the title of the earliest compilation entry that resolved.
     */
    var userFacingTitle: String = ""
        private set
    companion object {
        const val DEFAULT_END_CARD_COUNTDOWN_TIMER_IN_SECONDS = 7L
        const val DEFAULT_UP_NEXT_DURATION_MOVIE_IN_SECONDS = 60L
    }

    fun adapt(templateType: BrowseTemplateType): Single<BrowseWhileWatchingTemplate> {
        // The lambda only runs when the returned Single is subscribed, and it runs again on each
        // subscription, rewriting userFacingTitle every time.
        return configRepo.getConfiguration().map { config ->
            val template: BrowseTemplate? = config.templates?.byName(templateType.id)
            // Walk the compilation from last to first, keeping only playlists with a display name
            val uiPlaylistSet = template?.playlistCompilation?.let { compilationNames ->
                compilationNames.foldRight(mutableSetOf<BrowseUiPlaylist>()) { playlistCompilationName, acc ->
                    playlistCompilationName?.let { name ->
                        config.playLists?.byName(name)?.let { playlistConfig ->
                            playlistConfig.displayName?.let { displayNameRes ->
                                val fallbackDisplayName =  fallbackDisplayNames.byName(name)
                                // The fallback for this playlist name comes from
                                // fallbackDisplayNames and is passed alongside the display-name
                                // resource.
                                userFacingTitle = stringProvider.getString(displayNameRes, fallbackDisplayName )
                                acc.add(BrowseUiPlaylist(userFacingTitle, name))
                            }
                        }
                    }
                    // Entries that are null, absent from playLists or lacking a displayName are
                    // skipped by returning acc unchanged.
                    acc
                }
            } ?: emptySet()

            // A missing template or compilation yields an empty playlist set. Null config values
            // become no logos, a 7-second end-card countdown and 60 seconds of up-next for movies.
            BrowseWhileWatchingTemplate(
                templateType = templateType,
                uiPlaylists = uiPlaylistSet,
                showNetworkLogoInThumbnail = config.logosOnThumbnails ?: false,
                countDownTimerForEndCardInSeconds = config.endCardTimerInSeconds ?: DEFAULT_END_CARD_COUNTDOWN_TIMER_IN_SECONDS,
                upNextDurationMovieInSeconds = config.upNextDurationMovieInSeconds
                    ?: DEFAULT_UP_NEXT_DURATION_MOVIE_IN_SECONDS
            )
        }
    }
}
