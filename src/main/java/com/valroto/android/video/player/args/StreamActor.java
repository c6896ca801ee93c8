package com.valroto.android.video.player.args;

/**
 * A cast or crew member credited on a stream.
 */
public interface StreamActor {
    String getType();

    String getName();

    String getCreditType();

    String getPersonId();

    String getCharacterName();
}
