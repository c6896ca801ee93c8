package com.valroto.android.video.player.args;

import java.util.List;

/**
 * The extensions of an ad.
 */
public interface StreamExtension {
    List<StreamGeo> getGeo();

    List<StreamDart> getDart();

    List<StreamAdVerification> getAdVerifications();
}
