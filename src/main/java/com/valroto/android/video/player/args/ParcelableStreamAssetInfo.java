/*
 * Stores 23 fields that describe a stream asset, carries them through Android Parcel and Java
 * serialization, and offers a nested Builder for assembling instances. The two formats use
 * different field orders: writeObject and readObject share one fixed sequence, and writeToParcel
 * and the Parcel constructor follow alphabetical field order. In each pair the reader must consume
 * values in exactly the order the writer produced them. Both write paths unbox the numeric
 * wrappers and call getValue on assetType, so those fields need values before either write runs.
 */
package com.valroto.android.video.player.args;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ParcelableStreamAssetInfo
    implements StreamAssetInfo, Parcelable, Serializable {

  private static final long serialVersionUID = -3196799571922590486L;
  /**
   * The field is typed as the interface, but writeToParcel casts it to ParcelableStreamAdData, so
   * only that implementation or null can be parceled.
   */
  private StreamAdData adData;
  private Double aspectRatio;
  private String asset;
  private AssetType assetType;
  private Integer audioOnly;
  private String defaultPosterUrl;
  private String desc;
  private Double duration;
  private Integer error;
  private String externalId;
  private Integer isAd;
  private Integer maxSlice;
  /**
   * As with adData, writeToParcel casts this to ParcelableStreamMeta, so any other StreamMeta
   * implementation cannot be parceled.
   */
  private StreamMeta meta;
  /**
   * movieRating and tvRating are primitive, so both constructors unbox their Integer sources and
   * throw NullPointerException on null. The getters box them again.
   */
  private int movieRating;
  private String owner;
  private String posterUrl;
  private List<Integer> rates;
  private Integer ratingFlags;
  private Double sliceDur;
  private List<StreamStoragePartition> storagePartitions;
  private String thumbPrefix;
  private List<StreamThumb> thumbs;
  private int tvRating;

  /**
   * Must read in exactly the order writeObject writes; moving one line shifts every later value
   * into the wrong field. Values from readInt and readDouble are autoboxed, so these wrapper
   * fields are never null after deserialization.
   */
  private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
    // Turns the int written from assetType.getValue() back into a type.
    this.assetType = AssetType.valueOf(in.readInt());
    this.tvRating = in.readInt();
    this.movieRating = in.readInt();
    this.owner = (String) in.readObject();
    this.meta = (StreamMeta) in.readObject();
    this.thumbs = (List<StreamThumb>) in.readObject();
    this.duration = in.readDouble();
    this.storagePartitions = (List<StreamStoragePartition>) in.readObject();
    this.thumbPrefix = (String) in.readObject();
    this.maxSlice = in.readInt();
    this.rates = (List<Integer>) in.readObject();
    this.asset = (String) in.readObject();
    this.posterUrl = (String) in.readObject();
    this.desc = (String) in.readObject();
    this.isAd = in.readInt();
    this.audioOnly = in.readInt();
    this.defaultPosterUrl = (String) in.readObject();
    this.ratingFlags = in.readInt();
    this.adData = (StreamAdData) in.readObject();
    this.sliceDur = in.readDouble();
    this.error = in.readInt();
    this.aspectRatio = in.readDouble();
    this.externalId = (String) in.readObject();
  }

  /**
   * Each writeInt or writeDouble on a wrapper field unboxes it, and assetType is dereferenced. A
   * null in any of these throws NullPointerException and aborts serialization.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    out.writeInt(this.assetType.getValue());
    out.writeInt(this.tvRating);
    out.writeInt(this.movieRating);
    out.writeObject(this.owner);
    out.writeObject(this.meta);
    out.writeObject(this.thumbs);
    out.writeDouble(this.duration);
    out.writeObject(this.storagePartitions);
    out.writeObject(this.thumbPrefix);
    out.writeInt(this.maxSlice);
    out.writeObject(this.rates);
    out.writeObject(this.asset);
    out.writeObject(this.posterUrl);
    out.writeObject(this.desc);
    out.writeInt(this.isAd);
    out.writeInt(this.audioOnly);
    out.writeObject(this.defaultPosterUrl);
    out.writeInt(this.ratingFlags);
    out.writeObject(this.adData);
    out.writeDouble(this.sliceDur);
    out.writeInt(this.error);
    out.writeDouble(this.aspectRatio);
    out.writeObject(this.externalId);
  }

  /**
   * Used by Builder.build. Arguments are stored without checks, apart from unboxing movieRating
   * and tvRating into their int fields.
   */
  public ParcelableStreamAssetInfo(
      StreamAdData adData,
      Double aspectRatio,
      String asset,
      AssetType assetType,
      Integer audioOnly,
      String defaultPosterUrl,
      String desc,
      Double duration,
      Integer error,
      String externalId,
      Integer isAd,
      Integer maxSlice,
      StreamMeta meta,
      Integer movieRating,
      String owner,
      String posterUrl,
      List<Integer> rates,
      Integer ratingFlags,
      Double sliceDur,
      List<StreamStoragePartition> storagePartitions,
      String thumbPrefix,
      List<StreamThumb> thumbs,
      Integer tvRating) {
    this.adData = adData;
    this.aspectRatio = aspectRatio;
    this.asset = asset;
    this.assetType = assetType;
    this.audioOnly = audioOnly;
    this.defaultPosterUrl = defaultPosterUrl;
    this.desc = desc;
    this.duration = duration;
    this.error = error;
    this.externalId = externalId;
    this.isAd = isAd;
    this.maxSlice = maxSlice;
    this.meta = meta;
    this.movieRating = movieRating;
    this.owner = owner;
    this.posterUrl = posterUrl;
    this.rates = rates;
    this.ratingFlags = ratingFlags;
    this.sliceDur = sliceDur;
    this.storagePartitions = storagePartitions;
    this.thumbPrefix = thumbPrefix;
    this.thumbs = thumbs;
    this.tvRating = tvRating;
  }

  /**
   * Copies from any StreamAssetInfo implementation by calling each getter once, and a null
   * argument throws NullPointerException at the first getter. adData and meta still have to be the
   * Parcelable implementations, or null, before the copy can be parceled.
   */
  public ParcelableStreamAssetInfo(StreamAssetInfo streamAssetInfo) {
    this.adData = streamAssetInfo.getAdData();
    this.aspectRatio = streamAssetInfo.getAspectRatio();
    this.asset = streamAssetInfo.getAsset();
    this.assetType = streamAssetInfo.getAssetType();
    this.audioOnly = streamAssetInfo.getAudioOnly();
    this.defaultPosterUrl = streamAssetInfo.getDefaultPosterUrl();
    this.desc = streamAssetInfo.getDesc();
    this.duration = streamAssetInfo.getDuration();
    this.error = streamAssetInfo.getError();
    this.externalId = streamAssetInfo.getExternalId();
    this.isAd = streamAssetInfo.getIsAd();
    this.maxSlice = streamAssetInfo.getMaxSlice();
    this.meta = streamAssetInfo.getMeta();
    this.movieRating = streamAssetInfo.getMovieRating();
    this.owner = streamAssetInfo.getOwner();
    this.posterUrl = streamAssetInfo.getPosterUrl();
    this.rates = streamAssetInfo.getRates();
    this.ratingFlags = streamAssetInfo.getRatingFlags();
    this.sliceDur = streamAssetInfo.getSliceDur();
    this.storagePartitions = streamAssetInfo.getStoragePartitions();
    this.thumbPrefix = streamAssetInfo.getThumbPrefix();
    this.thumbs = streamAssetInfo.getThumbs();
    this.tvRating = streamAssetInfo.getTvRating();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(@NonNull Parcel dest, int flags) {
    // The casts throw ClassCastException when adData or meta is a different implementation. A null
    // passes the cast and is written as a null Parcelable, which reads back as null.
    dest.writeParcelable((ParcelableStreamAdData) this.adData, flags);
    // Values go out in alphabetical field order, which the Parcel constructor mirrors, so any
    // reorder here must be made there too.
    dest.writeDouble(this.aspectRatio);
    dest.writeString(this.asset);
    dest.writeInt(this.assetType.getValue());
    dest.writeInt(this.audioOnly);
    dest.writeString(this.defaultPosterUrl);
    dest.writeString(this.desc);
    dest.writeDouble(this.duration);
    dest.writeInt(this.error);
    dest.writeString(this.externalId);
    dest.writeInt(this.isAd);
    dest.writeInt(this.maxSlice);
    dest.writeParcelable((ParcelableStreamMeta) this.meta, flags);
    dest.writeInt(this.movieRating);
    dest.writeString(this.owner);
    dest.writeString(this.posterUrl);
    dest.writeList(this.rates);
    dest.writeInt(this.ratingFlags);
    dest.writeDouble(this.sliceDur);
    dest.writeList(this.storagePartitions);
    dest.writeString(this.thumbPrefix);
    dest.writeList(this.thumbs);
    dest.writeInt(this.tvRating);
  }

  /**
   * Reads values in the order writeToParcel wrote them. readInt and readDouble results are
   * autoboxed, so the numeric wrappers come back non-null.
   */
  private ParcelableStreamAssetInfo(Parcel in) {
    // The loader passed here must be able to resolve the class name that writeParcelable recorded.
    this.adData =
        in.readParcelable(ParcelableStreamAdData.class.getClassLoader());
    this.aspectRatio = in.readDouble();
    this.asset = in.readString();
    this.assetType = AssetType.valueOf(in.readInt());
    this.audioOnly = in.readInt();
    this.defaultPosterUrl = in.readString();
    this.desc = in.readString();
    this.duration = in.readDouble();
    this.error = in.readInt();
    this.externalId = in.readString();
    this.isAd = in.readInt();
    this.maxSlice = in.readInt();
    this.meta =
        in.readParcelable(ParcelableStreamMeta.class.getClassLoader());
    this.movieRating = in.readInt();
    this.owner = in.readString();
    this.posterUrl = in.readString();
    // int.class.getClassLoader() returns null. The Integer elements carry their own type tag from
    // writeList, so they need no class to load.
    this.rates = in.readArrayList(int.class.getClassLoader());
    this.ratingFlags = in.readInt();
    this.sliceDur = in.readDouble();
    // Elements are resolved with the named Parcelable types' class loaders, and both lists come
    // back as ArrayList instances.
    this.storagePartitions =
        in.readArrayList(ParcelableStreamStoragePartition.class.getClassLoader());
    this.thumbPrefix = in.readString();
    this.thumbs =
        in.readArrayList(ParcelableStreamThumb.class.getClassLoader());
    this.tvRating = in.readInt();
  }

  @Override
  public StreamAdData getAdData() {
    return this.adData;
  }

  @Override
  public Double getAspectRatio() {
    return this.aspectRatio;
  }

  @Override
  public String getAsset() {
    return this.asset;
  }

  /**
   * The asset id is the asset field itself; no separate id is stored.
   */
  @Override
  public String getAssetId() {
    return getAsset();
  }

  @Override
  public AssetType getAssetType() {
    return this.assetType;
  }

  @Override
  public Integer getAudioOnly() {
    return this.audioOnly;
  }

  @Override
  public String getDefaultPosterUrl() {
    return this.defaultPosterUrl;
  }

  @Override
  public String getDesc() {
    return this.desc;
  }

  @Override
  public Double getDuration() {
    return this.duration;
  }

  @Override
  public Integer getError() {
    return this.error;
  }

  @Override
  public String getExternalId() {
    return this.externalId;
  }

  @Override
  public Integer getIsAd() {
    return this.isAd;
  }

  @Override
  public Integer getMaxSlice() {
    return this.maxSlice;
  }

  @Override
  public StreamMeta getMeta() {
    return this.meta;
  }

  @Override
  public Integer getMovieRating() {
    return this.movieRating;
  }

  @Override
  public String getOwner() {
    return this.owner;
  }

  @Override
  public String getPosterUrl() {
    return this.posterUrl;
  }

  @Override
  public List<Integer> getRates() {
    return this.rates;
  }

  @Override
  public Integer getRatingFlags() {
    return this.ratingFlags;
  }

  @Override
  public Double getSliceDur() {
    return this.sliceDur;
  }

  @Override
  public List<StreamStoragePartition> getStoragePartitions() {
    return this.storagePartitions;
  }

  @Override
  public String getThumbPrefix() {
    return this.thumbPrefix;
  }

  @Override
  public List<StreamThumb> getThumbs() {
    return this.thumbs;
  }

  @Override
  public Integer getTvRating() {
    return this.tvRating;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    ParcelableStreamAssetInfo that = (ParcelableStreamAssetInfo) o;
    // Compares all 23 fields with Objects.equals, so two nulls match. Double fields compare
    // through Double.equals, where NaN equals NaN and 0.0 differs from -0.0.
    return !(!Objects.equals(adData, that.adData)
            || !Objects.equals(aspectRatio, that.aspectRatio)
            || !Objects.equals(asset, that.asset)
            || !Objects.equals(assetType, that.assetType)
            || !Objects.equals(audioOnly, that.audioOnly)
            || !Objects.equals(defaultPosterUrl, that.defaultPosterUrl)
            || !Objects.equals(desc, that.desc)
            || !Objects.equals(duration, that.duration)
            || !Objects.equals(error, that.error)
            || !Objects.equals(externalId, that.externalId)
            || !Objects.equals(isAd, that.isAd)
            || !Objects.equals(maxSlice, that.maxSlice)
            || !Objects.equals(meta, that.meta)
            || !Objects.equals(movieRating, that.movieRating)
            || !Objects.equals(owner, that.owner)
            || !Objects.equals(posterUrl, that.posterUrl)
            || !Objects.equals(rates, that.rates)
            || !Objects.equals(ratingFlags, that.ratingFlags)
            || !Objects.equals(sliceDur, that.sliceDur)
            || !Objects.equals(storagePartitions, that.storagePartitions)
            || !Objects.equals(thumbPrefix, that.thumbPrefix)
            || !Objects.equals(thumbs, that.thumbs)
            || !Objects.equals(tvRating, that.tvRating));
  }

  @Override
  public int hashCode() {
    // Hashes the same 23 fields that equals compares, so equal objects get equal hashes.
    return Objects.hash(
        adData,
        aspectRatio,
        asset,
        assetType,
        audioOnly,
        defaultPosterUrl,
        desc,
        duration,
        error,
        externalId,
        isAd,
        maxSlice,
        meta,
        movieRating,
        owner,
        posterUrl,
        rates,
        ratingFlags,
        sliceDur,
        storagePartitions,
        thumbPrefix,
        thumbs,
        tvRating);
  }

  /**
   * Android finds this static field by name when rebuilding instances from a Parcel, and it hands
   * off to the private Parcel constructor.
   */
  public static final Creator<ParcelableStreamAssetInfo> CREATOR =
      new Creator<ParcelableStreamAssetInfo>() {
        @Override
        public ParcelableStreamAssetInfo createFromParcel(Parcel in) {
          return new ParcelableStreamAssetInfo(in);
        }

        @Override
        public ParcelableStreamAssetInfo[] newArray(int size) {
          return new ParcelableStreamAssetInfo[size];
        }
      };

  /**
   * Collects field values before build is called. Setters return this for chaining, can run in any
   * order or more than once, and the last value set wins.
   */
  public static class Builder {

    @Nullable private String asset;
    @Nullable private StreamAdData adData;
    /**
     * Wrapper-typed numbers start as null and build accepts that. Parceling or serializing the
     * result would then unbox null and throw, so aspectRatio, audioOnly, duration, error, isAd,
     * maxSlice, ratingFlags and sliceDur need values first.
     */
    private Double aspectRatio;
    private Integer audioOnly;
    @Nullable private String defaultPosterUrl;
    @Nullable private String desc;
    private Double duration;
    private Integer error;
    @Nullable private String externalId;
    private Integer isAd;
    private Integer maxSlice;
    @Nullable private StreamMeta meta;
    /**
     * movieRating and tvRating are primitive here and default to 0, so a builder that never sets
     * them builds with 0.
     */
    private int movieRating;
    @Nullable private String owner;
    @Nullable private String posterUrl;
    private List<Integer> rates;
    private Integer ratingFlags;
    private Double sliceDur;
    @Nullable private List<StreamStoragePartition> storagePartitions;
    @Nullable private String thumbPrefix;
    @Nullable private List<StreamThumb> thumbs;
    private int tvRating;
    private AssetType assetType;

    /**
     * Only assetType and asset are taken here, and every other field keeps its default until a
     * setter runs.
     */
    public Builder(@NonNull AssetType assetType, @Nullable String asset) {
      this.assetType = assetType;
      this.asset = asset;
    }

    /**
     * Starts from an existing asset's values so callers can change a few of them with setters.
     * getMovieRating and getTvRating are unboxed into int fields, so they must not return null.
     */
    public Builder(@NonNull StreamAssetInfo assetInfo) {
      this.adData = assetInfo.getAdData();
      this.aspectRatio = assetInfo.getAspectRatio();
      this.asset = assetInfo.getAsset();
      this.assetType = assetInfo.getAssetType();
      this.audioOnly = assetInfo.getAudioOnly();
      this.defaultPosterUrl = assetInfo.getDefaultPosterUrl();
      this.desc = assetInfo.getDesc();
      this.duration = assetInfo.getDuration();
      this.error = assetInfo.getError();
      this.externalId = assetInfo.getExternalId();
      this.isAd = assetInfo.getIsAd();
      this.maxSlice = assetInfo.getMaxSlice();
      this.meta = assetInfo.getMeta();
      this.movieRating = assetInfo.getMovieRating();
      this.owner = assetInfo.getOwner();
      this.posterUrl = assetInfo.getPosterUrl();
      this.rates = assetInfo.getRates();
      this.ratingFlags = assetInfo.getRatingFlags();
      this.sliceDur = assetInfo.getSliceDur();
      this.storagePartitions = assetInfo.getStoragePartitions();
      this.thumbPrefix = assetInfo.getThumbPrefix();
      this.thumbs = assetInfo.getThumbs();
      this.tvRating = assetInfo.getTvRating();
    }

    /**
     * Each call creates a new instance from the current values, so one builder can produce several
     * objects. The same list and nested objects end up in the builder and in every instance it
     * builds.
     */
    public ParcelableStreamAssetInfo build() {
      return new ParcelableStreamAssetInfo(
          this.adData,
          this.aspectRatio,
          this.asset,
          this.assetType,
          this.audioOnly,
          this.defaultPosterUrl,
          this.desc,
          this.duration,
          this.error,
          this.externalId,
          this.isAd,
          this.maxSlice,
          this.meta,
          this.movieRating,
          this.owner,
          this.posterUrl,
          this.rates,
          this.ratingFlags,
          this.sliceDur,
          this.storagePartitions,
          this.thumbPrefix,
          this.thumbs,
          this.tvRating
      );
    }

    public Builder setAdData(@Nullable StreamAdData adData) {
      this.adData = adData;
      return this;
    }

    public Builder setAspectRatio(Double aspectRatio) {
      this.aspectRatio = aspectRatio;
      return this;
    }

    public Builder setAsset(@Nullable String asset) {
      this.asset = asset;
      return this;
    }

    public Builder setAssetType(AssetType assetType) {
      this.assetType = assetType;
      return this;
    }

    public Builder setAudioOnly(Integer audioOnly) {
      this.audioOnly = audioOnly;
      return this;
    }

    public Builder setDefaultPosterUrl(@Nullable String defaultPosterUrl) {
      this.defaultPosterUrl = defaultPosterUrl;
      return this;
    }

    public Builder setDesc(@Nullable String desc) {
      this.desc = desc;
      return this;
    }

    public Builder setDuration(Double duration) {
      this.duration = duration;
      return this;
    }

    public Builder setError(Integer error) {
      this.error = error;
      return this;
    }

    public Builder setExternalId(@Nullable String externalId) {
      this.externalId = externalId;
      return this;
    }

    public Builder setIsAd(Integer isAd) {
      this.isAd = isAd;
      return this;
    }

    public Builder setMaxSlice(Integer maxSlice) {
      this.maxSlice = maxSlice;
      return this;
    }

    public Builder setMeta(@Nullable StreamMeta meta) {
      this.meta = meta;
      return this;
    }

    /**
     * The Integer argument is unboxed into an int field, so passing null throws
     * NullPointerException. setTvRating behaves the same way.
     */
    public Builder setMovieRating(Integer movieRating) {
      this.movieRating = movieRating;
      return this;
    }

    public Builder setOwner(@Nullable String owner) {
      this.owner = owner;
      return this;
    }

    public Builder setPosterUrl(@Nullable String posterUrl) {
      this.posterUrl = posterUrl;
      return this;
    }

    public Builder setRates(List<Integer> rates) {
      this.rates = rates;
      return this;
    }

    public Builder setRatingFlags(Integer ratingFlags) {
      this.ratingFlags = ratingFlags;
      return this;
    }

    public Builder setSliceDur(Double sliceDur) {
      this.sliceDur = sliceDur;
      return this;
    }

    public Builder setStoragePartitions(@Nullable List<StreamStoragePartition> storagePartitions) {
      this.storagePartitions = storagePartitions;
      return this;
    }

    public Builder setThumbPrefix(@Nullable String thumbPrefix) {
      this.thumbPrefix = thumbPrefix;
      return this;
    }

    public Builder setThumbs(@Nullable List<StreamThumb> thumbs) {
      this.thumbs = thumbs;
      return this;
    }

    public Builder setTvRating(Integer tvRating) {
      this.tvRating = tvRating;
      return this;
    }
  }
}
