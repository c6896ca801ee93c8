/*
 * Holds two image URLs for a curtain riser, the network logo and the key art, either of which may
 * be null.
 */
package com.valroto.android.video.player.args;

import androidx.annotation.Nullable;

public interface StreamCurtainRiser {
    @Nullable
    String getNetworkLogoImageUrl();

    @Nullable
    String getKeyArtImageUrl();

}
