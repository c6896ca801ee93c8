/*
 * Carries the asset metadata nested in AssetInfo: chiefly the slate type that AssetInfo's slate
 * checks read, plus timezone, blackout id and server strings. It is filled by Gson and copied
 * across Parcels in the fixed order that the constructor and writeToParcel share.
 */
package com.privoza.delta.network.model.assetInfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AssetInfoMeta implements Parcelable {

	/**
	 * Timezone and Server use capitalized JSON keys, unlike blackout_id; a lowercase key in the
	 * payload would leave these fields null.
	 */
	@SerializedName("Timezone")
	private String timezone;

	@SerializedName("blackout_id")
	private String blackoutId;

	@SerializedName("Server")
	private String server;

	private String slateType;

	/**
	 * The only constructor; its four reads must stay in the same order as the four writes in
	 * writeToParcel.
	 */
	protected AssetInfoMeta(Parcel in) {
		timezone = in.readString();
		blackoutId = in.readString();
		server = in.readString();
		slateType = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(timezone);
		dest.writeString(blackoutId);
		dest.writeString(server);
		dest.writeString(slateType);
	}

	public static final Creator<AssetInfoMeta> CREATOR = new Creator<AssetInfoMeta>() {
		@Override
		public AssetInfoMeta createFromParcel(Parcel in) {
			return new AssetInfoMeta(in);
		}

		@Override
		public AssetInfoMeta[] newArray(int size) {
			return new AssetInfoMeta[size];
		}
	};

	public String getTimezone() {
		return timezone;
	}

	public String getBlackoutId() {
		return blackoutId;
	}

	public String getServer() {
		return server;
	}

	public String getSlateType() {
		return slateType;
	}

	@Override
	public String toString() {
		return "AssetInfoMeta{" +
			"timezone='" + timezone + '\'' +
			", blackoutId='" + blackoutId + '\'' +
			", server='" + server + '\'' +
			", slateType='" + slateType + '\'' +
			'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		AssetInfoMeta that = (AssetInfoMeta) o;

		if (timezone != null ? !timezone.equals(that.timezone) : that.timezone != null)
			return false;
		if (blackoutId != null ? !blackoutId.equals(that.blackoutId) : that.blackoutId != null)
			return false;
		// Field order in equals differs from hashCode's, which is harmless since all four fields
		// are both compared and hashed.
		if (slateType != null ? !slateType.equals(that.slateType) : that.slateType != null)
			return false;
		return server != null ? server.equals(that.server) : that.server == null;

	}

	@Override
	public int hashCode() {
		int result = timezone != null ? timezone.hashCode() : 0;
		result = 31 * result + (blackoutId != null ? blackoutId.hashCode() : 0);
		result = 31 * result + (server != null ? server.hashCode() : 0);
		result = 31 * result + (slateType != null ? slateType.hashCode() : 0);
		return result;
	}
}
