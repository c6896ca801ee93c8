/*
 * Describes a film strip of thumbnail images: frame size, image count, start and end times, a
 * cache strategy and a JSON form. getThumbNail returns a Bitmap for a given duration and needs an
 * Android Context.
 */
package com.valroto.android.video.player.args;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public interface StreamFilmStrip {
    Integer getWidth();

    Integer getHeight();

    Integer getImageCount();

    Long getStartTime();

    Long getEndTime();

    CacheStrategyType getCacheStrategy();

    Bitmap getThumbNail(Context context, int duration);

    String toJson();

    public enum CacheStrategyType
    {
        Memory(0),
        Disk(1);

        private final int value;
        private static final Map<Integer, CacheStrategyType> map = new HashMap<>();

        private CacheStrategyType(int value) {
            this.value = value;
        }

        static {
            for (CacheStrategyType e : CacheStrategyType.values()) {
                map.put(e.value, e);
            }
        }

        /**
         * The code 0 maps to Memory and 1 maps to Disk; any other code returns null from the map
         * lookup.
         */
        public static CacheStrategyType valueOf(int val) {
            return map.get(val);
        }

        public int getValue() { return value; }
    }
}
