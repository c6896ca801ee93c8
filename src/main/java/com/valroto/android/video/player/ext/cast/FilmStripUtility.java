package com.valroto.android.video.player.ext.cast;

import com.valroto.android.video.player.args.StreamFilmStrip;

/**
 * Single shared holder for the current film strip and its loading flag. Values stay in place
 * across screens until they are overwritten.
 */
public class FilmStripUtility {
    private static volatile FilmStripUtility sSoleInstance = new FilmStripUtility();    //The lone instance of this class
    private StreamFilmStrip filmStrip;
    private boolean isFilmStripLoading;

    private FilmStripUtility() {
        // Same guard as the other holder: only the creation at class load gets past it.
        if (sSoleInstance != null) { //if there is already an instance, don't allow another.
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        }
    }

    public static synchronized FilmStripUtility getInstance() {
        if (sSoleInstance == null) {
            sSoleInstance = new FilmStripUtility();    //create a new object if none exists
        }
        return sSoleInstance;
    }

    public void setFilmStrip(StreamFilmStrip filmStrip) {
        this.filmStrip = filmStrip;
    }

    public StreamFilmStrip getFilmStrip() {
        return this.filmStrip;
    }

    public void setIsFilmStripLoading(boolean isLoading) {
        isFilmStripLoading = isLoading;
    }

    public boolean isFilmStripLoading() {
        return isFilmStripLoading;
    }

}
