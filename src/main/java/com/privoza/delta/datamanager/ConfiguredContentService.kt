/*
 * Fetches detail screens and up-next panels from the "content" API named in the DcgConfig,
 * building a Retrofit client on that API's base URL for each request and sending the key from
 * ApiKeyProvider. On detail screens each video is copied and tagged in three passes. The first
 * pass sets the config's countdown time, and the second records whether the latest access token
 * state passes isMvpdAuthValid. The last pass applies the profile account's sign-in flag and
 * bookmark through DetailVideoMapper.
 */
package com.privoza.delta.datamanager

import android.content.res.Resources
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.configuration.ApiKeyProvider
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.configuration.repository.DcgConfigRepository
import com.privoza.delta.network.model.mapVideos
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.upnext.UpNextPanel
import com.privoza.delta.profile.ProfileAccount
import com.privoza.delta.profile.ProfileAccountInteractor
import io.reactivex.Single
import io.reactivex.rxkotlin.withLatestFrom
import javax.inject.Inject
import javax.inject.Named
import retrofit2.Retrofit

class ConfiguredContentService @Inject constructor(
    private val resources: Resources,
    @Named("ContentServiceRetrofit") private val retrofit: Retrofit,
    private val profileAccountInteractor: ProfileAccountInteractor,
    private val accessTokenInteractor: AccessTokenInteractor,
    private val videoBookmarkManager: VideoBookmarkManager,
    private val dcgConfigRepository: DcgConfigRepository
) : ContentService {

    /**
     * The config and the request run once, and their result is then joined with the latest token
     * state and then the latest account state. If either state stream has not yet emitted,
     * withLatestFrom drops the result and firstOrError fails with NoSuchElementException. A config
     * without a "content" API makes the !! throw, which fails the Single.
     */
    override fun getDetailScreen(seriesDetailUrl: String?): Single<CategoryDetailsScreen> = dcgConfigRepository.getConfig()
            .flatMap { config ->
                retrofit.newBuilder().baseUrl(config.getApi("content")!!.baseUrl).build()
                    .create(ContentApiService::class.java).getDetailsScreen(seriesDetailUrl, getHeaders(config))
                    .map { data ->
                        data.mapVideos {
                            val item = VideoItem(it)
                            item.customVideoFields.countDownTimerInSeconds = config.countDownTimerInSeconds
                            item
                        }
                    }
            }
            .toObservable()
            .withLatestFrom(accessTokenInteractor.state).map { (data, state) ->
                data.mapVideos {
                    val item = VideoItem(it)
                    item.customVideoFields.isUserAuthLoggedIn = state.isMvpdAuthValid()
                    item
                }}.withLatestFrom(profileAccountInteractor.accountState).map { (data, state) ->
                data.mapVideos(DetailVideoMapper(this@ConfiguredContentService, state))
            }
            .firstOrError()
            .cast(CategoryDetailsScreen::class.java)

    override fun getUpNext(upNextUrl: String?): Single<UpNextPanel> {
        // Uses the same client setup and headers as getDetailScreen, but returns the panel without
        // any per-video mapping.
        return dcgConfigRepository.getConfig().flatMap {
            val headers = getHeaders(it)
            retrofit.newBuilder().baseUrl(it.getApi("content")!!.baseUrl).build()
                    .create(ContentApiService::class.java).getUpNext(upNextUrl, headers)
        }
    }

    /**
     * The same key is sent under both header names.
     */
    private fun getHeaders(config: DcgConfig) : Map<String, String> {
        val apiKey = ApiKeyProvider(config, resources).getApiKey("content")
        return mapOf("x-api-key" to apiKey, "apiKey" to apiKey)
    }

    /**
     * A detail screen's video as the profile sees it: marked signed in or not and, for a signed-in
     * profile, with the position the profile's bookmark of it holds.
     */
    private class DetailVideoMapper(
        private val service: ConfiguredContentService,
        private val account: ProfileAccount
    ) : (VideoItem) -> VideoItem {
        /**
         * Looks up the bookmark by uID for every video, even for an unregistered account. When it
         * applies, its percent watched, seconds and modified date go through copyWithNewBookmark;
         * otherwise the copy with only the sign-in flag is returned.
         */
        override fun invoke(video: VideoItem): VideoItem {
            val item = VideoItem(video)
            item.customVideoFields.isUserProfileLoggedIn = account.isRegistered
            val bookmark = service.videoBookmarkManager.getBookmark(video.uID)
            return if (!account.isRegistered || bookmark == VideoBookmark.EMPTY) item
            else item.copyWithNewBookmark(bookmark.percentWatched, bookmark.timeInSecs, bookmark.dateModified)
        }
    }
}
