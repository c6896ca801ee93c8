/*
 * Android fragment that shows search results as one row per valid result type, each row a
 * RecyclerView with its own SearchVideosAdapter, fed by an activity-scoped SearchVideosViewModel.
 * Query events from the view model record a start time and request results.
 * updateBasedOnSearchResults then fills the rows, fires analytics and restarts a 5-second
 * search-event timer. Rows, adapters and view ids share one integer index, so searchFactory must
 * be set and initializeSearchFactoryAndSetUpViews or reinitViewsWithExistingData must run before
 * results arrive. Item clicks either fetch a VideoItem and request playback, or navigate to a
 * detail screen. Shelf pagination rewrites the next link's q parameter and updates the adapter
 * that asked for it.
 */
package com.privoza.delta.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.privoza.delta.adapter.search.SearchItemInteractionListener;
import com.privoza.delta.adapter.search.SearchUpdateSourceType;
import com.privoza.delta.adapter.search.SearchVideosAdapter;
import com.privoza.delta.analytics.AnalyticsHelper;
import com.privoza.delta.analytics.SearchScreenInstrumentation;
import com.privoza.delta.analytics.metrics.optimizely.ABHelper;
import com.privoza.delta.analytics.reporter.navigation.NavigationMetricsFacade;
import com.privoza.delta.analytics.reporter.navigation.PlaybackRequestedMetricsData;
import com.privoza.delta.collectionscreen.SearchQueryEvent;
import com.privoza.delta.collectionscreen.SearchVideosViewModel;
import com.privoza.delta.collectionscreen.entity.UISearchResults;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.commonuilib.ImageScalingUtils;
import com.privoza.delta.commonuilib.ScaledDimensions;
import com.privoza.delta.commonuilib.entity.UIState;
import com.privoza.delta.commonuilib.helper.NotYetImplementedHelper;
import com.privoza.delta.configuration.models.SearchResultItemType;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.DataManager;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.eventhandler.SearchScreenEventHandler;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.fragment.search.SearchVideosScreen;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.main.KeyboardEvent;
import com.privoza.delta.main.MainViewModel;
import com.privoza.delta.modeladaptation.search.SearchCategoriesModel;
import com.privoza.delta.modeladaptation.search.SearchCategoriesModelFactory;
import com.privoza.delta.modeladaptation.search.SearchCategoryModel;
import com.privoza.delta.modeladaptation.search.SearchItemType;
import com.privoza.delta.modeladaptation.search.SearchResultItemAdapter;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.NetworkManagerImpl;
import com.privoza.delta.network.model.search.Member;
import com.privoza.delta.network.model.search.PaginatedShelfSearchResponse;
import com.privoza.delta.network.model.shared.PaginationView;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.delta.videoplayer.videosession.PlaybackOptions;
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor;
import com.google.android.exoplayer2.util.UriUtil;
import com.google.gson.Gson;
import com.jakewharton.rxrelay2.PublishRelay;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Pair;

import timber.log.Timber;

/**
 * Base class for the Search results screen.
 */

public class SearchVideosFragment extends BaseFragment
    implements SearchItemInteractionListener, SearchResponseProvider, LifecycleObserver {

    /**
     * Returns a new SearchVideosScreen, a subclass, typed as this base class.
     */
    @NonNull
    public static SearchVideosFragment getInstance() {
        return new SearchVideosScreen();
    }

    public static final String TAG = SearchVideosFragment.class.getSimpleName();

    /**
     * Bundle key under which onSaveInstanceState stores mSearchText and onCreate reads it back.
     */
    public static final String KEY_SEARCH_TEXT = "KEY_SEARCH_TEXT";

    // Keys for status bundle
    private final String KEY_SCALED_DIMEN_WIDTH = "search_item_scaled_dimen_width";
    /**
     * Stored alongside the width key; a saved value of 0 is read back as "not computed".
     */
    private final String KEY_SCALED_DIMEN_HEIGHT = "search_item_scaled_dimen_height";
    /**
     * Seconds the timer in timeoutSearchObservable waits after non-empty results before it fires a
     * "timer expired" search event.
     */
    private final int DEFAULT_ANALYTICS_TRACKING_DELAY_IN_SECONDS = 5;
    /**
     * Name of the query parameter that updateSearchUriParameter overwrites with the current search
     * text.
     */
    private static final String QUERY_Q_KEY = "q";
    /**
     * What the quoting format yields for an empty search text; getSearchText compares against it
     * so an empty query is never quoted.
     */
    private static final String DOUBLE_QUOTES_SEARCH_QUERY = "\"\"";
    /**
     * Example: text love becomes "love" in quotes.
     */
    private static final String DOUBLE_QUOTES_SEARCH_QUERY_FORMAT = "\"%s\"";

    //region class fields

    public SearchCategoriesModelFactory searchFactory;
    private CoordinatorLayout rootView;
    private LinearLayout mContainerView;
    /**
     * Row index to RecyclerView; the index is also the row view's id. Rebuilt each time rows are
     * inflated and cleared in onDestroyView, because the rows belong to the destroyed view.
     */
    private Map<Integer, RecyclerView> mRecyclerViewMap = new HashMap<>();
    /**
     * Row index to adapter, null until initializeSearchFactoryAndSetUpViews runs. It survives
     * onDestroyView so reinitViewsWithExistingData can reattach the same data, and
     * getNumberOfSearchResults sums its item counts.
     */
    private Map<Integer, SearchVideosAdapter> mAdapterMap;

    /**
     * Raw query text without quotes; restored from saved state and reset to empty by the one-shot
     * clear in onDestroyView.
     */
    private String mSearchText = "";
    protected TextView mMessageText;

    /**
     * One-shot flag set by clearOnNextDestroyView and reset by the next onDestroyView, which also
     * drops the query text and searchFactory.
     */
    private boolean clearOnNextDestroyView = false;
    /**
     * Inverse of the latest focusable event; passed to the detail screen and used to skip hiding
     * the keyboard when it is already closed.
     */
    private boolean isKeyboardExplicitlyClosed = false;

    // ViewModels
    private MainViewModel mainViewModel;
    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; null if the
     * fragment had no activity in onCreate.
     */
    protected SearchVideosViewModel searchVideosViewModel;

    // Navigation
    private NavController navController;

    // Injected dependencies
    @Inject DataManager dataManager;
    @Inject DcgConfigRepository dcgConfigRepository;
    @Inject Gson gson;
    @Inject ABHelper abHelper;
    /**
     * A Single yielding the network manager; each pagination request flatMaps through it.
     */
    @Inject Single<NetworkManager> networkManager;
    @Inject StringProvider stringProvider;
    @Inject SearchScreenInstrumentation searchScreenInstrumentation;
    @Inject SearchScreenEventHandler searchScreenEventHandler;
    @Inject FeatureFlagReader featureFlagReader;
    @Inject VideoSessionInteractor videoSessionInteractor;
    @Inject NavigationMetricsFacade navigationMetricsFacade;

    /**
     * Holds click-triggered fetches and pagination requests; disposed only in onDestroy.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * One instance shared by every SearchVideosAdapter built here.
     */
    private SearchResultItemAdapter searchResultItemAdapter = new SearchResultItemAdapter();
    private int scaledWidth = 0;
    private int scaledHeight = 0;
    /**
     * Thumbnail size for search items. EMPTY or 0 means not yet computed; onAttach computes it,
     * and onCreate may replace it with saved values.
     */
    private ScaledDimensions scaledDimensions = ScaledDimensions.EMPTY;
    /**
     * Query text to the time its request started, read by onSearchResultLoaded. A repeated query
     * overwrites the earlier start time.
     */
    private Map<String, Long> queriesStartTracks = new HashMap<>();

    private SearchTracker searchTracker;
    /**
     * Receives true after non-empty results and false after empty ones; timeoutSearchObservable
     * turns these into the timer.
     */
    private PublishRelay<Boolean> searchEventRelay = PublishRelay.create();
    /**
     * True while the 5-second timer is pending; a detail-type selection during that window also
     * fires a search event.
     */
    private boolean isSearchEventTimerActive = false;

    //endregion

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        compositeDisposable = new CompositeDisposable();
        // Injection has to come first, because the listener and the view model factory below use
        // injected fields.
        ApplicationComponentKt.getAppComponent(requireContext()).inject(this);
        searchScreenEventHandler.addScreenVisibleListener(this::isVisible);

        // Without an activity both view models stay null; later code checks them before use.
        if (getActivity() != null) {
            mainViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
            searchVideosViewModel =
                new ViewModelProvider(
                    requireActivity(),
                    new SearchVideosViewModel.Factory(
                        abHelper,
                        networkManager,
                        dcgConfigRepository,
                        stringProvider,
                        gson,
                        featureFlagReader)
                ).get(SearchVideosViewModel.class);
        }
        getLifecycle().addObserver(this);
        getLifecycle().addObserver(searchScreenEventHandler);
        // Tracker does background work on the io scheduler and delivers on the main thread.
        searchTracker = new SearchTracker(this, Schedulers.io(), AndroidSchedulers.mainThread(), searchScreenEventHandler);

        // onAttach runs before onCreate, so a recreated fragment has already computed fresh
        // dimensions; saved nonzero sizes replace them here.
        if (savedInstanceState != null) {
            mSearchText = savedInstanceState.getString(KEY_SEARCH_TEXT);
            scaledWidth = savedInstanceState.getInt(KEY_SCALED_DIMEN_WIDTH, 0);
            scaledHeight = savedInstanceState.getInt(KEY_SCALED_DIMEN_HEIGHT, 0);
            // Both sizes must be nonzero; otherwise EMPTY is kept, as after a save made before
            // dimensions existed.
            if (scaledWidth != 0 && scaledHeight != 0) {
                scaledDimensions = new ScaledDimensions(scaledWidth, scaledHeight);
            } else {
                scaledDimensions = ScaledDimensions.EMPTY;
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tracking - The Search Bar section
        Timber.tag("Segment").d("Firing Search Bar Viewed");
        // Reported on every resume, not only on first display.
        AnalyticsHelper.trackSection("Search Bar");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Skipped when onCreate or an earlier attach already set dimensions.
        if (scaledDimensions == null || scaledDimensions == ScaledDimensions.EMPTY) {
            final Resources resources = context.getResources();
            final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                // Half the smallest screen width is the lower bound; a 360dp smallest width gives
                // 180dp, then converted to pixels.
                final int screenWidthDp = resources.getConfiguration().smallestScreenWidthDp;
                final float minDimensionPx = ImageScalingUtils.getPxForDp(((float) screenWidthDp) / 2f, displayMetrics);

            // Upper bound comes from the dimension resource, in pixels.
            final int maxDimensionPx = resources.getDimensionPixelOffset(R.dimen.search_item_video_max_width);

            // The float minimum is truncated to an int before scaling.
            scaledDimensions = ImageScalingUtils.getScaledDimensions((int) minDimensionPx, maxDimensionPx);
            scaledWidth = scaledDimensions.getWidth();
            scaledHeight = scaledDimensions.getHeight();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_search_videos, container, false);

        rootView = view.findViewById(R.id.searchLayout);
        mContainerView = view.findViewById(R.id.search_container);
        mMessageText = view.findViewById(R.id.search_message_text);

        // Subscribed again on each view creation and bound until STOP, so the timer chain follows
        // the view's visible life.
        timeoutSearchObservable();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Default prompt shown until onUpdateSearchViews replaces or hides it.
        final String emptySearchMsg = stringProvider.getString(R.string.find_searchDefaultText);
        mMessageText.setText(emptySearchMsg);

        // Observers are bound to the view lifecycle, so they detach at onDestroyView and attach
        // again for the next view.
        if (mainViewModel != null) {
            mainViewModel.getSearchViewFocusableEvent().observe(getViewLifecycleOwner(), this::onSearchViewFocusableEvent);
        }
        if (searchVideosViewModel != null) {
            searchVideosViewModel.getSearchQueryEvent().observe(getViewLifecycleOwner(), this::onSearchQueryRequestObserved);
            searchVideosViewModel.getSearchResultsAsLiveData().observe(getViewLifecycleOwner(), this::onSearchResultLoaded);
        }
    }

    private void onSearchResultLoaded(UIState<UISearchResults> uiState) {
        // Only successful states are timed; loading and error states are ignored.
        if (uiState instanceof UIState.Success) {
            final UIState.Success<UISearchResults> searchResults = (UIState.Success<UISearchResults>) uiState;
            final String query = searchResults.getData().getQuery();
            final Long queryStartTime = queriesStartTracks.get(query);
            // Queries with no recorded start, such as those re-sent by refresh, are not reported.
            if (queryStartTime == null) {
                return;
            }

            // Load time is now minus the start stored in onSearchQueryRequestObserved; a start at
            // 1000 ms and a result at 1450 ms reports 450.
            searchScreenInstrumentation.onLoadQueryResult(query, System.currentTimeMillis() - queryStartTime);
        }
    }

    /**
     * Re-populates the views with the existing adapters and data.
     */
    protected void reinitViewsWithExistingData() {
        // Rebuilds the rows for a new view and reuses the adapters in mAdapterMap so earlier
        // results reappear; it expects that map to already exist.
        SearchCategoriesModel currentCategoriesModel = searchFactory.produceInitialCategoriesModel();
        mRecyclerViewMap = new HashMap<>();
        for (int i = 0; i < searchFactory.getSearchModel().getValidSearchResultTypes().size(); i++) {
            View searchRow = getActivity().getLayoutInflater().inflate(R.layout.search_row, mContainerView, false);
            // The row id equals its index; onUpdateSearchViews looks rows up with findViewById
            // using that index.
            searchRow.setId(i);
            mContainerView.addView(searchRow);
            TextView titleText = searchRow.findViewById(R.id.search_row_title_text);
            titleText.setText(currentCategoriesModel.getCategoriesList().get(i).getCategoryTitle());
            // Titles start hidden and become visible only when their category has items.
            titleText.setVisibility(View.GONE);
            RecyclerView vertRecyclerView = searchRow.findViewById(R.id.search_recycler_view);
            SearchVideosAdapter searchVertAdapter = mAdapterMap.get(i);
            // A missing adapter is created and stored, so later lookups by index find it.
            if (searchVertAdapter == null) {
                searchVertAdapter = new SearchVideosAdapter(
                        currentCategoriesModel.getCategoriesList().get(i),
                        searchResultItemAdapter,
                        scaledDimensions,
                        this);
                mAdapterMap.put(i, searchVertAdapter);
            }
            vertRecyclerView.setAdapter(searchVertAdapter);
            mRecyclerViewMap.put(i, vertRecyclerView);
        }
    }

    @Override
    public void onDestroyView() {
        // The RecyclerViews go with the view; adapters are kept in mAdapterMap.
        mRecyclerViewMap.clear();
        // The flag is consumed here, so the clear happens on one destroy only.
        if (clearOnNextDestroyView) {
            clearOnNextDestroyView = false;
            mSearchText = "";
            searchFactory = null;
        }
        super.onDestroyView();

    }

    /**
     * Sets up the recycler view categories
     */
    protected void initializeSearchFactoryAndSetUpViews() {
        // With no activity nothing is built and the maps keep their earlier contents.
        if (getActivity() == null) {
            return;
        }

        SearchCategoriesModel currentCategoriesModel = searchFactory.produceInitialCategoriesModel();
        // New maps discard any previous adapters and their data.
        mAdapterMap = new HashMap<>();
        mRecyclerViewMap = new HashMap<>();
        // One row per valid result type; the categories list is read by the same index, so it
        // needs at least as many entries.
        for (int i = 0; i < searchFactory.getSearchModel().getValidSearchResultTypes().size(); i++) {
            View searchRow = getActivity().getLayoutInflater().inflate(R.layout.search_row, mContainerView, false);
            searchRow.setId(i);
            mContainerView.addView(searchRow);
            TextView titleText = searchRow.findViewById(R.id.search_row_title_text);
            SearchCategoryModel searchCategory = currentCategoriesModel.getCategoriesList().get(i);
            titleText.setText(searchCategory.getCategoryTitle());
            titleText.setVisibility(View.GONE);
            RecyclerView vertRecyclerView = searchRow.findViewById(R.id.search_recycler_view);
            SearchVideosAdapter searchVertAdapter = new SearchVideosAdapter(
                    searchCategory,searchResultItemAdapter, scaledDimensions, this);
            vertRecyclerView.setAdapter(searchVertAdapter);
            mRecyclerViewMap.put(i, vertRecyclerView);
            mAdapterMap.put(i, searchVertAdapter);
        }
    }

    /***
     *  Handles keyboard show/hide events
     *  If the search bar is closed and we navigate to a detail screen, the keyboard will stay closed.
     */
    private void onSearchViewFocusableEvent(Boolean isFocusable) {
        // A non-focusable search view is treated as a keyboard the user closed.
        isKeyboardExplicitlyClosed = !isFocusable;
    }

    // region Search Item interactions

    @Override
    public void onSearchItemClicked(@NonNull Member member,
                                    @NonNull SearchItemType searchItemType,
                                    @Nullable String searchPosition) {
        // Reference check against the EMPTY sentinel; such a member has nothing to open, so the
        // click is logged and dropped.
        if (member == Member.EMPTY) {
            Timber.e("Cannot enable interaction with search item, Member is empty for search type: " + searchItemType.getIdentifier());
            return;
        }

        // Tracking runs before routing and uses the result count of the current adapters.
        searchTracker.forcePredictiveSearchCompleted(mSearchText, getNumberOfSearchResults());
        searchScreenEventHandler.trackOnSearchResultSelected(mSearchText, getNumberOfSearchResults(), member.getName(), searchPosition);

        // Live and upcoming items depend on start time, clips and episodes play directly, leagues
        // and personalities open a collection, and the remaining listed types open a detail
        // screen.
        switch (searchItemType) {
            case LIVE:
            case UPCOMING:
                handleUpcomingAndLiveItemClicked(member);
                break;
            case CLIP:
            case EPISODE:
                handleVideoItemClicked(member);
                break;
            case LEAGUE:
            case PERSONALITY:
                handleCategoryItemClicked(member);
                break;
            case MOVIE:
            case SERIES:
            case SPECIAL:
            case SPORTING_EVENT:
                handleSeriesAndMovieAndSpecialAndSportingEventItemClicked(member, searchPosition);
                break;
            case UNKNOWN:
                NotYetImplementedHelper.show(
                    this,
                    String.format("Not implemented click for search item of type %s", searchItemType.getIdentifier())
                );
                break;
        }
    }

    private void handleVideoItemClicked(@NonNull Member member) {
        // Without a player URL nothing happens. The fetched item is delivered on the main thread
        // to start playback, and errors are only logged.
        if (member.getPlayerScreenUrl() != null) {
            compositeDisposable.add(
                dataManager.getVideoItemByRefId(member.getPlayerScreenUrl())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        this::postVideoItemClickedEvent,
                        e -> Timber.e(e, "error fetching %s", member.getPlayerScreenUrl())
                    )
            );
        }
    }

    private void handleCategoryItemClicked(@NonNull Member member) {
        String collectionTitle = member.getName();
        String collectionType = member.getCategoryType();
        Bundle bundle = new Bundle();

        // Unlike navigateToDetailScreen, these bundle keys are literal strings rather than string
        // resources.
        bundle.putString("ARG_DATA", member.getDetailUrl());
        bundle.putString("collection_title", collectionTitle);
        bundle.putString("collection_type", collectionType);
        bundle.putString("ref_id", member.getRefId());
        NavController nav = getNavController();
        // No navigation happens when no NavController can be found.
        if (nav != null) {
            nav.navigate(R.id.action_original_findFragment_to_detailScreenFragment, bundle);
        }
    }

    private void handleSeriesAndMovieAndSpecialAndSportingEventItemClicked(@NonNull Member member,
                                       @Nullable String searchPosition) {
        // The search event fires only within the 5-second window after non-empty results.
        if (isSearchEventTimerActive) {
            AnalyticsHelper.trackUserSearchEvent(
                mSearchText,
                "selected a displayed search result",
                getNumberOfSearchResults()
            );
        }
        AnalyticsHelper.trackUserSearchResultSelectedItem(searchPosition, member.getName());
        navigateToDetailScreen(member);
    }

    private void handleUpcomingAndLiveItemClicked(@NonNull Member member) {
        // A delta of 0 counts any start time later than now as upcoming.
        if (isUpcomingEpgListing(member.getStartDate(), 0L)) {
            // An upcoming item opens only if it has VOD and a non-empty detail URL; otherwise only
            // a log line is written.
            boolean shouldNavigateToDetailScreen = member.isVodAvailable() && !TextUtils.isEmpty(getDetailScreenUrl(member));
            if (shouldNavigateToDetailScreen) {
                navigateToDetailScreen(member);
            } else {
                Timber.i("Cannot navigate to the upcoming epg listing item's detail screen.");
            }
        } else {
            // Items already started play from the live player URL, with the same fetch-then-play
            // path as clips.
            if (member.getLivePlayerScreenUrl() != null) {
                compositeDisposable.add(
                    dataManager.getVideoItemByRefId(member.getLivePlayerScreenUrl())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            this::postVideoItemClickedEvent,
                            e -> Timber.e(e, "error fetching %s", member.getLivePlayerScreenUrl())
                        )
                );
            }
        }
    }

    private void navigateToDetailScreen(@NonNull Member member) {
        String collectionType = member.getCategoryType();
        Bundle bundle = new Bundle();
        // May be null when the member has none of its three URLs.
        String destination = getDetailScreenUrl(member);

        Resources resources = getResources();
        bundle.putString(resources.getString(R.string.ARG_DATA), destination);
        bundle.putString(resources.getString(R.string.ARG_COLLECTION_TITLE), member.getName());
        bundle.putString(resources.getString(R.string.ARG_COLLECTION_TYPE), collectionType);
        bundle.putString("series type", member.getSeriesType());
        bundle.putBoolean(resources.getString(R.string.ARG_IS_CATEGORY), false);
        bundle.putBoolean(resources.getString(R.string.ARG_IS_KEYBOARD_EXPLICITLY_CLOSED), isKeyboardExplicitlyClosed);

        NavController nav = getNavController();
        // The keyboard is hidden before navigating unless the user already closed it.
        if (!isKeyboardExplicitlyClosed) {
            if (mainViewModel != null) {
                mainViewModel.setKeyboardStatus(KeyboardEvent.HideKeyboard.INSTANCE);
            }
        }

        // The navigation action depends on whether the current destination is the home or the find
        // screen; any other destination only logs a warning.
        if (nav == null || nav.getCurrentDestination() == null) {
            Timber.w("The Navigator is null or currentDestination is null where we did not expect it to be.", nav);
        } else if (nav.getCurrentDestination().getId() == R.id.homeFragment) {
            nav.navigate(R.id.action_homeFragment_to_detailScreenFragment, bundle);
        } else if (nav.getCurrentDestination().getId() == R.id.findScreenFragment) {
            nav.navigate(R.id.action_original_findFragment_to_detailScreenFragment, bundle);
        } else {
            Timber.w("The Navigator's currentDestination was not R.id.homeFragment or findScreenFragment as we expected.");
        }
    }

    @Nullable
    private String getDetailScreenUrl(@NonNull Member member) {
        // Priority is series URL, then screen URL, then detail URL, and null if all are empty; an
        // empty series URL with screen URL x returns x.
        if (!TextUtils.isEmpty(member.getSeriesScreenUrl())) {
            return member.getSeriesScreenUrl();
        } else if (!TextUtils.isEmpty(member.getScreenUrl())) {
            return member.getScreenUrl();
        } else {
            return !TextUtils.isEmpty(member.getDetailUrl()) ? member.getDetailUrl() : null;
        }
    }

    private boolean isUpcomingEpgListing(@Nullable Date date, long futureDelta) {
        // The null and DEFAULT_DATE checks (a reference comparison) treat both as "no date". The
        // start time minus futureDelta must be later than now; a start at 10:05 checked at 10:00
        // with delta 0 is upcoming.
        return (date != null
            && (date != NetworkManagerImpl.DEFAULT_DATE)
            && (TimeUnit.MILLISECONDS.toMillis(date.getTime()) - futureDelta > System.currentTimeMillis()));
    }

    @Nullable
    private NavController getNavController() {
        // The controller is cached after the first successful lookup. Before a view exists, or if
        // the lookup throws, null is returned and the lookup runs again on the next call.
        if (navController == null && getView() != null) {
            try {
                navController = Navigation.findNavController(getView());
            } catch (IllegalStateException ise) {
                Timber.e(ise);
            }
        }
        return navController;
    }

    private void postVideoItemClickedEvent(@NonNull VideoItem videoItem) {
        // The playback-requested metric is recorded before playback is requested with default
        // options.
        PlaybackRequestedMetricsData.Video videoItemAvailable = new PlaybackRequestedMetricsData.Video(videoItem);
        navigationMetricsFacade.trackPlaybackRequested(videoItemAvailable);
        videoSessionInteractor.requestPlayback(videoItem, new PlaybackOptions());
    }

    //endregion

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString(KEY_SEARCH_TEXT, mSearchText);
        // A 0 size is saved when dimensions were never computed; onCreate treats it as absent.
        outState.putInt(KEY_SCALED_DIMEN_WIDTH, scaledWidth);
        outState.putInt(KEY_SCALED_DIMEN_HEIGHT, scaledHeight);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pre-auth entitlement check is scheduled while the fragment is visible and cancelled
        // when it is hidden.
        if (isVisibleToUser) {
            schedulePreAuthEntitlementCheck();
        } else {
            cancelPreAuthEntitlementCheck();
        }
    }

    @Override
    public void refresh() {
        // Re-sends the current query without recording a start time, so onSearchResultLoaded does
        // not time it.
        if (!TextUtils.isEmpty(mSearchText) && searchVideosViewModel != null) {
            searchVideosViewModel.updateSearchQueryChanges(getSearchText());
        }
    }

    private void onSearchQueryRequestObserved(SearchQueryEvent searchQueryEvent) {
        // Forced queries start a user-initiated search in the tracker; others start its completion
        // timer.
        if(searchQueryEvent.isForced()) {
            Log.d("SearchTracker", "Is Forced!");
            searchTracker.startUserInitiatedSearch(mSearchText);
        } else {
            Log.d("SearchTracker", "Not Forced!");
            searchTracker.startSearchCompletedTimer(mSearchText);
        }

        // The tracker calls above run before this reassignment, so they receive the text held
        // before this event.
        mSearchText = searchQueryEvent.getSearchText();
        if (searchVideosViewModel != null) {
            // The EMPTY sentinel, compared by reference, clears results instead of running a
            // search.
            if (searchQueryEvent == SearchQueryEvent.EMPTY) {
                searchVideosViewModel.clearResults();
            } else {
                // The start time is keyed by the raw text; the request itself may carry the quoted
                // form from getSearchText.
                queriesStartTracks.put(searchQueryEvent.getSearchText(), System.currentTimeMillis());
                searchVideosViewModel.updateSearchQueryChanges(getSearchText());
            }
        }
    }

    private void timeoutSearchObservable() {
        // switchMap drops any pending timer when a new value arrives. True at 0s and again at 3s
        // gives one "timer expired" event at 8s; false cancels the timer and clears the flag.
        searchEventRelay.switchMap(isSearchEventFired -> {
                if (isSearchEventFired) {
                    isSearchEventTimerActive = true;

                    return Observable
                    .timer(DEFAULT_ANALYTICS_TRACKING_DELAY_IN_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .doOnNext(tick -> {
                        isSearchEventTimerActive = false;
                        AnalyticsHelper.trackUserSearchEvent(
                            mSearchText,
                            "timer expired",
                            getNumberOfSearchResults()
                        );
                    });
                } else {
                    isSearchEventTimerActive = false;
                    return Observable.just(false);
                }
            })
            .compose(bindUntilEvent(FragmentEvent.STOP))
            .subscribe();
    }

    @Override
    public int getNumberOfSearchResults() {
        // Returns 0 before adapters exist; otherwise the total item count across all rows,
        // including empty ones.
        int result = 0;
        if (mAdapterMap != null) {
            for (Integer index : mAdapterMap.keySet()) {
                result += mAdapterMap.get(index).getItemCount();
            }
        }
        return result;
    }

    //region Search Response Data Subscription
    public void clearOnNextDestroyView() {
        // Defers the reset to the next onDestroyView rather than clearing the views now.
        clearOnNextDestroyView = true;
    }

    public void updateBasedOnSearchResults(String query, SearchCategoriesModel model) {
        // Views must be updated first so the result count reflects the new adapter data.
        onUpdateSearchViews(model);

        int numberOfSearchResults = getNumberOfSearchResults();
        // With zero results a "no results returned" event fires and the pending timer is
        // cancelled; otherwise the 5-second window restarts.
        if (numberOfSearchResults == 0) {
            AnalyticsHelper.trackUserSearchEvent(
                mSearchText,
                "no results returned",
                0
            );
            searchEventRelay.accept(false);
        } else {
            searchEventRelay.accept(true);
        }

        // The tracker receives the query as given by the caller, paired with the total count.
        searchTracker.searchResultReceived(new Pair<String, Integer>(query, numberOfSearchResults));
    }

    public void updateBasedOnSearchResultsFailure(Throwable throwable) {
        // The view model gets the error first; then the message text shows the retrieval error.
        searchVideosViewModel.onError(throwable);
        Timber.e(throwable, "There was an error in the search page while fetching data.");

        mMessageText.setText(R.string.error_data_retrieve);
    }

    @Override
    public void onShelfPagination(SearchVideosAdapter shelfAdapter, SearchItemType searchItemType, PaginationView paginationSection) {

        // The shelf's next link becomes a Uri, and its q parameter is replaced by the current,
        // possibly quoted, text.
        Uri searchUri = UriUtil.resolveToUri(paginationSection.getNext(), null);

        String finalSearchText = getSearchText();

        searchUri = updateSearchUriParameter(searchUri, finalSearchText);
        String uriString = UriUtil.resolve(searchUri.toString(), null);

        // The fetch runs on io and the factory maps it to a category model, delivered on the main
        // thread. On failure an empty model of the same type is passed, so the adapter still gets
        // a pagination update.
        compositeDisposable.add(
                networkManager
                        .flatMap(networkManager -> networkManager.getScreenApiService().getPaginatedSearchContents(uriString))
                        .map(paginatedShelfSearchResponse -> getModelFromResponse(paginatedShelfSearchResponse, searchItemType))
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(searchCategoryModel -> {
                            shelfAdapter.updateItems(searchCategoryModel, SearchUpdateSourceType.SOURCE_SHELF_PAGINATION);
                        }, e -> {
                            shelfAdapter.updateItems(new SearchCategoryModel(searchItemType), SearchUpdateSourceType.SOURCE_SHELF_PAGINATION);
                            Timber.e(e, "There was an error in the search page while performing pagination.");
                        }));
    }

    private SearchCategoryModel getModelFromResponse(PaginatedShelfSearchResponse paginatedShelfSearchResponse, SearchItemType searchItemType) {
        // Relies on searchFactory, which is set to null by the one-shot clear in onDestroyView.
        return searchFactory.produceSearchCategoryModel(paginatedShelfSearchResponse, searchItemType);
    }

    private Uri updateSearchUriParameter(Uri uri, String searchQuery) {
        // Each name appears once in the set; for a repeated parameter getQueryParameter keeps only
        // its first value.
        Set<String> queryParams = uri.getQueryParameterNames();

        // The query is rebuilt in the original order with q swapped; ?page=2&q=old with text new
        // becomes ?page=2&q=new.
        Uri.Builder uriBuilder = uri.buildUpon().clearQuery();

        boolean containsQueryParameter = false;
        for (String queryParam : queryParams) {
            String value;
            if (queryParam.equals((QUERY_Q_KEY))) {
                containsQueryParameter = true;
                value = searchQuery;
            } else {
                value = uri.getQueryParameter(queryParam);
            }
            uriBuilder.appendQueryParameter(queryParam, value);
        }

        // A link without q gets it appended; ?page=2 becomes ?page=2&q=new.
        if (!containsQueryParameter) {
            uriBuilder.appendQueryParameter(QUERY_Q_KEY, searchQuery);
        }

        return uriBuilder.build();
    }

    /**
     * Set the titles and update data on all the shelves that have content.
     * @param model The SearchCategoriesModel where the array should contain SearchCategory objects in the order provided
     *              in the SearchViewModel.
     */
    private void onUpdateSearchViews(SearchCategoriesModel model) {
        //There was no data returned at all, so update the display message to tell the user no results
        // were found.
        int indexOfLastCategory = -1;
        // An empty category list shows a message. An empty ref type means no request was made, so
        // the default prompt is used; otherwise the no-results text.
        if (model.getCategoriesList().isEmpty()) {
            String emptyStateMessage;
            //Check to see if there is any request in progress
            if (TextUtils.isEmpty(model.getRefType())) {
                emptyStateMessage = stringProvider.getString("find_searchDefaultText");
            } else {
                emptyStateMessage = stringProvider.getString(R.string.find_noSearchResultsText);
            }
            mMessageText.setText(emptyStateMessage);
            mMessageText.setVisibility(View.VISIBLE);
        }
        else {
            //Tracking - Change section
            AnalyticsHelper.trackSection("Search Results");
            // The message is hidden whenever at least one category came back.
            mMessageText.setVisibility(View.GONE);
        }

        List<SearchResultItemType> searchResultTypes = searchFactory.getSearchModel().
                        getValidSearchResultTypes();
        // Rows are found by their index id, matching how they were built, and paired with the
        // adapter under the same index.
        for (int i = 0; i < searchResultTypes.size(); i++) {
            View searchRow = mContainerView.findViewById(i);
            TextView titleText = searchRow.findViewById(R.id.search_row_title_text);
            View divider = searchRow.findViewById(R.id.search_divider);

            RecyclerView vertRecyclerView = mRecyclerViewMap.get(i);
            SearchVideosAdapter searchVertAdapter = mAdapterMap.get(i);
            if (searchVertAdapter == null) {
                Timber.e("adapter is null for position: " + i);
            } else {
                SearchCategoryModel searchCategoryModelData = searchVertAdapter.getCurrentModel();

                // The adapter's current model gives its type and type identifier, which select the
                // matching category from the new response.
                SearchCategoryModel updatedModel = model.getCategory(
                    searchCategoryModelData.getSearchItemType(),
                    searchCategoryModelData.getTypeIdentifier()
                );

                // A category with items shows its title, list and divider, scrolls back to the
                // first item and replaces the adapter's data; otherwise the row is hidden and its
                // adapter emptied.
                if (updatedModel != null && !updatedModel.getSearchItemList().isEmpty()) {
                    titleText.setVisibility(View.VISIBLE);
                    if (vertRecyclerView != null) {
                        // Remembers the last visible row so its divider can be hidden after the
                        // loop.
                        indexOfLastCategory = i;
                        vertRecyclerView.setVisibility(View.VISIBLE);
                        vertRecyclerView.scrollToPosition(0);
                        divider.setVisibility(View.VISIBLE);
                    }
                    searchVertAdapter.updateItems(updatedModel, SearchUpdateSourceType.SOURCE_NEW_SEARCH_QUERY);
                } else {
                    titleText.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                    vertRecyclerView.setVisibility(View.GONE);
                    searchVertAdapter.clearData();
                }
            }
        }
        // Hide the divider on the last active category
        if (indexOfLastCategory >= 0) {
            // Only the last visible row loses its divider, so no line trails the final shelf.
            mContainerView.findViewById(indexOfLastCategory).findViewById(R.id.search_divider).setVisibility(View.GONE);
        }
        // Loading ends after every row has been updated, whether or not there were results.
        searchVideosViewModel.updateLoadingState(false);
    }

    //endregion

    /**
     * Extra logic around retrieving the desired search text.
     *
     * The SEARCH_USE_DOUBLE_QUOTE flag in the FeatureFlagReader is used to determine if the result query should be surrounded with double quotes
     * e.g. "love" instead of love
     */
    private String getSearchText() {
        // With the flag on, love becomes "love" in quotes. Empty text formats to two quotes,
        // matches DOUBLE_QUOTES_SEARCH_QUERY, and returns the plain empty string.
        String searchText = String.format(DOUBLE_QUOTES_SEARCH_QUERY_FORMAT, mSearchText);
        boolean shouldUseDoubleQuote = featureFlagReader.isFeatureEnabled(FeatureFlagKey.SEARCH_USE_DOUBLE_QUOTE)
                && !searchText.equalsIgnoreCase(DOUBLE_QUOTES_SEARCH_QUERY);

        return shouldUseDoubleQuote ? searchText : mSearchText;
    }

    @Override
    public void onDestroy() {
        // The entitlement check is cancelled and all held subscriptions are disposed before the
        // fragment is destroyed.
        cancelPreAuthEntitlementCheck();
        compositeDisposable.dispose();
        super.onDestroy();
    }
}
