/*
 * Ad parameter strings read from JSON keys with snake_case and leading-underscore names, then
 * copied in declaration order into a ParcelableStreamFwParameters. All eleven values are strings,
 * so Gson reads a numeric JSON value, such as the position in pod, as its text.
 */
package com.valroto.android.video.player.epg.delta;

import com.valroto.android.video.player.args.ParcelableStreamFwParameters;
import com.valroto.android.video.player.args.StreamFwParameters;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class FwParameters {
  @SerializedName("_fw_creative_name")
  public String fwCreativeName;

  @SerializedName("_fw_campaign_name")
  public String fwCampaignName;

  @SerializedName("_fw_asset_thumbnail_url")
  public String fwAssetThumbnailUrl;

  @SerializedName("_fw_advertiser_name")
  public String fwAdvertiserName;

  @SerializedName("hulu_industry")
  public String huluIndustry;

  @SerializedName("hulu_ccr")
  public String huluCcr;

  @SerializedName("moat_callback")
  public String moatCallback;

  @SerializedName("_fw_ad_unit_name")
  public String fwAdUnitName;

  @SerializedName("_fw_ad_title")
  public String fwAdTitle;

  /**
   * This field has no SerializedName, so Gson fills it only from a JSON key spelled exactly
   * "moat", unlike its prefixed neighbours.
   */
  public String moat;

  @SerializedName("_fw_ad_position_in_pod")
  public String fwAdPositionInPod;

  public FwParameters() {}

  public FwParameters(
      String fwCreativeName,
      String fwCampaignName,
      String fwAssetThumbnailUrl,
      String fwAdvertiserName,
      String huluIndustry,
      String huluCcr,
      String moatCallback,
      String fwAdUnitName,
      String fwAdTitle,
      String moat,
      String fwAdPositionInPod) {
    this.fwCreativeName = fwCreativeName;
    this.fwCampaignName = fwCampaignName;
    this.fwAssetThumbnailUrl = fwAssetThumbnailUrl;
    this.fwAdvertiserName = fwAdvertiserName;
    this.huluIndustry = huluIndustry;
    this.huluCcr = huluCcr;
    this.moatCallback = moatCallback;
    this.fwAdUnitName = fwAdUnitName;
    this.fwAdTitle = fwAdTitle;
    this.moat = moat;
    this.fwAdPositionInPod = fwAdPositionInPod;
  }

  /**
   * This method is named toFwParameters rather than following the toStream pattern of the other
   * classes. Ad.toStreamAd calls it only when fwParameters is non-null.
   */
  public StreamFwParameters toFwParameters() {
    return new ParcelableStreamFwParameters(
        this.fwCreativeName,
        this.fwCampaignName,
        this.fwAssetThumbnailUrl,
        this.fwAdvertiserName,
        this.huluIndustry,
        this.huluCcr,
        this.moatCallback,
        this.fwAdUnitName,
        this.fwAdTitle,
        this.moat,
        this.fwAdPositionInPod);
  }
}
