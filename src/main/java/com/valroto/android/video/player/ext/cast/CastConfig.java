/*
 * Builds the JSON message sent to a cast receiver, either a full playback request derived from a
 * StreamMedia or a short control message carrying only a MessageType. toJson serializes the object
 * with a plain Gson, and CastConfigDeserializer rebuilds it through the all-fields constructor.
 */
package com.valroto.android.video.player.ext.cast;

import com.valroto.android.video.player.args.StreamMedia;
import com.valroto.android.video.player.args.StreamProperties;
import com.valroto.android.video.player.ext.cast.args.StreamCastAuth;
import com.valroto.android.video.player.ext.cast.args.StreamCastParams;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Deprecated
public class CastConfig
{
    @Expose
    private StreamCastParams params;

    @Expose
    private StreamCastAuth auth;

    /** Video ID
     * The unique identifier for the media being cast.
     * For VOD content, it is the media id.
     * For Live content, it is formatted as "stationId?epgListingId=listingId", or the restart id when restarting.
     **/
    @Expose
    private String videoID;

    @Expose
    private String listingID;

    @Expose
    private String mode;

    @Expose
    private String image;

    @Expose
    private String captionLang;

    @Expose
    @SerializedName("type")
    private CastChannel.MessageType messageType;

    @Expose
    private CastCaptionStyle captionStyle;

    @Expose
    private String sourcePlatform;

    @Expose
    private String siteSection;

    /**
     * the advertising ID
     */
    @Expose
    @SerializedName("google_advertising_id")
    private String googleAdvertisingId;

    @Expose
    private Boolean nielsenOptOut;

    @Expose
    private Boolean restart;

    /**
     * Used to enable/disable captions without configuration of styles.
     */
    @Expose
    private String captionIndex;

    @Expose
    private String releaseURL;

    @Expose
    private String videoCastSourcePlatform = "android";

    @Expose
    private Boolean videoCrossDevicePlay = true;

    @Expose
    private String restartPlayerScreenUrl;

    /**
     * Builds a playback request. Example: Live media with station "S1", id "L9" and restart false
     * gives videoID "S1?epgListingId=L9" and mode "live", while restart true uses getRestartId and
     * mode "vod". Media that is neither Live nor VideoOnDemand leaves videoID null.
     * captionsEnabled is unboxed, so it must be non-null.
     */
    public CastConfig(StreamMedia media, StreamCastParams params, StreamCastAuth auth, Boolean captionsEnabled, CastCaptionStyle captionStyle, String googleAdId, Boolean nielsenOptOut, boolean restart)
    {
        if (media.getMediaType().equals(StreamMedia.MediaType.Live)) {

            if (restart) {
                videoID = media.getRestartId();
            }
            else {
                videoID = String.format("%s?epgListingId=%s", media.getStationID(), media.getId());
            }
        }
        else if (media.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand))
        {
            videoID = media.getId();
        }

        listingID = media.getId();
        if (media.getMediaType().equals(StreamMedia.MediaType.Live) && !restart) {
            mode = "live";
        } else {
            mode = "vod";
        }

        StreamProperties properties = null;

        // Without tracking data, sourcePlatform and siteSection stay null, and toJson then omits
        // them.
        if (media.getTrackingData() != null) {
            properties = media.getTrackingData().getProperties();
        }

        this.params = params;
        this.auth = auth;
        this.image = media.getCastKeyArtImageUrl();
        this.captionLang = captionsEnabled ? "on" : "off";
        this.captionStyle = captionStyle;
        this.sourcePlatform = properties != null ? properties.getPlatform() : null;
        this.siteSection = properties != null ? properties.getFreewheelSiteSection() : null;
        this.googleAdvertisingId = googleAdId;
        this.nielsenOptOut = nielsenOptOut;
        this.restart = restart;
    }

    /**
     * Sets only videoID, by the same rule as the full constructor. listingID, mode and the rest
     * stay null, while videoCastSourcePlatform "android" and videoCrossDevicePlay true keep their
     * initializer defaults.
     */
    public CastConfig(StreamMedia media, boolean restart)
    {
        if (media.getMediaType().equals(StreamMedia.MediaType.Live))
        {
            if (restart) {
                videoID = media.getRestartId();
            }
            else {
                videoID = String.format("%s?epgListingId=%s", media.getStationID(), media.getId());
            }
        }
        else if (media.getMediaType().equals(StreamMedia.MediaType.VideoOnDemand))
        {
            videoID = media.getId();
        }
    }

    /**
     * For control messages. Example: new CastConfig(MessageType.start).toJson() gives
     * {"type":"playRelease","videoCastSourcePlatform":"android","videoCrossDevicePlay":true}.
     */
    public CastConfig(CastChannel.MessageType messageType)
    {
        this.messageType = messageType;
    }

    /**
     * Sets captionIndex to "on" or "off" without any caption style. showCaptions is unboxed, so a
     * null value throws.
     */
    public CastConfig(CastChannel.MessageType messageType, Boolean showCaptions)
    {
        this.messageType = messageType;
        this.captionIndex = showCaptions ? "on" : "off";
    }

    /**
     * Every value is assigned as passed, including nulls, which replace the defaults for
     * videoCastSourcePlatform and videoCrossDevicePlay. messageType and captionIndex are not set
     * here.
     */
    public CastConfig(String videoID, String listingID, StreamCastParams params, StreamCastAuth auth, String image, String mode, String captionLang, CastCaptionStyle captionStyle, String sourcePlatform, String siteSection, String googleAdvertisingId, String videoCastSourcePlatform,Boolean nielsenOptOut, Boolean restart, Boolean videoCrossDevicePlay)
    {
        this.videoID = videoID;
        this.listingID = listingID;
        this.params = params;
        this.auth = auth;
        this.image = image;
        this.mode = mode;
        this.captionLang = captionLang;
        this.captionStyle = captionStyle;
        this.sourcePlatform = sourcePlatform;
        this.siteSection = siteSection;
        this.googleAdvertisingId = googleAdvertisingId;
        this.videoCastSourcePlatform = videoCastSourcePlatform;
        this.nielsenOptOut = nielsenOptOut;
        this.videoCrossDevicePlay = videoCrossDevicePlay;
        this.restart = restart;
    }

    public StreamCastParams getParams()
    {
        return params;
    }

    public StreamCastAuth getAuth()
    {
        return auth;
    }

    public String getMode() {
        return mode;
    }

    public String getSiteSection() { return siteSection; }

    public String getGoogleAdvertisingId()
    {
        return googleAdvertisingId;
    }

    public Boolean getNielsenOptOut()
    {
        return nielsenOptOut;
    }

    /**
     * Gson skips null fields by default, so only the values a constructor set appear in the
     * output.
     */
    public String toJson() {
        return new Gson().toJson(this);
    }

    public String getVideoID()
    {
        return videoID;
    }

    public String getListingID()
    {
        return listingID;
    }

    public Boolean getRestart()
    {
        return restart;
    }

    public CastChannel.MessageType getMessageType()
    {
        return messageType;
    }

    public String getReleaseURL()
    {
        return releaseURL;
    }

    public String getImage()
    {
        return image;
    }

    public String getCaptionLang()
    {
        return captionLang;
    }

    public String getCaptionIndex()
    {
        return captionIndex;
    }

    public CastCaptionStyle getCaptionStyle()
    {
        return captionStyle;
    }

    public String getSourcePlatform()
    {
        return sourcePlatform;
    }

    public String getVideoCastSourcePlatform()
    {
        return videoCastSourcePlatform;
    }

    public Boolean getVideoCrossDevicePlay()
    {
        return videoCrossDevicePlay;
    }

    public String getRestartPlayerScreenUrl()
    {
        return restartPlayerScreenUrl;
    }
}
