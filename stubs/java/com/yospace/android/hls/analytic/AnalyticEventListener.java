// Stand-in for the Yospace ad SDK (not served by any registry): receives a session's ad events.
package com.yospace.android.hls.analytic;

import com.yospace.android.hls.analytic.advert.AdBreak;
import com.yospace.android.hls.analytic.advert.Advert;
import com.yospace.android.xml.VastPayload;
import com.yospace.android.xml.VmapPayload;

public interface AnalyticEventListener {
    void onAdvertBreakStart(AdBreak adBreak);

    void onAdvertBreakEnd(AdBreak adBreak);

    void onAdvertStart(Advert advert);

    void onAdvertEnd(Advert advert);

    void onVastReceived(VastPayload payload);

    void onTimelineUpdateReceived(VmapPayload payload);

    void onTrackingUrlCalled(Advert advert, String url, String type);
}
