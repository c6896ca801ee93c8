// Stand-in for the Yospace ad SDK (not served by any registry): a VAST document as received.
package com.yospace.android.xml;

public class VastPayload {
    private final String raw;

    public VastPayload(String raw) {
        this.raw = raw;
    }

    public String getRaw() {
        return raw;
    }
}
