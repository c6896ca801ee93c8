package com.privoza.delta.datamanager.repository.home;

import androidx.annotation.Nullable;

import com.privoza.delta.datamanager.TimedPanel;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.model.shared.Event;
import com.privoza.delta.network.model.shared.ScreenPanel;
import com.privoza.delta.network.model.shared.item.ScreenItem;

import java.util.List;

import io.reactivex.Single;

/**
 * The home screen's content: its navigation headers, each category screen with its panels, the
 * logos shown above it and the panels and events cached for refreshing. Kotlin callers read the
 * getters both as calls and as properties, so it is a Java interface.
 */
public interface HomeScreenRepository {

    Single<List<ScreenItem>> getNavHeaders();

    Single<List<ScreenItem>> getNavHeadersByUrl(String url);

    Single<HomeCategoryScreen> getHomeCategoryScreen(String url);

    Single<String> getAppLogo();

    Single<String> getChannelLogo();

    String getInteractiveMvpdLogoDestination();

    String getRequiredSsoProvider();

    Single<NetworkManager> getNetworkManager();

    Single<HomeScreenConfig> getHomeScreenConfig();

    /** Reloads the panels at the given URLs and puts them in place of the previous ones. */
    Single<List<ScreenPanel>> loadScreenPanelFromUrl(List<String> refreshList, List<ScreenPanel> previousScreenPanels);

    TimedPanel getTimedPanel(ScreenPanel screenPanel);

    @Nullable
    TimedPanel getCachedScreenPanel(@Nullable String refId);

    @Nullable
    Event getCachedEvent(String refId);
}
