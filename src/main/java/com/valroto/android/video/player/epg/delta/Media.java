/*
 * Holds one media item as Gson parses it and converts it into the player's StreamMedia.
 * MediaDeserializer drives the parse. It first lets a fresh Gson fill the public fields, then sets
 * mediaType from "@type", optionally collects the json keys that no field holds, and fills a
 * missing network logo from the URL templates it was given. toStreamMedia converts the nested
 * images, actors and document releases and passes every field to ParcelableStreamMedia.Builder,
 * deriving the title and subtitle along the way. A Media parsed by a plain Gson has no mediaType.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamMedia;
import com.valroto.android.video.player.args.StreamActor;
import com.valroto.android.video.player.args.StreamDocumentRelease;
import com.valroto.android.video.player.args.StreamImage;
import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamNielsenNetwork;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * A media item (a video or a live listing) as the metadata and player screen APIs return it.
 * mediaType is not part of the json: it comes from the "@type" key ("Video" or "EPGListing").
 */
@SuppressWarnings("unused")
public class Media {

  public transient StreamMedia.MediaType mediaType;

  public String id;
  public String videoId;
  public String name;
  public String secondaryTitle;
  public String seriesName;
  public String seriesType;
  public String showCode;
  public String description;
  public String asset;
  public String callSign;
  public String stationID;
  public String network;
  public String sportTag;
  public String tmsId;
  public String videoType;
  public String releaseType;
  public String releaseYear;
  public String seasonNumber;
  public String episodeNumber;
  public String eventShowType;
  public String originalAirDate;
  public String contentAdType;
  public String contentRating;
  public String mpaaRating;

  /**
   * This field is read from the json key "mpaaSubRatings", and the additional-fields filter
   * removes that key rather than the field name.
   */
  @SerializedName("mpaaSubRatings")
  public String mpaaRatingReason;

  public List<String> subRatings;
  public List<String> genres;
  public List<String> exitEventStreamAssets;
  public Date startDate;
  public Date endDate;
  /**
   * These primitives default to 0 when the json omits them, so a missing duration, bookmark or cue
   * point reads as 0 rather than as absent.
   */
  public long durationInSeconds;
  public long bookmarkSeconds;
  public long creditCuePoint;

  /**
   * Likewise, each of these flags is false when its key is missing.
   */
  public boolean audioOnly;
  public boolean isLiveNow;
  public boolean scrubbingEnabled;
  public boolean restartEnabled;
  public boolean timeShiftedLiveRestart;
  public boolean requiresAuth;
  public boolean requiresAuthLive;
  public boolean requiresMVPDAuth;
  public boolean displaySeasonAndEpisodeCounts;
  public boolean retryAllowed;

  /**
   * This field is read from the json key "url", which is also the key the additional-fields filter
   * removes.
   */
  @SerializedName("url")
  public String linkPlatformUrl;

  public String playerScreenUrl;
  public String livePlayerScreenUrl;
  public String seriesScreenUrl;
  public String upNextUrl;
  public String keyArtImageUrl;
  public String castKeyArtImageUrl;
  public String networkLogoImageUrl;

  /**
   * toStreamMedia copies this map into a LinkedHashMap, which keeps this map's iteration order.
   */
  public Map<String, Image> images;
  public List<Actor> actors;
  public List<DocumentRelease> documentReleases;
  public TrackingData trackingData;

  // Filled only by MediaDeserializer when includeAdditionalFields is true: the json keys that no
  // field above holds.
  public Map<String, Object> additionalFields;

  public Media() {}

  /**
   * An item without a media type counts as Unknown, and one without an id gets an empty id.
   */
  public StreamMedia toStreamMedia() {
    // A null image map stays null rather than becoming an empty map. An entry whose Image is null
    // is kept, with a null value.
    Map<String, StreamImage> streamImages = null;
    if (images != null) {
      streamImages = new LinkedHashMap<>(images.size());
      for (Map.Entry<String, Image> entry : images.entrySet()) {
        streamImages.put(entry.getKey(), entry.getValue() != null ? entry.getValue().toStreamImage() : null);
      }
    }
    // The same rule applies to lists: a missing actor or release list is passed on as null, not as
    // an empty list.
    List<StreamActor> streamActors = null;
    if (actors != null) {
      streamActors = new ArrayList<>(actors.size());
      for (Actor actor : actors) streamActors.add(actor.toStreamActor());
    }
    List<StreamDocumentRelease> streamDocumentReleases = null;
    if (documentReleases != null) {
      streamDocumentReleases = new ArrayList<>(documentReleases.size());
      for (DocumentRelease release : documentReleases) streamDocumentReleases.add(release.toStreamDocumentRelease());
    }

    // The title prefers the series name, and the subtitle then names the episode. With seriesName
    // "Show" and name "Pilot", the title is "Show" and the subtitle "Pilot". With seriesName null,
    // name "Film" and secondaryTitle "Cut", the title is "Film" and the subtitle "Cut". When
    // seriesName equals name, the subtitle falls back to secondaryTitle. videoId becomes the
    // restart id.
    return new ParcelableStreamMedia.Builder(
            mediaType != null ? mediaType : StreamMedia.MediaType.Unknown, id != null ? id : "")
        .setActors(streamActors)
        .setAdditionalFields(additionalFields)
        .setBookmarkSeconds(bookmarkSeconds)
        .setCallSign(callSign)
        .setCastKeyArtImageUrl(castKeyArtImageUrl)
        .setContentAdType(contentAdType)
        .setContentRating(contentRating)
        .setCreditCuePoint(creditCuePoint)
        .setDescription(description)
        .setDisplaySeasonAndEpisodeCounts(displaySeasonAndEpisodeCounts)
        .setDocumentReleases(streamDocumentReleases)
        .setDurationInSeconds(durationInSeconds)
        .setEndDate(endDate)
        .setEpisodeNumber(episodeNumber)
        .setEventShowType(eventShowType)
        .setExitEventStreamAssets(exitEventStreamAssets)
        .setGenres(genres)
        .setImages(streamImages)
        .setIsAudioOnly(audioOnly)
        .setIsLiveNow(isLiveNow)
        .setIsScrubbingEnabled(scrubbingEnabled)
        .setKeyArtImageUrl(keyArtImageUrl)
        .setLinkPlatformUrl(linkPlatformUrl)
        .setLivePlayerScreenUrl(livePlayerScreenUrl)
        .setMpaaRating(mpaaRating)
        .setMpaaRatingReason(mpaaRatingReason)
        .setName(name)
        .setNetwork(network)
        .setNetworkLogoImageUrl(networkLogoImageUrl)
        .setOriginalAirDate(originalAirDate)
        .setPlayerScreenUrl(playerScreenUrl)
        .setReleaseType(releaseType)
        .setReleaseYear(releaseYear)
        .setRestartEnabled(restartEnabled)
        .setRequiresAuth(requiresAuth)
        .setRequiresAuthLive(requiresAuthLive)
        .setRequiresMVPDAuth(requiresMVPDAuth)
        .setRestartId(videoId)
        .setSeasonNumber(seasonNumber)
        .setSecondaryTitle(secondaryTitle)
        .setSeriesName(seriesName)
        .setSeriesScreenUrl(seriesScreenUrl)
        .setSeriesType(seriesType)
        .setShowCode(showCode)
        .setSportTag(sportTag)
        .setStartDate(startDate)
        .setStationID(stationID)
        .setSubRatings(subRatings)
        .setTimeShiftedLiveRestart(timeShiftedLiveRestart)
        .setTitle(seriesName != null ? seriesName : name)
        .setSubTitle(seriesName != null && !Objects.equals(seriesName, name) ? name : secondaryTitle)
        .setTmsId(tmsId)
        .setTrackingData(trackingData != null ? trackingData.toStreamTrackingData() : null)
        .setUpNextUrl(upNextUrl)
        .setVideoType(videoType)
        .setRetryAllowed(retryAllowed)
        .build();
  }

  /**
   * Deserializes a Media: its tracking properties through Properties.PropertiesDeserializer (so
   * the Nielsen ids follow the network), its media type from "@type", the keys no field holds into
   * additionalFields when asked, and a missing network logo from the configured logo templates.
   */
  public static class MediaDeserializer implements JsonDeserializer<Media> {

    /**
     * This is the URL template for affiliate logos, in which "{CALLSIGN}" becomes the upper-cased
     * call sign. A null or empty template turns this path off.
     */
    private final String affiliateLogoUrl;
    /**
     * This is the URL template for network logos, in which "{NETWORK}" becomes the lower-cased
     * network. A null or empty template turns it off.
     */
    private final String networkLogoUrl;
    /**
     * This flag is also passed to each PropertiesDeserializer, and it decides whether
     * additionalFields is filled.
     */
    private final boolean includeAdditionalFields;
    /**
     * This list is handed to the PropertiesDeserializer that each deserialize call builds.
     */
    private final List<StreamNielsenNetwork> nielsenNetworks;

    public MediaDeserializer(String affiliateLogoUrl, String networkLogoUrl,
                             boolean includeAdditionalFields, List<StreamNielsenNetwork> nielsenNetworks) {
      this.affiliateLogoUrl = affiliateLogoUrl;
      this.networkLogoUrl = networkLogoUrl;
      this.includeAdditionalFields = includeAdditionalFields;
      this.nielsenNetworks = nielsenNetworks;
    }

    @Override
    public Media deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
      // A plain Gson with only the Properties adapter, so this deserializer is not entered again.
      Gson gson = new GsonBuilder()
          .registerTypeAdapter(Properties.class,
              new Properties.PropertiesDeserializer(includeAdditionalFields, nielsenNetworks))
          .create();
      // For a JSON null, fromJson returns null, so this method returns null and the caller gets no
      // Media.
      Media media = gson.fromJson(json, Media.class);
      if (media == null) return null;

      JsonObject jsonObject = json.getAsJsonObject();
      // An absent or non-primitive "@type" becomes the empty string, which the switch below maps
      // to Unknown.
      String type = jsonObject.has("@type") && jsonObject.get("@type").isJsonPrimitive()
          ? jsonObject.get("@type").getAsString() : "";
      switch (type) {
        case "Video":
          media.mediaType = StreamMedia.MediaType.VideoOnDemand;
          break;
        case "EPGListing":
          media.mediaType = StreamMedia.MediaType.Live;
          break;
        default:
          media.mediaType = StreamMedia.MediaType.Unknown;
          break;
      }

      if (includeAdditionalFields) {
        // A second plain Gson reads the whole object as a map, and with Gson's default handling
        // its numbers come back as Double.
        Map<String, Object> elements = new Gson().fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
        // Removes each key that a declared field maps to, using the SerializedName value when
        // there is one. For example, {"@type":"Video","id":"7","url":"u","foo":1} leaves
        // {"@type":"Video","foo":1.0}, because "@type" matches no field. Keys named "mediaType" or
        // "additionalFields" are removed as well, since those are declared fields.
        for (Field field : Media.class.getDeclaredFields()) {
          SerializedName serializedName = field.getAnnotation(SerializedName.class);
          elements.remove(serializedName != null ? serializedName.value() : field.getName());
        }
        media.additionalFields = elements;
      }

      // A logo sent in the json always wins, and a template is used only when that logo is null.
      if (media.networkLogoImageUrl == null) {
        media.networkLogoImageUrl = logoUrl(media);
      }
      return media;
    }

    /**
     * A live listing whose call sign differs from its network shows the affiliate logo of the
     * call sign; anything else with a network shows the network logo. Null without a template.
     */
    private String logoUrl(Media media) {
      // equalsIgnoreCase returns false for a null network, so a live listing that has a call sign
      // and no network counts as an affiliate.
      boolean affiliate = media.mediaType == StreamMedia.MediaType.Live && media.callSign != null
          && !media.callSign.equalsIgnoreCase(media.network);
      if (affiliate && affiliateLogoUrl != null && !affiliateLogoUrl.isEmpty()) {
        // For example, call sign "k100" with the template "logos/{CALLSIGN}.png" gives
        // "logos/K100.png". Locale.US keeps the case change independent of the device language.
        return affiliateLogoUrl.replace("{CALLSIGN}", media.callSign.toUpperCase(Locale.US));
      }
      // This step is also reached by an affiliate when the affiliate template is missing. For
      // example, network "Net1" with the template "n/{NETWORK}" gives "n/net1". Without a network,
      // the call sign is used instead.
      String network = media.network != null ? media.network : media.callSign;
      if (network != null && networkLogoUrl != null && !networkLogoUrl.isEmpty()) {
        return networkLogoUrl.replace("{NETWORK}", network.toLowerCase(Locale.US));
      }
      // When neither template applies, the logo stays null.
      return null;
    }
  }
}
