/*
 * An asset description that Gson reads from JSON, covering ratings, poster and thumbnail data,
 * slicing details, storage partitions and optional ad data. One call converts it into a
 * ParcelableStreamAssetInfo. Nested objects convert through their own methods: storage partitions
 * and thumbs as lists, and adData and meta as single values that stay null when absent.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamAssetInfo;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.valroto.android.video.player.args.StreamStoragePartition;
import com.valroto.android.video.player.args.StreamThumb;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class AssetInfo {
  @SerializedName("aspect_ratio")
  public Double aspectRatio;

  /**
   * Flags such as audioOnly, isAd and error are kept as boxed Integers, so a missing key stays
   * null and is forwarded as null rather than zero.
   */
  @SerializedName("audio_only")
  public Integer audioOnly;

  public String asset;
  /**
   * The 22-argument constructor does not take this value, so it keeps unknown there. Gson builds
   * the object through the no-argument constructor and replaces the value only if the JSON has an
   * "assetType" key.
   */
  public StreamAssetInfo.AssetType assetType =
      StreamAssetInfo.AssetType.unknown;

  @SerializedName("ad_data")
  public AdData adData;

  @SerializedName("default_poster_url")
  public String defaultPosterUrl;

  @SerializedName("desc")
  public String desc;

  public Double duration;
  public Integer error;

  @SerializedName("external_id")
  public String externalId;

  @SerializedName("is_ad")
  public Integer isAd;

  @SerializedName("max_slice")
  public Integer maxSlice;

  public Meta meta;

  @SerializedName("movie_rating")
  public Integer movieRating;

  public String owner;

  @SerializedName("poster_url")
  public String posterUrl;

  public List<Integer> rates;

  @SerializedName("rating_flags")
  public Integer ratingFlags;

  @SerializedName("slice_dur")
  public Double sliceDur;

  @SerializedName("storage_partitions")
  public List<StoragePartition> storagePartitions;

  @SerializedName("thumb_prefix")
  public String thumbPrefix;

  public List<Thumb> thumbs;

  @SerializedName("tv_rating")
  public Integer tvRating;

  public AssetInfo() {
  }

  public AssetInfo(
      Integer tvRating,
      Integer movieRating,
      String owner,
      Meta meta,
      List<Thumb> thumbs,
      Double duration,
      List<StoragePartition> storagePartitions,
      String thumbPrefix,
      Integer maxSlice,
      List<Integer> rates,
      String asset,
      String posterUrl,
      String desc,
      Integer isAd,
      Integer audioOnly,
      String defaultPosterUrl,
      Integer ratingFlags,
      AdData adData,
      Double sliceDur,
      Integer error,
      Double aspectRatio,
      String externalId) {
    this.tvRating = tvRating;
    this.movieRating = movieRating;
    this.owner = owner;
    this.meta = meta;
    this.thumbs = thumbs;
    this.duration = duration;
    this.storagePartitions = storagePartitions;
    this.thumbPrefix = thumbPrefix;
    this.maxSlice = maxSlice;
    this.rates = rates;
    this.asset = asset;
    this.posterUrl = posterUrl;
    this.desc = desc;
    this.isAd = isAd;
    this.audioOnly = audioOnly;
    this.defaultPosterUrl = defaultPosterUrl;
    this.ratingFlags = ratingFlags;
    this.adData = adData;
    this.sliceDur = sliceDur;
    this.error = error;
    this.aspectRatio = aspectRatio;
    this.externalId = externalId;
  }

  /**
   * The two lists are rebuilt before the call, so a null storagePartitions or thumbs becomes an
   * empty list. rates, by contrast, is forwarded as the same reference and may be null.
   */
  public StreamAssetInfo toStreamAssetInfo() {
    List<StreamStoragePartition> streamStoragePartitions = new ArrayList<>();
    if (storagePartitions != null) {
      for (StoragePartition storagePartition : storagePartitions) {
        streamStoragePartitions.add(storagePartition.toStreamStoragePartition());
      }
    }
    List<StreamThumb> streamThumbs = new ArrayList<>();
    if (thumbs != null) {
      for (Thumb thumb : thumbs) {
        streamThumbs.add(thumb.toStreamThumb());
      }
    }

    // The arguments here are alphabetical by field name and differ from this class's constructor
    // order. A swap between same-typed neighbours, such as movieRating and tvRating, would still
    // compile.
    return new ParcelableStreamAssetInfo(
        adData != null ? adData.toStreamAdData() : null,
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
        this.meta != null ? this.meta.toStreamMeta() : null,
        this.movieRating,
        this.owner,
        this.posterUrl,
        this.rates,
        this.ratingFlags,
        this.sliceDur,
        streamStoragePartitions,
        this.thumbPrefix,
        streamThumbs,
        this.tvRating);
  }
}
