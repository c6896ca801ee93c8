/*
 * Static helpers and shared message texts for the player's loaders. They read a JSON list of
 * network entries from a raw resource and turn it into stream models, and build request headers
 * from a ClientConfiguration. They also strip ads whose apiFramework is vpaid from a pre-play
 * response and append percent-encoded custom query parameters to a URL. Every method is stateless:
 * each result depends only on its arguments, although filterVpaidAds changes the response object
 * it is given.
 */
package com.valroto.android.video.player.api.services;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valroto.android.video.player.api.configuration.ClientConfiguration;
import com.valroto.android.video.player.api.models.PrePlayResponse;
import com.valroto.android.video.player.args.StreamNielsenNetwork;
import com.valroto.android.video.player.epg.delta.Ad;
import com.valroto.android.video.player.epg.delta.Ads;
import com.valroto.android.video.player.epg.delta.Break;
import com.valroto.android.video.player.epg.delta.NielsenNetwork;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoaderUtils {

  /**
   * The message constants are package-visible so loaders in this package can reuse them;
   * UpLynkLiveAdMetadataLoader throws the ping-version, ping zone, ping session and ping
   * player-time messages.
   */
  static final String WARNING_PROFILE_API = "Failed to instantiate Fox Kit Profile Api.";

  static final String WARNING_CLIENT_CONFIGURATION = "Client Configuration is null.";

  static final String WARNING_PROFILE_CLIENT_CONFIGURATION =
      "Profile Client Configuration is null.";

  static final String WARNING_AUTH_CLIENT_CONFIGURATION = "Auth Client Configuration is null.";

  static final String ILLEGAL_ARGUMENT_WARNING_API_KEY =
      "Client Configuration apiKey argument was not provided.  API calls will not be invoked"
          + " unless it is set.";

  static final String ILLEGAL_ARGUMENT_WARNING_LIVE_ASSET_INFO_URL =
      "Client Configuration liveAssetInfoUrl was not provided.  API calls will not be invoked"
          + " unless it is set.";

  static final String ILLEGAL_ARGUMENT_WARNING_JWT_ACCESS_TOKEN =
      "StreamMedia.authRequired is true but no Client Configuration jwtAccessToken argument was"
          + " provided.  API calls will not be invoked unless it is set.";

  static final String ILLEGAL_ARGUMENT_WARNING_AFFILIATE_LOGO_URL =
      "Client Configuration affiliateLogoUrl argument was not provided.  Affiliate Logo images will"
          + " not be displayed.";

  static final String ILLEGAL_ARGUMENT_WARNING_NETWORK_LOGO_URL =
      "Client Configuration networkLogoUrl argument was not provided.  Network Logo images will not"
          + " be displayed.";

  static final String ILLEGAL_ARGUMENT_EXCEPTION_MEDIA_TYPE_VERIFY_VOD =
      "Verify that you are requesting a Media that is of type Video On Demand.";

  static final String ILLEGAL_ARGUMENT_EXCEPTION_BASE_API_URL =
      "Client Configuration baseApiUrl is invalid.  API calls will not be invoked unless it is set"
          + " with a valid value.";

  static final String ILLEGAL_ARGUMENT_EXCEPTION_APP_ID =
      "Client Configuration applicationId argument was not provided.  API calls will not be invoked"
          + " unless it is set.";

  static final String ILLEGAL_ARGUMENT_EXCEPTION_JWT_ACCESS_TOKEN =
      "Client Configuration jwtAccessToken argument was not provided.  API calls will not be invoked"
          + " unless it is set.";

  static final String ILLEGAL_ARGUMENT_EXCEPTION_MEDIA_LOADER =
      "Media Loader argument cannot be null.";

  static final String ILLEGAL_ARGUMENT_EXCEPTION_PLAYBACK_LOADER =
      "PLayback Loader argument cannot be null.";

  static final String ILLEGAL_ARGUMENT_EXCEPTION_FILM_STRIP_URL =
      "Film Strip url cannot be null.";

  static final String ILLEGAL_ARGUMENT_EXCEPTION_INVALID_MEDIA_TYPE =
      "Invalid mediaType argument.  Method only valid for Live or VOD media requests.";

  static final String ILLEGAL_ARGUMENT_WARNING_UPSTREAM_USER_ID =
      "Client Configuration Upstream User ID was not provided in configuration.  Concurrency"
          + " Monitoring will be skipped until it is set.";

  static final String ILLEGAL_ARGUMENT_WARNING_LATITUDE =
      "Client Configuration latitude argument was not provided.";

  static final String ILLEGAL_ARGUMENT_WARNING_LONGITUDE =
      "Client Configuration longitude argument was not provided.";

  static final String WARNING_CONCURRENCY_MONITORING_NOT_REQUIRED =
      "Media does not require authentication.  Skipping concurrency heartbeat monitoring.";

  static final String ILLEGAL_ARGUMENT_EXCEPTION_MVPD_ID =
      "Client Configuration mvpdId argument was not provided.  API calls will not be invoked"
          + " unless it is set.";

  static final String ILLEGAL_ARGUMENT_EXCEPTION_PING_VERSION =
      "Client Configuration pingVersion argument cannot be null.";

  static final String ILLEGAL_ARGUMENT_EXCEPTION_PING_ZONE =
      "upLynk Ping zone prefix (prefix) cannot be null.";

  static final String ILLEGAL_ARGUMENT_EXCEPTION_PING_PLAYER_TIME =
      "upLynk Ping playerTime must be a positive value.";

  static final String ILLEGAL_ARGUMENT_EXCEPTION_PING_SESSION =
      "upLynk Ping session id (sid) cannot be null.";

  /**
   * Returns false instead of throwing, so callers can use it as a plain check. new URL rejects a
   * null, a missing or an unknown protocol, and toURI also rejects text that is not a valid URI,
   * such as one with an unescaped space.
   */
  static boolean isValidUrl(String url) {
    try {
      new URL(url).toURI();
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Reads the whole raw resource as UTF-8 text, or returns null when nothing is read. The buffer
   * is sized from available() and filled with a single read call.
   */
  private static String getRawResource(Context context, int id) throws IOException {
    InputStream inputStream = context.getResources().openRawResource(id);
    byte[] b = new byte[inputStream.available()];
    int read = inputStream.read(b);
    // The stream is closed only after a successful read; if read throws, the IOException reaches
    // the caller.
    inputStream.close();
    String json = null;
    if (read > 0) {
      json = new String(b, StandardCharsets.UTF_8.name());
    }
    return json;
  }

  /**
   * Parses a raw JSON resource holding an array of network entries and converts each entry with
   * toStreamNielsenNetwork. The result is never null: an empty resource gives a null JSON string,
   * Gson returns null for that, and the method returns an empty list.
   */
  public static List<StreamNielsenNetwork> loadNielsenNetworkIds(Context context, int id)
      throws IOException {

    String json = getRawResource(context, id);

    GsonBuilder builder = new GsonBuilder();
    // Maps snake_case JSON keys to camelCase Java fields, so a key "network_id" fills a field
    // named networkId.
    builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
    Gson gson = builder.create();
    Type listType = new TypeToken<List<NielsenNetwork>>() {}.getType();
    ArrayList<NielsenNetwork> nielsenNetworks = gson.fromJson(json, listType);
    List<StreamNielsenNetwork> toReturn = new ArrayList<>();
    if (nielsenNetworks != null) {
      for (NielsenNetwork network : nielsenNetworks) {
        toReturn.add(network.toStreamNielsenNetwork());
      }
    }
    return toReturn;
  }

  /**
   * Starts from a copy of the configured request headers, then sets X-Dcg-Capabilities when at
   * least one capability applies; that entry replaces any header of the same name from the
   * configuration. With the fast-SDK flag on, HDR colour space and 720p resolution, the value is
   * "fastSDKSupport=yospace;maxColorSpace=HDR;maxRes=720p", always in that order.
   */
  @NonNull
  static HashMap<String, String> buildCapabilityHeaders(
      @NonNull ClientConfiguration clientConfiguration) {

    HashMap<String, String> toReturn = new HashMap<>();
    ArrayList<String> capabilities = new ArrayList<>();

    if (clientConfiguration.getRequestHeaders() != null) {
      toReturn.putAll(clientConfiguration.getRequestHeaders());
    }
    if (clientConfiguration.getIsYoSpaceCompatible()) {
      capabilities.add("fastSDKSupport=yospace");
    }
    if (clientConfiguration.getMaxColorSpace() != null) {
      String formattedColorSpaceString = "maxColorSpace=";
      switch (clientConfiguration.getMaxColorSpace()) {
        case SDR:
          formattedColorSpaceString += "SDR";
          break;
        case HDR:
          formattedColorSpaceString += "HDR";
          break;
      }
      capabilities.add(formattedColorSpaceString);
    }
    if (clientConfiguration.getMaxResolution() != null) {
      String formattedMaxResString = "maxRes=";
      switch (clientConfiguration.getMaxResolution()) {
        case RES_720P:
          formattedMaxResString += "720p";
          break;
        case RES_UHD_SDR:
          formattedMaxResString += "UHD/SDR";
          break;
        case RES_UHD_HDR:
          formattedMaxResString += "UHD/HDR";
          break;
      }
      capabilities.add(formattedMaxResString);
    }
    // When no capability applies, the header is left out instead of being sent empty.
    if (!capabilities.isEmpty()) {
      toReturn.put("X-Dcg-Capabilities", TextUtils.join(";", capabilities));
    }
    return toReturn;
  }

  /**
   * Changes the given response in place and returns the same object, or null when given null. Each
   * break's duration is reset to 0 and rebuilt as the sum of its remaining ads, so a break of a 15
   * s vpaid ad and a 30 s other ad ends with one ad and duration 30.
   */
  @Nullable
  public static PrePlayResponse filterVpaidAds(@Nullable PrePlayResponse prePlayResponse) {

    if (prePlayResponse != null
        && prePlayResponse.ads != null
        && prePlayResponse.ads.breaks != null
        && !prePlayResponse.ads.breaks.isEmpty()) {
      for (Break curBreak : prePlayResponse.ads.breaks) {

        curBreak.duration = 0d;
        List<Ad> nonVpaidAds = new ArrayList<>();
        for (Ad curAd : curBreak.ads) {

          //Filter by "vpaid"
          String apiFramework = curAd.apiFramework;
          if (apiFramework != null && apiFramework.equalsIgnoreCase("vpaid")) {
            continue;
          }
          nonVpaidAds.add(curAd);
          curBreak.duration += curAd.duration;
        }
        // When every ad in a break is vpaid, the original list is kept, while the break's duration
        // stays at the 0 set above.
        if (!nonVpaidAds.isEmpty()) {
          curBreak.ads = nonVpaidAds;  //Update the ads list with the non vpaid ads.
        }
      }
    }
    return prePlayResponse;
  }

  /**
   * Throws IllegalArgumentException for a null or whitespace-only URL; otherwise returns the URL
   * with each custom parameter added as "&key=value". Entries with a null or empty key or value
   * are skipped.
   */
  @NonNull
  public static String appendCustomUrlParams(
      @Nullable String url, @NonNull ClientConfiguration clientConfiguration) {
    if (url == null || TextUtils.isEmpty(url.trim())) {
      throw new IllegalArgumentException("URL cannot be empty!");
    }
    StringBuilder stringBuilder = new StringBuilder(url);
    if (clientConfiguration.getPsuCustomParams() != null
        && !clientConfiguration.getPsuCustomParams().isEmpty()) {
      //if no params established, go ahead and add them.
      int paramsCheck = stringBuilder.lastIndexOf("?");
      if (paramsCheck <= 0) {
        stringBuilder.append("?");
      }
      for (Map.Entry<String, String> psuTokens :
          clientConfiguration.getPsuCustomParams().entrySet()) {
        if (psuTokens.getKey() != null
            && !psuTokens.getKey().isEmpty()
            && psuTokens.getValue() != null
            && !psuTokens.getValue().isEmpty()) {
          // Keys and values are percent-encoded, so a value "a&b" is appended as "a%26b".
          String keyEncoded = Uri.encode(psuTokens.getKey());
          String valueEncoded = Uri.encode(psuTokens.getValue());
          stringBuilder.append("&").append(keyEncoded).append("=").append(valueEncoded);
        }
      }
    }
    return stringBuilder.toString();
  }
}
