/*
 * Retrofit interface declaring the GET calls used to load screens, panels, items, search results,
 * onboarding feeds, events, player data and up-next panels. Most calls return an RxJava Single
 * that emits the parsed body. A few return a Retrofit Call or Response where the caller needs the
 * raw bytes, only the status, or the headers. Each endpoint is chosen either by a full or relative
 * URL passed through @Url, or by a path substituted into {PATH} plus a map of query parameters.
 */
package com.privoza.delta.network;

import com.privoza.delta.network.model.onboarding.OnboardingScreen;
import com.privoza.delta.network.model.player.PlayerScreen;
import com.privoza.delta.network.model.search.PaginatedShelfSearchResponse;
import com.privoza.delta.network.model.search.SearchResponse;
import com.privoza.delta.network.model.search.TypeCollection;
import com.privoza.delta.network.model.shared.AbstractScreen;
import com.privoza.delta.network.model.shared.CategoryDetailsScreen;
import com.privoza.delta.network.model.shared.Event;
import com.privoza.delta.network.model.shared.Items;
import com.privoza.delta.network.model.shared.ScreenPanel;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.delta.network.model.upnext.UpNextPanel;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ScreenApiService {

    /**
     * Fetch content from a generic URL
     *
     * @param url URL to fetch content from, e.g. content at that path
     */
    @GET
    Single<ScreenPanel> getPanel(@Url String url);

    /**
     * With encoded = true the path is inserted as given, so slashes separate segments instead of
     * being escaped; each map entry is sent as a query parameter.
     */
    @GET("{PATH}")
    Single<AbstractScreen> getScreen(@Path(value = "PATH", encoded = true) String path, @QueryMap Map<String, String> queryParameters);

    /**
     * The Response wrapper exposes the status code and headers. Retrofit then emits non-2xx
     * replies as a Response instead of failing the Single, so callers must check isSuccessful()
     * before using the body.
     */
    @GET("{PATH}")
    Single<Response<AbstractScreen>> getScreenResponse(@Path(value = "PATH", encoded = true) String path, @QueryMap Map<String, String> queryParameters);

    /**
     * Load the screen from a full URL
     */
    @GET
    Single<AbstractScreen> getScreen(@Url String url);

    @GET("{PATH}")
    Single<Items> getShows(@Path(value = "PATH", encoded = true) String path, @QueryMap Map<String, String> queryParameters);

    /**
     * Get the type collection info from a generic URL
     *
     * @param path the path to load the type collection from
     * @return the type collection
     */
    @GET("{PATH}")
    Single<TypeCollection> getTypeCollection(@Path(value = "PATH", encoded = true) String path, @QueryMap Map<String, String> queryParameters);

    @GET("{PATH}")
    Single<SearchResponse> getSearchContents(@Path(value = "PATH", encoded = true) String pathWithQueryParameters,
                                             @QueryMap Map<String, String> queryParameters);

    /**
     * Returns the unparsed body as a Call: the caller must execute or enqueue it, and must close
     * the ResponseBody after reading it.
     */
    @GET("{PATH}")
    Call<ResponseBody> getOnboarding(@Path(value = "PATH", encoded = true) String pathWithQueryParameters,
                                     @QueryMap Map<String, String> queryParameters);

    @GET("{PATH}")
    Single<OnboardingScreen> getOnboardingFeed(@Path(value = "PATH", encoded = true) String pathWithQueryParameters,
                                               @QueryMap Map<String, String> queryParameters);

    @GET
    Single<PaginatedShelfSearchResponse> getPaginatedSearchContents(@Url String url);

    @GET
    Single<Items> getItemList(@Url String path);

    @GET
    Single<Event> getEvent(@Url String path);

    // Functions for screen reachability
    @GET
    Call<Void> pingDetailScreenEndpoint(@Url String path);

    @GET
    Single<CategoryDetailsScreen> getCategoryDetailsScreen(@Url String url, @QueryMap Map<String, String> queryParameters);

    @GET("{PATH}")
    Single<VideoItem> getAssetInfo(@Path(value = "PATH", encoded = true) String path, @QueryMap Map<String, String> queryParameters);

    @GET
    Single<AbstractItem> getItem(@Url String path, @QueryMap Map<String, String> queryParameters);

    @GET
    Single<PlayerScreen> getPlayerScreen(@Url String path, @QueryMap Map<String, String> queryParameters);

    /**
     * Response wrapper again, so the status and headers of the video item lookup reach the caller,
     * and error replies do not fail the Single.
     */
    @GET
    Single<Response<PlayerScreenVideoItem>> getVideoItemFromPSUV2(@Url String path, @QueryMap Map<String, String> queryParameters);

    @GET
    Single<UpNextPanel> getUpNext(@Url String path);

    /**
     * The leading slash makes the path absolute, so it replaces any path on the base URL and keeps
     * only its scheme and host; page and itemsPerPage are sent as query parameters.
     */
    @GET("/fbc-content/_latest/screenpanels/{ID}/items")
    Single<ScreenPanel> getFavPanelItems(@Path("ID") String panelId, @Query("itemsPerPage") int itemsPerPage, @Query("page") int page);
}
