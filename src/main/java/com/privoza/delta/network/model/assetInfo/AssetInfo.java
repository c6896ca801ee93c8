/*
 * Holds one asset's description, read by Gson from snake_case JSON keys and passed between Android
 * components as a Parcelable. Slate status comes from the nested AssetInfoMeta: isSlate accepts
 * any non-empty slate type, while each isSlateX check matches one of the four constants exactly.
 * Parcel reading and writing share a fixed field order, and equals and hashCode cover every field,
 * including meta.
 */
package com.privoza.delta.network.model.assetInfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AssetInfo implements Parcelable {

	/**
	 * Exact values the isSlateX methods compare against the meta slate type; the match is
	 * case-sensitive, so "Blackout" matches none of them.
	 */
	public static final String SLATE_TYPE_BLACKOUT = "blackout";
	public static final String SLATE_TYPE_COMMERCIAL_BREAK = "commercialBreak";
	public static final String SLATE_TYPE_NO_CONTENT = "noContent";
	public static final String SLATE_TYPE_EVENT_END = "eventEnd";

	@SerializedName("audio_only")
	private int audioOnly;

	private int error;

	@SerializedName("tv_rating")
	private int tvRating;

	@SerializedName("movie_rating")
	private int movieRating;

	private String owner;

	private AssetInfoMeta meta;

	@SerializedName("poster_url")
	private String posterUrl;

	private double duration;

	@SerializedName("default_poster_url")
	private String defaultPosterUrl;

	private String desc;

	@SerializedName("rating_flags")
	private int ratingFlags;

	@SerializedName("external_id")
	private String externalId;

	/**
	 * Kept as an int flag; isAd() treats only the value 1 as true.
	 */
	@SerializedName("is_ad")
	private int isAd;

	private String asset;

	public AssetInfo() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; reordering or adding a field on
	 * one side only would shift every later read onto the wrong value.
	 */
	protected AssetInfo(Parcel in) {
		audioOnly = in.readInt();
		error = in.readInt();
		tvRating = in.readInt();
		movieRating = in.readInt();
		owner = in.readString();
		// Null is allowed here because writeParcelable records a null meta and readParcelable
		// returns null for it.
		meta = in.readParcelable(AssetInfoMeta.class.getClassLoader());
		posterUrl = in.readString();
		duration = in.readDouble();
		defaultPosterUrl = in.readString();
		desc = in.readString();
		ratingFlags = in.readInt();
		externalId = in.readString();
		isAd = in.readInt();
		asset = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(audioOnly);
		dest.writeInt(error);
		dest.writeInt(tvRating);
		dest.writeInt(movieRating);
		dest.writeString(owner);
		// Passes the caller's flags through so the nested meta is written under the same parcel
		// flags.
		dest.writeParcelable(meta, flags);
		dest.writeString(posterUrl);
		dest.writeDouble(duration);
		dest.writeString(defaultPosterUrl);
		dest.writeString(desc);
		dest.writeInt(ratingFlags);
		dest.writeString(externalId);
		dest.writeInt(isAd);
		dest.writeString(asset);
	}

	public static final Creator<AssetInfo> CREATOR = new Creator<AssetInfo>() {
		@Override
		public AssetInfo createFromParcel(Parcel in) {
			return new AssetInfo(in);
		}

		@Override
		public AssetInfo[] newArray(int size) {
			return new AssetInfo[size];
		}
	};

	public int getAudioOnly() {
		return audioOnly;
	}

	public int getError() {
		return error;
	}

	public int getTvRating() {
		return tvRating;
	}

	public int getMovieRating() {
		return movieRating;
	}

	public String getOwner() {
		return owner;
	}

	public AssetInfoMeta getMeta() {
		return meta;
	}

	public String getPosterUrl() {
		return posterUrl;
	}

	public double getDuration() {
		return duration;
	}

	public String getDefaultPosterUrl() {
		return defaultPosterUrl;
	}

	public String getDesc() {
		return desc;
	}

	public int getRatingFlags() {
		return ratingFlags;
	}

	public String getExternalId() {
		return externalId;
	}

	public int getIsAd() {
		return isAd;
	}

	public String getAsset() {
		return asset;
	}

	/**
	 * Any value other than 1, e.g. 0 or 2, yields false.
	 */
	public boolean isAd() {
		return getIsAd() == 1;
	}

	public boolean isSlate() {
		// Guards against a null meta; an unknown slate type such as "intro" still counts as a
		// slate here, though none of the specific checks match it.
		String slateType = getMeta() == null ? null : getMeta().getSlateType();
		return !TextUtils.isEmpty(slateType);
	}

	public boolean isSlateCommercialBreak() {
		// Falls back to an empty string for a null meta, and TextUtils.isEmpty also covers a meta
		// whose slate type is null, so equals is never called on null.
		String slateType = getMeta() == null ? "" : getMeta().getSlateType();
		return !TextUtils.isEmpty(slateType) && slateType.equals(SLATE_TYPE_COMMERCIAL_BREAK);
	}

	public boolean isSlateBlackOut() {
		String slateType = getMeta() == null ? "" : getMeta().getSlateType();
		return !TextUtils.isEmpty(slateType) && slateType.equals(SLATE_TYPE_BLACKOUT);
	}

	public boolean isSlateNoContent() {
		String slateType = getMeta() == null ? "" : getMeta().getSlateType();
		return !TextUtils.isEmpty(slateType) && slateType.equals(SLATE_TYPE_NO_CONTENT);
	}

	public boolean isSlateEventEnd() {
		String slateType = getMeta() == null ? "" : getMeta().getSlateType();
		return !TextUtils.isEmpty(slateType) && slateType.equals(SLATE_TYPE_EVENT_END);
	}

	@Override
	public String toString() {
		return "AssetInfo{" +
			"audioOnly=" + audioOnly +
			", error=" + error +
			", tvRating=" + tvRating +
			", movieRating=" + movieRating +
			", owner='" + owner + '\'' +
			", meta=" + meta +
			", posterUrl='" + posterUrl + '\'' +
			", duration=" + duration +
			", defaultPosterUrl='" + defaultPosterUrl + '\'' +
			", desc='" + desc + '\'' +
			", ratingFlags=" + ratingFlags +
			", externalId='" + externalId + '\'' +
			", isAd=" + isAd +
			", asset='" + asset + '\'' +
			'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Uses getClass rather than instanceof, so a subclass instance never equals an AssetInfo.
		if (o == null || getClass() != o.getClass()) return false;

		AssetInfo assetInfo = (AssetInfo) o;

		if (audioOnly != assetInfo.audioOnly) return false;
		if (error != assetInfo.error) return false;
		if (tvRating != assetInfo.tvRating) return false;
		if (movieRating != assetInfo.movieRating) return false;
		// Double.compare keeps equals consistent with hashCode's doubleToLongBits: NaN equals NaN,
		// while 0.0 and -0.0 differ.
		if (Double.compare(assetInfo.duration, duration) != 0) return false;
		if (ratingFlags != assetInfo.ratingFlags) return false;
		if (isAd != assetInfo.isAd) return false;
		if (owner != null ? !owner.equals(assetInfo.owner) : assetInfo.owner != null) return false;
		// Delegates to AssetInfoMeta.equals, so two assets with separately parsed but
		// field-identical meta objects compare equal.
		if (meta != null ? !meta.equals(assetInfo.meta) : assetInfo.meta != null) return false;
		if (posterUrl != null ? !posterUrl.equals(assetInfo.posterUrl) : assetInfo.posterUrl != null)
			return false;
		if (defaultPosterUrl != null ? !defaultPosterUrl.equals(assetInfo.defaultPosterUrl) : assetInfo.defaultPosterUrl != null)
			return false;
		if (desc != null ? !desc.equals(assetInfo.desc) : assetInfo.desc != null) return false;
		if (externalId != null ? !externalId.equals(assetInfo.externalId) : assetInfo.externalId != null)
			return false;
		return asset != null ? asset.equals(assetInfo.asset) : assetInfo.asset == null;

	}

	@Override
	public int hashCode() {
		int result;
		long temp;
		result = audioOnly;
		result = 31 * result + error;
		result = 31 * result + tvRating;
		result = 31 * result + movieRating;
		result = 31 * result + (owner != null ? owner.hashCode() : 0);
		result = 31 * result + (meta != null ? meta.hashCode() : 0);
		result = 31 * result + (posterUrl != null ? posterUrl.hashCode() : 0);
		// Folds the 64-bit pattern into an int by XOR of its high and low halves, built from the
		// same bits that equals compares.
		temp = Double.doubleToLongBits(duration);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		result = 31 * result + (defaultPosterUrl != null ? defaultPosterUrl.hashCode() : 0);
		result = 31 * result + (desc != null ? desc.hashCode() : 0);
		result = 31 * result + ratingFlags;
		result = 31 * result + (externalId != null ? externalId.hashCode() : 0);
		result = 31 * result + isAd;
		result = 31 * result + (asset != null ? asset.hashCode() : 0);
		return result;
	}
}
