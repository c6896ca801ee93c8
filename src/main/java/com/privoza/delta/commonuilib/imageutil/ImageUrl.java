package com.privoza.delta.commonuilib.imageutil;

import androidx.annotation.NonNull;

import com.privoza.delta.configuration.DcgEnvironment;

import timber.log.Timber;

/**
 * Utility class for building resized image urls
 */
public class ImageUrl {

    //asterisk replacement for url params
    static final String ASTERISK = "%2A";
    //colon replacement for url params
    static final String COLON = "%3A";
    //token to replace with size value
    static final String TOKEN_SIZE = "{SIZE}";
    //token to replace with width value
    static final String TOKEN_WIDTH = "{WIDE}";
    //token to replace with height value
    static final String TOKEN_HEIGHT = "{HIGH}";
    // string format for static height image
    static final String RESIZE_STATIC_HEIGHT_FORMAT ="downsize="+ASTERISK+COLON+TOKEN_SIZE+"px";
    // string format for static width image
    static final String RESIZE_STATIC_WIDTH_FORMAT ="downsize="+TOKEN_SIZE+"px"+COLON+ASTERISK;
    // string format for static width and height image
    static final String RESIZE_STATIC_WIDTH_HEIGHT_FORMAT = "downsize="+TOKEN_WIDTH+"px"+COLON+TOKEN_HEIGHT+"px";
    //string format for webp image format
    static final String FORMAT_WEBP = "output-format=webp";

    /**
     * Return a fixed height parameterized image builder
     */
    public static FixedHeightImage fixedHeight(String sourceUrl, int size) {
        return  new FixedHeightImage(sourceUrl,size);
    }

    /**
     * Return a fixed width parameterized image builder
     */
    public static FixedWidthImage fixedWidth(@NonNull String sourceUrl, int size) {
        return  new FixedWidthImage(sourceUrl,size);
    }

    /**
     * Return a fixed width and height parameterized image builder
     */
    public static FixedWidthHeightImage exactSize(String sourceUrl, int wide, int high) {
        return new FixedWidthHeightImage(sourceUrl,wide,high);
    }

    /**
     * Subclass of base Image Builder for manipulating fixed height parameters
     */
    public static class FixedHeightImage extends Image {
        public FixedHeightImage(String sourceUrl, int size) {
            super(sourceUrl);
            // Example: size 300 appends "downsize=%2A%3A300px", which leaves the width as a
            // wildcard and fixes the height at 300px.
            super.appendParam(RESIZE_STATIC_HEIGHT_FORMAT.replace(TOKEN_SIZE,String.valueOf(size)));
        }
    }

    /**
     * Subclass of base Image Builder for manipulating fixed width parameters
     */
    public static class FixedWidthImage extends Image {
        public FixedWidthImage(@NonNull String sourceUrl, int size) {
            super(sourceUrl);
            // Example: size 300 appends "downsize=300px%3A%2A", which fixes the width and leaves
            // the height as a wildcard.
            super.appendParam(RESIZE_STATIC_WIDTH_FORMAT.replace(TOKEN_SIZE,String.valueOf(size)));
        }
    }

    /**
     * Subclass of base Image Builder for manipulating fixed width and fixed height parameters
     */
    public static class FixedWidthHeightImage extends Image {
        public FixedWidthHeightImage(String sourceUrl, int wide, int high) {
            super(sourceUrl);
            // Example: wide 640 and high 360 give "downsize=640px%3A360px". The tokens differ, so
            // the order of the replace calls does not matter.
            super.appendParam(RESIZE_STATIC_WIDTH_HEIGHT_FORMAT
                    .replace(TOKEN_WIDTH,String.valueOf(wide))
                    .replace(TOKEN_HEIGHT,String.valueOf(high)));
        }
    }

    /**
     * Base class for handling any appending of parameters for a given URL
     */
    public static class Image {

        /**
         * Mutated by appendParam, so parameters pile up in call order on the same instance.
         */
        String url;

        public Image(String sourceUrl) {
            this.url = sourceUrl;
        }

        /**
         * Append webp format parameter to url
         */
        public Image asWebP() {
            return appendParam(FORMAT_WEBP);
        }

        /**
         * Append any parameter to the end of this url
         */
        public Image appendParam(String paramText) {
            // Any "?" already in the url counts as an existing query, and the separator becomes
            // "&". Example: "a.jpg" becomes "a.jpg?downsize=...", and a later asWebP() adds
            // "&output-format=webp".
            if(url.contains("?")) {
                url += "&";
            }else{
                url += "?";
            }
            // Text is appended as given, with no encoding, so callers must pass already-encoded
            // parameters.
            url += paramText;
            return this;
        }

        /**
         * Return the final url
         */
        public String getUrl() {
            // Logging happens only in debug mode; the returned url is the same either way.
            if (DcgEnvironment.getEnv().isDebugLoggingEnabled()) {
                Timber.tag("ImageUrl").v("returning image url: %s", url);
            }
            return url;
        }
    }
}
