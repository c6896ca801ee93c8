/*
 * Enum of four width sizes in integer units, indexed by a static map from each integer back to its
 * constant.
 */
package com.valroto.android.video.player.api.configuration;

import java.util.HashMap;
import java.util.Map;

public enum Width {
    small(140),
    medium(178),
    large(212),
    xLarge(470);

    private static final Map map = new HashMap<>();

    static {
        for (Width v : Width.values()) {
            map.put(v.value, v);
        }
    }

    private int value;


    Width(int value) {
        this.value = value;
    }

    /**
     * Matches the boxed int exactly: 178 returns medium, while any number not listed returns null.
     */
    public static Width valueOf(int height) {
        return (Width) map.get(height);
    }

    public int getValue() {
        return value;
    }

}
