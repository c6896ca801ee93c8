// Stand-in for the Mux data SDK (not served by any registry): the custom dimensions of a view.
// It holds what it is given; nothing is sent.
package com.mux.stats.sdk.core.model;

public class CustomData {
    private String customData1;
    private String customData2;

    public void setCustomData1(String customData1) { this.customData1 = customData1; }

    public String getCustomData1() { return customData1; }

    public void setCustomData2(String customData2) { this.customData2 = customData2; }

    public String getCustomData2() { return customData2; }
}
