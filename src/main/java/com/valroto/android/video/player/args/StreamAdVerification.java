package com.valroto.android.video.player.args;

import java.util.List;

/**
 * The ad verifications listed in an ad extension.
 */
public interface StreamAdVerification {
    List<StreamVASTAdVerification> getAdVerifications();
}
