/*
 * An immutable value holding a bookmark position, an id, a watched percentage, a watched flag and
 * an optional map of extra fields, passed between Android components as a Parcelable. Instances
 * come from the public constructor or the nested Builder. additionalFields is never written to a
 * Parcel and is left out of equals and hashCode. A copy read back from a Parcel therefore has null
 * there, yet still equals the instance it was written from.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.Objects;

public class ParcelableStreamBookMarkResponse implements StreamBookMarkResponse, Parcelable {
  @Nullable private final Map<String, Object> additionalFields;
  private final long bookmark;
  @Nullable private final String id;
  private final int percentWatched;
  private final boolean watched;

  /**
   * The map reference is stored as given; the remaining values are primitives or a String.
   */
  public ParcelableStreamBookMarkResponse(
      @Nullable Map<String, Object> additionalFields,
      long bookmark,
      @Nullable String id,
      int percentWatched,
      boolean watched) {
    this.additionalFields = additionalFields;
    this.bookmark = bookmark;
    this.id = id;
    this.percentWatched = percentWatched;
    this.watched = watched;
  }

  @Nullable
  @Override
  public Map<String, Object> getAdditionalFields() {
    return this.additionalFields;
  }

  @Override
  public long getBookmark() {
    return this.bookmark;
  }

  @Override
  public String getId() {
    return this.id;
  }

  @Override
  public int getPercentWatched() {
    return this.percentWatched;
  }

  @Override
  public boolean getWatched() {
    return this.watched;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  private ParcelableStreamBookMarkResponse(Parcel in) {
    this.additionalFields = null;
    this.bookmark = in.readLong();
    this.id = in.readString();
    this.percentWatched = in.readInt();
    // The flag travels as a single byte, 1 for true and 0 for false. Any other byte reads back as
    // false.
    this.watched = in.readByte() == (byte) 1;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    // The write order must match the Parcel constructor's read order: bookmark, id,
    // percentWatched, watched.
    dest.writeLong(this.bookmark);
    dest.writeString(this.id);
    dest.writeInt(
        Objects.equals(this.percentWatched, null) ? 0 : Integer.valueOf(this.percentWatched));
    dest.writeByte(this.watched ? (byte) 1 : (byte) 0);
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ParcelableStreamBookMarkResponse that = (ParcelableStreamBookMarkResponse) o;
    // Objects.equals autoboxes the primitive fields here, so they are compared by value.
    return !(!Objects.equals(this.bookmark, that.bookmark)
            || !Objects.equals(this.id, that.id)
            || !Objects.equals(this.percentWatched, that.percentWatched)
            || !Objects.equals(this.watched, that.watched));
  }

  @Override
  public int hashCode() {
    return Objects.hash(this.bookmark, this.id, this.percentWatched, this.watched);
  }

  public static final Parcelable.Creator<ParcelableStreamBookMarkResponse> CREATOR =
      new Parcelable.Creator<ParcelableStreamBookMarkResponse>() {
        @Override
        public ParcelableStreamBookMarkResponse createFromParcel(Parcel in) {
          return new ParcelableStreamBookMarkResponse(in);
        }

        @Override
        public ParcelableStreamBookMarkResponse[] newArray(int size) {
          return new ParcelableStreamBookMarkResponse[size];
        }
      };

  /**
   * The id is fixed when the builder is created. The other fields default to null, 0 and false
   * until set, and build can be called more than once.
   */
  public static class Builder {
    @Nullable private Map<String, Object> additionalFields;
    private long bookmark;
    @Nullable private final String id;
    private int percentWatched;
    private boolean watched;

    public Builder(@Nullable String id) {
      this.id = id;
    }

    public Builder setAdditionalFields(@Nullable Map<String, Object> additionalFields) {
      this.additionalFields = additionalFields;
      return this;
    }

    public Builder setBookmark(long bookmark) {
      this.bookmark = bookmark;
      return this;
    }

    public Builder setPercentWatched(int percentWatched) {
      this.percentWatched = percentWatched;
      return this;
    }

    public Builder setWatched(boolean watched) {
      this.watched = watched;
      return this;
    }

    public ParcelableStreamBookMarkResponse build() {
      return new ParcelableStreamBookMarkResponse(
          this.additionalFields, this.bookmark, this.id, this.percentWatched, this.watched);
    }
  }
}
