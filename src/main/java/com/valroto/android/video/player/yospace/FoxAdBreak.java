/*
 * Converts a Yospace ad break into the player's StreamBreak. Each non-filler advert becomes a
 * StreamAd through FoxAdvert, and millisecond times become seconds.
 */
package com.valroto.android.video.player.yospace;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.args.ParcelableStreamBreak;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamBreak;
import com.yospace.android.hls.analytic.advert.AdBreak;
import com.yospace.android.hls.analytic.advert.Advert;

import java.util.ArrayList;
import java.util.List;

/**
 * A Yospace ad break in the player's terms, with its ads in order; fillers are left out.
 */
public class FoxAdBreak {

    @NonNull
    private final AdBreak adBreak;

    public FoxAdBreak(@NonNull AdBreak adBreak) {
        this.adBreak = adBreak;
    }

    @NonNull
    public StreamBreak toStreamBreak() {
        List<StreamAd> ads = new ArrayList<>();
        // A break with no advert list yields a break with no ads.
        if (adBreak.getAdverts() != null) {
            for (Advert advert : adBreak.getAdverts()) {
                if (!advert.isFiller()) {
                    ads.add(new FoxAdvert(advert).toStreamAd());
                }
            }
        }
        // For example, a start of 90000 ms and a duration of 30000 ms give start 90.0, duration
        // 30.0 and end 120.0. The duration is the break's own, fillers included.
        double start = adBreak.getStartMillis() / 1000.0;
        double duration = adBreak.getDuration() / 1000.0;
        return new ParcelableStreamBreak(adBreak.getBreakId(), ads, duration, 0, 0, start, "midroll",
                "linear", start + duration);
    }
}
