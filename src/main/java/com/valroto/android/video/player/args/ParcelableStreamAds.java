/*
 * Holds an optional list of stream breaks and carries it through both Android Parcel and Java
 * serialization, each of which stores only that list. Parcel writes go through writeToParcel and
 * reads go through CREATOR and the private Parcel constructor, while Java serialization uses the
 * private writeObject and readObject hooks. getBreakSize and getAdSize treat a null list as empty.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ParcelableStreamAds implements StreamAds, Parcelable, Serializable {

  private static final long serialVersionUID = 7972226454396776498L;
  @Nullable private List<StreamBreak> breaks;

  /**
   * Reads back the single object that writeObject wrote. The cast is unchecked, so the element
   * types are not verified here.
   */
  private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
    this.breaks = (List<StreamBreak>) in.readObject();
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    out.writeObject(this.breaks);
  }

  public ParcelableStreamAds(@Nullable List<StreamBreak> breaks) {
    this.breaks = breaks;
  }

  private ParcelableStreamAds(Parcel in) {
    // Parcelable breaks are resolved with ParcelableStreamBreak's class loader, and the list comes
    // back as an ArrayList.
    this.breaks = in.readArrayList(ParcelableStreamBreak.class.getClassLoader());
  }

  public ParcelableStreamAds(StreamAds streamAds) {
    // A null source gives a null list instead of throwing.
    this.breaks = (streamAds != null) ? streamAds.getBreaks() : null;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    dest.writeList(this.breaks);
  }

  public static final Parcelable.Creator<ParcelableStreamAds> CREATOR =
      new Parcelable.Creator<ParcelableStreamAds>() {
        @Override
        public ParcelableStreamAds createFromParcel(Parcel in) {
          return new ParcelableStreamAds(in);
        }

        @Override
        public ParcelableStreamAds[] newArray(int size) {
          return new ParcelableStreamAds[size];
        }
      };

  @Nullable
  @Override
  public List<StreamBreak> getBreaks() {
    return this.breaks;
  }

  @Override
  public int getBreakSize() {
    int size = 0;
    List<StreamBreak> breaks = getBreaks();
    if (breaks != null) {
      size = breaks.size();
    }
    return size;
  }

  @Override
  public int getAdSize() {
    // Counts ads across all breaks, and a break whose ad list is null adds nothing. For example,
    // breaks holding 2 ads, null and 3 ads give 5.
    int totalAds = 0;
    List<StreamBreak> breaks = getBreaks();
    if (breaks != null) {
      for (StreamBreak streamBreak : breaks) {
        List<StreamAd> streamAds = streamBreak.getAds();
        if (streamAds != null) {
          for (StreamAd streamAd : streamAds) {
            totalAds++;
          }
        }
      }
    }
    return totalAds;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ParcelableStreamAds that = (ParcelableStreamAds) o;
    // Only the list takes part in equality and hashing, so two instances with equal lists, or with
    // both lists null, are equal.
    return Objects.equals(breaks, that.breaks);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(breaks);
  }

  @Override
  public String toJson() {
    // By default Gson leaves out a null breaks field, so that case gives an empty JSON object.
    return new GsonBuilder().create().toJson(this, ParcelableStreamAds.class);
  }
}
