/*
 * Defines a read-only view of one stream asset. It exposes timing (slice duration, duration, max
 * slice), several flags held as Integer codes, poster and thumb data, ad data, storage partitions
 * and a StreamMeta. The nested AssetType enum turns integer codes into asset kinds.
 */
package com.valroto.android.video.player.args;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface StreamAssetInfo {
    String getExternalId();

    String getAssetId();

    String getDesc();

    String getThumbPrefix();

    Double getSliceDur();

    Integer getError();

    Integer getMaxSlice();

    Integer getIsAd();

    String getAsset();

    Double getDuration();

    Integer getAudioOnly();

    String getDefaultPosterUrl();

    String getPosterUrl();

    Double getAspectRatio();

    String getOwner();

    Integer getRatingFlags();

    List<Integer> getRates();

    StreamAdData getAdData();

    List<StreamStoragePartition> getStoragePartitions();

    List<StreamThumb> getThumbs();

    AssetType getAssetType();

    Integer getMovieRating();

    Integer getTvRating();

    StreamMeta getMeta();

    public enum AssetType
    {
        ad(0),
        blackout(1),
        commercialBreak(2),
        eventEnd(3),
        live(4),
        noContent(5),
        /**
         * unknown is declared between noContent and vod, so ordinal() no longer matches the code:
         * vod has ordinal 7 but value 6. Use getValue for the code.
         */
        unknown(-1),
        vod(6),
        offAir(7),
        eventSoon(8),
        eventExit(9);

        private final int value;
        /**
         * The static block below fills this map after every constant exists. Values must stay
         * distinct, or a later constant would overwrite an earlier one here.
         */
        private static final Map<Integer, AssetType> map = new HashMap<>();

        private AssetType(int value) {
            this.value = value;
        }

        static {
            for (AssetType e : AssetType.values()) {
                map.put(e.value, e);
            }
        }

        /**
         * Overloads the built-in valueOf(String) and looks the code up in the map. valueOf(4)
         * gives live and valueOf(-1) gives unknown, but an unmapped code such as 10 gives null,
         * not unknown.
         */
        public static AssetType valueOf(int val) {
            return map.get(val);
        }

        public int getValue() { return value; }
    };
}
