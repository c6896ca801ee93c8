/*
 * Holds a cast authorization record (optional geo, MVPD id, profile, authorizing network and
 * entitlement list) and converts it into the parcelable stream form. The conversion also converts
 * the nested geo and profile objects, while the strings and the list are handed over as the same
 * references.
 */
package com.valroto.android.video.player.ext.cast.epg.metadata;

import androidx.annotation.Nullable;

import com.valroto.android.video.player.ext.cast.args.ParcelableStreamCastAuth;
import com.valroto.android.video.player.ext.cast.args.StreamCastAuth;
import com.valroto.android.video.player.ext.cast.args.StreamCastGeo;

import java.util.List;

public class CastAuth {

    private final CastGeo                    geo;
    private final String                     mvpdId;
    private final CastProfile                profile;
    private final String                     authorizingNetwork;
    private final List<String>               networkEntitlementList;

    /**
     * Fields are stored exactly as given with no checks; only geo is marked nullable.
     */
    public CastAuth(@Nullable CastGeo geo, String mvpdId, CastProfile profile, String authorizingNetwork,
                    List<String> networkEntitlementList) {
        this.geo = geo;
        this.mvpdId = mvpdId;
        this.profile = profile;
        this.authorizingNetwork = authorizingNetwork;
        this.networkEntitlementList = networkEntitlementList;
    }

    public StreamCastAuth toStreamCastAuth() {

        // Geo is optional, so the stream geo stays null unless a geo was supplied. The profile is
        // converted without a null check, so it must be non-null before calling this.
        StreamCastGeo streamCastGeo = null;
        if (geo != null)
            streamCastGeo = geo.toStreamCastGeo();

        return new ParcelableStreamCastAuth(streamCastGeo, mvpdId, profile.toStreamCastProfile(), authorizingNetwork,
                networkEntitlementList);
    }
}
