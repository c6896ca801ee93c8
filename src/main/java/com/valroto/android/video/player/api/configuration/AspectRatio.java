/*
 * Enum of three fixed aspect ratios, each holding its double value. A static map, built when the
 * class loads, turns a double back into its constant.
 */
package com.valroto.android.video.player.api.configuration;

import java.util.HashMap;
import java.util.Map;

public enum  AspectRatio {

    sixteenByTen(1.58),
    sixteenByNine177(1.77),
    sixteenByNine178(1.78);

    private static final Map map = new HashMap<>();

    static {
        for (AspectRatio v : AspectRatio.values()) {
            map.put(v.value, v);
        }
    }

    private double value;

    AspectRatio(double value) {
        this.value = value;
    }

    /**
     * Lookup uses exact equality on the boxed double: 1.77 finds sixteenByNine177, while 1.775 or
     * any value not listed returns null.
     */
    public static AspectRatio valueOf(double aspectRatio) {
        return (AspectRatio) map.get(aspectRatio);
    }

    public double getValue() {
        return value;
    }

}
