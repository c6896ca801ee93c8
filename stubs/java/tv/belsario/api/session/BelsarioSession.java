/*
 * Stand-in for a cast SDK session (the SDK is not served); the stand-in never opens one.
 */
package tv.belsario.api.session;

import org.json.JSONObject;

public interface BelsarioSession {
    VideoClient getVideoClient();

    BelsarioScreen getBelsarioScreen();

    /** Sends an app event with its data to the app running on the connected screen. */
    void sendEvent(String name, JSONObject data);
}
