/*
 * Wraps a Retrofit screen API behind one lazily built singleton and uses it to fetch screens,
 * panels, items, shows, search results and live schedules. The singleton waits for the config
 * repository, then the constructor takes the "content" API and builds an OkHttp client with an
 * on-disk cache and a chain of header interceptors. Fetch methods look up a named endpoint in that
 * API, add query parameters and often scrub the returned panels of items they cannot show. The
 * watch-screen path can wrap the response to pick a refresh interval. The nested Gson adapters
 * turn string lists and UTC timestamps into Java values.
 */
package com.privoza.delta.network;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.privoza.delta.common.JsonParser;
import com.privoza.delta.common.decorator.OnPredicateFailReasonDecorator;
import com.privoza.delta.common.error.InvalidResponseException;
import com.privoza.delta.common.inject.CommonComponentKt;
import com.privoza.delta.common.jwt.JwtAccessTokenKeyInterceptor;
import com.privoza.delta.common.util.StringUtilsKt;
import com.privoza.delta.configuration.ApiKeyProvider;
import com.privoza.delta.configuration.DcgEnvironment;
import com.privoza.delta.configuration.OkHttpClientBuilder;
import com.privoza.delta.configuration.inject.ConfigComponentKt;
import com.privoza.delta.configuration.models.Api;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.models.EndpointWithQueryMap;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import com.privoza.delta.featureflag.reader.FeatureReaderExtensionsKt;
import com.privoza.delta.inject.CMSComponentKt;
import com.privoza.delta.network.adapter.ImagesHelper;
import com.privoza.delta.network.inject.NetworkComponentKt;
import com.privoza.delta.network.model.onboarding.OnboardingScreen;
import com.privoza.delta.network.model.search.SearchResponse;
import com.privoza.delta.network.model.search.TypeCollection;
import com.privoza.delta.network.model.shared.AbstractScreen;
import com.privoza.delta.network.model.shared.CategoryDetailsScreen;
import com.privoza.delta.network.model.shared.Event;
import com.privoza.delta.network.model.shared.Items;
import com.privoza.delta.network.model.shared.ScreenPanel;
import com.privoza.delta.network.model.shared.ScreenPanelType;
import com.privoza.delta.network.model.shared.item.AbstractItem;
import com.privoza.delta.network.model.shared.item.CollectionPromoItem;
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem;
import com.privoza.delta.network.model.shared.item.ShowItem;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.delta.network.model.upnext.UpNextPanel;
import com.privoza.delta.network.transformer.ResponseRedirectObservableTransformer;
import com.privoza.foregroundmanager.ForegroundHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import com.privoza.delta.profile.inject.FavoriteItemDto;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.ranges.IntRange;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import timber.log.Timber;

/**
 * Singleton class which exposes a facade to network and api configuration apis
 */
public class NetworkManagerImpl implements NetworkManager {

    /**
     * Kotlin IntRange is inclusive at both ends, so codes 400 through 599 count as failures.
     */
    private static final IntRange INVALID_RESPONSE_CODE_RANGE = new IntRange(400, 599);

    /**
     * Guarded by the synchronized getInstance and cleared by destroy.
     */
    private static NetworkManagerImpl sInstance;

    /**
     * Key of the watch endpoint in the content API, and also the path text that getWatchEndpoint
     * swaps for a specific watch id.
     */
    private static final String DEFAULT_WATCH_ENDPOINT = "watch";

    public static final int LIVE_SCREEN_DATE_RANGE = 24;
    public static final String EPG_LISTING_ID = "{epgListingId}";
    public static final String UP_NEXT_ENDPOINT = "https://api-staging.streaming.example/fbc-content/_qa_v3/epglistings/{epgListingId}/upnext";
    private static final String API_KEY = "x-api-key";
    private static final String QUERY_PARAM_ITEMS_PER_PAGE = "itemsPerPage";
    private static final String QUERY_PARAM_FIELDS = "_fields";
    private static final String QUERY_PARAM_ID = "id";

    private static final String QUERY_PARAM_SHOWCODE = "showCode";

    /**
     * Captures the generic List<String> type, which a plain class literal cannot express, for use
     * with Gson.
     */
    public static final Type STRING_LIST_TYPE = new TypeToken<List<String>>() {
    }.getType();

    private static final String SEARCH_PARAM_QUERY = "q";
    /**
     * 200 * 1024 * 1024 bytes, the same cap whichever cache directory is chosen.
     */
    private static final int CACHE_SIZE = 200 * 1024 * 1024; // 200 MB;
    /**
     * Used in seconds for both read and connect timeouts when the config gives no server timeout.
     */
    private static final int FALLBACK_NETWORK_TIMEOUT = 60;

    /**
     * Header carrying the DMA override in initApi and the dma argument on the static watch path.
     */
    private static final String X_USER_DMA = "X-User-Dma";

    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    /**
     * SimpleDateFormat keeps mutable state, so every use of this shared instance is wrapped in a
     * synchronized block on it.
     */
    private static final SimpleDateFormat DATE_FORMATTER = new SimpleDateFormat(DATE_FORMAT);

    static {
        // The pattern writes Z as a literal letter, so the zone must be fixed to UTC here for the
        // text to be accurate and for parsed values to be read as UTC.
        DATE_FORMATTER.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Lock-protected wrapper used by the date range builders, sharing the formatter lock with
     * DateAdapter.
     */
    private static String formatDate(Date date) {
        synchronized (DATE_FORMATTER) {
            return DATE_FORMATTER.format(date);
        }
    }

    /**
     * Epoch millisecond zero, returned by DateAdapter for anything it cannot parse.
     */
    public static final Date DEFAULT_DATE = new Date(0);
    private DcgConfig config;

    private FeatureFlagReader featureFlagReader;

    private Context context;

    private final JsonParser parser;
    private Api screenApi;
    private ScreenApiService screenApiService;

    private final JwtAccessTokenKeyInterceptor accessTokenKeyInterceptor;
    private ImagesHelper imagesHelper;

    /**
     * Drops the singleton, so the next getNetworkManager call builds a new instance against the
     * config ready at that time.
     */
    public static void destroy() {
        sInstance = null;
    }

    @Override
    @NonNull
    public Single<AbstractItem> getItem(@NonNull String itemEndpoint) {
        // A fresh empty map per call, so nothing added to it leaks between requests.
        final HashMap<String, String> queryParams = new HashMap<>();
        return screenApiService.getItem(itemEndpoint, queryParams);
    }

    /**
     * @param itemId the item id to get the show info for
     * @return the url to query for series detail for a give show code. This method does not call the API
     */
    @Override
    @Nullable
    public String getDetailScreenByShowCode(@NonNull String itemId) {
        // getEndpoint holds a path template; a null path means the config defines no series detail
        // route.
        String endpoint = screenApi.getEndpoint("seriesDetail").getEndpoint();
        if (endpoint == null) {
            return null;
        }
        // Example: a path of /series/{seriesId} with itemId abc becomes /series/abc, then gets the
        // base URL prefixed.
        endpoint = endpoint.replace("{seriesId}", itemId);

        return screenApi.getBaseUrl() + endpoint;
    }

    @Override
    @NonNull
    public Api getScreenApi() {
        // Throws a NullPointerException with this message when the config had no "content" API.
        return Objects.requireNonNull(screenApi, "screenApi == null");
    }

    @Override
    @NonNull
    public ScreenApiService getScreenApiService() {
        // Stays null if initApi skipped building the service, so callers fail fast here instead of
        // later.
        return Objects.requireNonNull(screenApiService, "screenApiService == null");
    }

    private void initScreenApiService(OkHttpClient client, Api api, Converter.Factory converterFactory) {
        // createAsync makes each call run through OkHttp's own async dispatch, so subscribing does
        // not block the subscribing thread on the request.
        screenApiService = new Retrofit.Builder()
            .baseUrl(api.getBaseUrl())
            .client(client)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .build()
            .create(ScreenApiService.class);
    }

    /**
     * Order matters: imagesHelper must exist before setConfig uses it, and featureFlagReader must
     * be set before initApi reads the location gating flag.
     */
    private NetworkManagerImpl(DcgConfig config, JsonParser parser, Converter.Factory converterFactory,
                               JwtAccessTokenKeyInterceptor accessTokenKeyInterceptor, Context context) {
        this.context = context;
        this.parser = parser;
        this.accessTokenKeyInterceptor = accessTokenKeyInterceptor;
        imagesHelper = NetworkComponentKt.getNetworkComponent(context).getImagesHelper();
        setConfig(config);
        featureFlagReader = CMSComponentKt.getCmsComponent(context).getFeatureFlagReader();
        initApi(converterFactory);
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore the config passed
     * in.
     */
    private static synchronized NetworkManagerImpl getInstance(DcgConfig dcgConfig, Context context) {
        if (sInstance == null) {
            sInstance = new NetworkManagerImpl(dcgConfig, CommonComponentKt.getCommonComponent(context).getJsonParser(),
                    CommonComponentKt.getCommonComponent(context).getRetrofitConverterFactory(),
                    CommonComponentKt.getCommonComponent(context).getAccessTokenKeyInterceptor(),
                    context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Defers building until the config repository reports a ready config, then maps that config
     * onto the shared instance.
     */
    public static Single<NetworkManagerImpl> getNetworkManager(Context context) {
        return ConfigComponentKt.getConfigComponent(context)
            .getDcgConfigRepository()
            .getConfigWhenReady()
            .map(config -> getInstance(config, context));
    }

    private void setConfig(DcgConfig config) {
        this.config = config;
        // Pushes the config's image settings into the shared images helper used by model adapters.
        imagesHelper.setImages(config.getImages());
    }

    @SuppressWarnings({"squid:CallToDeprecatedMethod"})
    private void initApi(Converter.Factory converterFactory) {
        // Without a "content" API nothing below runs and screenApiService stays null.
        screenApi = config.getApi("content");
        if (screenApi != null) {
            OkHttpClient.Builder okHttpClientBuilder = OkHttpClientBuilder.build();

            // A missing config timeout falls back to 60 seconds; the same value is applied to the
            // connect timeout below.
            long timeout = config.getDefaultServerTimeoutSeconds() == null
                ? FALLBACK_NETWORK_TIMEOUT
                : config.getDefaultServerTimeoutSeconds();
            okHttpClientBuilder.readTimeout(timeout, TimeUnit.SECONDS);
            okHttpClientBuilder.connectTimeout(
                config.getDefaultServerTimeoutSeconds() == null
                    ? FALLBACK_NETWORK_TIMEOUT
                    : config.getDefaultServerTimeoutSeconds(),
                TimeUnit.SECONDS);

            // Picks the roomiest writable cache volume, see getCacheDir.
            okHttpClientBuilder.cache(getCacheDir(context));
            okHttpClientBuilder.addInterceptor(
                new UserAgentInterceptor(new DefaultUserAgentProvider(context)));

            // The location interceptor is added only while the gating flag is on at build time;
            // flipping the flag later has no effect on this client.
            if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.IS_LOCATION_GATING_AVAILABLE)) {
                okHttpClientBuilder.addInterceptor(new LocationInterceptor(context));
            }
            okHttpClientBuilder.addInterceptor(accessTokenKeyInterceptor);
            okHttpClientBuilder.addInterceptor(CountryCodeInterceptor.INSTANCE);
            // Application interceptors run in the order added, so this one sees the request after
            // user agent, location, token and country code headers are applied.
            okHttpClientBuilder.addInterceptor(chain -> {
                // Interceptor to supply x-api-key header for screenApiService.
                Request request = chain.request();

                Request.Builder requestBuilder = request.newBuilder();
                // Built per request, so the key reflects the config held at the time each request
                // runs.
                ApiKeyProvider apiKeyProvider = new ApiKeyProvider(config, context);
                requestBuilder.addHeader(API_KEY, apiKeyProvider.getApiKey(screenApi));

                // Read on every request, so the override takes effect without rebuilding the
                // client.
                String dmaOverride = FeatureReaderExtensionsKt.currentStringFeatureFlag(featureFlagReader,
                    FeatureFlagKey.OVERRIDE_DMA_FOR_LIVE_STREAMS);

                if(!TextUtils.isEmpty(dmaOverride)) {
                    dmaOverride = dmaOverride.trim();
                    // Trimmed and checked for digits only: " 501 " sends 501, while "50a" or a
                    // blank value sends no header.
                    if (!TextUtils.isEmpty(dmaOverride) && TextUtils.isDigitsOnly(dmaOverride)) {
                        requestBuilder.addHeader(X_USER_DMA, dmaOverride);
                    }
                }

                request = requestBuilder.build();
                return chain.proceed(request);
            });

            // Added last so the log reflects the request after every earlier interceptor has run.
            if (DcgEnvironment.getEnv().isDebugLoggingEnabled()) {
                HttpLoggingInterceptor loggingInterceptor =
                    new HttpLoggingInterceptor(message -> Timber.tag("ScreensApi").d(message));
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                okHttpClientBuilder.addInterceptor(loggingInterceptor);
            }
            initScreenApiService(okHttpClientBuilder.build(), screenApi, converterFactory);
        }
    }

    /**
     * Chooses an HTTP cache location by comparing free space on the internal cache dir and every
     * external cache dir.
     */
    @NonNull
    public static Cache getCacheDir(Context context) {
        File[] externalCacheDirs = context.getExternalCacheDirs();
        List<File> cacheDirectories = new ArrayList<>();
        List<StatFs> stats = new ArrayList<>();
        File internalCacheDir = context.getCacheDir();
        if (internalCacheDir != null) {
            // When the internal dir exists it is always index 0, which the useIndex > 0 check
            // below relies on.
            stats.add(new StatFs(internalCacheDir.getAbsolutePath()));
            cacheDirectories.add(internalCacheDir);
        }
        for (File externalCacheDir : externalCacheDirs) {
            if (externalCacheDir != null) {
                try {
                    // StatFs is built before either add, so a directory it rejects is skipped in
                    // both lists and their indexes stay aligned.
                    stats.add(new StatFs(externalCacheDir.getAbsolutePath()));
                    cacheDirectories.add(externalCacheDir);
                } catch (IllegalArgumentException e) {
                    // Do Nothing.
                }
            }
        }
        int useIndex = 0;
        long availableSize = 0;
        long potentialSize;

        // Strict greater-than keeps the earlier index on a tie, so internal wins over an external
        // volume with equal space.
        for (int i = 0; i < stats.size(); i++) {
            StatFs stat = stats.get(i);
            potentialSize = stat.getAvailableBytes();
            // Example: internal 2 GB free and one external 5 GB free sets useIndex to 1.
            if (potentialSize > availableSize) {
                availableSize = potentialSize;
                useIndex = i;
            }
        }
        boolean canWrite = false;
        // Only an external choice is write-checked; any failure of that check leaves canWrite
        // false and falls back to internal.
        if (useIndex > 0) {
            try {
                canWrite = cacheDirectories.get(useIndex).canWrite();
            } catch (Exception e) {
                // Just use internal storage
            }
        }

        Cache cacheDir = null;
        if (!canWrite) {
            if (internalCacheDir != null) {
                // Both branches place the cache in an httpCache subfolder of the chosen directory.
                cacheDir = new Cache(new File(internalCacheDir, "httpCache"), CACHE_SIZE);
            }
        } else {
            cacheDir = new Cache(new File(cacheDirectories.get(useIndex), "httpCache"), CACHE_SIZE);
        }
        return cacheDir;
    }

    /**
     * @param itemsEndpoint the items endpoint to query
     * @return A list of all eligible items, this will filter out ineligible items
     */
    @Override
    @NonNull
    public Single<Items> getItemsList(@NonNull String itemsEndpoint) {
        // The filter runs on the emitted Items in place; only VideoItems with a null video type
        // are removed, and every other item type is kept.
        return screenApiService.getItemList(itemsEndpoint)
            .map(items -> {
                final Iterator<AbstractItem> iterator = items.getMembers().iterator();
                AbstractItem item;
                while (iterator.hasNext()) {
                    item = iterator.next();
                    if (item instanceof VideoItem) {
                        // Remove the items with a null videotype
                        if (((VideoItem) item).getVideoType() == null) {
                            iterator.remove();
                        }
                    }
                }
                return items;
            });
    }

    @NonNull
    @Override
    public Single<Response<PlayerScreenVideoItem>> getVideoFromPSUV2(@NonNull String itemEndpoint) {
        final HashMap<String, String> queryParams = new HashMap<>();
        return screenApiService.getVideoItemFromPSUV2(itemEndpoint, queryParams);
    }

    @Override
    @NonNull
    public Single<Integer> pingDetailsScreen(@NonNull String showCode) {
        // Single.just creates the Call when this method runs, while execute runs synchronously on
        // the subscribing thread.
        return Single.just(screenApiService.pingDetailScreenEndpoint(showCode))
            .map(Call::execute)
            .map(Response::code)
            .onErrorReturnItem(400);
    }

    /**
     * @param panelEndpoint the panel endpoint to query
     * @return A panel object, unfiltered
     */
    @Override
    @NonNull
    public Single<ScreenPanel> getPanelFromUrl(@NonNull String panelEndpoint) {
        // Returns the panel exactly as parsed; getPanel is the scrubbing variant.
        return screenApiService.getPanel(panelEndpoint);
    }


    /**
     * @param eventEndpoint the event endpoint to query
     * @return An event object
     */
    @Override
    @NonNull
    public Single<Event> getEventFromUrl(@NonNull String eventEndpoint) {
        return screenApiService.getEvent(eventEndpoint);
    }

    /**
     * @param searchQuery If supplied, it replaces the configured find endpoint
     * @return The find screen
     */
    @Override
    @NonNull
    public Single<AbstractScreen> getFindScreen(@Nullable String searchQuery) {
        // A non-empty searchQuery replaces the configured find path outright rather than being
        // added as a query parameter.
        final EndpointWithQueryMap endpoint = getScreenApi().getEndpoint("find");
        if (!TextUtils.isEmpty(searchQuery)) {
            endpoint.setEndpoint(searchQuery);
        }
        final Map<String, String> queryParams = endpoint.getQueryParams();

        return getScreenApiService().getScreen(endpoint.getEndpoint(), queryParams).map(screen -> {
            final List<ScreenPanel> screenPanels = screen.getPanels().getMembers();

            for (ScreenPanel panel : screenPanels) {
                // Only VIDEOS panels are scrubbed; other panel types come back untouched.
                if (ScreenPanel.Companion.isOfType(ScreenPanelType.VIDEOS, panel)) {
                    scrubPanel(panel);
                }
            }
            return screen;
        });
    }

    @NonNull
    @Override
    public Observable<AbstractScreen> getD2CWelcomeScreen() {
        final EndpointWithQueryMap endpoint = getScreenApi().getEndpoint("d2cwelcome");
        if (endpoint == null) {
            // Fails through the stream instead of throwing, so subscribers receive the error.
            return Observable.error(new IllegalAccessError("Endpoint d2cwelcome not available"));
        }
        Map<String, String> queryParams = endpoint.getQueryParams();
        return getScreenApiService().getScreen(endpoint.getEndpoint(), queryParams).toObservable();
    }

    /**
     * Builds a start..end UTC range beginning at the current minute with seconds and milliseconds
     * zeroed; for example 14:07 with a window of 3 gives 14:07 to 17:07.
     */
    private String getDateRange(int hoursWindow) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        String startDate = formatDate(c.getTime());

        c.add(Calendar.HOUR, hoursWindow);
        String endDate = formatDate(c.getTime());

        return startDate + ".." + endDate;
    }

    /**
     * @param hoursWindow the maximum window we should display livestream channels for
     * @param currentIndex - which window data do we show,
     *                     i.e 0 for currentHour, 1 for next hour , -1 for previous hour
     * @return dateRange= formatted string of time range rounded to the nearest guide slot,
     * i.e 9:30AM - 11:30AM
     */
    private String getNearestSlotDateRangeForWindow(int hoursWindow, int currentIndex) {
        // Example: at 10:47 with a window of 2, the start is first rounded down to 10:30; index 1
        // gives 10:30..12:30, index 0 gives 08:30..10:30 and index 2 gives 12:30..14:30.
        final Calendar c = Calendar.getInstance();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        int minute = c.get(Calendar.MINUTE);
        // Rounds down to the half-hour guide slot, so 10:29 becomes 10:00 and 10:30 stays 10:30.
        if (minute >= 30) {
            c.set(Calendar.MINUTE, 30);
        } else {
            c.set(Calendar.MINUTE, 0);
        }
        c.add(Calendar.HOUR, (currentIndex - 1) * hoursWindow);
        String startDate = formatDate(c.getTime());

        c.add(Calendar.HOUR, hoursWindow);
        String endDate = formatDate(c.getTime());

        return startDate + ".." + endDate;
    }

    /**
     * @param panelEndpoint the panel endpoint to query
     * @return A panel object, this will filter out ineligible items in the panel
     */
    @Override
    @NonNull
    public Single<ScreenPanel> getPanel(@NonNull String panelEndpoint) {
        // Same request as getPanelFromUrl, with scrubPanel applied to the emitted panel before it
        // reaches subscribers.
        return getPanelFromUrl(panelEndpoint).map(panel -> {
            scrubPanel(panel);
            return panel;
        });
    }

    @Override
    @NonNull
    public Observable<AbstractScreen> getLiveScreen() {
        // Zero means no explicit look-ahead, so the configured window is used.
        return getLiveScreen(0);
    }

    @Override
    @NonNull
    public Observable<AbstractScreen> getLiveScreen(int liveScheduleLookAheadInHours) {

        final EndpointWithQueryMap endpoint = getScreenApi().getEndpoint("live");

        final Map<String, String> queryParams = endpoint.getQueryParams();
        final int preFetchWindow = config.getLiveScheduleLookAheadInHours();
        // A positive argument wins over config; for example 0 with a config of 6 gives 6.
        final int hoursWindow = liveScheduleLookAheadInHours > 0 ? liveScheduleLookAheadInHours : preFetchWindow;
        // If neither source gives a positive window, 24 / 8 = 3 hours is used.
        endpoint.getQueryParams().put("dateRange", getDateRange(hoursWindow > 0 ? hoursWindow : LIVE_SCREEN_DATE_RANGE / 8));

        return getScreenApiService().getScreen(endpoint.getEndpoint(), queryParams).map(screen -> {
            final List<ScreenPanel> screenPanels = screen.getPanels().getMembers();
            for (ScreenPanel panel : screenPanels) {
                // Every panel is scrubbed here, unlike getFindScreen, which scrubs only VIDEOS
                // panels.
                scrubPanel(panel);
            }
            return screen;
        }).toObservable();
    }

    @NonNull
    @Override
    public Observable<AbstractScreen> getLiveScreenRange(int currentIndex) {
        final EndpointWithQueryMap endpoint = getScreenApi().getEndpoint("live");

        final Map<String, String> queryParams = endpoint.getQueryParams();
        final int hoursWindow = config.getLiveScheduleLookAheadInHours();
        // Uses the configured window only, and the returned panels are not scrubbed.
        endpoint.getQueryParams().put("dateRange", getNearestSlotDateRangeForWindow(hoursWindow, currentIndex));

        return getScreenApiService().getScreen(endpoint.getEndpoint(), queryParams).toObservable();
    }

    @NonNull
    @Override
    public Observable<OnboardingScreen> getOnboardingFeed() {
        final EndpointWithQueryMap endpoint = getScreenApi().getEndpoint("onboarding");
        return getScreenApiService()
            .getOnboardingFeed(endpoint.getEndpoint(), endpoint.getQueryParams()).toObservable();
    }

    @NonNull
    @Override
    public List<FavoriteItemDto> getFavoritesList() {
        // Looks up the profile manager per call through the stored application context.
        return ProfileManagerProvider.getProfileManagerInstance(context).getFavoritesList();
    }

    /**
     * Keeps only VideoItems with a non-empty video type, CollectionPromoItems and ShowItems,
     * removing the rest in place through the iterator. Unlike getItemsList, an empty type string
     * also counts as missing here.
     */
    private void scrubPanel(ScreenPanel panel) {
        final Items panelItems = panel.getItems();
        AbstractItem item;

        // Remove videos without a type and any item that is not a video, collection promo or show
        final Iterator<AbstractItem> itemIterator = panelItems.getMembers().iterator();
        while (itemIterator.hasNext()) {
            item = itemIterator.next();
            if (item instanceof VideoItem) {
                if (TextUtils.isEmpty(((VideoItem) item).getVideoType())) {
                    itemIterator.remove();
                }
            } else if (!(item instanceof CollectionPromoItem) && !(item instanceof ShowItem)) {
                itemIterator.remove();
            }
        }
    }

    public Observable<Pair<AbstractScreen, Integer>> getWatchScreen(String watchId) {
        // Always takes the plain endpoint path, which pairs the screen with -1.
        return getWatchScreenFromEndpoint(watchId);
    }

    /**
     * @param endpointUrl the home screen endpoint to query
     * @return The home screen
     */
    @NonNull
    @Override
    public Single<AbstractScreen> getHomeScreen(@NonNull String endpointUrl) {

        // endpointUrl is a key into the content API's endpoint map, not a URL.
        EndpointWithQueryMap screenEndpoint = screenApi.getEndpoint(endpointUrl);

        if (StringUtilsKt.isNullOrEmpty(screenEndpoint.getEndpoint())) {
            // A null or empty configured path returns the shared EMPTY screen without any network
            // call.
            return Single.just(AbstractScreen.EMPTY);
        }

        return getScreenApiService().getScreen(screenEndpoint.getEndpoint(),
            screenEndpoint.getQueryParams());
    }

    /**
     * @return The items object that contains an array of shows
     */
    @NonNull
    @Override
    public Observable<Items> getShows(@Nullable String searchQuery) {
        // As in getFindScreen, a non-empty searchQuery replaces the whole configured path.
        final EndpointWithQueryMap endpoint = screenApi.getEndpoint("shows");
        if (!TextUtils.isEmpty(searchQuery)) {
            endpoint.setEndpoint(searchQuery);
        }
        final Map<String, String> queryParams = endpoint.getQueryParams();
        return getScreenApiService().getShows(endpoint.getEndpoint(), queryParams).toObservable();
    }

    /**
     * Example: ids A and B are sent as showCode=A,B with four named fields and up to 300 items per
     * page; an empty list sends an empty showCode.
     */
    @NonNull
    @Override
    public Single<TypeCollection> getShowsById(@NonNull List<String> showIds) {

        final EndpointWithQueryMap endpoint = screenApi.getEndpoint("favoriteShows");
        final Map<String, String> queryParams = endpoint.getQueryParams();
        final String fieldCsv = "id,images,name,seriesType";
        queryParams.put(QUERY_PARAM_FIELDS, fieldCsv);
        queryParams.put(QUERY_PARAM_ITEMS_PER_PAGE, "300");

        String commaSeparatedIds = TextUtils.join(",", showIds);
        queryParams.put(QUERY_PARAM_SHOWCODE, commaSeparatedIds);

        return getScreenApiService().getTypeCollection(endpoint.getEndpoint(), queryParams);
    }

    @NotNull
    @Override
    public Single<ShowItem> getShowById(@NotNull String showCode) {
        final EndpointWithQueryMap endpoint = screenApi.getEndpoint("favoriteShows");

        final Map<String, String> queryParams = endpoint.getQueryParams();

        // The show code is appended as a path segment; if the API returns any other item type,
        // cast makes the Single emit a ClassCastException.
        return getScreenApiService().getItem(endpoint.getEndpoint() + "/" + showCode, queryParams)
                .cast(ShowItem.class);
    }

    /**
     * @param screenEndpoint the screen endpoint url to query
     * @return Get the screen from the url
     */
    @NonNull
    @Override
    public Single<AbstractScreen> getScreen(@NonNull String screenEndpoint) {
        // Passes the URL straight through with no query map and no scrubbing.
        return getScreenApiService().getScreen(screenEndpoint);
    }

    public static String getDateFormat() {
        return DATE_FORMAT;
    }

    private Observable<Pair<AbstractScreen, Integer>> getWatchScreenFromEndpoint(String watchId) {
        final EndpointWithQueryMap endpoint = getWatchEndpoint(watchId);
        final Map<String, String> queryParams = endpoint.getQueryParams();
        return getScreenApiService().getScreen(endpoint.getEndpoint(), queryParams)
            .map(screen -> {
                removeVideosWithANullVideoType(screen);
                // -1 is the same value the static path pairs with a cold start.
                return new Pair<>(screen, -1);
            }).toObservable();
    }

    private Observable<Pair<AbstractScreen, Integer>> getWatchScreenFromStaticEndpoint(String staticLocation,
                                                                                       long cacheDuration,
                                                                                       String dma,
                                                                                       String watchId) {
        // Read once when the observable is built, not when the response arrives.
        boolean wasColdStart = ForegroundHelper.getIsColdStart();
        final List<OnPredicateFailReasonDecorator<Response<AbstractScreen>>> decorators
            = new ArrayList<>();
        // Fail reason 3: server returned an error code
        decorators.add(new OnPredicateFailReasonDecorator<Response<AbstractScreen>>(3) {
            @Override
            public boolean onTestPredicate(Response<AbstractScreen> abstractScreenResponse) {
                return !INVALID_RESPONSE_CODE_RANGE.contains(abstractScreenResponse.code());
            }
        });
        // Fail reason 2: empty body or response took too long
        decorators.add(new OnPredicateFailReasonDecorator<Response<AbstractScreen>>(2) {
            @Override
            public boolean onTestPredicate(Response<AbstractScreen> abstractScreenResponse) {
                final okhttp3.Response response = abstractScreenResponse.raw();
                final long millis = response
                    .sentRequestAtMillis();
                final long receivedResponseAtMillis =
                    response.receivedResponseAtMillis();

                // The elapsed value is in milliseconds; for example a request sent at 1000 and
                // answered at 1120 passes only if cacheDuration is at least 120.
                return abstractScreenResponse.body() != null && receivedResponseAtMillis - millis <=
                    cacheDuration;
            }
        });

        final String apiKey = new ApiKeyProvider(config, context).getApiKey(screenApi);
        // These headers, including the caller's dma value, are handed to the redirect transformer
        // to send with its own request.
        final Map<String, String> headers = new ArrayMap<>();
        headers.put(API_KEY, apiKey);
        headers.put(X_USER_DMA, dma);

        final ResponseRedirectObservableTransformer<AbstractScreen> responseRedirectTransformer =
            // Instance a Post Processor Observable Transformer to handle Redirects
            new ResponseRedirectObservableTransformer<>(context, parser, staticLocation, headers,
                AbstractScreen.class, decorators, AbstractScreen.EMPTY);

        final EndpointWithQueryMap endpoint = getWatchEndpoint(watchId);
        final Map<String, String> queryParams = endpoint.getQueryParams();
        return getScreenApiService().getScreenResponse(endpoint.getEndpoint(), queryParams)
            .toObservable()
            .compose(responseRedirectTransformer)
            .map(watchScreen -> {
                // Compared by identity with the sentinel passed to the transformer as its
                // fallback, so only that exact instance counts as a failure.
                if (watchScreen == AbstractScreen.EMPTY) {
                    throw new InvalidResponseException("The static results could not be retrieved");
                } else {
                    removeVideosWithANullVideoType(watchScreen);
                    if (wasColdStart) {
                        return new Pair<>(watchScreen, -1);
                    } else {
                        int refreshReason = 0;
                        // Takes the first decorator that reports a failure; if none does,
                        // refreshReason stays 0.
                        for (OnPredicateFailReasonDecorator failReasons : decorators) {
                            if (failReasons.getHasFailed()) {
                                refreshReason = failReasons.getFailureReason();
                                break;
                            }
                        }

                        // The first failed check decides the refresh value
                        refreshReason = refreshReason == 2 ? 10 : 30;
                        return new Pair<>(watchScreen, refreshReason);
                    }
                }
            });
    }

    private EndpointWithQueryMap getWatchEndpoint(String watchId) {
        // Starts from the default watch endpoint and rewrites its path only for a different watch
        // id.
        EndpointWithQueryMap result = getScreenApi().getEndpoint(DEFAULT_WATCH_ENDPOINT);
        if (!DEFAULT_WATCH_ENDPOINT.equals(watchId)) {
            String endpoint = result.getEndpoint();
            // String.replace swaps every occurrence of "watch" in the path; for example /v1/watch
            // with id live becomes /v1/live.
            endpoint = endpoint.replace(DEFAULT_WATCH_ENDPOINT, watchId);
            result.setEndpoint(endpoint);
        }
        return result;
    }

    private void removeVideosWithANullVideoType(AbstractScreen watchScreen) {
        if (watchScreen != null) {
            // Despite the method name, scrubPanel also drops items that are not videos, promos or
            // shows.
            final List<ScreenPanel> screenPanels = watchScreen.getPanels().getMembers();
            for (ScreenPanel panel : screenPanels) {
                scrubPanel(panel);
            }
        }
    }

    @Override
    @NonNull
    public Single<UpNextPanel> getUpNext(@NonNull String endpointUrl) {
        // The full endpoint URL comes from the caller; no query map is added.
        return getScreenApiService().getUpNext(endpointUrl);
    }

    @NonNull
    @Override
    public Single<SearchResponse> getSearchContentByQuery(@NonNull String query) {
        EndpointWithQueryMap endpoint = getScreenApi().getEndpoint("search");
        final Map<String, String> queryParams = endpoint.getQueryParams();
        queryParams.put(SEARCH_PARAM_QUERY, query);
        return getScreenApiService().getSearchContents(endpoint.getEndpoint(), queryParams)
            .map(response -> {
                // Stamps the query onto the response so consumers can tell which search produced
                // it.
                response.query = query;
                return response;
            });
    }

    @NonNull
    @Override
    public Single<CategoryDetailsScreen> getCategoryDetailsScreen(@NonNull String endpoint) {
        final HashMap<String, String> queryParams = new HashMap<>();
        // Like getItem, sends a fresh empty query map.
        return screenApiService.getCategoryDetailsScreen(endpoint, queryParams);
    }

    /**
     * Accepts either a JSON array or a single value and always yields a list, never null.
     */
    public static class StringListConverter implements JsonDeserializer<List<String>> {
        @Override
        public List<String> deserialize(JsonElement json, Type typeOfT,
                                        JsonDeserializationContext context) throws JsonParseException {
            final List<String> value = new ArrayList<>();
            // A missing element gives an empty list rather than null.
            if (json == null) {
                return value;
            }
            if (json.isJsonArray()) {
                final JsonArray array = json.getAsJsonArray();
                for (int i = 0; i < array.size(); i++) {
                    try {
                        // Primitives of any kind become their string form, so ["a", 5, {}] yields
                        // ["a", "5"] and logs the object.
                        value.add(array.get(i).getAsString());
                    } catch (UnsupportedOperationException ex) {
                        Timber.e(ex, "JsonElement was not a string\n\n" + array.get(i).toString());
                    }
                }
            } else {
                // A lone primitive becomes a one-element list, for example "a" yields ["a"].
                value.add(json.getAsString());
            }

            return value;
        }
    }

    public static class DateAdapter
        implements JsonDeserializer<Date>, JsonSerializer<Date> {

        @Override
        public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

            // Parsing and formatting share the static DATE_FORMATTER. This block serialises calls
            // with every other use of the formatter.
            synchronized (DATE_FORMATTER) {
                // Structural and null JSON cannot hold a timestamp, so these map to epoch zero
                // instead of throwing.
                if (null == json || json.isJsonArray() || json.isJsonObject() || json.isJsonNull()) {
                    return DEFAULT_DATE;
                }
                try {
                    // Expects the UTC pattern such as 2020-01-01T10:15:30.000Z, with the trailing
                    // Z matched as a literal.
                    return DATE_FORMATTER.parse(json.getAsString());
                } catch (Exception e) {
                    try {
                        // Fallback for numeric epoch milliseconds, for example "12345" becomes new
                        // Date(12345).
                        final long timestamp = Long.parseLong(json.getAsString());
                        return new Date(timestamp);
                    } catch (Exception e2) {
                        Timber.w(e2, "Failed to parse date: %s", json);
                        // Any value that fits neither format is logged and returned as epoch zero,
                        // so callers can compare against DEFAULT_DATE.
                        return DEFAULT_DATE;
                    }
                }
            }
        }

        @Override
        public JsonElement serialize(Date date, Type typeOfSrc, JsonSerializationContext context) {
            // Holds the same lock as parsing and formatDate, since they all share one formatter.
            synchronized (DATE_FORMATTER) {
                if (date == null) {
                    return null;
                }
                // Writes the same UTC pattern that deserialize reads, so a Date round-trips to the
                // millisecond.
                String dateString = DATE_FORMATTER.format(date);
                return new JsonPrimitive(dateString);
            }
        }
    }

}
