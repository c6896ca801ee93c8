/*
 * Stand-in for a cast SDK session (the SDK is not served); the stand-in never opens one.
 */
package tv.belsario.api.session;

public interface BelsarioSession {
    VideoClient getVideoClient();

    BelsarioScreen getBelsarioScreen();
}
