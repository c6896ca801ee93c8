/*
 * Defines the flat stream metadata record that the player reads from a JSON feed, and turns it
 * into the StreamProperties form the player's args layer uses. PropertiesDeserializer first lets a
 * fresh Gson fill the declared fields. When asked, it then collects the JSON keys that match no
 * declared field into additionalFields. Last, it copies nielsenClientId and nielsenSubBrand from
 * the first configured StreamNielsenNetwork whose network equals the record's network.
 * toStreamProperties is then called on the filled record to hand every value on to
 * ParcelableStreamProperties.
 */
package com.valroto.android.video.player.epg.delta;

import android.util.Log;

import com.valroto.android.video.player.args.ParcelableStreamProperties;
import com.valroto.android.video.player.args.StreamNielsenNetwork;
import com.valroto.android.video.player.args.StreamProperties;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Gson creates instances through the implicit no-arg constructor, so the field initializers below
 * run first, and their defaults (false) survive when a key is absent from the JSON.
 */
@SuppressWarnings({"unused"})
public class Properties implements Serializable
{
    public String CDN;
    public int adGracePeriodInSeconds;
    public String affWin;
    public String appName;
    public String assetName;

    /**
     * audioOnly - indicates audio-only content.
     */
    public boolean audioOnly = false;

    // Yes. It's 'authRequired', not 'authenticationRequired'. :-/
    public boolean authRequired = false;

    public String brand;
    public String callSign;
    public String contentId;
    public String contentType;
    public String drm;
    public String freewheelId;
    public String freewheelSiteSection;
    public String hdrSupport;
    public String localStation;
    public boolean isContinuous = false;
    // Boxed, unlike the other flags: a JSON null for isLive leaves it null rather than false, and
    // it is passed to toStreamProperties as is.
    public Boolean isLive = false;
    public boolean isOffLine;
    public boolean isMvpdAuthenticated = false;
    public boolean isProfileAuthenticated = false;
    public long maxVideoBitrate;
    public int maxVideoFramerate;
    public String maxVideoResolution;
    public String mediaSourceDaiConfiguration;
    public String mvpd;
    public String name;

    // The mux_* JSON keys are snake_case, so these fields are mapped by their SerializedName
    // value, and the additional-fields pass removes them under that name.
    @SerializedName("mux_experiment_name")
    public String muxExperimentName;

    @SerializedName("mux_player_name")
    public String muxPlayerName;

    @SerializedName("mux_sub_property_id")
    public String muxSubPropertyId;

    @SerializedName("mux_video_cdn")
    public String muxVideoCdn;

    @SerializedName("mux_video_series")
    public String muxVideoSeries;

    @SerializedName("mux_video_stream_type")
    public String muxVideoStreamType;

    @SerializedName("mux_video_title")
    public String muxVideoTitle;

    @SerializedName("mux_viewer_user_id")
    public String muxViewerUserId;

    public String network;
    public String nielsenClientId;
    public String nielsenSubBrand;
    public String pageCollectionTitle;
    public String platform;
    public long previewPassExpirationTime;
    public String region;
    public String show;

    // Filled only by PropertiesDeserializer when includeAdditionalFields is true. Otherwise it
    // holds whatever a literal "additionalFields" key in the JSON held, or null.
    public Map<String, Object> additionalFields;

    public String viewerId;
    public String uID;

    // Arguments are positional and follow the ParcelableStreamProperties constructor, not the
    // field order here (region sits between authRequired and brand), so adding or moving a field
    // means editing both in step.
    public StreamProperties toStreamProperties()
    {
        return new ParcelableStreamProperties(additionalFields,
                adGracePeriodInSeconds,
                affWin,
                appName,
                assetName,
                audioOnly,
                authRequired,
                region,
                brand,
                CDN,
                contentId,
                contentType,
                drm,
                freewheelId,
                freewheelSiteSection,
                hdrSupport,
                isContinuous,
                isLive,
                isMvpdAuthenticated,
                isOffLine,
                isProfileAuthenticated,
                localStation,
                maxVideoBitrate,
                maxVideoFramerate,
                maxVideoResolution,
                mediaSourceDaiConfiguration,
                muxExperimentName,
                muxPlayerName,
                muxSubPropertyId,
                muxVideoCdn,
                muxVideoSeries,
                muxVideoStreamType,
                muxVideoTitle,
                muxViewerUserId,
                mvpd,
                network,
                nielsenClientId,
                nielsenSubBrand,
                pageCollectionTitle,
                platform,
                previewPassExpirationTime,
                show,
                uID,
                viewerId);
    }

    /**
     * Deserializes Properties, optionally collecting the json fields not mapped to a declared field into
     * additionalFields, and filling the Nielsen ids from the network that matches the properties' network.
     */
    public static class PropertiesDeserializer implements JsonDeserializer<Properties>
    {

        private final boolean includeAdditionalFields;
        /**
         * Assigned directly without copying, so later changes to the caller's list affect lookups.
         * An empty list simply leaves the Nielsen ids as parsed.
         */
        List<StreamNielsenNetwork> nielsenNetworks;

        public PropertiesDeserializer(boolean includeAdditionalFields, List<StreamNielsenNetwork> nielsenNetworks)
        {
            if (Objects.isNull(nielsenNetworks))
            {
                throw new IllegalArgumentException("nielsenNetworks argument cannot be NULL");
            }

            this.includeAdditionalFields = includeAdditionalFields;
            this.nielsenNetworks = nielsenNetworks;
        }

        @Override
        public Properties deserialize(JsonElement object, Type interfaceType, JsonDeserializationContext deserializeContext) throws JsonParseException
        {
            try
            {
                // A new Gson is used instead of deserializeContext, so adapters registered on the
                // outer Gson, including this one, are not reapplied and no recursion occurs.
                Properties properties = new Gson().fromJson(object.toString(), Properties.class);

                if(includeAdditionalFields)
                {
                    // Parses every top-level key into a map. Gson's default Map<String, Object>
                    // handling turns JSON numbers into Double, so {"extra":1} ends up as
                    // extra=1.0.
                    Map elementsMap = new Gson().fromJson(object, new TypeToken<Map<String, Object>>()
                    {
                    }.getType());

                    // getDeclaredFields also lists additionalFields itself, so a JSON key of that
                    // name is removed too. Example: {"brand":"x","extra":1} leaves
                    // additionalFields = {extra=1.0}.
                    Field[] familiarFields = properties.getClass().getDeclaredFields();

                    for (Field field : familiarFields)
                    {
                        String fieldName = field.getName();
                        Annotation[] annotations = field.getAnnotations();

                        if (annotations.length > 0)
                        {
                            for (Annotation annotation : annotations)
                            {
                                // Fields with a serialized name appear under that name in the json
                                if (annotation instanceof SerializedName)
                                {
                                    fieldName = ((SerializedName) annotation).value();
                                    break;
                                }
                            }
                        }

                        elementsMap.remove(fieldName);
                    }

                    properties.additionalFields = elementsMap;
                }

                // The match uses exact, case-sensitive equality, and the first matching network
                // wins. A match overwrites any nielsenClientId or nielsenSubBrand from the JSON,
                // while no match keeps them.
                if ( properties.network != null )
                {
                    for ( StreamNielsenNetwork network : nielsenNetworks )
                    {
                        String nielsenNetwork = network.getNetwork();

                        if ( properties.network.equals(nielsenNetwork) )
                        {
                            properties.nielsenClientId = network.getNielsenClientId();
                            properties.nielsenSubBrand = network.getNielsenSubBrand();
                            break;
                        }
                    }
                }

                return properties;
            }
            catch (Exception e)
            {
                // Any failure in parsing or matching is logged and ends in a null return instead
                // of a JsonParseException, so callers must check for null.
                Log.e("Properties Deserializer", e.getMessage());
            }

            return null;
        }
    }
}
