// Stand-in for the Open Measurement SDK (a partner build no registry serves). No measurement
// service can be had here: sessions keep what the player tells them and send nothing.
package com.iab.omid.library.fox.adsession.video;

public enum Position {
    PREROLL,
    MIDROLL,
    POSTROLL,
    STANDALONE
}
