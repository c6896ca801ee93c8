/*
 * Groups search results by type, binding five JSON keys to TypeCollection fields with getters and
 * a setter only for movies and series.
 */
package com.privoza.delta.network.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Shows {

    /**
     * The JSON key is "movie" (singular) even though the field and its accessors use "movies".
     */
    @Expose
    @SerializedName("movie")

    private TypeCollection movies;
    @Expose
    @SerializedName("series")
    private TypeCollection series;
    /**
     * This field, seriesCollection and special have getters but no setters, so only Gson fills
     * them.
     */
    @Expose
    @SerializedName("liveCollection")
    private TypeCollection liveCollection;
    @Expose
    @SerializedName("seriesCollection")
    private TypeCollection seriesCollection;
    @Expose
    @SerializedName("special")
    private TypeCollection special;

    public TypeCollection getLiveCollection() {
        return liveCollection;
    }

    public TypeCollection getSeries() {
        return series;
    }

    public void setSeries(TypeCollection series) {
        this.series = series;
    }

    public TypeCollection getMovies() {
        return movies;
    }

    public void setMovies(TypeCollection movies) {
        this.movies = movies;
    }

    public TypeCollection getSeriesCollection() {
        return seriesCollection;
    }

    public TypeCollection getSpecial() {
        return special;
    }
}
