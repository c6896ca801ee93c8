/*
 * Stand-in for the cast SDK's report of the video on a connected screen (the SDK is not served).
 */
package tv.belsario.api.session;

public interface VideoStatus {
    String getGuid();

    int getPlayerState();

    String getTitle();

    String getSubTitle();

    String getImageUrl();

    boolean isStreamLive();

    long getStreamDuration();

    long getStreamPosition();

    boolean isAdPlaying();
}
