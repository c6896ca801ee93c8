/*
 * Enum of four height sizes in integer units, with a static map from each integer back to its
 * constant.
 */
package com.valroto.android.video.player.api.configuration;

import java.util.HashMap;
import java.util.Map;

public enum Height {
    small(79),
    medium(100),
    large(119),
    xLarge(297);


    private static final Map map = new HashMap<>();

    static {
        for (Height v : Height.values()) {
            map.put(v.value, v);
        }
    }

    private int value;


    Height(int value) {
        this.value = value;
    }

    /**
     * Overloads the enum's built-in valueOf(String) and boxes the int for the lookup, so 100
     * yields medium and any number not listed yields null.
     */
    public static Height valueOf(int height) {
        return (Height) map.get(height);
    }

    public int getValue() {
        return value;
    }

}
