package com.privoza.delta.datamanager

import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.upnext.UpNextPanel
import io.reactivex.Single

/**
 * The content API's detail screens and up-next panels, by their URLs.
 */
interface ContentService {
    fun getDetailScreen(seriesDetailUrl: String?): Single<CategoryDetailsScreen>

    fun getUpNext(upNextUrl: String?): Single<UpNextPanel>
}
