/*
 * Holds the app's remote configuration as a Gson-mapped object, with getters that either return a
 * raw nullable section or put a default in its place. empty() builds a baseline with empty maps
 * and set timeouts, and error() wraps that baseline with a Throwable that callers read through
 * getErrorState. The image helpers form a chain: getImage reads a URL template from the logo
 * mapping, and the network, affiliate, rating and curtain-riser methods put a call sign or network
 * into tokens such as {CALLSIGN} or {NETWORK}. Lookups keyed by country uppercase the code and
 * fall back to a "default" entry.
 */
package com.privoza.delta.configuration.models;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.privoza.delta.configuration.models.ccpa.CcpaConfig;
import com.privoza.delta.configuration.models.dma.Blackout;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The class has only the implicit no-arg constructor, so Gson leaves any field missing from the
 * parsed data at its Java default (0 or null); many getters below put a default in place of a null
 * for this reason.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class DcgConfig {

    // Keys into the logo mapping read by getImage; the affiliate and stacked templates carry the
    // {CALLSIGN} token and the network template carries {NETWORK}.
    public static final String KEY_AFFILIATE_LOGO_URL = "affiliate";
    public static final String KEY_AFFILIATE_LOGO_STACKED_URL = "affiliateStacked";
    public static final String KEY_NETWORK_LOGO_URL = "network";
    private static final String KEY_APP_LOGO_URL = "app";
    private static final String KEY_PLAYER_CURTAIN_RISER_LOGO_URL = "playerCurtainRiser";
    // 600 seconds is ten minutes; getUpdateLocalyticsDataInSeconds returns it whenever the parsed
    // value is absent.
    private static final long DEFAULT_UPDATE_LOCALYTICS_DATA_SEC = 600L;
    // NO_BRAND and EMPTY_URL are both the empty string, and getNetworkLogoAffiliateFallback
    // compares getNetworkLogo's result with a literal "", so a different NO_BRAND value would
    // break that branch.
    private static final String NO_BRAND = "";
    private static final String EMPTY_URL = "";

    // Consts for replacing tokens in URLs
    private static final String REGEX_PATTERN_CALL_SIGN = "{CALLSIGN}";
    // These tokens are passed to String.replace, which matches text literally, so the braces need
    // no escaping even though the names say REGEX.
    private static final String REGEX_PATTERN_BRAND = "{BRAND}";
    private static final String REGEX_PATTERN_NETWORK = "{NETWORK}";
    private static final String REGEX_PATTERN_RATING_HS = "{HS}";
    // Rating and subrating are replaced as one adjacent token, so a template that puts anything
    // between {RATING} and {SUBRATING} is left unchanged by getRatingImage.
    private static final String REGEX_PATTERN_RATING_SUBRATING = "{RATING}{SUBRATING}";

    private static final String EMPTY = "";

    // empty() sets this to 60; in parsed data it is 0 when the key is missing, because the getter
    // returns it as is.
    private int defaultScreensTTL;
    private int defaultTTLAppRefreshInSeconds;

    // Primitive values with no getter fallback, so a missing key reads as 0 hours or minutes.
    private int liveScheduleLookAheadInHours;
    private long liveRefetchBufferInMinutes;

    private int countDownTimerInSeconds;

    // Filled from the JSON key "showBanner_inSeconds" rather than the field name.
    @SerializedName("showBanner_inSeconds")
    private int bannerDisplayTimeInSeconds;

    private int toastDisplayBeforeEndInMinutes;

    private int toastDisplayDurationInSeconds;

    /**
     * in seconds, 10 minutes by default
     */
    @Nullable
    private Long updateLocalyticsDataInSeconds;

    @Nullable
    private LocalyticsProfileAPI localyticsProfileAPI;

    // Filled from "callSignNameMapping"; empty() gives it an immutable empty map, so code must not
    // try to put entries into that instance.
    @Nullable
    @SerializedName("callSignNameMapping")
    private Map<String, String> callSignNameMap;

    @Nullable
    private PlayerDynamicRating playerDynamicRating;

    @Nullable
    @SerializedName("refreshScreenInMinutes")
    private RefreshScreenInMinutes refreshScreenInMinutes;

    @Nullable
    private Blackout blackout;

    @Nullable
    private ConcurrencyMonitoring concurrencyMonitoring;

    @Nullable
    private UpSellPromo upsellPromo;

    @Nullable
    private GooglePlayHomeChannelsConfig googlePlayHomeChannels;

    @SerializedName("mobileAppReviewPrompt")
    @Nullable
    private MobileAppReviewPrompt mobileAppReviewPrompt;

    // Values are untyped Objects, so each caller of getSettings must check and cast what it reads.
    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    @Nullable
    private Map<String, Object> settings;

    @SerializedName("autoPlayStill_fallback")
    @Nullable
    private List<AutoPlayStillFallback> autoPlayStillFallbacks;

    @Nullable
    private Map<String, ContentRights> contentRights;

    @SerializedName("help")
    @Nullable
    private List<Help> helps;

    // Looked up by the exact call sign in getLiveEntitlement, with no case folding, unlike
    // networkLogoMapping.
    @Nullable
    private Map<String, String> liveEntitlementMapping;

    @Nullable
    private Map<String, Boolean> featureFlags;

    @SerializedName("onboarding")
    @Nullable
    private OnboardingModel onboardingModel;

    @SerializedName("segment")
    @Nullable
    private Segment segment;

    // getApi lowercases the requested key before the lookup, so entries are reached through
    // lowercase keys.
    @Nullable
    private Map<String, Api> apis;

    // Not set by empty(), so it stays null unless the parsed data supplies it, even though it has
    // no @Nullable mark.
    @SerializedName("showcaseAutoscroll")
    private ShowcaseAutoscroll showcaseAutoscroll;

    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    @SerializedName("webViewCTA")
    @Nullable
    private Map<String, WebViewCta> webViewCtaMaps;

    @SerializedName("logos")
    @Nullable
    private Logos logos;

    @SerializedName("nielsen")
    @Nullable
    private Nielsen nielsen;

    @SerializedName("locationGate")
    @Nullable
    private LocationGate locationGate;

    @SerializedName("mvpdSubscription")
    @Nullable
    private MvpdSubscription mvpdSubscription;

    @SerializedName("failureRetry")
    @Nullable
    private FailureRetry failureRetry;

    @SerializedName("videoPlayerConfiguration")
    @Nullable
    private VideoPlayerConfig videoPlayerConfiguration;

    @SerializedName("downloads")
    @Nullable
    private DownloadsSettings downloadsSettings;

    @SerializedName("playerScreen")
    @Nullable
    private PlayerScreenSettingsModel playerScreenSettings;

    @SerializedName("ccpa")
    @Nullable
    private CcpaConfig ccpaConfig;

    @SerializedName("legal_landing_page")
    @Nullable
    private LegalLandingConfig legalLandingConfig;

    @SerializedName("cookie_policy")
    @Nullable
    private CookiePolicyConfig cookiePolicyConfig;

    @SerializedName("secondScreenPrompt")
    @Nullable
    private SecondScreenPromptConfig secondScreenPromptConfig;

    @SerializedName("about_this_app")
    @Nullable
    private AboutConfig aboutConfig;

    @SerializedName("primetime")
    @Nullable
    private PrimetimeData primetimeData;

    // The JSON key "errorCodes" holds a single string, stored here as the error-code URL.
    @SerializedName("errorCodes")
    @Nullable
    private String errorCodeUrl;

    @SerializedName("defaultServerTimeoutSeconds")
    @Nullable
    private Long defaultServerTimeoutSeconds;

    @SerializedName("store")
    @Nullable
    private StoreConfig storeConfig;

    @SerializedName("iap")
    @Nullable
    private IapConfigs iapConfigs;

    // Keyed by uppercase country code, plus an optional "default" entry used when the country has
    // none.
    @SerializedName("chromecastIdsByCountry")
    @Nullable
    private Map<String, String> chromecastIdsByCountry;

    // Same layout as chromecastIdsByCountry: uppercase country codes with a "default" entry as the
    // fallback.
    @SerializedName("apiKeysByCountry")
    @Nullable
    private Map<String, ApiKeys> apiKeysByCountry;

    @Nullable
    private Analytics analytics;

    @Nullable
    private Ads ads;

    // Boxed so that a missing key reads as null, which getAdGracePeriodInSeconds turns into 0.
    @SerializedName("adGracePeriodInSeconds")
    @Nullable
    private Integer adGracePeriodInSeconds;

    @Nullable
    private String strings;

    @Nullable
    private AppLoading appLoading;

    @Nullable
    private Auth auth;

    @Nullable
    private Chromecast chromecast;

    @SerializedName("backgroundPlay")
    @Nullable
    private BackgroundPlay backgroundPlay;

    @SerializedName("detailScreen")
    @Nullable
    private DetailScreenConfig detailScreen;

    // getNetworkLogo uppercases the call sign before looking it up, so keys need to be uppercase
    // to be found.
    @Nullable
    private Map<String, String> networkLogoMapping;

    @SerializedName("search")
    @Nullable
    private SearchModel searchModel;

    @SerializedName("customerSupport")
    @Nullable
    private CustomerSupport customerSupport;

    @SerializedName("epg")
    @Nullable
    private EpgConfig epgConfig;

    @SerializedName("profileRoadBlockUpsell")
    @Nullable
    private ProfileRoadBlockUpsell profileRoadBlockUpsell;

    // Sets the maps, auth, analytics, chromecast, concurrency, logos, review prompt and EPG
    // sections plus three timeouts: screens TTL 60, app refresh 600 seconds and a countdown of 5 *
    // 60 = 300 seconds. Every other field stays null, so code reading an empty config relies on
    // the OrDefault and NonNull getters.
    @NonNull
    public static DcgConfig empty() {
        DcgConfig dcgConfig = new DcgConfig();
        dcgConfig.apis = new ArrayMap<>();
        dcgConfig.settings = new ArrayMap<>();
        dcgConfig.featureFlags = new ArrayMap<>();
        dcgConfig.auth = Auth.empty();
        dcgConfig.analytics = Analytics.empty();
        dcgConfig.chromecast = Chromecast.empty();
        dcgConfig.concurrencyMonitoring = ConcurrencyMonitoring.empty();
        dcgConfig.logos = new Logos();
        dcgConfig.mobileAppReviewPrompt = new MobileAppReviewPrompt();
        dcgConfig.defaultScreensTTL = 60;
        dcgConfig.defaultTTLAppRefreshInSeconds = 600;
        dcgConfig.countDownTimerInSeconds = 5 * 60;
        dcgConfig.webViewCtaMaps = new ArrayMap<>();
        dcgConfig.contentRights = new ArrayMap<>();
        dcgConfig.callSignNameMap = Collections.emptyMap();
        dcgConfig.epgConfig = new EpgConfig();
        return dcgConfig;
    }

    // Starts from empty() so callers can still read defaults without null checks, while
    // getErrorState reports the failure.
    @NonNull
    public static DcgConfig error(Throwable error) {
        DcgConfig dcgConfig = empty();
        dcgConfig.errorState = error;
        return dcgConfig;
    }

    // Within this class only error() assigns it; empty() leaves it null.
    @Nullable
    private Throwable errorState;

    @NonNull
    public Analytics getAnalytics() {
        // Uses Analytics.empty() in place of a missing section, so callers never receive null.
        return analytics == null ? Analytics.empty() : analytics;
    }

    // Scans every entry and compares keys without regard to case, returning the first match in the
    // map's iteration order. A null key never matches, because equalsIgnoreCase(null) is false, so
    // it yields null, as does a missing map.
    public WebViewCta getWebViewCta(String webViewCtaKey) {
        if (webViewCtaMaps == null) {
            return null;
        }
        for (Map.Entry<String, WebViewCta> webViewCtaEntry : webViewCtaMaps.entrySet()) {
            if (webViewCtaEntry.getKey().equalsIgnoreCase(webViewCtaKey)) {
                return webViewCtaEntry.getValue();
            }
        }
        return null;
    }

    // Builds a new ApiMap wrapper on each call, over an empty map when apis is null.
    @NonNull
    public ApiMap getApis() {
        if (apis == null) return new ApiMap();
        return new ApiMap(apis);
    }

    // Locale.ROOT keeps the lowercasing independent of the device language; a null apiKey throws
    // NullPointerException.
    @Nullable
    public Api getApi(String apiKey) {
        return getApis().get(apiKey.toLowerCase(Locale.ROOT));
    }

    /**
     * Fetches the api key per country. Uses "default" as a fallback
     *
     * @param country  An String representing the desired country
     * @param isTablet if is a tablet or not
     * @return the api key, or an empty string if none is found
     */
    @NonNull
    public String getApiKeyByCountry(String country, boolean isTablet) {
        // This check comes before the country is read, so a null country throws only when the map
        // has entries.
        if (apiKeysByCountry == null || apiKeysByCountry.isEmpty()) {
            return EMPTY_URL;
        }

        // A code such as "us" is looked up as "US"; when no entry exists for it, the next step
        // tries the "default" entry.
        ApiKeys apiKeysObject = apiKeysByCountry.get(country.toUpperCase(Locale.ROOT));

        // We could not find the id, lets use the default one
        if (apiKeysObject == null) {
            apiKeysObject = apiKeysByCountry.get("default");
        }

        if (apiKeysObject == null) {
            return EMPTY_URL;
        }

        // The tablet or handset key is chosen from the caller's flag only after the country entry
        // has been found.
        return isTablet ? apiKeysObject.getTabletApiKey() : apiKeysObject.getHandsetApiKey();
    }

    @Nullable
    public List<AutoPlayStillFallback> getAutoPlayStillFallbacks() {
        return autoPlayStillFallbacks;
    }

    @Nullable
    public Ads getAds() {
        return ads;
    }

    @NonNull
    public Ads getAdsOrDefault() {
        // Creates a new Ads object on each call when the section is absent; changes made to it are
        // not stored back.
        return ads == null ? new Ads() : ads;
    }

    public int getAdGracePeriodInSeconds() {
        // A missing grace period counts as 0 seconds.
        return adGracePeriodInSeconds == null ? 0 : adGracePeriodInSeconds;
    }

    @Nullable
    public Segment getSegment() {
        return segment;
    }

    @Nullable
    public ShowcaseAutoscroll getShowcaseAutoscroll() {
        return showcaseAutoscroll;
    }

    @Nullable
    public Nielsen getNielsen() {
        return nielsen;
    }

    @Nullable
    public AppLoading getAppLoading() {
        return appLoading;
    }

    @Nullable
    public Auth getAuth() {
        return auth;
    }

    @NonNull
    public Auth getAuthOrDefault() {
        // Uses Auth.empty() in place of a missing section; getAuth still returns the raw, possibly
        // null value.
        return auth != null ? auth : Auth.empty();
    }

    @Nullable
    public Chromecast getChromecast() {
        return chromecast;
    }

    // With {"US":"A","default":"B"}, "us" gives "A", "fr" gives "B", and with no "default" entry
    // "fr" gives "". A null country throws only when the map has entries.
    @NonNull
    public String getChromecastIdByCountry(String country) {
        if (chromecastIdsByCountry == null || chromecastIdsByCountry.isEmpty()) {
            return "";
        }

        String id = chromecastIdsByCountry.get(country.toUpperCase(Locale.ROOT));

        // We could not find the id, lets use the default one
        if (id == null) {
            id = chromecastIdsByCountry.get("default");
        }

        return id == null ? "" : id;
    }

    @Nullable
    public ConcurrencyMonitoring getConcurrencyMonitoring() {
        return concurrencyMonitoring;
    }

    @Nullable
    public Blackout getBlackout() {
        return blackout;
    }

    @NonNull
    public Blackout getBlackoutOrDefault() {
        // Creates a new Blackout on each call when the section is absent.
        return blackout != null ? blackout : new Blackout();
    }

    @Nullable
    public String getStrings() {
        return strings;
    }

    @Nullable
    public Map<String, Boolean> getFeatureFlags() {
        return featureFlags;
    }

    @Nullable
    public GooglePlayHomeChannelsConfig getGooglePlayHomeChannelsConfig() {
        return googlePlayHomeChannels;
    }

    @Nullable
    public Map<String, Object> getSettings() {
        return settings;
    }

    @Nullable
    public List<Help> getHelps() {
        return helps;
    }

    @NonNull
    public List<Help> getHelpsOrDefault() {
        // Returns the parsed list itself when present, or a new empty list when absent.
        if (helps != null) {
            return helps;
        }
        return new ArrayList<>();
    }

    @NonNull
    public Map<String, String> getImages() {
        // Returns whatever Logos.getLogoMapping returns, or a new empty HashMap when logos is
        // absent.
        if (logos != null) return logos.getLogoMapping();
        return new HashMap<>();
    }

    @NonNull
    public Set<String> getNetworkLogoWhitelist() {
        // Returns the set of networks exempt from hiding, or a new empty set when logos is absent.
        if (logos != null) return logos.getHideNetworkLogosExcept();
        return new HashSet<>();
    }

    public int getDefaultScreensTTL() {
        return defaultScreensTTL;
    }

    public int getDefaultTTLAppRefreshInSeconds() {
        return defaultTTLAppRefreshInSeconds;
    }

    public int getLiveScheduleLookAheadInHours() {
        return liveScheduleLookAheadInHours;
    }

    public long getLiveRefetchBufferInMinutes() {
        return liveRefetchBufferInMinutes;
    }

    @Nullable
    public PlayerDynamicRating getPlayerDynamicRating() {
        return playerDynamicRating;
    }

    public int getCountDownTimerInSeconds() {
        return countDownTimerInSeconds;
    }

    @Nullable
    public LocalyticsProfileAPI getLocalyticsProfileAPI() {
        return localyticsProfileAPI;
    }

    @Nullable
    public Logos getLogos() {
        return logos;
    }

    @Nullable
    public MvpdSubscription getMvpdSubscription() {
        return mvpdSubscription;
    }

    @NonNull
    public VideoPlayerConfig getVideoPlayerConfiguration() {

        // The default built below is not stored in the field, so each call with no parsed section
        // creates a new VideoPlayerConfig with a new InitialBitrate and Buffering.empty.
        VideoPlayerConfig videoPlayerConfig = videoPlayerConfiguration;

        if (videoPlayerConfig == null) {
            videoPlayerConfig = new VideoPlayerConfig(new InitialBitrate(), Buffering.empty);
        }

        return videoPlayerConfig;
    }

    @Nullable
    public DownloadsSettings getDownloadsSettings() {
        return downloadsSettings;
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public void setDownloadsSettings(@Nullable DownloadsSettings downloadsSettings) {
        this.downloadsSettings = downloadsSettings;
    }

    @Nullable
    public PlayerScreenSettingsModel getPlayerScreenSettings() {
        return playerScreenSettings;
    }

    // Returns "" when the key is empty, logos is absent, the key is missing, or its value is
    // empty, so callers get a template or "" and never null.
    @NonNull
    public String getImage(@Nullable String logoKey) {

        String imageUrl = EMPTY;
        if (!TextUtils.isEmpty(logoKey) && logos != null && logos.getLogoMapping().containsKey(logoKey)) {
            imageUrl = logos.getLogoMapping().get(logoKey);
        }

        // Also covers a mapping entry whose value is null, which containsKey alone does not
        // exclude.
        if (TextUtils.isEmpty(imageUrl)) {
            return EMPTY;
        }

        return imageUrl;
    }

    // The call sign is uppercased, so "wxyz" looks up "WXYZ"; the result is the mapped network
    // name, not a URL, or NO_BRAND when there is none.
    @NonNull
    public String getNetworkLogo(@Nullable String callSign) {

        String logoUrl = "";
        if (!TextUtils.isEmpty(callSign) && networkLogoMapping != null) {
            if (networkLogoMapping.containsKey(callSign.toUpperCase(Locale.ROOT))) {
                logoUrl = networkLogoMapping.get(callSign.toUpperCase(Locale.ROOT));
            }
        }

        if (TextUtils.isEmpty(logoUrl)) {
            return NO_BRAND;
        }

        return logoUrl;
    }

    // With {"ABC":"abcnet"} in networkLogoMapping and a network template "logo/{NETWORK}", "abc"
    // gives "logo/abcnet". An unmapped "xyz" falls to an affiliate template "aff/{CALLSIGN}" and
    // gives "aff/xyz", keeping the caller's case. Both branches return non-null strings despite
    // the @Nullable mark.
    @Nullable
    public String getNetworkLogoAffiliateFallback(String callSign) {
        String networkLogo = getNetworkLogo(callSign);

        if ("".equals(networkLogo)) {
            return getAffiliateImage(callSign);
        }
        return getNetworkImage(networkLogo);
    }

    // Same choice as getNetworkLogoAffiliateFallback, but an unmapped call sign uses the stacked
    // affiliate template.
    @Nullable
    public String getNetworkLogoAffiliateStackedFallback(String callSign) {
        String networkLogo = getNetworkLogo(callSign);

        if ("".equals(networkLogo)) {
            return getAffiliateImageStacked(callSign);
        }
        return getNetworkImage(networkLogo);
    }

    // Puts the network into the {NETWORK} token of the network template, or returns "" when either
    // the template or the network is empty.
    @NonNull
    public String getNetworkImage(@Nullable String network) {

        String networkImageUrl = EMPTY_URL;
        String rawLogoUrl = getImage(KEY_NETWORK_LOGO_URL);

        if (!TextUtils.isEmpty(rawLogoUrl) && !TextUtils.isEmpty(network)) {
            networkImageUrl = rawLogoUrl.replace(REGEX_PATTERN_NETWORK, network);
        }

        return networkImageUrl;
    }

    // Puts the call sign into the {CALLSIGN} token unchanged, with no case folding, and returns ""
    // when either input is empty.
    @NonNull
    public String getAffiliateImage(@Nullable String callSign) {

        String logoUrl = EMPTY_URL;
        String rawLogoUrl = getImage(KEY_AFFILIATE_LOGO_URL);

        if (!TextUtils.isEmpty(rawLogoUrl) && !TextUtils.isEmpty(callSign)) {
            logoUrl = rawLogoUrl.replace(REGEX_PATTERN_CALL_SIGN, callSign);
        }
        return logoUrl;
    }

    // Works like getAffiliateImage but reads the stacked affiliate template.
    @NonNull
    public String getAffiliateImageStacked(@Nullable String callSign) {

        String logoUrl = EMPTY_URL;
        String rawLogoUrl = getImage(KEY_AFFILIATE_LOGO_STACKED_URL);

        if (!TextUtils.isEmpty(rawLogoUrl) && !TextUtils.isEmpty(callSign)) {
            logoUrl = rawLogoUrl.replace(REGEX_PATTERN_CALL_SIGN, callSign);
        }
        return logoUrl;
    }

    // With template "r/{HS}/{RATING}{SUBRATING}", headshot "h1" and rating "TV-14V", the result is
    // "r/h1/TV-14V". When either argument is empty, no replacement is made and the template itself
    // is returned.
    @NonNull
    public String getRatingImage(@Nullable String headshot, @Nullable String ratingPlusSubRating) {
        String ratingUrl = playerDynamicRating == null ? EMPTY : playerDynamicRating.getRatingImage();
        if (!TextUtils.isEmpty(ratingUrl) && !TextUtils.isEmpty(headshot) && !TextUtils.isEmpty(ratingPlusSubRating)) {
            ratingUrl = ratingUrl.replace(REGEX_PATTERN_RATING_HS, headshot).replace(REGEX_PATTERN_RATING_SUBRATING, ratingPlusSubRating);
        }

        if (TextUtils.isEmpty(ratingUrl)) {
            return EMPTY;
        }

        return ratingUrl;
    }

    // getImage already returns "" for a missing entry, so this check only keeps the non-null
    // contract explicit.
    @NonNull
    public String getAppLogo() {

        String imageUrl = getImage(KEY_APP_LOGO_URL);
        if (TextUtils.isEmpty(imageUrl)) {
            return EMPTY;
        }

        return imageUrl;
    }

    // The call sign goes into the {NETWORK} token, not {CALLSIGN}, so this template must use
    // {NETWORK}; "" when either the template or the call sign is empty.
    public String getPlayerCurtainRiserLogoUrl(@Nullable String callSign) {

        String curtainRiserLogoUrl = getImage(KEY_PLAYER_CURTAIN_RISER_LOGO_URL);
        if (TextUtils.isEmpty(curtainRiserLogoUrl) || TextUtils.isEmpty(callSign)) {
            return EMPTY;
        }

        return curtainRiserLogoUrl.replace(REGEX_PATTERN_NETWORK, callSign);
    }

    // Reads the case-sensitive logo key "auth_Success", returning "" when it is missing.
    public String getAuthSuccessImage() {
        String imageUrl = getImage("auth_Success");
        if (TextUtils.isEmpty(imageUrl)) {
            return EMPTY;
        }
        return imageUrl;
    }

    @Nullable
    public Throwable getErrorState() {
        return errorState;
    }

    @Nullable
    public IapConfigs getIapConfigs() {
        return iapConfigs;
    }

    // Only for tests: replaces the IAP section in place.
    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public void setIapConfigs(@Nullable IapConfigs iapConfigs) {
        this.iapConfigs = iapConfigs;
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public void setAuthConfig(@Nullable Auth authConfig) {
        this.auth = authConfig;
    }

    // With sitesection "site_{BRAND}" and call sign "abc", a non-null network brand gives
    // "site_abc". Note that the call sign itself is substituted, not the value returned by
    // getNetworkBrand. A null brand gives "site_", and a null call sign, missing ads section or
    // empty sitesection gives "".
    public String getBrand(@Nullable String networkCallSign) {
        Ads adsConfig = getAds();
        String brandUrl = NO_BRAND;
        if (networkCallSign != null && adsConfig != null) {
            String brandSitesection = adsConfig.getSitesection();
            if (!TextUtils.isEmpty(brandSitesection)) {

                // get the network brand if it exists
                String networkBrandCallSign = adsConfig.getNetworkBrand(networkCallSign);

                // if the network brand is not in the map then the brand token is replaced with an empty string
                if (networkBrandCallSign == null) {
                    networkCallSign = NO_BRAND;
                }
                brandUrl = brandSitesection.replace(REGEX_PATTERN_BRAND, networkCallSign);
            }
        }
        return brandUrl;
    }

    // null when no primetime section was parsed.
    @Nullable
    public Date getPrimetime() {
        if (primetimeData != null) {
            return primetimeData.getPrimeTime();
        }
        return null;
    }

    // Returns the still of the first fallback, in list order, whose isMatch accepts the title, so
    // earlier entries take priority; null when the list is absent or nothing matches.
    public AutoPlayConfig findFallback(String showTitle) {
        if (getAutoPlayStillFallbacks() != null) {
            for (AutoPlayStillFallback fallback : getAutoPlayStillFallbacks()) {
                if (fallback.isMatch(showTitle)) {
                    return fallback.getAutoPlayStill();
                }
            }
        }
        return null;
    }

    @NonNull
    public ContentRightsMap getContentRights() {
        // Builds a new wrapper on each call, over an empty map when the section is absent.
        if (contentRights == null) return new ContentRightsMap();
        return new ContentRightsMap(contentRights);
    }

    /**
     * @param callSign the call sign
     * @return string containing the entitlement
     */
    @Deprecated
    public String getLiveEntitlement(String callSign) {
        // Exact-key lookup; returns "" for an empty call sign, a missing map or an unknown key.
        if (liveEntitlementMapping != null && !TextUtils.isEmpty(callSign) && liveEntitlementMapping.containsKey(callSign)) {
            return liveEntitlementMapping.get(callSign);
        }
        return EMPTY;
    }

    /**
     * @return LiveEntitlementMap containing the entitlements per call Sign
     */
    @NonNull
    public LiveEntitlementMap getLiveEntitlements() {
        // Builds a new wrapper on each call, over an empty map when the mapping is absent.
        if (liveEntitlementMapping == null) return new LiveEntitlementMap();
        return new LiveEntitlementMap(liveEntitlementMapping);
    }

    // The four profile upsell getters read perks by fixed position: 0 title, 1 subtitle, 2 device
    // text, 3 favorites text. Once the section is present, the perks list must hold at least four
    // entries or these calls throw IndexOutOfBoundsException.
    @Nullable
    public String getUpsellProfileTitle() {
        return profileRoadBlockUpsell != null ?
                profileRoadBlockUpsell.getPerks().get(0).externalStringKey : null;
    }

    @Nullable
    public String getUpsellProfileSubtitle() {
        return profileRoadBlockUpsell != null ?
                profileRoadBlockUpsell.getPerks().get(1).externalStringKey : null;
    }

    @Nullable
    public String getUpsellProfileDeviceText() {
        return profileRoadBlockUpsell != null ?
                profileRoadBlockUpsell.getPerks().get(2).externalStringKey : null;
    }

    @Nullable
    public String getUpsellProfileFavoritesText() {
        return profileRoadBlockUpsell != null ?
                profileRoadBlockUpsell.getPerks().get(3).externalStringKey : null;
    }

    // false when the section is absent, so the perk getters above are only safe to call after this
    // returns true.
    public boolean getUpsellProfileEnabled() {
        return profileRoadBlockUpsell != null && profileRoadBlockUpsell.isEnabled();
    }

    @NonNull
    public RefreshScreenInMinutes getRefreshScreenInMinutes() {
        // Creates a new RefreshScreenInMinutes on each call when the section is absent.
        if (refreshScreenInMinutes == null) return new RefreshScreenInMinutes();
        return refreshScreenInMinutes;
    }

    @Nullable
    public FailureRetry getFailureRetry() {
        return failureRetry;
    }

    @NonNull
    public FailureRetry getFailureRetryOrDefault() {
        // Creates a new FailureRetry on each call when the section is absent.
        return failureRetry != null ? failureRetry : new FailureRetry();
    }

    public int getBannerDisplayTimeInSeconds() {
        return bannerDisplayTimeInSeconds;
    }

    public int getToastDisplayBeforeEndInMinutes() {
        return toastDisplayBeforeEndInMinutes;
    }

    public int getToastDisplayDurationInSeconds() {
        return toastDisplayDurationInSeconds;
    }

    public long getUpdateLocalyticsDataInSeconds() {
        // Unboxes the parsed value, or returns the 600-second default when the key was missing.
        return updateLocalyticsDataInSeconds == null ? DEFAULT_UPDATE_LOCALYTICS_DATA_SEC : updateLocalyticsDataInSeconds;
    }

    @Nullable
    public UpSellPromo getUpsellPromo() {
        return upsellPromo;
    }

    @Nullable
    public Long getDefaultServerTimeoutSeconds() {
        return defaultServerTimeoutSeconds;
    }

    @Nullable
    public String getErrorCodeUrl() {
        return errorCodeUrl;
    }

    @Nullable
    public StoreConfig getStoreConfig() {
        return storeConfig;
    }

    @Nullable
    public OnboardingModel getOnboardingModel() {
        return onboardingModel;
    }

    @NonNull
    public BackgroundPlay getBackgroundPlay() {
        // Creates a new BackgroundPlay on each call when the section is absent.
        return backgroundPlay == null ? new BackgroundPlay() : backgroundPlay;
    }

    @Nullable
    public SearchModel getSearchModel() {
        return searchModel;
    }

    @Nullable
    public LocationGate getLocationGate() {
        return locationGate;
    }

    @Nullable
    public CustomerSupport getCustomerSupport() {
        return customerSupport;
    }

    @Nullable
    public Map<String, String> getCallSignNameMapping() {
        // Never returns null despite the @Nullable mark; a missing map becomes an immutable empty
        // map.
        return callSignNameMap == null ? Collections.emptyMap() : callSignNameMap;
    }

    @NonNull
    public DetailScreenConfig getDetailScreen() {
        // Falls back to the shared static DetailScreenConfig.empty, which every caller receives
        // when the section is absent.
        return detailScreen != null ? detailScreen : DetailScreenConfig.empty;
    }

    public boolean hasTveConfig() {
        // true only when both the auth section and its TVE part are present.
        return auth != null && auth.getTve() != null;
    }

    @Nullable
    public CcpaConfig getCcpaConfig() {
        return ccpaConfig;
    }

    @NonNull
    public LegalLandingConfig getLegalLandingConfig() {
        // The four getters below fall back to each type's shared empty or default instance rather
        // than a new object.
        return legalLandingConfig != null ? legalLandingConfig : LegalLandingConfig.getEmptyInstance();
    }

    @NonNull
    public CookiePolicyConfig getCookiePolicyConfig() {
        return cookiePolicyConfig != null ? cookiePolicyConfig : CookiePolicyConfig.getEmptyInstance();
    }

    @NonNull
    public SecondScreenPromptConfig getSecondScreenPromptConfig() {
        return secondScreenPromptConfig != null ? secondScreenPromptConfig : SecondScreenPromptConfig.getDefaultInstance();
    }

    @NonNull
    public AboutConfig getAboutConfig() {
        return aboutConfig != null ? aboutConfig : AboutConfig.getEmptyInstance();
    }

    @NonNull
    public EpgConfig getEpgConfig() { return epgConfig != null ? epgConfig : new EpgConfig(); }

    public boolean getAppReviewPromptEnabled() {
        // false when the section is absent; empty() sets a new MobileAppReviewPrompt, so for an
        // empty config the answer depends on that type's defaults.
        return mobileAppReviewPrompt == null ? false : mobileAppReviewPrompt.getEnabled();
    }

    public int getSecondsContentViewedThreshold() {
        // 0 seconds when the review prompt section is absent.
        return mobileAppReviewPrompt == null ? 0 : mobileAppReviewPrompt.getSecondsContentViewedThreshold();
    }

    public FeedbackEmail getFeedbackEmailInfo() {
        // Uses FeedbackEmail.getEMPTY() only when the prompt section is missing; otherwise it
        // returns the prompt's own feedback email.
        return mobileAppReviewPrompt == null ? FeedbackEmail.getEMPTY() : mobileAppReviewPrompt.getFeedbackEmail();
    }
}
