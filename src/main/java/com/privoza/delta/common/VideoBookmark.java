package com.privoza.delta.common;

import androidx.annotation.NonNull;

import java.util.Date;

/**
 * Where a viewer stopped in a video: the position in seconds, the share watched, and when it was
 * saved. Kotlin callers read it both as properties and through getters, so it is a Java class.
 */
public final class VideoBookmark {

    /** No bookmark. */
    public static final VideoBookmark EMPTY = new VideoBookmark("", 0L, 0, new Date(0));

    private final String id;
    private final long timeInSecs;
    private final int percentWatched;
    private final Date dateModified;

    public VideoBookmark(@NonNull String id, long timeInSecs, int percentWatched, @NonNull Date dateModified) {
        this.id = id;
        this.timeInSecs = timeInSecs;
        this.percentWatched = percentWatched;
        this.dateModified = dateModified;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public long getTimeInSecs() {
        return timeInSecs;
    }

    public int getPercentWatched() {
        return percentWatched;
    }

    @NonNull
    public Date getDateModified() {
        return dateModified;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoBookmark)) return false;
        VideoBookmark that = (VideoBookmark) o;
        return timeInSecs == that.timeInSecs && percentWatched == that.percentWatched
                && id.equals(that.id) && dateModified.equals(that.dateModified);
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + Long.hashCode(timeInSecs);
        result = 31 * result + percentWatched;
        return 31 * result + dateModified.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "VideoBookmark(id=" + id + ", timeInSecs=" + timeInSecs + ", percentWatched="
                + percentWatched + ", dateModified=" + dateModified + ")";
    }
}
