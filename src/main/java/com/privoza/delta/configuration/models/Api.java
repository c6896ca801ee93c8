/*
 * Models the service API settings: keys, base URLs and a map of named endpoint templates, and
 * turns those templates into usable paths. ApiConverter builds an instance from a JSON object,
 * reading each optional key. getEndpoint splits a stored template at its first '?' into a path and
 * a query map. getEndpointForDeepLink prefixes that path with baseUrl and fills its placeholders.
 * putEndpoint only adds missing keys, so values loaded from JSON win over values added later.
 */
package com.privoza.delta.configuration.models;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.privoza.delta.common.util.StringUtilsKt;
import com.privoza.delta.configuration.models.staticendpoints.StaticEndpoints;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.PatternSyntaxException;

import timber.log.Timber;

public class Api {
    private static final String TAG = "Api";
  /**
   * Keys looked up in the endpoints map by getEndpoint, getEndpointForDeepLink and putEndpoint.
   */
  public static final String ENDPOINT_MAIN = "main";
  public static final String ENDPOINT_ONBOARDING = "onboarding";
  public static final String ENDPOINT_SHOWS_BY_ID = "favoriteShows";
  public static final String ENDPOINT_SHOWS = "shows";
  public static final String ENDPOINT_BOOKMARKS = "bookmarks";
  public static final String ENDPOINT_STATUS = "status";
  public static final String ENDPOINT_MOVIE_DETAIL = "movieDetail";
  public static final String ENDPOINT_SPECIAL_DETAIL = "specialDetail";
  public static final String ENDPOINT_VIDEO = "video";
  public static final String ENDPOINT_WATCH = "watch";
  public static final String ENDPOINT_SERIES_DETAIL = "seriesDetail";
  public static final String ENDPOINT_SERIES_COLLECTION_DETAIL = "seriesCollectionDetail";
  public static final String ENDPOINT_UP_NEXT = "upNext";
  public static final String ENDPOINT_SETTINGS = "settings";
  public static final String ENDPOINT_D2C_WELCOME = "d2cwelcome";
  public static final String ENDPOINT_SEARCH = "search";
  public static final String ENDPOINT_FIND = "find";
  public static final String ENDPOINT_LIVE = "live";
  public static final String ENDPOINT_LIVE_ASSET_INFO = "liveAssetInfo";
  public static final String ENDPOINT_FAVORITES = "favorites";

  private static final String ENDPOINTS = "endpoints";

  /**
   * JSON keys read by ApiConverter; the same names are used in the SerializedName annotations on
   * the fields below.
   */
  private static final String API_KEY = "apiKey";
  private static final String API_KEY_PHONE = "apiKeyPhone";
  private static final String API_KEY_TABLET = "apiKeyTablet";
  private static final String BASE_URL = "baseUrl";
  private static final String SDK_BASE_URL = "sdkBaseUrl";
  private static final String STATIC_ENDPOINTS = "static_endpoints";
  private static final String EDIT = "edit";

  /**
   * Matches a brace-wrapped placeholder such as {id} in an endpoint template;
   * getEndpointForDeepLink replaces every match.
   */
  private static final String ENDPOINT_REPLACEMENT_REGEX = "\\{[a-zA-z0-9]*\\}";
  private static final String AMPERSAND = "&";
  private static final String EQUALS = "=";
  /**
   * Escaped because split takes a regular expression, where a bare '?' is a quantifier.
   */
  private static final String QUERY_PARAMS_START = "\\?";

  @SerializedName(API_KEY)
  String apiKey;

  @SerializedName(API_KEY_PHONE)
  String apiKeyPhone;

  @SerializedName(API_KEY_TABLET)
  String apiKeyTablet;

  @SerializedName(BASE_URL)
  String baseUrl;

  @SerializedName(SDK_BASE_URL)
  String sdkBaseUrl;

  @SerializedName(EDIT)
  private String editUrl;

  @SerializedName(STATIC_ENDPOINTS)
  StaticEndpoints staticEndpoints;

  @SerializedName(ENDPOINTS)
  Map<String, String> endpoints;

  public String getApiKey() {
    return apiKey;
  }

  /**
   * Falls back to the shared apiKey when the phone key is null or empty; apiKey itself may still
   * be null.
   */
  public String getApiKeyPhone() {
    String apiKey;
    if (TextUtils.isEmpty(apiKeyPhone)) {
      apiKey = this.apiKey;
    } else {
      apiKey = apiKeyPhone;
    }
    return apiKey;
  }

  /**
   * Same fallback as getApiKeyPhone, applied to the tablet key.
   */
  public String getApiKeyTablet() {
    String apiKey;
    if (TextUtils.isEmpty(apiKeyTablet)) {
      apiKey = this.apiKey;
    } else {
      apiKey = apiKeyTablet;
    }
    return apiKey;
  }

  public String getBaseUrl() {
    return baseUrl;
  }

  public String getSdkBaseUrl() {
    return sdkBaseUrl;
  }

  public String getEditUrl() {
    return editUrl;
  }

  public StaticEndpoints getStaticEndpoints() {
    return staticEndpoints;
  }

  public Map<String, String> getEndpoints() {
    return endpoints;
  }

  /**
   * Adds only keys not yet present, so it never overwrites an endpoint loaded from configuration;
   * when the map is null nothing is stored. An empty key throws, and so does a null one, since
   * TextUtils.isEmpty treats both as empty.
   */
  public void putEndpoint(@NonNull String key, @NonNull String value) throws IllegalArgumentException {
      if (TextUtils.isEmpty(key)) {
          throw new IllegalArgumentException("Must supply a non-empty key!");
      } else if (((endpoints != null) && !endpoints.containsKey(key))){
         endpoints.put(key, value);
      }
  }

  /**
   * Looks up the template by key and separates path from query; e.g. "shows?page=1&flag" gives
   * endpoint "shows" and {page="1", flag=""}. A missing key or a null endpoints map leaves the
   * endpoint unset and attaches an empty map.
   */
  public EndpointWithQueryMap getEndpoint(String key) {
    EndpointWithQueryMap endpointAndQueryParamMap = new EndpointWithQueryMap();

    Map<String, String> queryParamMap = new HashMap<>();

    if (endpoints != null && endpoints.containsKey(key)) {
      String endpointValue = endpoints.get(key);
      // An empty template returns before any query map is attached, so queryParams keeps whatever
      // value EndpointWithQueryMap starts with.
      if (StringUtilsKt.isNullOrEmpty(endpointValue)) {
        return endpointAndQueryParamMap;
      }

      String[] endpointAndParams = endpointValue.split(Api.QUERY_PARAMS_START);
      endpointAndQueryParamMap.endpoint = endpointAndParams[0];

      if (endpointAndParams.length > 1) {
        String params = endpointAndParams[1];
        String[] paramItems = params.split(AMPERSAND);

        for (String paramItem : paramItems) {
          // A parameter with no '=' is kept with an empty string as its value.
          String[] paramKeyValue = paramItem.split(EQUALS);

          if (paramKeyValue.length > 1) {
            queryParamMap.put(paramKeyValue[0], paramKeyValue[1]);
          } else {
            queryParamMap.put(paramKeyValue[0], "");
          }
        }
      }
    }

    endpointAndQueryParamMap.queryParams = queryParamMap;

    return endpointAndQueryParamMap;
  }

  /**
   * Builds an absolute URL from baseUrl followed by the stored path, with each {placeholder}
   * replaced by entityId; e.g. "/series/{id}" with entity "42" becomes baseUrl + "/series/42".
   * Because replaceAll is used, a '$' or '\' in entityId is read as replacement syntax. Any query
   * text after '?' has already been dropped by getEndpoint.
   */
  public String getEndpointForDeepLink(String endpointKey, String entityId) {
    final String endpoint = getEndpoint(endpointKey).getEndpoint();

    return (baseUrl + endpoint).replaceAll(ENDPOINT_REPLACEMENT_REGEX, entityId);
  }

    /**
     * Parses any endpoint string. Unlike getEndpoint, the returned endpoint keeps the whole input,
     * query included. With no '?' the query map is never assigned. A null input returns a fresh
     * holder with nothing filled in.
     */
    @NonNull
    public static EndpointWithQueryMap getQueryMapForEndpoint(@Nullable String endpoint) {
        EndpointWithQueryMap endpointAndQueryParamMap = new EndpointWithQueryMap();
        if (endpoint != null) {
            endpointAndQueryParamMap.endpoint = endpoint;
            try {
                String[] endpointAndParams = endpoint.split(Api.QUERY_PARAMS_START);
                if (endpointAndParams.length > 1) {
                    String params = endpointAndParams[1];
                    String[] paramItems = params.split(AMPERSAND);
                    // A query made only of '&' characters splits to an empty array, because split
                    // drops trailing empty strings, so the map stays null and the loop does not
                    // run.
                    endpointAndQueryParamMap.queryParams = paramItems.length > 0 ? new ArrayMap<String, String>() : null;
                    for (String paramItem : paramItems) {
                        String[] paramKeyValue = paramItem.split(EQUALS);
                        String value = paramKeyValue.length > 1 ? paramKeyValue[1] : "";
                        endpointAndQueryParamMap.queryParams.put(paramKeyValue[0], value);
                    }
                }
            } catch (PatternSyntaxException e) {
                // Logs the failure and returns what has been parsed up to that point.
                Timber.tag(TAG).w( e, "getQueryMapForEndpoint: The Pattern syntax is invalid.");
            }
        }
        return endpointAndQueryParamMap;
    }

  /**
   * Gson deserializer for Api that copies each known key only when it is present, so absent keys
   * leave their fields null.
   */
  public static class ApiConverter implements JsonDeserializer<Api> {

    /**
     * Gson invokes this call-back method during deserialization when it encounters a field of the specified type.
     * <p>In the implementation of this call-back method, you should consider invoking
     * {@link JsonDeserializationContext#deserialize(JsonElement, Type)} method to create objects
     * for any non-trivial field of the returned object. However, you should never invoke it on the
     * the same type passing {@code json} since that will cause an infinite loop (Gson will call your
     * call-back method again). </p>
     *
     * @param json The Json data being deserialized
     * @param typeOfT The type of the Object to deserialize to
     * @param context the context used to deserialize nested fields
     * @return a deserialized object of the specified type typeOfT which is a Api
     * @throws JsonParseException if json is not in the expected format of {@code typeOfT}
     */
    @Override
    public Api deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
      // Anything other than a non-null JSON object falls through to the JsonParseException at the
      // end.
      if (json != null && !json.isJsonNull()) {
        if (json.isJsonObject()) {
          Api api = new Api();

          JsonObject jsonObject = json.getAsJsonObject();

          if (jsonObject.has(API_KEY)) {
            api.apiKey = jsonObject.get(API_KEY).getAsString();
          }

          if (jsonObject.has(API_KEY_PHONE)) {
            api.apiKeyPhone = jsonObject.get(API_KEY_PHONE).getAsString();
          }

          if (jsonObject.has(API_KEY_TABLET)) {
            api.apiKeyTablet = jsonObject.get(API_KEY_TABLET).getAsString();
          }

          if (jsonObject.has(BASE_URL)) {
            api.baseUrl = jsonObject.get(BASE_URL).getAsString();
          }

          if (jsonObject.has(SDK_BASE_URL)) {
            api.sdkBaseUrl = jsonObject.get(SDK_BASE_URL).getAsString();
          }

          if (jsonObject.has(EDIT)) {
            api.editUrl = jsonObject.get(EDIT).getAsString();
          }

          // The endpoints value must be a JSON object, since getAsJsonObject throws otherwise; the
          // context turns it into a raw Map.
          if (jsonObject.has(ENDPOINTS)) {
            JsonElement element = jsonObject.get(ENDPOINTS);
            JsonObject elementObj = element.getAsJsonObject();
            api.endpoints = context.deserialize(elementObj, Map.class);
          }

          // Unlike endpoints, a static_endpoints value that is not an object is skipped rather
          // than rejected.
          if (jsonObject.has(STATIC_ENDPOINTS) && jsonObject.get(STATIC_ENDPOINTS).isJsonObject()) {
            api.staticEndpoints = context.deserialize(jsonObject.get(STATIC_ENDPOINTS), StaticEndpoints.class);
          }

          return api;
        }
      }
      throw new JsonParseException("for :" + json);
    }

  }
}
