package com.valroto.android.video.player.yospace;

import androidx.annotation.NonNull;

import com.valroto.android.video.player.args.ParcelableStreamAd;
import com.valroto.android.video.player.args.ParcelableStreamAssetInfo;
import com.valroto.android.video.player.args.StreamAd;
import com.valroto.android.video.player.args.StreamAssetInfo;
import com.yospace.android.hls.analytic.advert.Advert;

import java.util.ArrayList;

/**
 * A Yospace advert in the player's terms. Its id serves as the asset id and the creative, the
 * way the live asset service matches ads.
 */
public class FoxAdvert {

    @NonNull
    private final Advert advert;

    public FoxAdvert(@NonNull Advert advert) {
        this.advert = advert;
    }

    /**
     * A filler plays where no ad was sold; it shows as a commercial break slate, not as an ad.
     */
    public boolean isFiller() {
        return advert.isFiller();
    }

    @NonNull
    public StreamAd toStreamAd() {
        StreamAd ad = new ParcelableStreamAd(null, null, null, advert.getId(), new ArrayList<>(),
                advert.getId(), new ArrayList<>(), advert.getDuration() / 1000.0, advert.getId(), null);
        ad.setStartPosition(advert.getStartMillis());
        ad.setFirstQuartilePosition(advert.getStartMillis() + advert.getDuration() / 4);
        ad.setMidPointPosition(advert.getStartMillis() + advert.getDuration() / 2);
        ad.setThirdQuartilePosition(advert.getStartMillis() + advert.getDuration() * 3 / 4);
        ad.setEndPosition(advert.getStartMillis() + advert.getDuration());
        return ad;
    }

    @NonNull
    public StreamAssetInfo toStreamAssetInfo() {
        return new ParcelableStreamAssetInfo.Builder(
                isFiller() ? StreamAssetInfo.AssetType.commercialBreak : StreamAssetInfo.AssetType.ad,
                advert.getId())
                .setDesc(advert.getAdTitle())
                .setDuration(advert.getDuration() / 1000.0)
                .setIsAd(isFiller() ? 0 : 1)
                .build();
    }
}
