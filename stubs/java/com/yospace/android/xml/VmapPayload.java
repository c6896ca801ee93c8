// Stand-in for the Yospace ad SDK (not served by any registry): a VMAP timeline as received.
package com.yospace.android.xml;

public class VmapPayload {
    private final String raw;

    public VmapPayload(String raw) {
        this.raw = raw;
    }

    public String getRaw() {
        return raw;
    }
}
