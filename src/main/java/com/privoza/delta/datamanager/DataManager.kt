/*
 * Contract for loading screens, panels, events and items and for keeping videos by id. Most
 * lookups return a Single or an Observable, while getVideoById answers synchronously.
 */
package com.privoza.delta.datamanager

import android.content.Context
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.AbstractScreen
import com.privoza.delta.network.model.shared.Event
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.ScreenPanel
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.VideoItem
import io.reactivex.Observable
import io.reactivex.Single

interface DataManager {
    var warmed: Boolean
    fun listenForFindPanels(): Observable<List<ScreenPanel>>
    fun setFindScreenVisible(visible: Boolean)
    fun pingScreenUrl(seriesDetailUri: String): Single<Int>
    fun init(context: Context)
    fun saveVideoById(videoItem: VideoItem)
    fun saveVideos(abstractScreen: AbstractScreen)
    fun getVideoItemByRefId(refId: String): Single<VideoItem>
    /**
     * The id may be null and the result may be null; nothing suspends or streams here, unlike
     * getVideoItemByRefId.
     */
    fun getVideoById(videoId: String?): VideoItem?
    fun getFindScreenPanel(refId: String): Single<ScreenPanel>
    fun getD2CWelcomeScreen(): Single<AbstractScreen>
    fun loadEventFromUrl(url: String): Single<Event>
    fun getExternalItems(source: String, externalId: String): Observable<Items>
    fun getNetworkManager():  Observable<NetworkManager>
    fun saveVideo(abstractItem: AbstractItem)
    fun loadScreenPanelFromUrl(collectionsUrl: String): Single<ScreenPanel>
    /**
     * The force flag is passed through to the implementation, which decides how it affects the
     * refresh.
     */
    fun requestFindScreenRefresh(force: Boolean)
}
