/*
 * Stand-in for the cast SDK's control of the video on a connected screen (the SDK is not served);
 * it exists only inside a session, which the stand-in never opens.
 */
package tv.belsario.api.session;

public interface VideoClient {
    VideoStatus getVideoStatus();

    void addVideoStatusListener(VideoStatusListener listener);

    void removeVideoStatusListener(VideoStatusListener listener);

    void play();

    void pause();

    void stop();

    interface VideoStatusListener {
        void onVideoStatusUpdated(VideoStatus videoStatus);
    }
}
