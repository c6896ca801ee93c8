/*
 * Groups the image variants of a search result as Gson maps them. Ten named ImageGroup slots hold
 * sized versions of one image each, and four promotional entries are plain strings. Every slot has
 * a getter and setter. EMPTY is one shared instance created with every field null.
 */
package com.privoza.delta.network.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Images {

    /**
     * EMPTY is shared by reference, so any setter call on it is seen wherever EMPTY is used.
     */
    public static final Images EMPTY = new Images();

    @Expose
    @SerializedName("keyart_tablet_portrait")
    private ImageGroup keyArtTabletPortrait;
    @Expose
    @SerializedName("logoCenter")
    private ImageGroup logoCenter;
    @Expose
    @SerializedName("logo")
    private ImageGroup logo;
    @Expose
    @SerializedName("mainImage")
    private ImageGroup mainImage;
    @Expose
    @SerializedName("videoDetail")
    private ImageGroup videoDetail;
    @Expose
    @SerializedName("still")
    private ImageGroup still;
    @Expose
    @SerializedName("showcase")
    private ImageGroup showcase;
    @Expose
    @SerializedName("videoList")
    private ImageGroup videoList;
    @Expose
    @SerializedName("seriesList")
    private ImageGroup seriesList;
    @Expose
    @SerializedName("seriesDetail")
    private ImageGroup seriesDetail;

    @SerializedName("promoImage")
    private String promoImage;

    @SerializedName("promo-burntIn-mobile")
    private String burntInMobile;

    @SerializedName("promo-burntIn-portrait")
    private String burntInPortrait;

    @SerializedName("promo-burntIn-landscape")
    private String burntInLandscape;

    public ImageGroup getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(ImageGroup seriesList) {
        this.seriesList = seriesList;
    }

    public ImageGroup getSeriesDetail() {
        return seriesDetail;
    }

    public void setSeriesDetail(ImageGroup seriesDetail) {
        this.seriesDetail = seriesDetail;
    }

    public ImageGroup getMainImage() {
        return mainImage;
    }

    public void setMainImage(ImageGroup mainImage) {
        this.mainImage = mainImage;
    }

    public ImageGroup getVideoList() {
        return videoList;
    }

    public void setVideoList(ImageGroup videoList) {
        this.videoList = videoList;
    }

    public ImageGroup getVideoDetail() {
        return videoDetail;
    }

    public void setVideoDetail(ImageGroup videoDetail) {
        this.videoDetail = videoDetail;
    }

    public ImageGroup getStill() {
        return still;
    }

    public void setStill(ImageGroup still) {
        this.still = still;
    }

    public ImageGroup getShowcase() {
        return showcase;
    }

    public void setShowcase(ImageGroup showcase) {
        this.showcase = showcase;
    }

    public ImageGroup getLogo() {
        return logo;
    }

    public void setLogo(ImageGroup logo) {
        this.logo = logo;
    }

    public ImageGroup getLogoCenter() {
        return logoCenter;
    }

    public void setLogoCenter(ImageGroup logoCenter) {
        this.logoCenter = logoCenter;
    }

    public ImageGroup getKeyArtTabletPortrait() {
        return keyArtTabletPortrait;
    }

    public void setKeyArtTabletPortrait(ImageGroup keyArtTabletPortrait) {
        this.keyArtTabletPortrait = keyArtTabletPortrait;
    }

    public String getPromoImage() {
        return promoImage;
    }

    public void setPromoImage(String promoImage) {
        this.promoImage = promoImage;
    }

    public String getBurntInMobile() {
        return burntInMobile;
    }

    public void setBurntInMobile(String burntInMobile) {
        this.burntInMobile = burntInMobile;
    }

    public String getBurntInPortrait() {
        return burntInPortrait;
    }

    public void setBurntInPortrait(String burntInPortrait) {
        this.burntInPortrait = burntInPortrait;
    }

    public String getBurntInLandscape() {
        return burntInLandscape;
    }

    public void setBurntInLandscape(String burntInLandscape) {
        this.burntInLandscape = burntInLandscape;
    }
}
