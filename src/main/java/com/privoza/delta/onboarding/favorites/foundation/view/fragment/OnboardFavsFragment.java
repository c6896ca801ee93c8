/*
 * Loads the onboarding feed, shows the first panel's items in a three-column grid and lets the
 * user toggle them as favorites. The chosen and dropped entitlements live in the host found at
 * attach time, not in this fragment, so each tap copies the host's sets, edits the copies and
 * writes them back. Binding asks isFavorited for each row, and a tap redraws just that row. Done
 * or skip builds a FavoritesRepository from the shown items, passes it with the pre-selection and
 * the recorded changes to the screen event handler, then ends the step.
 */
package com.privoza.delta.onboarding.favorites.foundation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsData;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.analytics.model.ErrorType;
import com.privoza.delta.analytics.model.FavoriteEvent;
import com.privoza.delta.common.DateProvider;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.eventhandler.OnboardingFavoritesScreenEventHandler;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteableItemAdapter;
import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem;
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem;
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItemType;
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableSeriesItem;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.model.onboarding.OnboardingScreen;
import com.privoza.delta.onboarding.favorites.foundation.view.viewholder.FavoriteableViewHolder;
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.FavoriteableViewModel;
import com.privoza.delta.onboarding.favorites.foundation.viewmodel.FavoritesRepository;
import com.privoza.delta.onboarding.favorites.series.FavoriteableSeriesViewHolder;
import com.privoza.delta.onboarding.favorites.series.FavoriteableSeriesViewModel;
import com.privoza.delta.onboarding.favorites.unknown.UnknownFavoriteableViewHolder;
import com.privoza.delta.onboarding.favorites.unknown.UnknownFavoriteableViewModel;
import com.privoza.delta.onboarding.foundation.view.fragment.OnboardFragment;
import com.privoza.delta.profile.inject.FavoriteItemDto;
import com.squareup.otto.Bus;
import com.valroto.android.foxkit.telemetry.enums.Enum.FoxKitVerbosity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The onboarding step where the viewer picks the shows (or, in a direct-to-consumer build, the
 * personalities) to follow. The choice is kept by the host ({@link IOnboardingFavorites}), which
 * saves it to the profile when onboarding ends.
 */
public class OnboardFavsFragment extends OnboardFragment implements FavoriteableViewHolder.OnClickListener {

    /** The host that keeps the favorites chosen during onboarding. */
    public interface IOnboardingFavorites {
        /**
         * Read on every bind and tap; the fragment edits only copies of the returned set.
         */
        Set<FavoriteItem> getFavorited();

        /**
         * Given a new set on each tap, holding the previous contents plus the change.
         */
        void setFavorited(Set<FavoriteItem> favorited);

        Set<FavoriteItem> getUnfavorited();

        /**
         * After a tap an entitlement sits in only one of the two sets, since adding removes it
         * here and removing adds it here.
         */
        void setUnfavorited(Set<FavoriteItem> unfavorited);

        Map<String, FavoriteEvent> getFavoriteAnalyticEvents();

        /**
         * Gets a new map keyed by item id, in which the latest tap on an item replaces any earlier
         * event for it.
         */
        void setFavoriteAnalyticEvents(Map<String, FavoriteEvent> changes);
    }

    /**
     * Names the screen both in telemetry and in handled-error reports.
     */
    private static final String SCREEN_NAME = "Onboarding Favorites";
    private static final int COLUMNS = 3;

    @Inject
    ProfileManager profileManager;
    @Inject
    Single<NetworkManager> networkManager;
    @Inject
    Bus bus;
    @Inject
    TelemetryProvider telemetryProvider;
    @Inject
    FrontDoorPlugin frontDoorPlugin;
    @Inject
    OnboardingFavoritesScreenEventHandler onboardingFavoritesScreenEventHandler;
    @Inject
    ErrorMetricsEvent errorMetricsEvent;
    @Inject
    BuildFlavor buildFlavor;

    /**
     * Cleared, not disposed, in onDestroyView, so a later view can add a new load to it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final FavoriteableItemAdapter favoriteableItemAdapter = new FavoriteableItemAdapter();
    private final FavoritesListAdapter listAdapter = new FavoritesListAdapter();
    /** The items shown, keyed by id, as the analytics' repository counts them. */
    private final Map<String, FavoriteableItem> shownItems = new LinkedHashMap<>();
    /**
     * One entry per tap holding the tapped item's reference type, duplicates included; handed on
     * as it is when the step ends.
     */
    private final ArrayList<String> favoritingTypesDelta = new ArrayList<>();
    /**
     * Snapshot of the host's favorited set taken at attach, and empty when there is no host;
     * saveAndComplete uses it to tell which shown items were favorited before this step.
     */
    private Set<FavoriteItem> preSelected = Collections.emptySet();
    /**
     * Zero means it was never set, and then no load time is sent.
     */
    private long loadingStartTime;
    /**
     * Keeps telemetry to one screen record per fragment instance, even if the view and its load
     * are created again.
     */
    private boolean loadTimeRecorded;
    @Nullable
    private IOnboardingFavorites host;
    private View progress;

    public static OnboardFavsFragment getNewInstance() {
        return new OnboardFavsFragment();
    }

    /** When the host began loading this step, for the load time sent to telemetry. */
    public void setLoadingStartTime(long loadingStartTime) {
        this.loadingStartTime = loadingStartTime;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ApplicationComponentKt.getAppComponent(context).inject(this);
        // The parent fragment is preferred over the context.
        host = getParentFragment() instanceof IOnboardingFavorites
                ? (IOnboardingFavorites) getParentFragment()
                : context instanceof IOnboardingFavorites ? (IOnboardingFavorites) context : null;
        if (host != null) {
            // Copied so later edits of the host's set do not change the snapshot.
            preSelected = new LinkedHashSet<>(host.getFavorited());
        }
    }

    @Override
    public void onDetach() {
        // Without a host, taps do nothing and every item shows as not favorited until attach runs
        // again.
        host = null;
        super.onDetach();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_onboard_favs, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.onboard_favs_title)).setText(
                frontDoorPlugin.isD2C() ? R.string.onboard_favs_title_personalities : R.string.onboard_favs_title_shows);
        progress = view.findViewById(R.id.onboard_favs_progress);
        RecyclerView list = view.findViewById(R.id.onboard_favs_list);
        list.setLayoutManager(new GridLayoutManager(requireContext(), COLUMNS));
        list.setAdapter(listAdapter);
        Button done = view.findViewById(R.id.onboard_favs_done);
        done.setOnClickListener(v -> saveAndComplete(true));
        Button skip = view.findViewById(R.id.onboard_favs_skip);
        skip.setOnClickListener(v -> saveAndComplete(false));
        // Runs after progress is looked up, since loading shows it at once.
        loadFavoriteables();
    }

    @Override
    public void onResume() {
        super.onResume();
        onboardingFavoritesScreenEventHandler.onEventScreenShown();
    }

    @Override
    public void onDestroyView() {
        // Cancels a pending load so its result cannot reach the views of a destroyed layout.
        disposables.clear();
        super.onDestroyView();
    }

    private void loadFavoriteables() {
        progress.setVisibility(View.VISIBLE);
        // take(1).singleOrError() keeps only the first feed emission and turns an empty feed into
        // an error, which lands in onLoadError; observeOn brings both outcomes to the main thread,
        // where the views are touched.
        disposables.add(networkManager
                .flatMap(manager -> manager.getOnboardingFeed().take(1).singleOrError())
                .map(this::adapt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFavoriteables, this::onLoadError));
    }

    /** The first panel of the onboarding feed holds the items to follow. */
    private List<FavoriteableItem> adapt(OnboardingScreen screen) {
        // A feed with no panels gives an empty list, which showFavoriteables reports as a load
        // error.
        if (screen.getPanels().getMembers().isEmpty()) {
            return Collections.emptyList();
        }
        return favoriteableItemAdapter.adapt(screen.getPanels().getMembers().get(0));
    }

    private void showFavoriteables(List<FavoriteableItem> items) {
        progress.setVisibility(View.GONE);
        shownItems.clear();
        for (FavoriteableItem item : items) {
            // Items without an id are still listed and can be tapped, but they never reach
            // shownItems, so they stay out of the repository built on completion.
            if (item.getId() != null) {
                shownItems.put(item.getId(), item);
            }
        }
        listAdapter.submit(items);
        // Recorded even for zero items; the empty case is reported separately just below.
        recordLoadTime(items.size());
        if (items.isEmpty()) {
            onboardingFavoritesScreenEventHandler.onError(ErrorType.LOAD_ERROR, "No favorites to show");
        }
    }

    private void onLoadError(Throwable throwable) {
        Timber.e(throwable, "Unable to load the onboarding favorites");
        progress.setVisibility(View.GONE);
        // The message may be null and is passed on as it is.
        onboardingFavoritesScreenEventHandler.onError(ErrorType.SERVER_SIDE, throwable.getMessage());
        errorMetricsEvent.recordHandledException(new ErrorMetricsData(throwable, SCREEN_NAME, throwable.getMessage()));
    }

    private void recordLoadTime(int itemCount) {
        if (loadTimeRecorded) {
            return;
        }
        loadTimeRecorded = true;
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("itemCount", itemCount);
        attributes.put("buildFlavor", buildFlavor.getGradleName());
        // For a start time of 1000 and a clock reading of 1450, loadTimeMs is 450.
        if (loadingStartTime > 0) {
            attributes.put("loadTimeMs", DateProvider.Companion_2.getSYSTEM().getCurrentTimeMillis() - loadingStartTime);
        }
        telemetryProvider.recordScreen(FoxKitVerbosity.VERBOSE, SCREEN_NAME, attributes);
    }

    /** Whether the host holds any of the item's entitlements as favorited. */
    boolean isFavorited(FavoriteableItem item) {
        // One favorited entitlement is enough: an item with entitlements A and B counts as
        // favorited when the host holds A alone.
        if (host == null || item.getFavoriteableEntitlements() == null) {
            return false;
        }
        Set<FavoriteItem> favorited = host.getFavorited();
        for (FavoriteItem entitlement : item.getFavoriteableEntitlements()) {
            if (favorited.contains(entitlement)) {
                return true;
            }
        }
        return false;
    }

    /** A tap toggles every entitlement of the item in the host's sets and records the change. */
    @Override
    public void onClick(@NonNull FavoriteableItem favoriteableItem) {
        if (host == null || favoriteableItem.getFavoriteableEntitlements() == null) {
            return;
        }
        // Follows isFavorited, so in the A-and-B case a tap removes both A and B and moves both to
        // the unfavorited set.
        boolean add = !isFavorited(favoriteableItem);
        // Working on copies means the host sees the change only through the setters below.
        Set<FavoriteItem> favorited = new LinkedHashSet<>(host.getFavorited());
        Set<FavoriteItem> unfavorited = new LinkedHashSet<>(host.getUnfavorited());
        for (FavoriteItem entitlement : favoriteableItem.getFavoriteableEntitlements()) {
            if (add) {
                favorited.add(entitlement);
                unfavorited.remove(entitlement);
            } else {
                favorited.remove(entitlement);
                unfavorited.add(entitlement);
            }
        }
        host.setFavorited(favorited);
        host.setUnfavorited(unfavorited);

        Map<String, FavoriteEvent> events = host.getFavoriteAnalyticEvents() == null
                ? new HashMap<>() : new HashMap<>(host.getFavoriteAnalyticEvents());
        if (favoriteableItem.getId() != null) {
            // Later taps overwrite earlier ones: favoriting then unfavoriting the same item leaves
            // REMOVED.
            events.put(favoriteableItem.getId(), add ? FavoriteEvent.ADDED : FavoriteEvent.REMOVED);
        }
        host.setFavoriteAnalyticEvents(events);
        if (favoriteableItem.getReferenceType() != null) {
            favoritingTypesDelta.add(favoriteableItem.getReferenceType());
        }
        // Only this row is rebound, and the bind picks up the new state through isFavorited.
        listAdapter.refresh(favoriteableItem);
    }

    /**
     * Reports the selection (saved, or skipped) and ends the step; the host saves the favorites
     * when onboarding ends.
     */
    private void saveAndComplete(boolean userSelectedSaved) {
        // Shown items that held any pre-selected entitlement, keyed by id.
        Map<String, FavoriteableItem> preSelectedItems = new LinkedHashMap<>();
        FavoritesRepository repository;
        for (Map.Entry<String, FavoriteableItem> entry : shownItems.entrySet()) {
            if (holdsAny(preSelected, entry.getValue())) {
                preSelectedItems.put(entry.getKey(), entry.getValue());
            }
        }
        repository = new FavoritesRepository(preSelectedItems);
        // The repository starts with favorites equal to the pre-selection; clearing it lets the
        // loop below rebuild favorites from the current state, while preSelectedFavorites keeps
        // the starting set.
        repository.getFavorites().clear();
        for (Map.Entry<String, FavoriteableItem> entry : shownItems.entrySet()) {
            if (isFavorited(entry.getValue())) {
                repository.getFavorites().put(entry.getKey(), entry.getValue());
            } else if (preSelectedItems.containsKey(entry.getKey())) {
                repository.getUnfavorites().put(entry.getKey(), entry.getValue());
            }
        }
        List<FavoriteItemDto> cached = new ArrayList<>();
        // Every pre-selected entitlement, whether or not its item was shown.
        for (FavoriteItem item : preSelected) {
            cached.add(new FavoriteItemDto(item.getId(), item.getType()));
        }
        // With no host the handler gets an empty change map.
        Map<String, FavoriteEvent> changes = host == null || host.getFavoriteAnalyticEvents() == null
                ? Collections.emptyMap() : host.getFavoriteAnalyticEvents();
        onboardingFavoritesScreenEventHandler.onClickSaveFavorites(cached, changes, repository, favoritingTypesDelta, userSelectedSaved);
        completeStep();
    }

    /**
     * The same any-entitlement rule as isFavorited, checked against the given set instead of the
     * host's.
     */
    private static boolean holdsAny(Set<FavoriteItem> set, FavoriteableItem item) {
        if (item.getFavoriteableEntitlements() == null) {
            return false;
        }
        for (FavoriteItem entitlement : item.getFavoriteableEntitlements()) {
            if (set.contains(entitlement)) {
                return true;
            }
        }
        return false;
    }

    /** Series get their own view; other kinds show their image alone. */
    final class FavoritesListAdapter extends RecyclerView.Adapter<FavoriteableViewHolder> {
        private final List<FavoriteableItem> items = new ArrayList<>();

        void submit(List<FavoriteableItem> newItems) {
            items.clear();
            items.addAll(newItems);
            // Redraws the whole grid, since the list is replaced as a whole.
            notifyDataSetChanged();
        }

        void refresh(FavoriteableItem item) {
            // Found by equality; an item no longer in the list is not redrawn.
            int position = items.indexOf(item);
            if (position >= 0) {
                notifyItemChanged(position);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the item type's index, which onCreateViewHolder compares with the
            // series index.
            return items.get(position).getFavoriteableItemType().getIndex();
        }

        @NonNull
        @Override
        public FavoriteableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onboard_favorite, parent, false);
            // Only the series index gets the series holder; every other type gets the unknown
            // holder, inflated from the same layout.
            return viewType == new FavoriteableItemType.Series().getIndex()
                    ? new FavoriteableSeriesViewHolder(itemView, OnboardFavsFragment.this)
                    : new UnknownFavoriteableViewHolder(itemView, OnboardFavsFragment.this);
        }

        @Override
        public void onBindViewHolder(@NonNull FavoriteableViewHolder holder, int position) {
            FavoriteableItem item = items.get(position);
            boolean favorited = isFavorited(item);
            // A new view model on each bind carries the favorited state read just now, so a
            // refreshed row shows the toggle.
            FavoriteableViewModel viewModel = item instanceof FavoriteableSeriesItem
                    ? new FavoriteableSeriesViewModel((FavoriteableSeriesItem) item, favorited)
                    : new UnknownFavoriteableViewModel(item, favorited);
            holder.bind(viewModel);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
