/*
 * Turns each batch of stream metadata into listener callbacks. onMetadata walks the entries in
 * order and sends two kinds: the trimmed text of a private frame owned by Nielsen goes to
 * onNielsenDTVRTag, and the parsed time of a text frame whose id starts with "TD" goes to
 * onWallClockTag. parseDate picks a pattern by the value's length and parses it strictly in UTC.
 * Other entries, blank tags and times that don't parse are skipped without a callback.
 */
package com.valroto.android.video.player;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the ID3 tags of a live stream: the Nielsen DTVR tags, sent as private frames of Nielsen,
 * and the wall clock of the stream, sent as ISO 8601 time frames.
 */
class Id3Listener implements MetadataOutput {

    /**
     * Compared with equals, so the match is exact and case-sensitive; private frames of any other
     * owner are ignored.
     */
    private static final String NIELSEN_OWNER = "www.nielsen.com";

    /**
     * A single metadata batch can produce several calls, one for each matching entry, in entry
     * order.
     */
    interface TagEventListener {
        void onNielsenDTVRTag(@NonNull String data);

        void onWallClockTag(@NonNull Date date);
    }

    @NonNull
    private final TagEventListener tagEventListener;

    Id3Listener(@NonNull TagEventListener tagEventListener) {
        this.tagEventListener = tagEventListener;
    }

    @Override
    public void onMetadata(@NonNull Metadata metadata) {
        for (int i = 0; i < metadata.length(); i++) {
            Metadata.Entry entry = metadata.get(i);
            if (entry instanceof PrivFrame && NIELSEN_OWNER.equals(((PrivFrame) entry).owner)) {
                // ISO-8859-1 maps each byte to one char. trim removes every char at or below a
                // space, so NUL padding at either end is removed too.
                String tag = new String(((PrivFrame) entry).privateData, StandardCharsets.ISO_8859_1).trim();
                // A frame holding only whitespace or padding produces no callback.
                if (!tag.isEmpty()) {
                    tagEventListener.onNielsenDTVRTag(tag);
                }
            } else if (entry instanceof TextInformationFrame && ((TextInformationFrame) entry).id.startsWith("TD")) {
                // Any text frame whose id starts with "TD", such as the ID3v2.4 TDRC frame, is
                // read as a time.
                Date date = parseDate(((TextInformationFrame) entry).value);
                if (date != null) {
                    tagEventListener.onWallClockTag(date);
                }
            }
        }
    }

    /**
     * ID3 time frames hold UTC times from "yyyy" down to "yyyy-MM-ddTHH:mm:ss"; the precisions
     * below a second are accepted.
     */
    private static Date parseDate(String value) {
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd'T'HH", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            // Chooses a pattern by its literal length with the quotes removed. The four lengths
            // are 19, 16, 13 and 10, so a 16-character value is parsed only with
            // "yyyy-MM-dd'T'HH:mm", and no value is parsed more than once.
            if (value.length() != pattern.replace("'", "").length()) {
                continue;
            }
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Without UTC the value would be read in the device's zone, which would shift the
            // resulting Date.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Strict parsing rejects out-of-range fields, such as month 13, instead of rolling
            // them into the next year.
            format.setLenient(false);
            try {
                return format.parse(value);
            } catch (ParseException e) {
                // The loop goes on after a failure, but no other pattern has the same length, so
                // the method ends up returning null.
                Log.w("Id3Listener", "Not a time: " + value);
            }
        }
        // The caller sends no callback when it gets null.
        return null;
    }
}
