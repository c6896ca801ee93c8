package com.privoza.delta.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privoza.delta.configuration.models.Api;
import com.privoza.delta.network.model.onboarding.OnboardingScreen;
import com.privoza.delta.network.model.search.SearchResponse;
import com.privoza.delta.network.model.search.TypeCollection;
import com.privoza.delta.network.model.shared.AbstractScreen;
import com.privoza.delta.network.model.shared.CategoryDetailsScreen;
import com.privoza.delta.network.model.shared.Event;
import com.privoza.delta.network.model.shared.Items;
import com.privoza.delta.network.model.shared.ScreenPanel;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem;
import com.privoza.delta.network.model.shared.item.ShowItem;
import com.privoza.delta.network.model.upnext.UpNextPanel;
import com.privoza.delta.profile.inject.FavoriteItemDto;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;

/**
 * The content API of the config document: screens, panels, items, shows, live listings, search
 * and up-next. Kotlin callers read its getters as properties too, so it is a Java interface.
 */
public interface NetworkManager {

    @NonNull
    Single<AbstractItem> getItem(@NonNull String itemEndpoint);

    /** The URL of a show's detail screen; no request is made. */
    @Nullable
    String getDetailScreenByShowCode(@NonNull String itemId);

    @NonNull
    Api getScreenApi();

    @NonNull
    ScreenApiService getScreenApiService();

    @NonNull
    Single<Items> getItemsList(@NonNull String itemsEndpoint);

    @NonNull
    Single<Response<PlayerScreenVideoItem>> getVideoFromPSUV2(@NonNull String itemEndpoint);

    /** The HTTP status of a show's detail screen, 400 when it can't be reached. */
    @NonNull
    Single<Integer> pingDetailsScreen(@NonNull String showCode);

    @NonNull
    Single<ScreenPanel> getPanelFromUrl(@NonNull String panelEndpoint);

    @NonNull
    Single<Event> getEventFromUrl(@NonNull String eventEndpoint);

    @NonNull
    Single<AbstractScreen> getFindScreen(@Nullable String searchQuery);

    @NonNull
    Observable<AbstractScreen> getD2CWelcomeScreen();

    @NonNull
    Single<ScreenPanel> getPanel(@NonNull String panelEndpoint);

    @NonNull
    Observable<AbstractScreen> getLiveScreen();

    @NonNull
    Observable<AbstractScreen> getLiveScreen(int liveScheduleLookAheadInHours);

    /** The live listings of one guide window; 0 is the window before now, 1 the one from now. */
    @NonNull
    Observable<AbstractScreen> getLiveScreenRange(int currentIndex);

    @NonNull
    Observable<OnboardingScreen> getOnboardingFeed();

    /** The signed-in profile's favorites as kept on the device (onboarding seeds its choice with them). */
    @NonNull
    List<FavoriteItemDto> getFavoritesList();

    @NonNull
    Single<AbstractScreen> getHomeScreen(@NonNull String endpointUrl);

    @NonNull
    Observable<Items> getShows(@Nullable String searchQuery);

    @NonNull
    Single<TypeCollection> getShowsById(@NonNull List<String> showIds);

    @NonNull
    Single<ShowItem> getShowById(@NonNull String showCode);

    @NonNull
    Single<AbstractScreen> getScreen(@NonNull String screenEndpoint);

    @NonNull
    Single<UpNextPanel> getUpNext(@NonNull String endpointUrl);

    @NonNull
    Single<SearchResponse> getSearchContentByQuery(@NonNull String query);

    @NonNull
    Single<CategoryDetailsScreen> getCategoryDetailsScreen(@NonNull String endpoint);
}
