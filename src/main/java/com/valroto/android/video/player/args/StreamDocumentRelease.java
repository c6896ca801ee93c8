/*
 * Describes one document release: its pixel size, aspect ratio, URL and a FormatType. FormatType
 * maps integer codes to formats and keeps Invalid (-1) apart from Unknown (2).
 */
package com.valroto.android.video.player.args;

import java.util.HashMap;
import java.util.Map;

public interface StreamDocumentRelease {

    Integer getWidth();
    Integer getHeight();
    FormatType getFormat();
    Double getAspectRatio();
    String getUrl();

    enum FormatType
    {
        Invalid(-1),
        Filmstrip(0),
        SCC(1),
        Unknown(2),
        XML(3);

        private final int value;
        private static final Map map = new HashMap<>();

        private FormatType(int value) {
            this.value = value;
        }

        static {
            for (FormatType e : FormatType.values()) {
                map.put(e.value, e);
            }
        }

        /**
         * valueOf and getValue have no access modifier, so only code in this package can call
         * them. valueOf(3) gives XML, while an unmapped code such as 4 returns null.
         */
        static FormatType valueOf(int val) {
            return (FormatType)map.get(val);
        }

        int getValue() { return value; }
    }
}
