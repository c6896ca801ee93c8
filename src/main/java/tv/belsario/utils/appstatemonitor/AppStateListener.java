package tv.belsario.utils.appstatemonitor;

/**
 * Told when the app moves between foreground and background.
 */
public interface AppStateListener {
    void onForeground();

    void onBackground();
}
