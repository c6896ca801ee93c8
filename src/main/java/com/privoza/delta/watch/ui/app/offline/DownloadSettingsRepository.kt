package com.privoza.delta.watch.ui.app.offline

import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.models.DownloadsSettings
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The download settings of the app's config; a config without them has downloads off.
 */
class DownloadSettingsRepository(private val config: Observable<DcgConfig>) {

    val downloadsSettings: Single<DownloadsSettings>
        get() = config.firstOrError().map { it.downloadsSettings ?: DownloadsSettings.DISABLED }
}
