package com.valroto.android.video.player.args;

import java.util.List;

/**
 * One vendor's VAST ad verification.
 */
public interface StreamVASTAdVerification {
    String getVendor();

    List<StreamVerification> getVerification();
}
