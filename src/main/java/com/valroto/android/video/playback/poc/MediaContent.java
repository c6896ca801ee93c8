package com.valroto.android.video.playback.poc;

/**
 * An item of a screen panel: its ids, name, description, image and whether it needs a TV
 * provider sign-in.
 */
public class MediaContent {
    public String id;
    public String mediaId;
    public String name;
    public String description;
    public String imageUrl;
    public boolean requiresMVPDAuth = true;
}
