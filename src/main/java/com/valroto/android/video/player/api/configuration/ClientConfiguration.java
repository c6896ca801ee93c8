/*
 * Holds the client-side settings of the video player and carries them between Android components
 * as a Parcelable. Instances are made either by Builder.create(), which collects values through
 * chained setters and passes them all to the private positional constructor, or by CREATOR, which
 * rebuilds one from a Parcel through the private Parcel constructor. writeToParcel and the Parcel
 * constructor must visit the fields in exactly the same order and with matching types, because a
 * Parcel carries no field names. After creation every field stays mutable through its setter.
 * equals and hashCode compare every field except the loader interceptor.
 */
package com.valroto.android.video.player.api.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.player.api.interfaces.LiveAds;
import com.valroto.android.video.player.args.StreamFilmStrip;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.Protocol;

/**
 * The deprecation suppression covers this class's own use of the deprecated MaxColorSpace and
 * Parcel reads that take a ClassLoader, such as readArrayList, readParcelable and readMap.
 */
@SuppressWarnings({"deprecation", "unused", "Convert2MethodRef"})
public class ClientConfiguration implements Parcelable {

    // Relative path segments, each ending in a slash and without a leading slash. Nothing in this
    // class reads them.
    public static final String VIDEO_URL = "v2.0/video/";
    public static final String LISTINGS_URL = "v2.0/epglistings/";
    public static final String LIVE_PLAYER_SCREEN_URL = "v2.0/liveplayer/";

    /**
     * Enum serving as a setting to force the max resolution any stream can be played at.
     */
    public enum MaxResolution {
        /**
         * Each constant carries an int code that is its parcel form. Codes must stay unique,
         * because the lookup map keys on them and a duplicate would silently replace the earlier
         * constant.
         */
        RES_UHD_HDR(0),
        RES_UHD_SDR(1),
        RES_720P(2);

        private final int value;
        /**
         * Maps each int code back to its constant. It is filled once by the static block below,
         * which runs after all constants have been constructed.
         */
        private static final HashMap<Integer, MaxResolution> map = new HashMap<>();

        MaxResolution(int value) {
            this.value = value;
        }

        /**
         * Overloads the implicit valueOf(String) with a lookup by code. For example, 2 gives
         * RES_720P and 1 gives RES_UHD_SDR. Any unmapped code, such as the -1 that writeToParcel
         * uses for an unset value, gives null rather than an exception.
         */
        public static MaxResolution valueOf(int maxResolution) {
            return map.get(maxResolution);
        }

        public int getValue() {
            return value;
        }

        static {
            // Copies every constant into the map keyed by its code. This needs a static block,
            // because an enum constructor cannot touch a static field of its own enum.
            for (MaxResolution type : MaxResolution.values()) {
                map.put(type.value, type);
            }
        }
    }

    /**
     * Enum serving as a setting to force the dynamic range when streams resolve.
     */
    @Deprecated
    public enum MaxColorSpace {
        /**
         * Codes 0 and 1 are the parcel form of this setting. They are decoded by the map lookup
         * below, so an unknown code gives null.
         */
        HDR(0),
        SDR(1);

        private final int value;
        private static final HashMap<Integer, MaxColorSpace> map = new HashMap<>();

        MaxColorSpace(int value) {
            this.value = value;
        }

        /**
         * Lookup by int code. For example, 0 gives HDR and 1 gives SDR; any other value gives
         * null.
         */
        public static MaxColorSpace valueOf(int maxDynamicRange) {
            return map.get(maxDynamicRange);
        }

        public int getValue() {
            return value;
        }

        static {
            for (MaxColorSpace type : MaxColorSpace.values()) {
                map.put(type.value, type);
            }
        }
    }

    // Required by Parcelable. createFromParcel delegates to the private Parcel constructor, so
    // that constructor's read order is the only decoding path.
    public static final Creator<ClientConfiguration> CREATOR = new Creator<ClientConfiguration>() {
        @Override
        public ClientConfiguration createFromParcel(Parcel in) {
            return new ClientConfiguration(in);
        }

        @Override
        public ClientConfiguration[] newArray(int size) {
            return new ClientConfiguration[size];
        }
    };

    private String adDebugParameter;
    private AdEnvironment adEnvironment;
    private int adGracePeriodInSeconds;
    private String affiliateLogoUrl;
    private String apiKey;
    private String applicationId;
    private String authorizingNetwork;
    private String baseApiUrl;
    private int callTimeOutMs;
    // Serialized with writeStringList and rebuilt with createStringArrayList, so an unparceled
    // copy holds an ArrayList whatever list type was set.
    private List<String> capabilities;
    private Map<String, String> concurrencyMonitoringMetadata;
    private int connectTimeOutMs;
    private Map<String, String> debug;
    // A null here means the height was never set. In the parcel it is written as a plain int, with
    // -1 written in place of null.
    @Nullable
    private Integer deviceHeight;
    private String deviceId;
    @Nullable
    private Integer deviceWidth;
    // Parcelled as its int code from getValue() and decoded with CacheStrategyType.valueOf(int).
    // The Builder defaults it to Memory.
    private StreamFilmStrip.CacheStrategyType filmStripCacheStrategy;
    private List<Protocol> filmStripHttpProtocols;
    private FilmStripSpec filmStripSpec;
    private String googleAdvertisingId;
    private String iabUSPrivacyString;
    private boolean includeAdditionalFields;
    private boolean isDebugMode;
    private boolean isMvpdAuthenticated;
    private boolean isNielsenDarTagEnabled;
    private boolean isProfileAuthenticated;
    private boolean isYoSpaceCompatible;
    private String jwtAccessToken;
    private long jwtAccessTokenExpiration;
    // Boxed so it can be null. Parcelled with writeValue and readValue, which tag the value so
    // that null survives the round trip.
    @Nullable
    private Double latitude;
    private String liveAssetInfoUrl;
    // Defaults to a pass-through interceptor that forwards the request unchanged. It is not
    // written to the parcel, so an unparceled instance gets this initializer value again.
    private Interceptor loaderInterceptor = chain -> chain.proceed(chain.request());
    @Nullable
    private Double longitude;
    // Parcelled as its int code, with -1 written when unset; the map lookup turns that -1 back
    // into null.
    private MaxColorSpace maxColorSpace;
    private MaxResolution maxResolution;
    private String mvpdDisplayName;
    private String mvpdHash;
    private String mvpdId;
    private List<String> networkEntitlementList;
    private String networkLogoUrl;
    private String nielsenAppId;
    private boolean nielsenOptOut;
    private String osName;
    private String osVersion;
    // Parcelled by getValue() and decoded with PingVersion.valueOf(int). The Builder defaults it
    // to v3.
    private LiveAds.PingVersion pingVersion;
    private Privacy privacy;
    private String profileId;
    private Map<String, String> psuCustomParams;
    private int readTimeOutMs;
    // Declared as a concrete HashMap, unlike the other maps, so its getter and setter expose the
    // HashMap type.
    private HashMap<String, String> requestHeaders;
    private String upstreamUserID;
    private boolean useLegacyApiRequests;

    // Reads fields in exactly the order writeToParcel writes them. Reordering, adding or removing
    // a read without the same change in writeToParcel shifts every later field and mis-decodes it.
    private ClientConfiguration(Parcel in) {
        adDebugParameter = in.readString();

        // writeToParcel writes null for an unset environment. The check keeps valueOf from being
        // called on null and leaves the field null.
        String temp = in.readString();
        if (temp != null) {
            adEnvironment = AdEnvironment.valueOf(temp);
        }

        adGracePeriodInSeconds = in.readInt();
        affiliateLogoUrl = in.readString();
        apiKey = in.readString();
        applicationId = in.readString();
        authorizingNetwork = in.readString();
        baseApiUrl = in.readString();
        callTimeOutMs = in.readInt();
        // Creates a new ArrayList from the string list written by writeStringList.
        capabilities = in.createStringArrayList();
        // readMap fills an existing map, so a new HashMap is made first. Each of the four maps is
        // rebuilt this way.
        concurrencyMonitoringMetadata = new HashMap<>();
        in.readMap(concurrencyMonitoringMetadata,  HashMap.class.getClassLoader());
        connectTimeOutMs = in.readInt();
        debug = new HashMap<>();
        in.readMap(debug, HashMap.class.getClassLoader());
        // Reads the int written for the height. An unset height was written as -1, and auto-boxing
        // stores it as that Integer.
        deviceHeight = in.readInt();
        deviceId = in.readString();
        deviceWidth = in.readInt();
        // Decodes the int code written from filmStripCacheStrategy.getValue().
        filmStripCacheStrategy = StreamFilmStrip.CacheStrategyType.valueOf(in.readInt());
        // Uses Protocol's class loader so the list elements written by writeList can be resolved
        // when read back.
        filmStripHttpProtocols = in.readArrayList(Protocol.class.getClassLoader());
        // FilmStripSpec must itself be Parcelable; its class loader is passed so its CREATOR can
        // be found.
        filmStripSpec = in.readParcelable(FilmStripSpec.class.getClassLoader());
        googleAdvertisingId = in.readString();
        iabUSPrivacyString = in.readString();
        // Booleans travel as one byte each. Only 1 reads as true, matching the 1 or 0 that
        // writeToParcel writes.
        includeAdditionalFields = in.readByte() == 1;
        isDebugMode = in.readByte() == 1;
        isMvpdAuthenticated = in.readByte() == 1;
        isNielsenDarTagEnabled = in.readByte() == 1;
        isProfileAuthenticated = in.readByte() == 1;
        isYoSpaceCompatible = in.readByte() == 1;
        jwtAccessToken = in.readString();
        jwtAccessTokenExpiration = in.readLong();
        // The cast is safe only because writeValue wrote a Double or null at this position.
        latitude = (Double) in.readValue(Double.class.getClassLoader());
        liveAssetInfoUrl = in.readString();
        longitude = (Double) in.readValue(Double.class.getClassLoader());
        // The -1 written for an unset value has no mapping, so the field comes back null.
        maxColorSpace = MaxColorSpace.valueOf(in.readInt());
        maxResolution = MaxResolution.valueOf(in.readInt());
        mvpdDisplayName = in.readString();
        mvpdHash = in.readString();
        mvpdId = in.readString();
        networkEntitlementList = in.createStringArrayList();
        networkLogoUrl = in.readString();
        nielsenAppId = in.readString();
        nielsenOptOut = in.readByte() == 1;
        osName = in.readString();
        osVersion = in.readString();
        // Decodes the code written by pingVersion.getValue().
        pingVersion = LiveAds.PingVersion.valueOf(in.readInt());
        privacy = in.readParcelable(Privacy.class.getClassLoader());
        profileId = in.readString();
        psuCustomParams = new HashMap<>();
        in.readMap(psuCustomParams, HashMap.class.getClassLoader());
        readTimeOutMs = in.readInt();
        requestHeaders = new HashMap<>();
        in.readMap(requestHeaders, HashMap.class.getClassLoader());
        upstreamUserID = in.readString();
        useLegacyApiRequests = in.readByte() == 1;
    }

    // Only Builder.create() calls this. Arguments are positional, and their order does not follow
    // the field order everywhere: isNielsenDarTagEnabled comes after nielsenOptOut. Swapping two
    // arguments of the same type still compiles but mixes up their values, so create() must list
    // them in exactly this order.
    private ClientConfiguration(
            @Nullable String adDebugParameter,
            @Nullable AdEnvironment adEnvironment,
            int adGracePeriodInSeconds,
            @Nullable String affiliateLogoUrl,
            @Nullable String apiKey,
            @Nullable String applicationId,
            @Nullable String authorizingNetwork,
            @Nullable String baseApiUrl,
            int callTimeOutMs,
            @Nullable
            List<String> capabilities,
            @Nullable
            Map<String, String> concurrencyMonitoringMetadata,
            int connectTimeOutMs,
            Map<String, String> debug,
            @Nullable
            Integer deviceHeight,
            @Nullable
            String deviceId,
            @Nullable
            Integer deviceWidth,
            StreamFilmStrip.CacheStrategyType filmStripCacheStrategy,
            @Nullable
            List<Protocol> filmStripHttpProtocols, @Nullable FilmStripSpec filmStripSpec,
            @Nullable String googleAdvertisingId,
            @Nullable String iabUSPrivacyString,
            boolean includeAdditionalFields,
            boolean isDebugMode,
            boolean isMvpdAuthenticated,
            boolean isProfileAuthenticated,
            boolean isYoSpaceCompatible,
            @Nullable String jwtAccessToken,
            long jwtAccessTokenExpiration,
            @Nullable Double latitude,
            @Nullable String liveAssetInfoUrl,
            @Nullable Interceptor loaderInterceptor,
            @Nullable Double longitude,
            @Nullable MaxColorSpace maxColorSpace,
            @Nullable MaxResolution maxResolution,
            @Nullable String mvpdDisplayName,
            @Nullable String mvpdHash,
            @Nullable String mvpdId,
            @Nullable List<String> networkEntitlementList,
            @Nullable String networkLogoUrl,
            @Nullable String nielsenAppId,
            boolean nielsenOptOut,
            boolean isNielsenDarTagEnabled,
            @Nullable String osName,
            @Nullable String osVersion,
            @Nullable LiveAds.PingVersion pingVersion,
            @Nullable Privacy privacy,
            @Nullable String profileId,
            @Nullable Map<String, String> psuCustomParams,
            int readTimeOutMs,
            @Nullable HashMap<String, String> requestHeaders,
            @Nullable String upstreamUserID,
            boolean useLegacyApiRequests)
            throws IllegalArgumentException {
        // The lists and maps are stored by reference, so later changes a caller makes to the
        // collections it passed to the Builder show up in this configuration.
        this.adDebugParameter = adDebugParameter;
        this.adEnvironment = adEnvironment;
        this.affiliateLogoUrl = affiliateLogoUrl;
        this.adGracePeriodInSeconds = adGracePeriodInSeconds;
        this.apiKey = apiKey;
        this.applicationId = applicationId;
        this.authorizingNetwork = authorizingNetwork;
        this.baseApiUrl = baseApiUrl;
        this.callTimeOutMs = callTimeOutMs;
        this.capabilities = capabilities;
        this.concurrencyMonitoringMetadata = concurrencyMonitoringMetadata;
        this.connectTimeOutMs = connectTimeOutMs;
        this.debug = debug;
        this.deviceHeight = deviceHeight;
        this.deviceId = deviceId;
        this.deviceWidth = deviceWidth;
        this.filmStripCacheStrategy = filmStripCacheStrategy;
        this.filmStripHttpProtocols = filmStripHttpProtocols;
        this.filmStripSpec = filmStripSpec;
        this.googleAdvertisingId = googleAdvertisingId;
        this.iabUSPrivacyString = iabUSPrivacyString;
        this.includeAdditionalFields = includeAdditionalFields;
        // A null interceptor is replaced by the same pass-through lambda the field uses, so
        // getLoaderInterceptor() does not return null.
        if (loaderInterceptor != null) {
            this.loaderInterceptor = loaderInterceptor;
        } else {
            this.loaderInterceptor = chain -> chain.proceed(chain.request());
        }
        this.isDebugMode = isDebugMode;
        this.isMvpdAuthenticated = isMvpdAuthenticated;
        this.isNielsenDarTagEnabled = isNielsenDarTagEnabled;
        this.isProfileAuthenticated = isProfileAuthenticated;
        this.isYoSpaceCompatible = isYoSpaceCompatible;
        this.jwtAccessToken = jwtAccessToken;
        this.jwtAccessTokenExpiration = jwtAccessTokenExpiration;
        this.latitude = latitude;
        this.liveAssetInfoUrl = liveAssetInfoUrl;
        this.longitude = longitude;
        this.maxColorSpace = maxColorSpace;
        this.maxResolution = maxResolution;
        this.mvpdDisplayName = mvpdDisplayName;
        this.mvpdHash = mvpdHash;
        this.mvpdId = mvpdId;
        this.networkEntitlementList = networkEntitlementList;
        this.networkLogoUrl = networkLogoUrl;
        this.nielsenAppId = nielsenAppId;
        this.nielsenOptOut = nielsenOptOut;
        this.osName = osName;
        this.osVersion = osVersion;
        this.pingVersion = pingVersion;
        this.privacy = privacy;
        this.profileId = profileId;
        this.psuCustomParams = psuCustomParams;
        this.readTimeOutMs = readTimeOutMs;
        this.requestHeaders = requestHeaders;
        this.upstreamUserID = upstreamUserID;
        this.useLegacyApiRequests = useLegacyApiRequests;
    }

    public String getAdDebugParameter() {
        return adDebugParameter;
    }

    public void setAdDebugParameter(String adDebugParameter) {
        this.adDebugParameter = adDebugParameter;
    }

    public AdEnvironment getAdEnvironment() {
        return adEnvironment;
    }

    public void setAdEnvironment(AdEnvironment adEnvironment) {
        this.adEnvironment = adEnvironment;
    }

    public int getAdGracePeriodInSeconds() {
        return adGracePeriodInSeconds;
    }

    public void setAdGracePeriodInSeconds(int adGracePeriodInSeconds) {
        // Rejects only negative values. For example, -1 throws, while 0 is stored and is also the
        // Builder default.
        if(adGracePeriodInSeconds < 0) {
            throw new IllegalArgumentException("adGracePeriodInSeconds argument must be greater than zero");
        }

        this.adGracePeriodInSeconds = adGracePeriodInSeconds;
    }

    public String getAffiliateLogoUrl() {
        return affiliateLogoUrl;
    }

    public void setAffiliateLogoUrl(String affiliateLogoUrl) {
        this.affiliateLogoUrl = affiliateLogoUrl;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getAuthorizingNetwork() {
        return authorizingNetwork;
    }

    public void setAuthorizingNetwork(String authorizingNetwork) {
        this.authorizingNetwork = authorizingNetwork;
    }

    public String getBaseApiUrl() {
        return baseApiUrl;
    }

    public void setBaseApiUrl(String baseApiUrl) {
        this.baseApiUrl = baseApiUrl;
    }

    public int getCallTimeOutMs() {
        return callTimeOutMs;
    }

    public void setCallTimeOutMs(int callTimeOutMs) throws IllegalArgumentException {
        // A negative value throws. Any non-negative int is stored.
        if (callTimeOutMs < 0 || callTimeOutMs > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(String
                .format("callTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
        }

        this.callTimeOutMs = callTimeOutMs;
    }

    public List<String> getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(@NonNull List<String> capabilities) {
        this.capabilities = capabilities;
    }

    // Returns the stored map itself, so changes made through it change this configuration and its
    // equals and hashCode results. The other collection getters behave the same way.
    public Map<String, String> getConcurrencyMonitoringMetadata() {
        return concurrencyMonitoringMetadata;
    }

    public void setConcurrencyMonitoringMetadata(
            @NonNull Map<String, String> concurrencyMonitoringMetadata) {
        this.concurrencyMonitoringMetadata = concurrencyMonitoringMetadata;
    }

    public int getConnectTimeOutMs() {
        return connectTimeOutMs;
    }

    public void setConnectTimeOutMs(int connectTimeOutMs) throws IllegalArgumentException {
        if (connectTimeOutMs < 0 || connectTimeOutMs > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(String
                .format("connectTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
        }

        this.connectTimeOutMs = connectTimeOutMs;
    }

    public Map<String, String> getDebug() {
        return debug;
    }

    public void setDebug(@NonNull Map<String, String> debug) {
        this.debug = debug;
    }

    @Nullable
    public Integer getDeviceHeight() {
        return deviceHeight;
    }

    // Takes a boxed Integer. The @NonNull annotation is only a lint hint, and no null check is
    // made here.
    public void setDeviceHeight(@NonNull Integer deviceHeight) {
        this.deviceHeight = deviceHeight;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Nullable
    public Integer getDeviceWidth() {
        return deviceWidth;
    }

    public void setDeviceWidth(@NonNull Integer deviceWidth) {
        this.deviceWidth = deviceWidth;
    }

    public StreamFilmStrip.CacheStrategyType getFilmStripCacheStrategy() {
        return filmStripCacheStrategy;
    }

    public void setFilmStripCacheStrategy(StreamFilmStrip.CacheStrategyType filmStripCacheStrategy) {
        this.filmStripCacheStrategy = filmStripCacheStrategy;
    }

    public List<Protocol> getFilmStripHttpProtocols() {
        return filmStripHttpProtocols;
    }

    public void setFilmStripHttpProtocols(List<Protocol> filmStripHttpProtocols) {
        this.filmStripHttpProtocols = filmStripHttpProtocols;
    }

    public FilmStripSpec getFilmStripSpec() {
        return filmStripSpec;
    }

    public void setFilmStripSpec(FilmStripSpec filmStripSpec) {
        this.filmStripSpec = filmStripSpec;
    }

    public String getGoogleAdvertisingId() {
        return googleAdvertisingId;
    }

    public void setGoogleAdvertisingId(String googleAdvertisingId) {
        this.googleAdvertisingId = googleAdvertisingId;
    }

    public String getIABUSPrivacyString() {
        return iabUSPrivacyString;
    }

    public void setIABUSPrivacyString(String iabUSPrivacyString) {
        this.iabUSPrivacyString = iabUSPrivacyString;
    }

    public boolean getIncludeAdditionalFields() {
        return includeAdditionalFields;
    }

    public void setIncludeAdditionalFields(boolean includeAdditionalFields) {
        this.includeAdditionalFields = includeAdditionalFields;
    }

    public boolean getIsDebugMode() {
        return isDebugMode;
    }

    public void setIsDebugMode(boolean debugMode) {
        isDebugMode = debugMode;
    }

    public boolean getIsMvpdAuthenticated() {
        return isMvpdAuthenticated;
    }

    public void setIsMvpdAuthenticated(boolean mvpdAuthenticated) {
        isMvpdAuthenticated = mvpdAuthenticated;
    }

    public boolean getIsProfileAuthenticated() {
        return isProfileAuthenticated;
    }

    public void setIsProfileAuthenticated(boolean profileAuthenticated) {
        isProfileAuthenticated = profileAuthenticated;
    }

    public boolean getIsYoSpaceCompatible() {
        return isYoSpaceCompatible;
    }

    public void setIsYoSpaceCompatible(boolean isYoSpaceCompatible) {
        this.isYoSpaceCompatible = isYoSpaceCompatible;
    }

    public String getJwtAccessToken() {
        return jwtAccessToken;
    }

    public void setJwtAccessToken(String accessToken) {
        // Ensures exactly one scheme prefix. For example, "abc" becomes "Bearer abc", while
        // "Bearer abc" and null are stored unchanged.
        jwtAccessToken = accessToken != null && !accessToken.startsWith("Bearer ")
            ? "Bearer " + accessToken : accessToken;
    }

    public long getJwtAccessTokenExpiration() {
        return jwtAccessTokenExpiration;
    }

    public void setJwtAccessTokenExpiration(long jwtAccessTokenExpiration) {
        this.jwtAccessTokenExpiration = jwtAccessTokenExpiration;
    }

    @Nullable
    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(@NonNull Double latitude) {
        this.latitude = latitude;
    }

    public String getLiveAssetInfoUrl() {
        return liveAssetInfoUrl;
    }

    public void setLiveAssetInfoUrl(String liveAssetInfoUrl) {
        this.liveAssetInfoUrl = liveAssetInfoUrl;
    }

    public Interceptor getLoaderInterceptor() {
        return loaderInterceptor;
    }

    public void setLoaderInterceptor(@NonNull Interceptor loaderInterceptor)
        throws IllegalArgumentException {
        // The @NonNull annotation is not enforced at run time, so this explicit check is what
        // stops a null interceptor from being stored.
        if (loaderInterceptor == null) {
            throw new IllegalArgumentException("loaderInterceptor argument cannot be NULL");
        }

        this.loaderInterceptor = loaderInterceptor;
    }

    @Nullable
    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(@NonNull Double longitude) {
        this.longitude = longitude;
    }

    public MaxColorSpace getMaxColorSpace() {
        return maxColorSpace;
    }

    public void setMaxColorSpace(@NonNull MaxColorSpace maxColorSpace) {
        this.maxColorSpace = maxColorSpace;
    }

    public MaxResolution getMaxResolution() {
        return maxResolution;
    }

    public void setMaxResolution(@NonNull MaxResolution maxResolution) {
        this.maxResolution = maxResolution;
    }

    public String getMvpdDisplayName() {
        return mvpdDisplayName;
    }

    public void setMvpdDisplayName(String mvpdDisplayName) {
        this.mvpdDisplayName = mvpdDisplayName;
    }

    public String getMvpdHash() {
        return mvpdHash;
    }

    public void setMvpdHash(String mvpdHash) {
        this.mvpdHash = mvpdHash;
    }

    public String getMvpdId() {
        return mvpdId;
    }

    public void setMvpdId(String mvpdId) {
        this.mvpdId = mvpdId;
    }

    public List<String> getNetworkEntitlementList() {
        return networkEntitlementList;
    }

    public void setNetworkEntitlementList(List<String> networkEntitlementList) {
        this.networkEntitlementList = networkEntitlementList;
    }

    public String getNetworkLogoUrl() {
        return networkLogoUrl;
    }

    public void setNetworkLogoUrl(String networkLogoUrl) {
        this.networkLogoUrl = networkLogoUrl;
    }

    public String getNielsenAppId() {
        return nielsenAppId;
    }

    public void setNielsenAppId(String nielsenAppId) {
        this.nielsenAppId = nielsenAppId;
    }

    public boolean getNielsenOptOut() {
        return nielsenOptOut;
    }

    public void setNielsenOptOut(boolean nielsenOptOut) {
        this.nielsenOptOut = nielsenOptOut;
    }

    public String getOsName() {
        return osName;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public boolean getIsNielsenDarTagEnabled() {
        return isNielsenDarTagEnabled;
    }

    public void setIsNielsenDarTagEnabled(boolean isNielsenDarTagEnabled) {
        this.isNielsenDarTagEnabled = isNielsenDarTagEnabled;
    }

    public LiveAds.PingVersion getPingVersion() {
        return pingVersion;
    }

    public void setPingVersion(LiveAds.PingVersion pingVersion) {
        this.pingVersion = pingVersion;
    }

    public Privacy getPrivacy() {
        return privacy;
    }

    public void setPrivacy(@NonNull Privacy privacy) {
        this.privacy = privacy;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public Map<String, String> getPsuCustomParams() {
        return psuCustomParams;
    }

    public void setPsuCustomParams(Map<String, String> psuCustomParams) {
        this.psuCustomParams = psuCustomParams;
    }

    public int getReadTimeOutMs() {
        return readTimeOutMs;
    }

    public void setReadTimeOutMs(int readTimeOutMs) throws IllegalArgumentException {
        if (readTimeOutMs < 0 || readTimeOutMs > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(String
                .format("readTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
        }

        this.readTimeOutMs = readTimeOutMs;
    }

    public HashMap<String, String> getRequestHeaders() {
        return requestHeaders;
    }

    public void setRequestHeaders(HashMap<String, String> requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    public String getUpstreamUserID() {
        return upstreamUserID;
    }

    public void setUpstreamUserID(String upstreamUserID) {
        this.upstreamUserID = upstreamUserID;
    }

    public boolean getUseLegacyApiRequests() {
        return useLegacyApiRequests;
    }

    public void setUseLegacyApiRequests(boolean useLegacyApiRequests) {
        this.useLegacyApiRequests = useLegacyApiRequests;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Write order is the contract with the Parcel constructor. Each write must match the
        // reader's method and type at the same position.
        dest.writeString(adDebugParameter);
        // The environment travels as its toString() text and is rebuilt with
        // AdEnvironment.valueOf(String), so the two must produce and accept the same text. Null is
        // written as a null string.
        dest.writeString(!Objects.equals(adEnvironment, null) ? adEnvironment.toString() : null);
        dest.writeInt(adGracePeriodInSeconds);
        dest.writeString(affiliateLogoUrl);
        dest.writeString(apiKey);
        dest.writeString(applicationId);
        dest.writeString(authorizingNetwork);
        dest.writeString(baseApiUrl);
        dest.writeInt(callTimeOutMs);
        dest.writeStringList(capabilities);
        dest.writeMap(concurrencyMonitoringMetadata);
        dest.writeInt(connectTimeOutMs);
        dest.writeMap(debug);
        // A null height is written as -1 so that it fits in an int slot. Width on the next lines
        // follows the same rule.
        dest.writeInt(deviceHeight != null ? deviceHeight : -1);
        dest.writeString(deviceId);
        dest.writeInt(deviceWidth != null ? deviceWidth : -1);
        // The cache strategy's int code; the reader decodes it with
        // CacheStrategyType.valueOf(int).
        dest.writeInt(filmStripCacheStrategy.getValue());
        // Written with writeList so that readArrayList on the reading side gets element type tags
        // it can decode.
        dest.writeList(filmStripHttpProtocols);
        dest.writeParcelable(filmStripSpec, flags);
        dest.writeString(googleAdvertisingId);
        dest.writeString(iabUSPrivacyString);
        // Each boolean becomes 1 or 0 as a single byte; the reader treats only 1 as true.
        dest.writeByte(includeAdditionalFields ? (byte) 1 : (byte) 0);
        dest.writeByte(isDebugMode ? (byte) 1 : (byte) 0);
        dest.writeByte(isMvpdAuthenticated ? (byte) 1 : (byte) 0);
        dest.writeByte(isNielsenDarTagEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(isProfileAuthenticated ? (byte) 1 : (byte) 0);
        dest.writeByte(isYoSpaceCompatible ? (byte) 1 : (byte) 0);
        dest.writeString(jwtAccessToken);
        dest.writeLong(jwtAccessTokenExpiration);
        // writeValue keeps null distinct from any number, which a plain writeDouble could not do.
        dest.writeValue(latitude);
        dest.writeString(liveAssetInfoUrl);
        dest.writeValue(longitude);
        // -1 has no mapping, so an unset value reads back as null
        dest.writeInt(maxColorSpace != null ? maxColorSpace.getValue() : -1);
        dest.writeInt(maxResolution != null ? maxResolution.getValue() : -1);
        dest.writeString(mvpdDisplayName);
        dest.writeString(mvpdHash);
        dest.writeString(mvpdId);
        dest.writeStringList(networkEntitlementList);
        dest.writeString(networkLogoUrl);
        dest.writeString(nielsenAppId);
        dest.writeByte(nielsenOptOut ? (byte) 1 : (byte) 0);
        dest.writeString(osName);
        dest.writeString(osVersion);
        // pingVersion travels as its int code from getValue().
        dest.writeInt(pingVersion.getValue());
        // privacy goes through writeParcelable, so Privacy must itself be Parcelable.
        dest.writeParcelable(privacy, flags);
        dest.writeString(profileId);
        dest.writeMap(psuCustomParams);
        dest.writeInt(readTimeOutMs);
        dest.writeMap(requestHeaders);
        dest.writeString(upstreamUserID);
        dest.writeByte(useLegacyApiRequests ? (byte) 1 : (byte) 0);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // A shortcut for identity; the null and class checks below then guard the cast.
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Uses getClass() rather than instanceof, so an instance of a subclass never equals a
        // plain ClientConfiguration.
        if (getClass() != obj.getClass()) {
            return false;
        }

        ClientConfiguration clientConfiguration = (ClientConfiguration) obj;

        // Compares every field except loaderInterceptor, so two configurations that differ only in
        // their interceptor count as equal. Primitive fields are boxed by Objects.equals and
        // compared by value, and collections are compared by their contents.
        return Objects.equals(adDebugParameter, clientConfiguration.adDebugParameter) &&
                Objects.equals(adEnvironment, clientConfiguration.adEnvironment) &&
                Objects.equals(adGracePeriodInSeconds, clientConfiguration.adGracePeriodInSeconds) &&
                Objects.equals(affiliateLogoUrl, clientConfiguration.affiliateLogoUrl) &&
                Objects.equals(apiKey, clientConfiguration.apiKey) &&
                Objects.equals(applicationId, clientConfiguration.applicationId) &&
                Objects.equals(authorizingNetwork, clientConfiguration.authorizingNetwork) &&
                Objects.equals(baseApiUrl, clientConfiguration.baseApiUrl) &&
                Objects.equals(callTimeOutMs, clientConfiguration.callTimeOutMs) &&
                Objects.equals(capabilities, clientConfiguration.capabilities) &&
                Objects.equals(concurrencyMonitoringMetadata, clientConfiguration.concurrencyMonitoringMetadata) &&
                Objects.equals(connectTimeOutMs, clientConfiguration.connectTimeOutMs) &&
                Objects.equals(debug, clientConfiguration.debug) &&
                Objects.equals(deviceHeight, clientConfiguration.deviceHeight) &&
                Objects.equals(deviceId, clientConfiguration.deviceId) &&
                Objects.equals(deviceWidth, clientConfiguration.deviceWidth) &&
                Objects.equals(filmStripCacheStrategy, clientConfiguration.filmStripCacheStrategy) &&
                Objects.equals(filmStripHttpProtocols, clientConfiguration.filmStripHttpProtocols) &&
                Objects.equals(filmStripSpec, clientConfiguration.filmStripSpec) &&
                Objects.equals(googleAdvertisingId, clientConfiguration.googleAdvertisingId) &&
                Objects.equals(iabUSPrivacyString, clientConfiguration.iabUSPrivacyString) &&
                Objects.equals(includeAdditionalFields, clientConfiguration.includeAdditionalFields) &&
                Objects.equals(isDebugMode, clientConfiguration.isDebugMode) &&
                Objects.equals(isMvpdAuthenticated, clientConfiguration.isMvpdAuthenticated) &&
                Objects.equals(isNielsenDarTagEnabled, clientConfiguration.isNielsenDarTagEnabled) &&
                Objects.equals(isProfileAuthenticated, clientConfiguration.isProfileAuthenticated) &&
                Objects.equals(isYoSpaceCompatible, clientConfiguration.isYoSpaceCompatible) &&
                Objects.equals(jwtAccessToken, clientConfiguration.jwtAccessToken) &&
                Objects.equals(jwtAccessTokenExpiration, clientConfiguration.jwtAccessTokenExpiration) &&
                Objects.equals(latitude, clientConfiguration.latitude) &&
                Objects.equals(liveAssetInfoUrl, clientConfiguration.liveAssetInfoUrl) &&
                Objects.equals(longitude, clientConfiguration.longitude) &&
                Objects.equals(maxColorSpace, clientConfiguration.maxColorSpace) &&
                Objects.equals(maxResolution, clientConfiguration.maxResolution) &&
                Objects.equals(mvpdDisplayName, clientConfiguration.mvpdDisplayName) &&
                Objects.equals(mvpdHash, clientConfiguration.mvpdHash) &&
                Objects.equals(mvpdId, clientConfiguration.mvpdId) &&
                Objects.equals(networkEntitlementList, clientConfiguration.networkEntitlementList) &&
                Objects.equals(networkLogoUrl, clientConfiguration.networkLogoUrl) &&
                Objects.equals(nielsenAppId, clientConfiguration.nielsenAppId) &&
                Objects.equals(osName, clientConfiguration.osName) &&
                Objects.equals(osVersion, clientConfiguration.osVersion) &&
                Objects.equals(pingVersion, clientConfiguration.pingVersion) &&
                Objects.equals(privacy, clientConfiguration.privacy) &&
                Objects.equals(profileId, clientConfiguration.profileId) &&
                Objects.equals(psuCustomParams, clientConfiguration.psuCustomParams) &&
                Objects.equals(readTimeOutMs, clientConfiguration.readTimeOutMs) &&
                Objects.equals(requestHeaders, clientConfiguration.requestHeaders) &&
                Objects.equals(upstreamUserID, clientConfiguration.upstreamUserID) &&
                Objects.equals(useLegacyApiRequests, clientConfiguration.useLegacyApiRequests);
    }

    // Hashes exactly the fields that equals compares.
    @Override
    public int hashCode() {
        return Objects.hash(adDebugParameter, adEnvironment, adGracePeriodInSeconds, affiliateLogoUrl,
                apiKey, applicationId, authorizingNetwork, baseApiUrl, callTimeOutMs, capabilities,
                concurrencyMonitoringMetadata, connectTimeOutMs, debug, deviceHeight, deviceId,
                deviceWidth, filmStripCacheStrategy, filmStripHttpProtocols, filmStripSpec,
                googleAdvertisingId, iabUSPrivacyString, includeAdditionalFields, isDebugMode,
                isMvpdAuthenticated, isNielsenDarTagEnabled, isProfileAuthenticated,
                isYoSpaceCompatible, jwtAccessToken, jwtAccessTokenExpiration, latitude,
                liveAssetInfoUrl, longitude, maxColorSpace, maxResolution, mvpdDisplayName, mvpdHash,
                mvpdId, networkEntitlementList, networkLogoUrl, nielsenAppId, osName, osVersion,
                pingVersion, privacy, profileId, psuCustomParams, readTimeOutMs, requestHeaders,
                upstreamUserID, useLegacyApiRequests);
    }

    // Collects settings through chained setters, each returning this, and hands them all to the
    // private constructor in create(). Some setters validate or normalize their input before
    // storing it. Fields without an initializer start as null, 0 or false.
    public static class Builder {
        private String adDebugParameter;
        private AdEnvironment adEnvironment;
        /**
         * Builder defaults: a grace period of 0 seconds and a call timeout of 0 milliseconds.
         */
        private int adGracePeriodInSeconds = 0;
        private String affiliateLogoUrl;
        private String apiKey;
        private String applicationId;
        private String authorizingNetwork;
        private String baseApiUrl;
        private int callTimeOutMs = 0;
        private List<String> capabilities;
        private Map<String, String> concurrencyMonitoringMetadata;
        /**
         * Connect and read timeouts default to 10000 ms, which is 10 seconds.
         */
        private int connectTimeOutMs = 10000;
        private Map<String, String> debug;
        @Nullable
        private Integer deviceHeight;
        private String deviceId;
        @Nullable
        private Integer deviceWidth;
        /**
         * The film strip cache strategy defaults to Memory. It is parcelled by its int code, so
         * its value must be set when writeToParcel runs.
         */
        private StreamFilmStrip.CacheStrategyType filmStripCacheStrategy = StreamFilmStrip.CacheStrategyType.Memory;
        private List<Protocol> filmStripHttpProtocols;
        private FilmStripSpec filmStripSpec;
        private String googleAdvertisingId;
        private String iabUSPrivacyString;
        private boolean includeAdditionalFields;
        private boolean isDebugMode;
        private boolean isMvpdAuthenticated;
        private boolean isNielsenDarTagEnabled;
        private boolean isProfileAuthenticated;
        private boolean isYoSpaceCompatible;
        private String jwtAccessToken;
        private long jwtAccessTokenExpiration = 0;
        @Nullable
        private Double latitude;
        private String liveAssetInfoUrl;
        /**
         * A pass-through default, so create() always hands the constructor a non-null interceptor
         * unless one is set explicitly.
         */
        private Interceptor loaderInterceptor = chain -> chain.proceed(chain.request());
        @Nullable
        private Double longitude;
        private MaxColorSpace maxColorSpace;
        private MaxResolution maxResolution;
        private String mvpdDisplayName;
        private String mvpdHash;
        private String mvpdId;
        private List<String> networkEntitlementList;
        private String networkLogoUrl;
        private String nielsenAppId;
        private boolean nielsenOptOut;
        private String osName;
        private String osVersion;
        /**
         * pingVersion defaults to v3; writeToParcel calls getValue() on it.
         */
        private LiveAds.PingVersion pingVersion = LiveAds.PingVersion.v3;
        private Privacy privacy;
        private String profileId;
        private Map<String, String> psuCustomParams;
        private int readTimeOutMs = 10000;
        private HashMap<String, String> requestHeaders;
        private String upstreamUserID;
        private boolean useLegacyApiRequests = false;

        /**
         * Each call builds a new instance from the Builder's current values. The Builder can be
         * reused, but the collections it holds are shared by reference with every configuration it
         * creates.
         */
        public ClientConfiguration create() {
            return new ClientConfiguration(
                    adDebugParameter,
                    adEnvironment,
                    adGracePeriodInSeconds,
                    affiliateLogoUrl,
                    apiKey,
                    applicationId,
                    authorizingNetwork,
                    baseApiUrl,
                    callTimeOutMs,
                    capabilities,
                    concurrencyMonitoringMetadata,
                    connectTimeOutMs,
                    debug,
                    deviceHeight,
                    deviceId,
                    deviceWidth,
                    filmStripCacheStrategy,
                    filmStripHttpProtocols,
                    filmStripSpec,
                    googleAdvertisingId,
                    iabUSPrivacyString,
                    includeAdditionalFields,
                    isDebugMode,
                    isMvpdAuthenticated,
                    isProfileAuthenticated,
                    isYoSpaceCompatible,
                    jwtAccessToken,
                    jwtAccessTokenExpiration,
                    latitude,
                    liveAssetInfoUrl,
                    loaderInterceptor,
                    longitude,
                    maxColorSpace,
                    maxResolution,
                    mvpdDisplayName,
                    mvpdHash,
                    mvpdId,
                    networkEntitlementList,
                    networkLogoUrl,
                    nielsenAppId,
                    nielsenOptOut,
                    isNielsenDarTagEnabled,
                    osName,
                    osVersion,
                    pingVersion,
                    privacy,
                    profileId,
                    psuCustomParams,
                    readTimeOutMs,
                    requestHeaders,
                    upstreamUserID,
                    useLegacyApiRequests
            );
        }

        public Builder setAdDebugParameter(String adDebugParameter) {
            this.adDebugParameter = adDebugParameter;
            return this;
        }

        public Builder setAdEnvironment(AdEnvironment adEnvironment) {
            this.adEnvironment = adEnvironment;
            return this;
        }

        public Builder setAdGracePeriodInSeconds(int adGracePeriodInSeconds) {
            // Accepts zero and above; for example, 30 is stored and -5 throws.
            if(adGracePeriodInSeconds < 0) {
                throw new IllegalArgumentException("adGracePeriodInSeconds argument must be greater than zero");
            }

            this.adGracePeriodInSeconds = adGracePeriodInSeconds;
            return this;
        }

        public Builder setAffiliateLogoUrl(String affiliateLogoUrl) {
            this.affiliateLogoUrl = affiliateLogoUrl;
            return this;
        }

        public Builder setApiKey(@NonNull String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setApplicationId(@NonNull String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setAuthorizingNetwork(String authorizingNetwork) {
            this.authorizingNetwork = authorizingNetwork;
            return this;
        }

        public Builder setBaseApiUrl(String baseApiUrl) {
            this.baseApiUrl = baseApiUrl;
            return this;
        }

        public Builder setCallTimeOutMs(int callTimeOutMs) throws IllegalArgumentException {
            // Any negative value throws; 0 and larger values are stored as given.
            if (callTimeOutMs < 0 || callTimeOutMs > Integer.MAX_VALUE) {
                throw new IllegalArgumentException(String
                    .format("callTimeOutMs argument must be between %s and %s.", 0,
                        Integer.MAX_VALUE));
            }

            this.callTimeOutMs = callTimeOutMs;
            return this;
        }

        public Builder setCapabilities(List<String> capabilities) {
            this.capabilities = capabilities;
            return this;
        }

        public Builder setConcurrencyMonitoringMetadata(@NonNull Map<String, String> concurrencyMonitoringMetadata) {
            this.concurrencyMonitoringMetadata = concurrencyMonitoringMetadata;
            return this;
        }

        public Builder setConnectTimeOutMs(int connectTimeOutMs) throws IllegalArgumentException {
            if (connectTimeOutMs < 0 || connectTimeOutMs > Integer.MAX_VALUE) {
                throw new IllegalArgumentException(String
                    .format("connectTimeOutMs argument must be between %s and %s.", 0,
                        Integer.MAX_VALUE));
            }

            this.connectTimeOutMs = connectTimeOutMs;
            return this;
        }

        public Builder setDebug(@NonNull Map<String, String> debug) {
            this.debug = debug;
            return this;
        }

        public Builder setDeviceHeight(@NonNull Integer deviceHeight) {
            this.deviceHeight = deviceHeight;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setDeviceWidth(@NonNull Integer deviceWidth) {
            this.deviceWidth = deviceWidth;
            return this;
        }

        public Builder setFilmStripCacheStrategy(StreamFilmStrip.CacheStrategyType filmStripCacheStrategy) {
            this.filmStripCacheStrategy = filmStripCacheStrategy;
            return this;
        }

        public Builder setFilmStripHttpProtocols(@NonNull List<Protocol> filmStripHttpProtocols) {
            this.filmStripHttpProtocols = filmStripHttpProtocols;
            return this;
        }

        public Builder setFilmStripSpec(FilmStripSpec filmStripSpec) {
            this.filmStripSpec = filmStripSpec;
            return this;
        }

        public Builder setGoogleAdvertisingId(String googleAdvertisingId) {
            this.googleAdvertisingId = googleAdvertisingId;
            return this;
        }

        public Builder setIABUSPrivacyString(String iabUSPrivacyString) {
            this.iabUSPrivacyString = iabUSPrivacyString;
            return this;
        }

        public Builder setIncludeAdditionalFields(boolean includeAdditionalFields) {
            this.includeAdditionalFields = includeAdditionalFields;
            return this;
        }

        public Builder setIsDebugMode(boolean debugMode) {
            isDebugMode = debugMode;
            return this;
        }

        public Builder setIsMvpdAuthenticated(boolean mvpdAuthenticated) {
            isMvpdAuthenticated = mvpdAuthenticated;
            return this;
        }

        public Builder setIsProfileAuthenticated(boolean profileAuthenticated) {
            isProfileAuthenticated = profileAuthenticated;
            return this;
        }

        public Builder setIsYoSpaceCompatible(boolean isYoSpaceCompatible) {
            this.isYoSpaceCompatible = isYoSpaceCompatible;
            return this;
        }

        public Builder setJwtAccessToken(String accessToken) {
            // Adds the "Bearer " prefix only when it is missing. For example, "xyz" becomes
            // "Bearer xyz".
            jwtAccessToken = !accessToken.startsWith("Bearer ") ? "Bearer " + accessToken : accessToken;
            return this;
        }

        public Builder setJwtAccessTokenExpiration(long jwtAccessTokenExpiration)
            throws IllegalArgumentException {
            // Negative expirations are rejected here; 0, which is the default, is accepted.
            if(jwtAccessTokenExpiration < 0) {
                throw new IllegalArgumentException("jwtAccessTokenExpiration argument must be greater than zero");
            }

            this.jwtAccessTokenExpiration = jwtAccessTokenExpiration;
            return this;
        }

        public Builder setLatitude(@NonNull Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder setLiveAssetInfoUrl(String url) {
            // Removes the station query placeholder and the asset placeholder from a URL template.
            // For example, "live/{assetId}?stationID={stationID}" becomes "live/". Text without
            // these exact placeholders is stored unchanged.
            liveAssetInfoUrl = url.replace("?stationID={stationID}", "").replace("{assetId}", "");
            return this;
        }

        public Builder setLoaderInterceptor(@NonNull Interceptor loaderInterceptor)
            throws IllegalArgumentException {
            // The annotation is not enforced at run time, so this check keeps the non-null default
            // that create() relies on.
            if (loaderInterceptor == null) {
                throw new IllegalArgumentException("loaderInterceptor argument cannot be NULL");
            }

            this.loaderInterceptor = loaderInterceptor;
            return this;
        }

        public Builder setLongitude(@NonNull Double longitude) {
            this.longitude = longitude;
            return this;
        }

        /**
         * Parcelled as its int code, so any constant set here round-trips through the map lookup.
         */
        public Builder setMaxColorSpace(@NonNull MaxColorSpace maxColorSpace) {
            this.maxColorSpace = maxColorSpace;
            return this;
        }

        public Builder setMaxResolution(@NonNull MaxResolution maxResolution) {
            this.maxResolution = maxResolution;
            return this;
        }

        public Builder setMvpdDisplayName(String mvpdDisplayName) {
            this.mvpdDisplayName = mvpdDisplayName;
            return this;
        }

        public Builder setMvpdId(String mvpdId) {
            this.mvpdId = mvpdId;
            return this;
        }

        public Builder setMvpdHash(String mvpdHash) {
            this.mvpdHash = mvpdHash;
            return this;
        }

        public Builder setNetworkEntitlementList(List<String> networkEntitlementList) {
            this.networkEntitlementList = networkEntitlementList;
            return this;
        }

        public Builder setNetworkLogoUrl(String networkLogoUrl) {
            this.networkLogoUrl = networkLogoUrl;
            return this;
        }

        public Builder setNielsenAppId(String nielsenAppId) {
            this.nielsenAppId = nielsenAppId;
            return this;
        }

        public Builder setNielsenOptOut(boolean nielsenOptOut) {
            this.nielsenOptOut = nielsenOptOut;
            return this;
        }

        public Builder setIsNielsenDarTagEnabled(boolean isNielsenDarTagEnabled) {
            this.isNielsenDarTagEnabled = isNielsenDarTagEnabled;
            return this;
        }

        public Builder setOsName(@NonNull String osName) {
            this.osName = osName;
            return this;
        }

        public Builder setOsVersion(@NonNull String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder setPingVersion(LiveAds.PingVersion pingVersion) {
            this.pingVersion = pingVersion;
            return this;
        }

        public Builder setPrivacy(@NonNull Privacy privacy) {
            this.privacy = privacy;
            return this;
        }

        public Builder setProfileId(String profileId) {
            this.profileId = profileId;
            return this;
        }

        /**
         * Stored by reference; the Parcel constructor later rebuilds it as a new HashMap.
         */
        public Builder setPsuCustomParams(@NonNull Map<String, String> psuCustomParams) {
            this.psuCustomParams = psuCustomParams;
            return this;
        }

        public Builder setReadTimeOutMs(int readTimeOutMs) throws IllegalArgumentException {
            // Only negative values throw, so 0 and any positive int are stored.
            if (readTimeOutMs < 0 || readTimeOutMs > Integer.MAX_VALUE) {
                throw new IllegalArgumentException(String
                    .format("readTimeOutMs argument must be between %s and %s.", 0, Integer.MAX_VALUE));
            }

            this.readTimeOutMs = readTimeOutMs;
            return this;
        }

        /**
         * Stored by reference and passed on to the configuration by create().
         */
        public Builder setRequestHeaders(HashMap<String, String> requestHeaders) {
            this.requestHeaders = requestHeaders;
            return this;
        }

        public Builder setUpstreamUserID(String upstreamUserID) {
            this.upstreamUserID = upstreamUserID;
            return this;
        }

        public Builder setUseLegacyApiRequests(boolean useLegacyApiRequests) {
            // The value is passed to the constructor by create() and is parcelled as one byte.
            this.useLegacyApiRequests = useLegacyApiRequests;
            return this;
        }
    }
}
