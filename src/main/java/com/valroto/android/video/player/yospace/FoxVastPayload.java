/*
 * Parses the raw VAST XML of a Yospace payload with a pull parser into StreamAds, then wraps them
 * in one midroll break that starts at 0 and lasts their summed duration. During parsing, per-ad
 * values are reset at each Ad start tag and an ad is emitted at its end tag. A missing or empty
 * document gives no breaks. Malformed XML or a bad duration throws IllegalArgumentException.
 */
package com.valroto.android.video.player.yospace;

import android.util.Xml;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.args.ParcelableStreamAd;
import com.valroto.android.video.player.args.ParcelableStreamAds;
import com.valroto.android.video.player.args.ParcelableStreamBreak;
import com.valroto.android.video.player.args.ParcelableStreamEvents;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAds;
import com.valroto.android.video.player.args.StreamBreak;
import com.yospace.android.xml.VastPayload;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ads of a VAST document as one ad break: each linear ad with its id, its duration and its
 * click-through URL, in the order of the document.
 */
public class FoxVastPayload {

    @NonNull
    private final VastPayload payload;

    public FoxVastPayload(@NonNull VastPayload payload) {
        this.payload = payload;
    }

    /**
     * @throws IllegalArgumentException when the document isn't well-formed VAST
     */
    @NonNull
    public StreamAds toStreamAds() {
        List<StreamAd> ads = parseAds(payload.getRaw());
        // Summed in seconds: ads of 15.0 and 30.0 give a break of 45.0, which is also its end.
        double duration = 0;
        for (StreamAd ad : ads) {
            duration += ad.getDuration();
        }
        List<StreamBreak> breaks = new ArrayList<>();
        // No ads means no break at all, rather than an empty one.
        if (!ads.isEmpty()) {
            breaks.add(new ParcelableStreamBreak(null, ads, duration, 0, 0, 0, "midroll", "linear", duration));
        }
        return new ParcelableStreamAds(breaks);
    }

    private static List<StreamAd> parseAds(String raw) {
        List<StreamAd> ads = new ArrayList<>();
        // Null or empty input is not an error; it simply yields no ads.
        if (raw == null || raw.isEmpty()) {
            return ads;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(raw));
            // These hold the current Ad's values between its start and end tags.
            String adId = null;
            Double duration = null;
            String clickThrough = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    switch (parser.getName()) {
                        case "Ad":
                            // adId stays null when the Ad has no id attribute, and that null is
                            // passed into the ad.
                            adId = parser.getAttributeValue(null, "id");
                            duration = null;
                            clickThrough = null;
                            break;
                        case "Duration":
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so the loop's next call moves past it. A later Duration in the
                            // same Ad overwrites an earlier one.
                            duration = parseDuration(parser.nextText());
                            break;
                        case "ClickThrough":
                            // As with Duration, the last ClickThrough in an Ad wins.
                            clickThrough = parser.nextText().trim();
                            break;
                        default:
                            break;
                    }
                } else if (event == XmlPullParser.END_TAG && "Ad".equals(parser.getName()) && duration != null) {
                    // An Ad without a Duration is dropped by the condition above. One without a
                    // ClickThrough gets an empty click-through list.
                    List<String> clickThroughs = clickThrough != null
                            ? Collections.singletonList(clickThrough) : Collections.emptyList();
                    ads.add(new ParcelableStreamAd(null, null, null, adId, new ArrayList<>(), adId, new ArrayList<>(),
                            duration, adId, new ParcelableStreamEvents(null, null, null, null, null, null, null, clickThroughs)));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Parser and reader failures are rethrown as an unchecked exception, with the cause
            // kept.
            throw new IllegalArgumentException("Not a VAST document", e);
        }
        return ads;
    }

    /**
     * VAST durations read HH:MM:SS or HH:MM:SS.mmm; the result is in seconds.
     */
    private static double parseDuration(String text) {
        // For example, "00:01:02.500" splits into 0, 1 and 2.5, giving 62.5 seconds, and
        // "01:00:00" gives 3600.
        String[] parts = text.trim().split(":");
        // Any other number of parts, such as "15" alone, is rejected.
        if (parts.length != 3) {
            throw new IllegalArgumentException("Not a VAST duration: " + text);
        }
        // Non-numeric parts throw NumberFormatException, which is itself an
        // IllegalArgumentException, so it leaves parseAds without being caught by its catch.
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2]);
    }
}
